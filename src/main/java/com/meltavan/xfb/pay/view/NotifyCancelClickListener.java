/*
 * Cancel-button handler for NotifySettingDialog that turns off both notification preferences in
 * the dialog's context, then dismisses the dialog. It then shows a toast explaining that receipt
 * notifications can be turned back on in settings. It does not call the dialog's callback.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.ToastUtil;

class NotifyCancelClickListener
        implements View.OnClickListener {
    final NotifySettingDialog dialog;

    NotifyCancelClickListener(NotifySettingDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View paramView) {
        PrefsUtil.putBoolean(dialog.mContext, "IS_NOTIFY", false);
        PrefsUtil.putBoolean(dialog.mContext, "IS_VOICE", false);

        dialog.dismiss();
        ToastUtil.showToast("示例应用将不会给你推送收款通知，您可以在设置-消息通知提醒中重新打开推送提醒");
    }
}
