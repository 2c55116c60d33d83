/*
 * Sorts a scanned string into one of two payment paths for the capture callback. A code with
 * "uid=" after its first character is treated as a store pay code and checked on the server by
 * UidQueryTask. A 24-digit code is an offline order whose last digit must match a check value; it
 * is split into order id and amount locally. Everything else, including an empty scan, shows a
 * toast and ends the scan through notifyScanFailed, which calls the callback's onPayDone.
 */
package com.meltavan.xfb.pay.scan;

import android.content.Context;
import android.text.TextUtils;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.DigitMath;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.MessageDialog;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.zxing.decoding.CaptureCallback;

import java.util.HashMap;

public class ScanPayHandler extends PayHandler {

    /**
     * Length of an all-digit order code, including its trailing check digit.
     */
    private static int orderIdLength = 24;

    public ScanPayHandler(BaseActivity activity, CaptureCallback callback, PayOrder payOrder) {
        super(activity, callback, payOrder);
    }

    @Override
    public void startPay(String code) {
        Logger.debug("resultCode:" + code);
        if(StringUtil.isEmpty(code)) {
            ToastUtil.showToastById(R.string.pay_error_scan_null);
            this.notifyScanFailed();
        } else if(code.indexOf("uid=") > 0) {
            if(code.indexOf("uid=") > 0) {
                // Takes the text after the first "uid=", up to any second one. For "x?uid=ABC"
                // that is "ABC", which must be at least 32 characters long.
                String payCode = code.split("uid=", -1)[1];
                if(TextUtils.isEmpty(payCode) || payCode.length() < 32) {
                    ToastUtil.showToastById(R.string.pay_error_scan_failed_and_retry);
                    this.notifyScanFailed();
                    return;
                }

                String uid = PayManager.getInstance().getUser().getUid();
                // When the logged-in user's uid is null or the code is the text "null", no query
                // starts and no failure is reported.
                if(!TextUtils.isEmpty(payCode) && !"null".equals(payCode) && uid != null) {
                    this.queryByUid(payCode, uid);
                }
            } else {
                ToastUtil.showToastById(R.string.pay_error_scan_failed_and_retry);
                this.notifyScanFailed();
            }

            return;
        } else if(StringUtil.isDigits(code) && code.length() == orderIdLength) {
            // the last digit is a check digit over the preceding ones
            String checkDigit = code.substring(code.length() - 1, code.length());
            String body = code.substring(0, code.length() - 1);
            char[] bodyChars = body.toCharArray();
            // The expected digit comes from the first 23 digits via DigitMath. A mismatch with the
            // 24th digit rejects the code.
            int expectedDigit = DigitMath.remainderToMultiple(DigitMath.luhnSum(DigitMath.charsToDigits(bodyChars)), 10);
            if(expectedDigit != Integer.valueOf(checkDigit)) {
                ToastUtil.showToastById(R.string.pay_hint_invalid_format_retry);
                this.notifyScanFailed();
                return;
            }

            HashMap result = new HashMap();
            if(this.callback != null) {
                // For a 24-digit code, orderId is characters 0 to 15 and orderAmount is characters
                // 16 to 22, leaving out the check digit at index 23. The map is filled only when a
                // callback is set.
                result.put("orderId", code.substring(0, 16));
                result.put("orderAmount", code.substring(code.length() - 8, code.length() - 1));
                result.put("flag", "order");
                this.callback.onResult(result);
            }

            return;
        } else {
            ToastUtil.showToastById(R.string.pay_error_scan_failed_and_retry);
            this.notifyScanFailed();
        }

    }

    private void queryByUid(String payCode, String uid) {
        LoadingDialog.showLoading(this.activity);
        // Uses the cached pool, unlike RedPacketPayHandler and WeixinPayHandler. UidQueryTask
        // dismisses the loading indicator when it finishes.
        ThreadPoolManager.getCachedExecutor().execute(new UidQueryTask(this, payCode, uid));
    }

    /**
     * The dialog cannot be cancelled by Back or outside touches, so only its confirm button, via
     * DialogDismissListener, closes it and reports a null result.
     */
    final void showDescriptionDialog(Context context, String description) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.show();
        dialog.setDescription(description);
        dialog.setConfirmListener(new DialogDismissListener(this, dialog));
        dialog.setCancelable(false);
    }

    final void notifyScanFailed() {
        if(this.callback != null) {
            this.callback.onPayDone();
        }

    }
}
