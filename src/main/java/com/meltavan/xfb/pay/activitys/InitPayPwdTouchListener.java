/*
 * Pauses auto-scroll while a finger is down or moving on the pager. Any other action, such as up
 * or cancel, resumes it and also sets the static autoPlayEnabled. Returning false lets the pager
 * still handle the touch.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.MotionEvent;
import android.view.View;

class InitPayPwdTouchListener implements View.OnTouchListener {
    final InitPayPwdActivity activity;

    InitPayPwdTouchListener(InitPayPwdActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                activity.autoScroll = false;
                break;
            default:
                activity.autoScroll = true;
                InitPayPwdActivity.autoPlayEnabled = true;
                break;
        }
        return false;
    }
}
