/*
 * Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk.api.share.WeiboShareSDK); Central
 * serves only the new, incompatible API. There is no Weibo client here: the API reports it as not
 * installed, and no answer from it ever arrives.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                Log.i("WeiboShareSDK", "registerApp " + appKey);
                return false;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                // Always false here; the real SDK checks for the client.
                return false;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                return false;
            }
        };
    }
}
