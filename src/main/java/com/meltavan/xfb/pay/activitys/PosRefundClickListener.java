/*
 * Handles the refund screen's submit button. It copies the four inputs into the activity's fields,
 * validates them, blocks repeat taps for 1500 ms and hands the work to a payment terminal helper.
 * The activity's isCancel flag chooses the path: a refund needs the order text and amount, and a
 * cancellation also needs the date. The amount is reformatted by formatMoneyDotTwo and written
 * back to the activity before the helper is called, so later steps read the formatted value.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.huifupay.HuiFuUtil;
import com.meltavan.xfb.pay.huifupaynew.HuiFuUtilNew;
import com.meltavan.xfb.pay.liandipay.AposPuFaUtil;
import com.meltavan.xfb.pay.pospay.PosPayUtil;

import java.math.BigDecimal;

class PosRefundClickListener implements View.OnClickListener {
    final PosRefundActivity refundActivity;
    PosRefundClickListener(PosRefundActivity refundActivity)
    {
        this.refundActivity=refundActivity;

    }
    @Override
    public void onClick(View v) {
        // orderInput feeds resultText, which each helper receives as the order reference alongside
        // the activity's orderId.
        refundActivity.resultText = refundActivity.orderInput.getText().toString();
        refundActivity.date = refundActivity.dateInput.getText().toString();
        refundActivity.responseText = refundActivity.extraInput.getText().toString();
        refundActivity.money = refundActivity.moneyInput.getText().toString();
        if (!refundActivity.isCancel) {
            if (refundActivity.resultText == null || refundActivity.money == null || refundActivity.resultText.length() <= 0 || refundActivity.money.length() <= 0) {
                refundActivity.showTip("缺少参数");
            } else {
                //退款金额限制
                if (isBadAmount(refundActivity.money)) {
                    refundActivity.showTip("退款金额应>0");
                    return;
                }
                //提交过后禁止多次点击
                refundActivity.submitButton.setClickable(false);
                refundActivity.getHandler().postDelayed(
                        new RefundEnableRunnable(this), 1500);
                refundActivity.money = refundActivity.formatMoneyDotTwo(refundActivity.money);
                // The channel is picked by comparing the fixed name HUIFU_NEW_BAIFU_A920 with each
                // literal. As written, only the last test matches, so HuiFuUtilNew.doRefund with
                // "acquire" carries the refund.
                if ("HUIFU_NEW_BAIFU_A920".equals("PUFA")) {
                    PosPayUtil.refund(refundActivity, "904", refundActivity.money, refundActivity.resultText);
                } else if
                        ("HUIFU_NEW_BAIFU_A920".equals("PUFA_LIANDI_A8")) {
                    AposPuFaUtil.doRefund(refundActivity, refundActivity.money, refundActivity.resultText, refundActivity.dateInput.getText().toString(), true, "");
                } else if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU_NEW_BAIFU_A920")) {
                    HuiFuUtilNew.doRefund(refundActivity, "acquire", refundActivity.money, refundActivity.orderId, refundActivity.resultText);
                }
            }
        } else {
            if (refundActivity.resultText == null || refundActivity.date == null || refundActivity.money == null || refundActivity.resultText.length() <= 0 || refundActivity.date.length() <= 0 || refundActivity.money.length() <= 0) {
                refundActivity.showTip("缺少参数");
            } else {
                if (isBadAmount(refundActivity.money)) {
                    refundActivity.showTip("退款金额应>0");
                    return;
                }
                //提交过后禁止多次点击
                refundActivity.submitButton.setClickable(false);
                refundActivity.getHandler().postDelayed(
                        new RefundCancelResetRunnable(this), 1500);
                refundActivity.money = refundActivity.formatMoneyDotTwo(refundActivity.money);
                //撤销
                if ("HUIFU_NEW_BAIFU_A920".equals("PUFA")) {
                    PosPayUtil.cancel(refundActivity, "903", refundActivity.money, refundActivity.resultText);
                } else if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU") || "HUIFU_NEW_BAIFU_A920".equals("HUIFU_LIANDI_A8")) {

                    HuiFuUtil.doCancel(refundActivity, "021", refundActivity.money, refundActivity.orderId, refundActivity.resultText);
                } else if ("HUIFU_NEW_BAIFU_A920".equals("PUFA_LIANDI_A8")) {

                    AposPuFaUtil.doCancel(refundActivity, refundActivity.resultText, true, "");
                } else if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU_NEW_BAIFU_A920")) {

                    HuiFuUtilNew.doCancel(refundActivity, "acquire", refundActivity.money, refundActivity.orderId, refundActivity.resultText);
                }
            }
        }
    }

    /** True for an amount below zero or one that is not a number. */
    private static boolean isBadAmount(String money) {
        try {
            // BigDecimal parsing gives "-1" true and "12.5" false, while text such as "abc" throws
            // NumberFormatException and so counts as bad.
            return new BigDecimal(money).floatValue() < 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
