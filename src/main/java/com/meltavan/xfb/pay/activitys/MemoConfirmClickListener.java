/*
 * Confirm button on the memo screen. It starts AusCashierActivity with the activity's memoText as
 * the "memoText" extra, then finishes the memo screen so it is not returned to.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class MemoConfirmClickListener implements View.OnClickListener {
    final MemoAddActivity memoActivity;

    MemoConfirmClickListener(MemoAddActivity activity) {
        this.memoActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.memoActivity, AusCashierActivity.class);
        intent.putExtra("memoText", this.memoActivity.memoText);
        this.memoActivity.startActivity(intent);
        this.memoActivity.finish();
    }
}
