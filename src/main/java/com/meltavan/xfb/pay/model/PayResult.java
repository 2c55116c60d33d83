/*
 * Mutable payment outcome with trade number, transaction id, pay time, remark and a success flag;
 * only the flag has a getter, and it stays false until setSuccess(true) is called.
 */
package com.meltavan.xfb.pay.model;

public class PayResult {
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public boolean isSuccess() {
        return this.success;
    }

    private boolean success;
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String tradeNo;
    private String transactionId;
    private String payTime;
    private String remark;
}
