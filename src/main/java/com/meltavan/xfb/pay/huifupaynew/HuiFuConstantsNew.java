/*
 * Values for the newer payment link: channel kinds for card acquiring, QR code and scanning, and
 * payType letters for WeChat and Alipay.
 */
package com.meltavan.xfb.pay.huifupaynew;

public class HuiFuConstantsNew {
    //业务类型
    public static final String TRADETYPE_POS = "acquire";
    public static final String TRADETYPE_CODE = "qrcode ";
    public static final String TRADETYPE_SCAN = "scan";

    // payType参数
    public static final String PAYTYPE_WECHAT = "W";
    public static final String PAYTYPE_ALIPAY = "A";
}
