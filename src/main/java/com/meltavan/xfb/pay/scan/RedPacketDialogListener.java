/*
 * Confirm-button handler for the red-packet error dialog. When the handler's activity is a
 * CaptureQRCodeActivity, it asks ActivityCollector to finish that screen by name; otherwise, and
 * on cancel, nothing happens.
 */
package com.meltavan.xfb.pay.scan;

import android.content.DialogInterface;

import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.util.DialogButtonListener;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class RedPacketDialogListener implements DialogButtonListener {

    final RedPacketPayHandler owner;

    RedPacketDialogListener(RedPacketPayHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        if (this.owner.activity instanceof CaptureQRCodeActivity) {
            ActivityCollector.getInstance().finishActivity("CaptureQRCodeActivity");
        }

    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {

    }
}
