/*
 * Stand-in for JPush 2.x (cn.jpush.android.api.CustomPushNotificationBuilder), which no registry
 * serves. Holds the notification layout the app chose; JPushInterface keeps it by builder id.
 */
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {

    public int layoutIconDrawable;
    public String developerArg0;

    final int layoutRes;
    final int layoutIconId;
    final int layoutTitleId;
    final int layoutContentId;

    public CustomPushNotificationBuilder(Context context, int layoutRes, int layoutIconId,
                                        int layoutTitleId, int layoutContentId) {
        this.layoutRes = layoutRes;
        this.layoutIconId = layoutIconId;
        this.layoutTitleId = layoutTitleId;
        this.layoutContentId = layoutContentId;
    }
}
