package com.meltavan.xfb.pay.util;

import android.content.Context;

/**
 * Forwards to ToastUtil, so its null and thread handling applies.
 */
public class ToastUtils {

    public static void show(String msg) {
        ToastUtil.show(msg);
    }

    public static void show(Context context, String msg) {
        ToastUtil.show(context, msg);
    }
}
