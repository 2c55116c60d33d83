/*
 * Collects the upload paths and file names of the qualification screen's image views, joins each
 * set with commas, and sends them with the business, licence, bank and contact details to
 * completeStoreInfo. The reply is kept in the activity's uploadHandler and message 101 is
 * signalled; a PayException goes to the activity's handler, and in both cases the loading dialog
 * is then dismissed on the UI thread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.UploadImageView;

class UploadRunnable implements Runnable {
    final BusinessQualificationActivity activity;

    UploadRunnable(BusinessQualificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            StringBuilder sb = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < activity.uploadingViews.size(); i++) {

                UploadImageView view = (UploadImageView) activity.uploadingViews.get(i);
                String path = view.getUploadPath();
                // A view with an empty path is skipped, file name included, so the path list and
                // the name list keep the same length and order.
                if (!StringUtil.isEmpty(path)) {
                    sb.append(view.getUploadPath() + ",");
                    names.append(view.getFileName() + ",");
                }
            }
            // Each entry is appended with a trailing comma, so dropping the last character turns
            // "p1,p2," into "p1,p2".
            String photoPath = sb.toString().substring(0, sb.length() - 1);
            String photeNames = names.toString().substring(0, names.length() - 1);
            // The batch number, merchant id and store code come from activity fields, not from the
            // qualification data.
            activity.uploadHandler = activity.payService.completeStoreInfo(activity.qualificationData.getBusinessName(),
                    activity.qualificationData.getLegalName(), activity.qualificationData.getLicenseNo(),
                    activity.qualificationData.getLicenseExpiry(), activity.qualificationData.getAddress(),
                    activity.qualificationData.getBankAccount(), activity.qualificationData.getBankName(),
                    activity.qualificationData.getBankBranch(), activity.qualificationData.getContactPhone(),
                    activity.qualificationData.getContactEmail(), activity.batchNumber, activity.merchantId, activity.storeCode, photoPath, photeNames);

            activity.sendHandlerMessage(101, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        } finally {
            activity.runOnUiThread(new UploadDoneRunnable(this));
        }
    }
}
