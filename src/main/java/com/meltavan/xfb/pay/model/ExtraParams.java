package com.meltavan.xfb.pay.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 交易回传（A8）附加参数：支付方式、交易流水、金额等
 */
public class ExtraParams implements Serializable {

    /**
     * Serializable with a fixed serialVersionUID, so stored instances stay readable while the
     * field layout is unchanged.
     */
    private static final long serialVersionUID = 1L;

    // 支付方式：weixin / alipay / cash / pos
    private String payType;
    // 账户归属：weixin / alipay / cash / pos
    private String accountAffiliated;
    // 收款账户
    private String bankAccount;
    // 支付总额
    private String payTotal;
    // 交易流水号
    private String transactionNo;
    private String amount;
    private String orderId;
    private String userName;

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setAccountAffiliated(String accountAffiliated) {
        this.accountAffiliated = accountAffiliated;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 转为请求参数，空值不上送
     */
    public Map<String, String> toMap() {
        // Keys are the lowercase request field names. Null or empty fields are left out, so with
        // nothing set the map is empty.
        HashMap<String, String> map = new HashMap<String, String>();
        put(map, "paytype", payType);
        put(map, "accountaffiliated", accountAffiliated);
        put(map, "bankaccount", bankAccount);
        put(map, "paytotal", payTotal);
        put(map, "transactionno", transactionNo);
        put(map, "amount", amount);
        put(map, "orderid", orderId);
        put(map, "username", userName);
        return map;
    }

    private static void put(HashMap<String, String> map, String key, String value) {
        // Only null and "" are dropped; a value made of spaces is still sent.
        if (value != null && !"".equals(value)) {
            map.put(key, value);
        }
    }
}
