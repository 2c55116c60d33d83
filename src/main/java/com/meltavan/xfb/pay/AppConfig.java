/*
 * Holds mutable static settings shared across the app. PayManager.syncAppConfig fills userName,
 * payKey, merchantId and userType from the logged-in user.
 */
package com.meltavan.xfb.pay;

public class AppConfig {
    public static final Boolean trueFlag = true;
    public static String sid = "YOUR_SID";

    public static String fromApp = "YOUR_FROM_ID";

    public static String creditCardUrl = "https://creditcard.ecitic.com/h5/shenqing/index.html";

    /**
     * Built once at class initialization from sid and fromApp; later assignments to either do not
     * change it.
     */
    public static String creditCardUrlWithParams = creditCardUrl + "?sid=" + sid + "&from=" + fromApp;

    public static String channel ="default";

    public static String userName = "";

    /**
     * Read during class initialization, so AppConfig must first be used after
     * MyApplication.onCreate has set the context; a null context makes initialization fail.
     */
    public static String appTitle = MyApplication.getContext().getString(R.string.config_appid_title);


    //当前登录用户的支付秘钥
    public static String payKey = "";

    public static String merchantId;

    public static String sessionKey;

    public static String userType;

    public static int loginType;

    public static String shareChannelTag = "app_share";

}
