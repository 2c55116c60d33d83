/*
 * Confirm-button handler for NotifySettingDialog that works through the dialog's package-private
 * mContext and callback fields.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

import com.meltavan.xfb.pay.util.PrefsUtil;

class NotifyConfirmClickListener
        implements View.OnClickListener {
    final NotifySettingDialog dialog;

    NotifyConfirmClickListener(NotifySettingDialog paramNotifySettingDialog) {
        this.dialog = paramNotifySettingDialog;
    }

    /**
     * Turns both prefs on, dismisses, then calls onRefreshRequested if a callback is set.
     */
    public void onClick(View paramView) {
        // Both preferences are written before the callback runs, so onRefreshRequested already
        // sees them set to true.
        PrefsUtil.putBoolean(dialog.mContext, "IS_NOTIFY", true);
        PrefsUtil.putBoolean(dialog.mContext, "IS_VOICE", true);
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onRefreshRequested();
        }
    }
}
