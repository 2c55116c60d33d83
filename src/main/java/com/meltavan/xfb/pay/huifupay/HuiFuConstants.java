/*
 * Codes for payment requests to the external app: trade types for the chooser, card, Alipay and
 * WeChat and their cancel variants, business types for consume and query, the intent extra keys,
 * and the activity request code.
 */
package com.meltavan.xfb.pay.huifupay;

public class HuiFuConstants {
    public static final String TRADETYPE_CHOOSE = "01";
    public static final String TRADETYPE_POS = "02";
    public static final String TRADETYPE_ZHIFUBAO = "03";
    public static final String TRADETYPE_WEIXIN = "04";

    public static final String TRADETYPE_POS_CANCEL = "021";
    public static final String TRADETYPE_ZHIFUBAO_CANCEL = "022";
    public static final String TRADETYPE_WEIXIN_CANCEL = "023";
    //业务类型
    public final static String BUSTYPE_CONSUME = "0101";//消费
    public final static String BUSTYPE_QUERY = "0201";//查询


    //请求参数
    public static final String PAYINFO = "payInfo";
    //返回参数
    public static final String PAYRESULT = "payResult";

    /**
     * Request code given to startActivityForResult, so the result returns with 0xA1 (161).
     */
    public static final int REQ_ID = 0xA1;
}
