/*
 * Click handler that opens a confirmation dialog explaining when withdrawn money arrives, built
 * from the activity's resources.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.ConfirmDialog;

/**
 * 点击到账时间
 */
class ArrivalTimeDialogClickListener implements View.OnClickListener {
    final WithdrawActivity activity;

    ArrivalTimeDialogClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity,
                "到账时间", "我知道了", "", activity.getResources().getString(R.string.arrival_time_explain));
        confirmDialog.show();
    }
}
