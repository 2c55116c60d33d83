/*
 * Updates the binding activity when an upload image view changes state, either queuing a pending
 * item or dropping that view's upload.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.view.UploadCallback;
import com.meltavan.xfb.pay.view.UploadImageView;

class BindingUploadCallback implements UploadCallback {
    final PersonBindingBankcardActivity bindingActivity;

    BindingUploadCallback(PersonBindingBankcardActivity personBindingBankcardActivity) {
        this.bindingActivity = personBindingBankcardActivity;
    }

    @Override
    public void onUploadStateChanged(UploadImageView uploadImageView, int i, String str) {
        // State 2 adds the given string to pendingItems. States 3 and 4 remove the view from
        // uploadTasks, delete its file through BitmapUtils and post message 104. Any other state
        // is ignored.
        if (i == 2) {
            this.bindingActivity.pendingItems.add(str);
        } else if (i == 3 || i == 4) {
            this.bindingActivity.uploadTasks.remove(uploadImageView);
            BitmapUtils.removeFile(uploadImageView.getFileName(), this.bindingActivity.cardInfo);
            this.bindingActivity.sendHandlerMessage(104, null);
        }
    }
}
