/*
 * The back arrow on the real-name notice screen behaves exactly like the system back key, through
 * onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RealNameNoticeBackClickListener implements View.OnClickListener {
    final RealNameNoticeActivity noticeActivity;
    RealNameNoticeBackClickListener(RealNameNoticeActivity noticeActivity)
    {
        this.noticeActivity=noticeActivity;

    }
    @Override
    public void onClick(View v) {
        noticeActivity.onBackPressed();
    }
}
