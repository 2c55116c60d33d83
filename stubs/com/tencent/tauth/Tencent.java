/*
 * Stand-in for the QQ / Tencent Connect SDK (com.tencent.tauth.Tencent), which no registry serves.
 * There is no QQ client here: a share is recorded and answered with an error saying QQ is not
 * installed.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.i("Tencent", "shareToQQ appId=" + appId + " " + params);
        if (listener != null) {
            listener.onError(new UiError(-1, "未安装QQ", "QQ client not installed"));
        }
    }
}
