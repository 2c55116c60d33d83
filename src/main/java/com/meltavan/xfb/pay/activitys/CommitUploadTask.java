/*
 * Runs off the UI thread to submit the identity form. It joins the URLs and file names of every
 * upload view that has a URL into comma-separated lists and sends them to the pay service with the
 * name, ID number, batch, merchant and store fields. It then signals the activity through its
 * handler. The loading dialog is dismissed on the UI thread whether the call succeeds or throws.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.UploadImageView;

class CommitUploadTask implements Runnable {
    final IdentityAuthenticationActivity activity;

    CommitUploadTask(IdentityAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            StringBuilder sbFilePath = new StringBuilder();
            StringBuilder sbFileName = new StringBuilder();
            for (int m = 0; m < activity.uploadViews.size(); m++) {
                UploadImageView uploadImageView = (UploadImageView) activity.uploadViews.get(m);
                if (!StringUtil.isEmpty(uploadImageView.getUrl())) {
                    sbFilePath.append(uploadImageView.getUrl() + ",");
                    sbFileName.append(uploadImageView.getFileName() + ",");
                }
            }
            // Drops the trailing comma, so URLs a and b become "a,b".
            String filePaths = sbFilePath.toString().substring(0, sbFilePath.length() - 1);
            String fileNames = sbFileName.toString().substring(0, sbFileName.length() - 1);
            // The response is stored on the activity rather than returned, so the handler reads it
            // from submitResponse.
            activity.submitResponse = activity.payService.completeMerchantInfoStep1(activity.name,
                    activity.idCard, "", "", activity.batchNumber, activity.merchantId, activity.storeCode,
                    fileNames, filePaths);

            // Message 101 tells the activity the submit result is ready in submitResponse.
            activity.sendHandlerMessage(101, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        } finally {
            // Placed in finally so the dialog closes on success and after a PayException alike.
            activity.runOnUiThread(new HideLoadingTask(this));
        }
    }
}
