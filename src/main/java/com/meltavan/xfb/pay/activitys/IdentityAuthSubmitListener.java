/*
 * Checks and submits the identity form in order: the name must be non-empty, the ID number must
 * pass CheckUtil with an empty result, all required images must be present, and every started
 * upload must have finished before the form is locked and the commit starts. Each failed check
 * shows a toast and stops.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.util.CheckUtil;
import com.meltavan.xfb.pay.util.ToastUtil;

class IdentityAuthSubmitListener implements View.OnClickListener {
    final IdentityAuthenticationActivity activity;

    IdentityAuthSubmitListener(IdentityAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //提交
        activity.name = activity.nameEdit.getText().toString();
        if (TextUtils.isEmpty(activity.name)) {
            ToastUtil.show("请填写姓名");
            return;
        }
        activity.idCard = activity.idNumberEdit.getText().toString();
        String result = CheckUtil.checkIdCard(activity.idCard);
        // A non-empty CheckUtil result is shown as the toast text.
        if (TextUtils.isEmpty(result) && result.length() == 0) {
            if (activity.isInfoComplete()) {
                activity.uploading = true;
                // pendingImages gains a URL as each upload succeeds, so equal sizes mean nothing
                // is still uploading; with 3 views and 2 finished URLs the in-progress toast is
                // shown.
                if (activity.uploadViews.size() == activity.pendingImages.size()) {
                    activity.setFormEnabled(false);
                    activity.commit();
                } else {
                    //正在上传中
                    ToastUtil.show("正在上传中,请稍候");
                }
            } else {
                ToastUtil.show("请补全上传信息");
            }
        } else {
            ToastUtil.show(result);
        }
    }
}
