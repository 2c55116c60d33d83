package com.meltavan.xfb.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，全部保存在同一个文件里
 */
public class PrefsUtil {

    public static final String PREFS_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        // Every key shares the one "config" file, so keys from different features must not
        // collide.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously and blocks the calling thread until the disk write finishes.
        // This applies to every put method here.
        prefs(context).edit().putString(key, value).commit();
    }

    /**
     * 没有保存过时返回 null
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * 没有保存过时返回 0
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * The overload is chosen by the value's static type. Reading a key back with another type's
     * getter throws ClassCastException.
     */
    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void put(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static String readString(Context context, String key) {
        return getString(context, key);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}
