/*
 * Shows a standard Android Toast with the given message and duration when run, built on the
 * activity's base context, so it can be posted and shown later.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final BaseActivity activity;
    final CharSequence message;
    final int duration;

    ShowToastRunnable(BaseActivity activity, CharSequence message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getBaseContext(), message, duration).show();
    }
}
