package com.meltavan.xfb.pay.huifupay;

import com.alibaba.fastjson.JSON;

/**
 * 汇付收银应用返回的结果（Intent 的 payResult，JSON）。
 * resultCode: "0" 成功, "-1" 取消, "-2" 出错。
 */
public class HuiFuPayResult {

    private String resultCode;
    private String resultMsg;
    private String orderId;
    /** 发卡行 */
    private String bankName;
    /** 卡号 */
    private String payCardId;
    /** 交易流水号 */
    private String serialNum;

    /**
     * fastjson returns null for a null or empty string and throws JSONException on malformed JSON.
     * Keys without a matching setter are ignored.
     */
    public static HuiFuPayResult fromJsonString(String json) {
        return JSON.parseObject(json, HuiFuPayResult.class);
    }

    /**
     * A string, so compare with "0", "-1" or "-2" rather than parsing it.
     */
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPayCardId() {
        return payCardId;
    }

    public void setPayCardId(String payCardId) {
        this.payCardId = payCardId;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
