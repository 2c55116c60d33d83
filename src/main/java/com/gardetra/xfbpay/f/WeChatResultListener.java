package com.gardetra.xfbpay.f;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface WeChatResultListener {

    void onResponse(BaseResp response);
}
