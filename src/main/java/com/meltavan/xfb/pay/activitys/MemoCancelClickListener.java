/*
 * Cancel button on the memo screen; it finishes the activity without passing any memo text on.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class MemoCancelClickListener implements View.OnClickListener {
    final MemoAddActivity memoActivity;

    MemoCancelClickListener(MemoAddActivity activity) {
        this.memoActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.memoActivity.finish();
    }
}
