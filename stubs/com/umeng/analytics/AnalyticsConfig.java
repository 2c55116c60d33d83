/*
 * Stand-in for Umeng analytics 5.x (com.umeng.analytics.AnalyticsConfig), which no registry serves.
 * The channel is the one set, else the UMENG_CHANNEL meta-data of the application, as in the real SDK.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AnalyticsConfig {

    private static String channel;
    private static boolean encrypt;

    /**
     * Only stored in this stub; the real SDK encrypts what it sends.
     */
    public static void enableEncrypt(boolean enabled) {
        encrypt = enabled;
    }

    public static String getChannel(Context context) {
        if (channel != null) {
            return channel;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data: no channel
        }
        return null;
    }

    public static void setChannel(String channel) {
        AnalyticsConfig.channel = channel;
    }
}
