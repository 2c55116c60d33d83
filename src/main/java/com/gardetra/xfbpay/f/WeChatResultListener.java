/*
 * Callback that receives the WeChat SDK response once WeChatPayManager forwards it.
 */
package com.gardetra.xfbpay.f;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WeChatResultListener {

    void onResponse(BaseResp response);
}
