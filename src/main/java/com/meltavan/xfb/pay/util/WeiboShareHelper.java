package com.meltavan.xfb.pay.util;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * 新浪微博分享
 */
public class WeiboShareHelper {

    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    private final Activity activity;
    private IWeiboShareAPI weiboApi;

    public WeiboShareHelper(Activity activity) {
        this.activity = activity;
        registerApp();
    }

    private void registerApp() {
        weiboApi = WeiboShareSDK.createWeiboAPI(activity, WEIBO_APP_KEY);
        // Runs from the constructor, so the API is registered before any share.
        weiboApi.registerApp();
    }

    public IWeiboShareAPI getWeiboApi() {
        return weiboApi;
    }

    /**
     * 把文字发给微博客户端，没有安装时提示
     */
    public void shareToWeibo(String text) {
        // Checked first because setPackage lets no other app take the intent.
        if (!weiboApi.isWeiboAppInstalled()) {
            ToastUtil.show("请先安装微博客户端");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(WEIBO_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(intent);
    }

    /**
     * 授权失败后重新注册，下次分享重新授权
     */
    public void resetAuth() {
        // Replaces the API object; a reference taken earlier from getWeiboApi keeps the old one.
        registerApp();
    }
}
