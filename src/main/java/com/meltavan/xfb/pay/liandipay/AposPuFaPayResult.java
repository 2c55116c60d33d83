package com.meltavan.xfb.pay.liandipay;

/**
 * 浦发(联迪A8)收单应用返回的交易结果，由 fastjson 从 transData 解析。
 */
public class AposPuFaPayResult {

    /** 订单号 */
    private String orderNo;
    /** 发卡行 */
    private String cardIssuer;
    /** 卡号 */
    private String cardNo;
    /** 支付渠道 */
    private String payChannel;

    /**
     * fastjson matches transData keys to these accessors by name, so renaming one changes which
     * key is read.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCardIssuer() {
        return cardIssuer;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * Prints each field as stored, with null shown as "null".
     */
    @Override
    public String toString() {
        return "AposPuFaPayResult{orderNo=" + orderNo + ", cardIssuer=" + cardIssuer + ", cardNo=" + cardNo
                + ", payChannel=" + payChannel + "}";
    }
}
