package com.meltavan.xfb.pay.model;

/**
 * 二级商户分组：商户号、商户名及其下属商户数
 */
public class MerchantGroup {

    private String merchantId;
    private String merchantName;
    // 下属商户总数
    private int childMerchantTotal;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getChildMerchantTotal() {
        return childMerchantTotal;
    }

    public void setChildMerchantTotal(int childMerchantTotal) {
        this.childMerchantTotal = childMerchantTotal;
    }

    /**
     * Same value as getChildMerchantTotal. There is no matching setter, so the count changes only
     * through setChildMerchantTotal.
     */
    public int getMerchantCount() {
        return childMerchantTotal;
    }
}
