/*
 * Drives WeChat payment through the open SDK: one process-wide instance holds an IWXAPI, turns a
 * decoded PayResponse into a PayReq and sends it, and forwards the SDK's response to a single
 * registered listener. setCallback must be called before the response arrives, since onWxResponse
 * drops it when no listener is set.
 */
package com.gardetra.xfbpay.f;

import android.content.Context;

import com.gardetra.xfbpay.model.PayResponse;
import com.gardetra.xfbpay.e.PayLogger;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WeChatPayManager {

    private IWXAPI wxApi;
    private Context mContext;

    private static WeChatPayManager instance;

    private WeChatResultListener callback;

    private WeChatPayManager(Context context) {
        this.mContext = context;
        // The SDK gets the application context and no app id; registration happens per request in
        // sendPayRequest.
        wxApi = WXAPIFactory.createWXAPI(mContext.getApplicationContext(), null);
    }

    public static WeChatPayManager getApi(Context context) {
        // Created lazily on the first call; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new WeChatPayManager(context);
        }

        return instance;
    }

    public boolean isPaySupported() {
        // Compares the installed app's supported API level against a fixed minimum.
        return wxApi.getWXAppSupportAPI() >= 0x22000001;
    }

    public void handlePayResult(PayResponse result) {

        PayLogger.e("result:" + result);

        sendPayRequest(result);

    }

    public void setCallback(WeChatResultListener callback) {
        this.callback = callback;
    }

    public boolean isWXAppInstalled() {
        return wxApi.isWXAppInstalled();
    }

    public void onWxResponse(BaseResp response) {
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    private void sendPayRequest(PayResponse result) {

        // A missing response or data map is ignored and nothing is sent.
        if (result == null || result.getData() == null) {
            return;
        }

        PayReq req = new PayReq();

        HashMap resultData = result.getData();

        // Keys are the lowercase element names from the response XML; any missing key leaves its
        // PayReq field null.
        req.appId = (String) resultData.get("appid");
        req.partnerId = (String) resultData.get("partnerid");
        req.prepayId = (String) resultData.get("prepayid");
        req.packageValue = (String) resultData.get("package");
        req.nonceStr = (String) resultData.get("noncestr");
        req.timeStamp = (String) resultData.get("timestamp");
        req.sign = (String) resultData.get("sign");

        // Registers the app id carried by this response before sending, so the request goes out
        // under that id.
        wxApi.registerApp((String) resultData.get("appid"));
        wxApi.sendReq(req);
    }
}
