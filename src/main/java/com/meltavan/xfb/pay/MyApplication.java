/*
 * Sets up the process at start: it stores itself as the static context, installs the crash
 * handler, and runs AppInitializer. It also logs device info, configures Umeng analytics, starts
 * push only for a stored login, and tells AutoLayout to use the device size. getContext() returns
 * null until onCreate has run.
 */
package com.meltavan.xfb.pay;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.liandipay.DeviceHelper;
import com.meltavan.xfb.pay.push.PushManager;
import com.meltavan.xfb.pay.utils.AppInitializer;
import com.meltavan.xfb.pay.util.CrashHandlerRegistry;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.zhy.autolayout.config.AutoLayoutConifg;

/**
 * 与App有关的拓展方法可以定义在这里
 */

public class MyApplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because AppConfig's static fields and CrashReportTask read getContext().
        mContext = this;
        setupCrashHandler();
        AppInitializer.getInstance().init(this);// 基础程序的初始化

        Logger.debug("deviceInfo+++++" + DeviceUtil.getDeviceInfo(MyApplication.this));
        initUmengAnalytics();// umeng统计分析组件初始化
        initPushAndCheckLogin();// 推送初始化
        AutoLayoutConifg.getInstance().useDeviceSize();
        if ("VENDOR_NEW_PARTNER_A920".equals("BANK_DEVICE_A8") || "VENDOR_NEW_PARTNER_A920".equals("VENDOR_DEVICE_A8")) {
            DeviceHelper.me().init(getApplicationContext());
            DeviceHelper.me().bindService();
        }
    }

    private void setupCrashHandler() {
        CrashHandler handler = new CrashHandler(this);
        CrashHandlerRegistry.install(handler);
    }

    private void initPushAndCheckLogin() {
        // PushManager is created here only when DbManager reports a stored login.
        if (DbManager.getInstance(this).isLogin()) {
            PushManager.getInstance(this);
        }
        try {
            // Class.forName loads and initializes AsyncTask on the thread running onCreate.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    public static Context getContext() {

        return mContext;
    }


    /**
     * 初始化友盟统计分析SDK
     */
    private void initUmengAnalytics() {
        Log.i("MyApplication", "======================开始初始化统计分析======================");
        // 设置为DEBUG会输出更多日志方便调试
        com.umeng.analytics.MobclickAgent.setDebugMode(false);
        com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
        // Umeng's own uncaught-exception capture is switched on alongside the CrashHandler
        // registration.
        com.umeng.analytics.MobclickAgent.setCatchUncaughtExceptions(true);
        com.umeng.analytics.MobclickAgent.setAutoLocation(true);
        com.umeng.analytics.AnalyticsConfig.enableEncrypt(true);
        // 获取渠道
        String channel = com.umeng.analytics.AnalyticsConfig.getChannel(this.getApplicationContext());
        // 设置渠道
        com.umeng.analytics.AnalyticsConfig.setChannel(channel);

        // Logs the channel read back after setChannel, which confirms the value actually in use.
        Log.i("MyApplication", "Channel:" + com.umeng.analytics.AnalyticsConfig.getChannel(this.getApplicationContext()));
        Log.i("MyApplication", "======================初始化统计分析完成======================");
    }

}
