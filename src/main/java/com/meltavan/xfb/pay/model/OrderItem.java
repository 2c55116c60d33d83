package com.meltavan.xfb.pay.model;

import java.io.Serializable;

/**
 * 收款记录列表项（由 ListParser.toTradeRecords 从交易记录行生成）
 */
public class OrderItem extends OrderRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderid;
    // 金额（totalfee）
    private String amount;
    // 交易时间（adddate）
    private String date;
    // 交易状态（tradestate）
    private String stateText;
    // 支付方式代码（method）
    private String payMode;
    // 状态码（tranflag）
    private String stateCode;
    // 交易类型（trantype）
    private String subState;
    // 支付码（paycode）
    private String signature;
    // 支付方式（paymethod），支付方式代码为空时使用
    private String payTypeTemp;
    private String description;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * 金额（行中的 totalfee）
     */
    public void setPayType(String totalfee) {
        this.amount = totalfee;
    }

    public String getDate() {
        return date;
    }

    /**
     * Writes date, the adddate of the row.
     */
    public void setPayTime(String date) {
        this.date = date;
    }

    public String getStateText() {
        return stateText;
    }

    /**
     * 交易状态（行中的 tradestate）
     */
    public void setPayChannel(String tradestate) {
        this.stateText = tradestate;
    }

    public String getPayMode() {
        return payMode;
    }

    /**
     * Returns payMode, the method code, while setPayType writes amount, so the two do not
     * round-trip.
     */
    public String getPayType() {
        return payMode;
    }

    /**
     * 支付方式代码（行中的 method）
     */
    public void setRefundFee(String method) {
        this.payMode = method;
    }

    public String getStateCode() {
        return stateCode;
    }

    /**
     * 状态码（行中的 tranflag）
     */
    public void setMerchantNo(String tranflag) {
        this.stateCode = tranflag;
    }

    public String getSubState() {
        return subState;
    }

    /**
     * Returns subState, the trantype of the row.
     */
    public String getName() {
        return subState;
    }

    /**
     * 交易类型（行中的 trantype）
     */
    public void setStoreName(String trantype) {
        this.subState = trantype;
    }

    /**
     * signature holds the paycode and has no getter in this class.
     */
    public void setSignature(String paycode) {
        this.signature = paycode;
    }

    public String getPayTypeTemp() {
        return payTypeTemp;
    }

    /**
     * 支付方式（行中的 paymethod）
     */
    public void setPayAmount(String paymethod) {
        this.payTypeTemp = paymethod;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
