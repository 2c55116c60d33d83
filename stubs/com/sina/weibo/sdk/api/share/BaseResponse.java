/*
 * Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk.api.share.BaseResponse); Central
 * serves only the new, incompatible API.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {

    public int errCode;
    public String errMsg;
}
