package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.activitys.RealNameAuthActivity;
import com.meltavan.xfb.pay.view.ConfirmListener;

/**
 * Confirm-dialog listener for MineFragment: confirming starts RealNameAuthActivity and cancelling
 * does nothing.
 */
class RealNameAuthCallback implements ConfirmListener {

    final MineFragment fragment;

    RealNameAuthCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.startActivityByClass(RealNameAuthActivity.class);
    }

    @Override
    public void onCancel() {
    }
}
