package com.meltavan.xfb.pay.model;

/**
 * 商户交易记录
 */
public class OrderRequest {

    /**
     * Setters only: this class has no getters, so nothing here reads the fields back.
     */
    private String orderNo;
    private String notifyUrl;
    private String storeCode;
    private String token;
    private String orderId;
    private String payType;
    private String payTime;
    private String method;
    /**
     * The sign key is kept as a plain String field next to the order data.
     */
    private String signKey;
    private String description;
    private String payChannel;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
