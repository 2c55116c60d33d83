/*
 * Stand-in for Umeng analytics 5.x (com.umeng.analytics.MobclickAgent), which no registry serves.
 * Only the members the app calls. Nothing is sent anywhere: each call is written to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void updateOnlineConfig(Context context) {
        record("updateOnlineConfig");
    }

    public static void openActivityDurationTrack(boolean enabled) {
        record("openActivityDurationTrack " + enabled);
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        record("setCatchUncaughtExceptions " + enabled);
    }

    public static void setAutoLocation(boolean enabled) {
        record("setAutoLocation " + enabled);
    }

    public static void onResume(Context context) {
        record("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("onPause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        record("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd " + page);
    }

    public static void onKillProcess(Context context) {
        record("onKillProcess");
    }

    /**
     * Logged even outside debug mode here; the real SDK uploads the report.
     */
    public static void reportError(Context context, String error) {
        Log.w(TAG, "reportError " + error);
    }

    private static void record(String event) {
        if (debugMode) {
            Log.d(TAG, event);
        }
    }
}
