/*
 * Runnable that only dismisses the shared static LoadingDialog; run never reads the upload task it
 * holds.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class ImageUploadDismissTask implements Runnable {
    final PersonInfoImageUploadTask task;

    ImageUploadDismissTask(PersonInfoImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
    }
}
