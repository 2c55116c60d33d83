/*
 * Calls the notify setting activity's toggleNotify on each click.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class NotifyOption1Click implements View.OnClickListener {
    final NotifySettingActivity activity;

    NotifyOption1Click(NotifySettingActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        activity.toggleNotify();
    }
}
