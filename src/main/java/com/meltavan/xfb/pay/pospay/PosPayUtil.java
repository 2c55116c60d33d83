package com.meltavan.xfb.pay.pospay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.daldelin.nypos.pay.thirdpay.ThirdTransRequest;
import com.daldelin.nypos.pay.thirdpay.aidl.ThirdParam;
import com.meltavan.xfb.pay.f.HmacSigner;
import com.meltavan.xfb.pay.f.OrderIdGenerator;

/**
 * 浦发 POS 的撤销和退货：签名后启动第三方支付界面，结果经 onActivityResult（请求码 1）返回。
 */
public class PosPayUtil {

    /**
     * 撤销当天的原交易
     *
     * @param tran_cd      交易码（撤销 903）
     * @param amount       交易金额
     * @param sys_order_id 原交易系统订单号
     */
    public static void cancel(Activity activity, String tran_cd, String amount, String sys_order_id) {
        // Cancel and refund differ only in the tran_cd the caller passes; both go through the same
        // launch.
        launch(activity, tran_cd, amount, sys_order_id);
    }

    /**
     * 退货
     *
     * @param tran_cd      交易码（退货 904）
     * @param amount       退货金额
     * @param sys_order_id 原交易系统订单号
     */
    public static void refund(Activity activity, String tran_cd, String amount, String sys_order_id) {
        launch(activity, tran_cd, amount, sys_order_id);
    }

    private static void launch(Activity activity, String tran_cd, String amount, String sys_order_id) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.daldelin.nypos.pay",
                "com.daldelin.nypos.pay.thirdpay.activity.ThirdPayActivity"));
        ThirdTransRequest request = new ThirdTransRequest();
        request.setTran_cd(tran_cd);
        request.setOrig_sys_order_id(sys_order_id);
        request.setIsPrint("1");
        // With a null amount, tran_amt is left unset in the request.
        if (amount != null) {
            request.setTran_amt(amount);
        }
        // Each launch gets a new order id, so a retry is a separate request.
        request.setOrder_id(OrderIdGenerator.getOrderId());

        // The signature covers this exact JSON string, and the same string is sent as data.
        // Nothing may change the request between serializing and sending.
        String json = JSON.toJSONString(request);
        String signature = "";
        try {
            signature = HmacSigner.signString(json, "YOUR_SIGN_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ThirdParam param = new ThirdParam();
        param.setApp_id(APPID);
        param.setSignature(signature);
        param.setData(json);

        intent.putExtra("THIRDPARAM", JSON.toJSONString(param));
        // The result comes back to this activity's onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }

    private static final String APPID = "YOUR_APP_ID";
}
