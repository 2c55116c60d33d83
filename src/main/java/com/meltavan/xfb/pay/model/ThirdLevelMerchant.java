package com.meltavan.xfb.pay.model;

/**
 * 三级商户：商户名、手机号、注册日期
 */
public class ThirdLevelMerchant {

    private String merchantId;
    private String merchantName;
    private String mobile;
    private String addDate;

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMerchantPhone(String mobile) {
        this.mobile = mobile;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setRegisterDate(String addDate) {
        this.addDate = addDate;
    }

    /**
     * 列表副标题：手机号
     */
    public String getOrderMoney() {
        return mobile;
    }

    /**
     * 列表详情：注册日期
     */
    public String getShopAddress() {
        return addDate;
    }
}
