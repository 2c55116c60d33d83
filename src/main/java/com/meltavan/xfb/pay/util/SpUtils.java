package com.meltavan.xfb.pay.util;

import android.content.Context;

/**
 * 与 PrefsUtil 共用同一个配置文件
 */
public class SpUtils {

    /**
     * Thin wrappers over PrefsUtil, so a key written here reads back through PrefsUtil and the
     * other way round.
     */
    public static void putString(Context context, String key, String value) {
        PrefsUtil.putString(context, key, value);
    }

    public static String getString(Context context, String key) {
        return PrefsUtil.getString(context, key);
    }

    public static void putInt(Context context, String key, int value) {
        PrefsUtil.putInt(context, key, value);
    }

    public static int getInt(Context context, String key) {
        return PrefsUtil.getInt(context, key);
    }
}
