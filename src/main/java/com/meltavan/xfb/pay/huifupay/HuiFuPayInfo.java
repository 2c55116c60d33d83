package com.meltavan.xfb.pay.huifupay;

import com.alibaba.fastjson.JSON;

/**
 * 汇付收银应用的请求参数，以 JSON 放在 Intent 的 payInfo 里。
 */
public class HuiFuPayInfo {

    private String appKey;
    private String appName;
    private String orderId;
    /** 金额，单位分 */
    private String orderAmt;
    /** 业务类型 */
    private String busType;
    /** 后台通知地址 */
    private String bgRetUrl;
    /** 支付方式 */
    private String tradeType;
    /** 撤销时原交易凭证号 */
    private String voucherNo;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    /**
     * A whole number of fen as text, e.g. 12.50 yuan is sent as "1250".
     */
    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getBgRetUrl() {
        return bgRetUrl;
    }

    public void setBgRetUrl(String bgRetUrl) {
        this.bgRetUrl = bgRetUrl;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    /**
     * fastjson writes the fields through their getters under the getter names. Null fields are
     * left out by default, so unset values are absent from the JSON, not null.
     */
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
