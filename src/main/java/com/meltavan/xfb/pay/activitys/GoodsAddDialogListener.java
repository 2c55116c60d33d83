package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.CameraActionListener;

/**
 * Confirm saves the goods and reset clears them. Cancel and dismiss do nothing.
 */
class GoodsAddDialogListener implements CameraActionListener {

    final GoodsAddActivity activity;

    GoodsAddDialogListener(GoodsAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.saveGoods();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onReset() {
        activity.clearGoods();
    }

}
