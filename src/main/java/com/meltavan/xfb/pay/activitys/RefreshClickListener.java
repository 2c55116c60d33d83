/*
 * On click, resets the message list to page 1 and reloads it; appendMode keeps its current value.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MessgeActivity activity;

    RefreshClickListener(MessgeActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        activity.currentPage = 1;
        activity.loadMessages();
    }
}
