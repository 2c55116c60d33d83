/*
 * Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk.api.share.IWeiboHandler); Central
 * serves only the new, incompatible API.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
