/*
 * Handler for BaseFragment. Every message first closes the loading dialog, then either shows an
 * error toast or goes to the fragment's own handleMessage.
 */
package com.meltavan.xfb.pay.fragment;

import android.os.Handler;
import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.view.LoadingDialog;

class BaseFragmentHandler extends Handler {

    final BaseFragment baseFragment;

    BaseFragmentHandler(BaseFragment fragment) {
        this.baseFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismissLoading();
        // A message whose obj is the string "exception" carries an error code in what, and that
        // code selects the toast. All other messages are forwarded unchanged.
        if ("exception".equals(msg.obj)) {
            PayException.showErrorToast(baseFragment.activity, msg.what);
        } else {
            baseFragment.handleMessage(msg);
        }
    }
}
