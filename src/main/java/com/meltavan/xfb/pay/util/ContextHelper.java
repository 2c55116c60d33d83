package com.meltavan.xfb.pay.util;

import android.content.Context;

/**
 * 保存应用的 Context，供没有 Context 的地方使用
 */
public class ContextHelper {

    private static Context context;

    public static void init(Context ctx) {
        // Keeps the application context rather than the passed one, so an Activity is not
        // retained.
        context = ctx.getApplicationContext();
    }
}
