/*
 * On click, opens UsinghelpActivity with two extras: CaptureQRCodeActivity.useHelpType as
 * "usehelptype" and the activity's payChannel as "usehelp", which is 0 for channels such as
 * MEMBERCARD that setupTitleBar leaves unnumbered.
 */
package com.meltavan.xfb.pay.zxing.activity;

import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.activitys.UsinghelpActivity;

/**
 * Opens the usage help for the current payment channel.
 */
class HelpClickListener implements View.OnClickListener {

    final CaptureQRCodeActivity activity;

    HelpClickListener(CaptureQRCodeActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UsinghelpActivity.class);
        intent.putExtra("usehelptype", CaptureQRCodeActivity.useHelpType);
        intent.putExtra("usehelp", activity.payChannel);
        activity.startActivity(intent);
    }
}
