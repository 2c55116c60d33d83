package com.meltavan.xfb.pay.model;

import java.io.Serializable;

/**
 * 余额明细：金额、类型、时间、交易编号、余额、审核标志
 */
public class AccountBalanceItem implements Serializable {

    /**
     * A fixed ID keeps serialized items readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Amount and balance stay as the text received and are not parsed here.
     */
    private String amount;
    // 类型：1 消费，2 充值，3 提现
    private String type;
    private String addTime;
    private String tradeNo;
    private String balance;
    // 审核标志
    private String examFlag;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Another name for addTime.
     */
    public String getDateTime() {
        return addTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * 状态，即审核标志
     */
    public String getState() {
        // There is no setState, so set this value through setExamFlag.
        return examFlag;
    }

    public void setExamFlag(String examFlag) {
        this.examFlag = examFlag;
    }

    @Override
    public String toString() {
        return "AccountBalanceItem [amount=" + amount + ", type=" + type + ", addTime=" + addTime
                + ", tradeNo=" + tradeNo + ", balance=" + balance + ", examFlag=" + examFlag + "]";
    }
}
