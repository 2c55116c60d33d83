package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.net.Uri;

import com.meltavan.xfb.pay.view.ConfirmListener;

/**
 * Answer to the call-service confirm dialog shown from MineFragment.
 */
class CallServiceCallback implements ConfirmListener {

    final MineFragment fragment;

    CallServiceCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Confirm opens the dialler with the service number; cancel does nothing.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0100"));
        // ACTION_DIAL only fills in the number and the user still places the call, so no call
        // permission is needed.
        fragment.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
