/*
 * Launches an external payment activity by explicit component name. Each method fills a
 * ThirdTransRequest, serializes it to JSON with fastjson, signs that exact JSON string with
 * HmacSigner, and wraps the app id, signature and JSON in a ThirdParam. The ThirdParam is then
 * serialized again and sent as the THIRDPARAM extra with request code 1. doConsume starts from a
 * Fragment, so the result returns to that fragment's onActivityResult. The two query methods start
 * from an Activity, set the query flag and name the earlier transaction by its system order id.
 * Every request gets a fresh id from OrderIdGenerator.
 */
package com.meltavan.xfb.pay.f;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.daldelin.nypos.pay.thirdpay.ThirdTransRequest;
import com.daldelin.nypos.pay.thirdpay.aidl.ThirdParam;

public class PosPayUtil {

    /**
     * 调用第三方支付界面进行消费
     *
     * @param amt       交易金额，可为 null
     * @param tran_cd   交易码
     * @param scan_type 扫码类型，可为 null
     */
    public static void doConsume(Fragment from, String amt, String tran_cd,
                                 String scan_type) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.daldelin.nypos.pay",
                "com.daldelin.nypos.pay.thirdpay.activity.ThirdPayActivity"));
        ThirdTransRequest request = new ThirdTransRequest();
        request.setTran_cd(tran_cd);
        request.setIsPrint("1");
        // The amount is optional; when it is null the setter is skipped and the field stays unset
        // in the request.
        if (amt != null) {
            request.setTran_amt(amt);
        }
        request.setOrder_id(OrderIdGenerator.getOrderId());

        if (scan_type != null) {
            request.setScan_auth_tp(scan_type);
        }
        request.setSm_camera_opt("0");

        // The signature covers exactly this string and the same string is sent as data, so the
        // request must not change after it is serialized.
        String json = JSON.toJSONString(request);

        String signature = "";
        // If signing throws, only the stack trace is printed and the request still goes out with
        // an empty signature.
        try {
            signature = HmacSigner.signString(json, "YOUR_SIGN_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ThirdParam param = new ThirdParam();
        param.setApp_id("YOUR_APP_ID");
        param.setSignature(signature);
        param.setData(json);

        String jsonParam = JSON.toJSONString(param);

        intent.putExtra("THIRDPARAM", jsonParam);
        // Request code 1 is shared with both query methods, so the receiver cannot tell these
        // calls apart by code.
        from.startActivityForResult(intent, 1);
    }


    public static void launchQuery(Activity activity, String tran_cd, String amount, String sys_order_id) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.daldelin.nypos.pay",
                "com.daldelin.nypos.pay.thirdpay.activity.ThirdPayActivity"));
        ThirdTransRequest request = new ThirdTransRequest();
        // The query flag, together with the original system order id set below, makes this request
        // refer to an earlier transaction.
        request.setIsQueryTrans("1");
        request.setTran_cd(tran_cd);
        request.setOrig_sys_order_id(sys_order_id);
        request.setIsPrint("1");
        if (amount != null) {
            request.setTran_amt(amount);
        }
        request.setOrder_id(OrderIdGenerator.getOrderId());

        String json = JSON.toJSONString(request);
        String signature = "";
        try {
            signature = HmacSigner.signString(json, "YOUR_SIGN_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ThirdParam param = new ThirdParam();
        param.setApp_id("YOUR_APP_ID");
        param.setSignature(signature);
        param.setData(json);

        String jsonParam = JSON.toJSONString(param);

        intent.putExtra("THIRDPARAM", jsonParam);
        activity.startActivityForResult(intent, 1);
    }


    /**
     * Builds the same request fields as launchQuery, only set in a different order, and takes the
     * app id from the APPID constant.
     */
    public static void launchQueryOrder(Activity activity, final String tran_cd,
                                        String total_amount, final String original_order_id) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.daldelin.nypos.pay",
                "com.daldelin.nypos.pay.thirdpay.activity.ThirdPayActivity"));
        ThirdTransRequest request = new ThirdTransRequest();
        request.setTran_cd(tran_cd);
        request.setOrig_sys_order_id(original_order_id);
        request.setIsQueryTrans("1");
        request.setIsPrint("1");
        if (total_amount != null) {
            request.setTran_amt(total_amount);
        }
        request.setOrder_id(OrderIdGenerator.getOrderId());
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

        String jsonParam = JSON.toJSONString(param);
        intent.putExtra("THIRDPARAM", jsonParam);
        activity.startActivityForResult(intent, 1);
    }

    private static final String APPID = "YOUR_APP_ID";
}
