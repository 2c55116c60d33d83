/*
 * Sends the branch details held in the activity (phone, email, address, branch name, contact name,
 * region) to addStorefront, keeps the reply in the activity's presenter field and signals message
 * 0; a PayException goes to the activity's handler instead.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class CommitRunnable implements Runnable {
    final BranchAddActivity activity;

    CommitRunnable(BranchAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.presenter = activity.payService.addStorefront(activity.phone, activity.email, activity.address, activity.branchName, activity.contactName, activity.region);
            activity.sendHandlerMessage(0, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
