/*
 * Background job that submits the feedback text through the activity's config, together with the
 * app version code and the current user's uid. It signals handler message 200 when a result comes
 * back; a PayException goes to the activity's exception handler.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;

/**
 * 保存意见反馈任务
 */
class SaveFeedbackTask implements Runnable {

    final AdviseBackActivity activity;
    final String feedback;


    SaveFeedbackTask(AdviseBackActivity context, String feedbackContent) {
        activity = context;
        feedback = feedbackContent;
    }

    @Override
    public void run() {
        try {
            UserInfo userInfo = PayManager.getInstance().getUser();
            Logger.debug("info" + userInfo);
            XmlDataModel result = activity.config.submitFeedback("" + DeviceUtil.getVersionCode(activity), feedback, userInfo.getUid(), "saveFeedback");

            // A null result sends no message, so the screen gets no success signal and no error
            // either.
            if (result != null) {
                activity.sendHandlerMessage(200, null);
            }

        } catch (PayException e) {
            activity.handleServiceException(e);
        }
    }
}
