/*
 * Submit button for the qualification screen: an incomplete form gets a prompt to finish it;
 * otherwise the uploading flag is set, and the form is committed only when every uploading view
 * has a name recorded, else a wait toast is shown.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.util.ToastUtil;

class SubmitClickListener implements View.OnClickListener {
    final BusinessQualificationActivity activity;

    SubmitClickListener(BusinessQualificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canCommit()) {
            activity.uploading = true;
            // For example 3 uploading views with 2 names in clearedNames show the wait toast; a
            // commit happens only when the two counts are equal.
            if (activity.uploadingViews.size() == activity.clearedNames.size()) {
                activity.commit();
            } else {
                ToastUtil.show("正在上传中,请稍候");
            }
        } else {
            ToastUtil.show("请补全上传信息");
        }
    }
}
