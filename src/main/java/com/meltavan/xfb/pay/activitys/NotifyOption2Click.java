/*
 * Calls the notify setting activity's toggleVoice on each click.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class NotifyOption2Click implements View.OnClickListener {
    final NotifySettingActivity activity;

    NotifyOption2Click(NotifySettingActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        activity.toggleVoice();
    }
}
