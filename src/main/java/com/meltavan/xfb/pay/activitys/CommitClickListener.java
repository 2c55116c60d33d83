/*
 * Commit button on the branch-add screen; a click hands straight to the activity's commit method.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class CommitClickListener implements View.OnClickListener {
    final BranchAddActivity activity;

    CommitClickListener(BranchAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.commit();
    }
}
