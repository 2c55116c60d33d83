package com.meltavan.xfb.pay.model;

/**
 * 支付通道类
 *
 */
public class PaymentChannel {
    /**
     * 支付通道
     */
    private PayChannel channel;
    
    /**
     * 支付通后台名称
     */
    private String payName;
    
    /**
     * 支付通道名称
     */
    private String subtitle;
    
    /**
     * Channel limits and charges are kept as strings and never parsed here.
     */
    private String description;
    
    private String rate;
    
    private String fee;
    
    /**
     * 最大金额
     */
    private String maxAmount;
    
    private String minAmount;
    
    /**
     * 通道类型
     */
    private int type;
    
    private String remark;

    /**
     * Only payName and type are set at construction, and neither has a setter, so both are fixed
     * afterwards. No setter for channel is shown, so getChannel returns null unless something else
     * assigns it.
     */
    public PaymentChannel(String payName, int type) {
        this.payName = payName;
        this.type = type;
    }

    public PayChannel getChannel() {
        return channel;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public String getPayName() {
        return payName;
    }

    /**
     * @return the subtitle
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @param subtitle the subtitle to set
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * @return the maxAmount
     */
    public String getMaxAmount() {
        return maxAmount;
    }

    /**
     * @param maxAmount the maxAmount to set
     */
    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * @return the rate
     */
    public String getRate() {
        return rate;
    }

    /**
     * @param rate the rate to set
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * @return the fee
     */
    public String getFee() {
        return fee;
    }

    /**
     * @param fee the fee to set
     */
    public void setFee(String fee) {
        this.fee = fee;
    }

    /**
     * @return the minAmount
     */
    public String getMinAmount() {
        return minAmount;
    }

    /**
     * @param minAmount the minAmount to set
     */
    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * Two channels are equal when their type matches, whatever their names or amounts. Passing a
     * non-PaymentChannel throws ClassCastException, and passing null throws NullPointerException.
     * hashCode is not overridden, so equal channels can hash differently in hash-based
     * collections.
     */
    @Override
    public boolean equals(Object obj) {
        PaymentChannel model = (PaymentChannel) obj;
        return type == model.type;
    }

    @Override
    public String toString() {
        return "PayName : "+ payName;
    }

}
