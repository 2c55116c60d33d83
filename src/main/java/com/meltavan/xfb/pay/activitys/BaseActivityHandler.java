/*
 * Handler behind BaseActivity's messages. Each message first dismisses the loading dialog.
 * Messages tagged "exception" then show the error toast for the code in what, and all others go to
 * handleCustomMessage.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Handler;
import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.view.LoadingDialog;

 class BaseActivityHandler extends Handler {

    final BaseActivity activity;

    BaseActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismissLoading();

        if ("exception".equals(msg.obj)) {
            PayException.showErrorToast(activity, msg.what);
        } else {
            activity.handleCustomMessage(msg);
        }
    }
}
