/*
 * Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk.api.share.IWeiboShareAPI); Central
 * serves only the new, incompatible API. Made by WeiboShareSDK.createWeiboAPI.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {

    boolean registerApp();

    boolean isWeiboAppInstalled();

    /** Passes a Weibo client's answer carried by intent to the handler; false when there is none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
