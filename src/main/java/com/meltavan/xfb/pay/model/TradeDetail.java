/*
 * Holds one transaction's details as strings and also serves as a store for uploaded image names
 * and form values. Many getters for photos and qualification data return the same fields that the
 * transaction getters use. Writing a field through its transaction setter therefore changes every
 * getter aliased to it, and changing how one screen uses a field can affect the others.
 * getImageNames and getImageTypes build parallel comma-separated lists from the two bank-card
 * photo fields.
 */
package com.meltavan.xfb.pay.model;

/**
 * 交易明细模型
 */
public class TradeDetail {

    /**
     * All fields are strings with no parsing, amounts and times included, so formatting is left to
     * whoever sets and reads them.
     */
    private String orderNo;
    private String payTime;
    private String payType;
    private String payAmount;
    private String payStatus;
    private String attr1;
    private String attr2;
    private String attr3;
    private String attr4;
    private String attr5;
    private String attr6;
    private String attr7;
    private String attr8;
    private String attr9;
    private String attr10;
    private String attr11;
    private String merchantNo;
    private String merchantName;
    private String refundAmount;
    private String traceNo;
    /**
     * terminalNo and refundAmount double as the front and back bank-card image names that
     * getImageNames and getImageTypes read.
     */
    private String terminalNo;
    private String remark;
    // 批次号
    private String batchNo;
    // 授权交易号
    private String authCode;
    // 系统参考号
    private String referenceNo;

    /**
     * 备注
     */
    public String getRemark() {

        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * 终端号
     */
    public String getTerminalNo() {

        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    /**
     * 交易流水号
     */
    public String getTraceNo() {

        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    /**
     * 已退款金额
     */
    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * 交易批次号
     */
    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * 授权交易码
     */
    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * 系统参考号
     */
    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    /**
     * 交易单号
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 交易时间
     */
    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * 交易金额
     */
    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * 交易类型
     */
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * 交易状态
     */
    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public void setAttr4(String attr4) {
        this.attr4 = attr4;
    }

    public void setAttr5(String attr5) {
        this.attr5 = attr5;
    }

    public void setAttr6(String attr6) {
        this.attr6 = attr6;
    }

    public void setAttr7(String attr7) {
        this.attr7 = attr7;
    }

    public void setAttr8(String attr8) {
        this.attr8 = attr8;
    }

    public void setAttr9(String attr9) {
        this.attr9 = attr9;
    }

    public void setAttr10(String attr10) {
        this.attr10 = attr10;
    }

    public void setAttr11(String attr11) {
        this.attr11 = attr11;
    }

    // 以下为按图片位置读取上传的图片名（各页面按顺序使用 merchantName、merchantNo、authCode… 保存）

    /** 正面照（第一张） */
    public String getFrontPath() {
        // getFrontPath, getFrontImage, getFirstPic, getIdFrontPhotoPath and getMerchantName all
        // return merchantName, so setMerchantName sets every one of them.
        return merchantName;
    }

    public String getFrontImage() {
        return merchantName;
    }

    public String getFirstPic() {
        return merchantName;
    }

    /** 反面照（第二张） */
    public String getBackPath() {
        // merchantNo backs getBackPath, getBackImage, getSecondPic, getIdBackPhotoPath and
        // getMerchantNo alike.
        return merchantNo;
    }

    public String getBackImage() {
        return merchantNo;
    }

    public String getSecondPic() {
        return merchantNo;
    }

    /**
     * authCode is shared by getAuthCode, getThirdPic and getLicenseExpiry.
     */
    public String getThirdPic() {
        return authCode;
    }

    /**
     * referenceNo is shared by getReferenceNo, getFourthPic and getAddress.
     */
    public String getFourthPic() {
        return referenceNo;
    }

    /**
     * orderNo also backs getOrderNo and getBankAccount, so these three getters always agree.
     */
    public String getExpireDate() {
        return orderNo;
    }

    /**
     * payTime also backs getPayTime and getBankName.
     */
    public String getPoints() {
        return payTime;
    }

    /**
     * payAmount also backs getPayAmount and getBankBranch.
     */
    public String getLevel() {
        return payAmount;
    }

    /**
     * payStatus also backs getPayStatus and getContactEmail.
     */
    public String getReferrer() {
        return payStatus;
    }

    // 资质照片（BusinessQualificationActivity 按 remark、batchNo、traceNo… 顺序保存）

    public String getBusinessName() {
        // remark, batchNo, traceNo and payType each back one transaction getter and one
        // qualification getter: getRemark with getBusinessName, getBatchNo with getLegalName,
        // getTraceNo with getLicenseNo, and getPayType with getContactPhone.
        return remark;
    }

    public String getLegalName() {
        return batchNo;
    }

    public String getLicenseNo() {
        return traceNo;
    }

    public String getLicenseExpiry() {
        return authCode;
    }

    public String getAddress() {
        return referenceNo;
    }

    public String getBankAccount() {
        return orderNo;
    }

    public String getBankName() {
        return payTime;
    }

    public String getBankBranch() {
        return payAmount;
    }

    public String getContactPhone() {
        return payType;
    }

    public String getContactEmail() {
        return payStatus;
    }

    // 身份证照片（PersonInfoFragment 按 merchantName、merchantNo 保存）

    public String getIdFrontPhotoPath() {
        return merchantName;
    }

    public String getIdBackPhotoPath() {
        return merchantNo;
    }

    // 银行卡照片（PersonBindingBankcardActivity：正面 terminalNo，反面 refundAmount）

    /**
     * 已上传的银行卡照片名，逗号分隔
     */
    public String getImageNames() {
        // Collects the front and back bank-card image names and skips any that are null or empty.
        // For example, terminalNo "a.jpg" and refundAmount "b.jpg" give "a.jpg,b.jpg"; only
        // refundAmount set gives "b.jpg"; neither set gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (terminalNo != null && terminalNo.length() > 0) {
            sb.append(terminalNo);
        }
        if (refundAmount != null && refundAmount.length() > 0) {
            // A comma is added only when the builder already holds a name, so the result never
            // starts with a comma.
            sb.append(sb.length() > 0 ? "," : "").append(refundAmount);
        }
        return sb.toString();
    }

    /**
     * 与 getImageNames 对应的照片类型（0 正面，1 反面），逗号分隔
     */
    public String getImageTypes() {
        // Uses the same two null-or-empty tests as getImageNames, so both strings have the same
        // number of entries in the same order. The example above gives "0,1", or "1" when only
        // refundAmount is set.
        StringBuilder sb = new StringBuilder();
        if (terminalNo != null && terminalNo.length() > 0) {
            sb.append("0");
        }
        if (refundAmount != null && refundAmount.length() > 0) {
            sb.append(sb.length() > 0 ? "," : "").append("1");
        }
        return sb.toString();
    }
}
