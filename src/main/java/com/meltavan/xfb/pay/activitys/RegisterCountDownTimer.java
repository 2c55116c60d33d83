/*
 * Runs the resend countdown on RegisterActivity's send-code button. Each tick disables the button
 * and shows the seconds left, and finishing re-enables it.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.CountDownTimer;
import com.meltavan.xfb.pay.R;

class RegisterCountDownTimer extends CountDownTimer
{
    final RegisterActivity activity;

    public RegisterCountDownTimer(RegisterActivity registeractivity, long l, long l1)
    {
        // The first argument is the total duration and the second is the tick interval, both in
        // milliseconds.
        super(l, l1);
        activity = registeractivity;
    }

    @Override
    public void onFinish()
    {
        activity.sendCodeButton.setText("\u91CD\u65B0\u83B7\u53D6");
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setBackgroundResource(R.drawable.btn_bg_normal);
        // The mobile field becomes editable and focused again only when isSalePhoneExists is set.
        if(activity.isSalePhoneExists)
        {
            activity.mobileEdit.setFocusable(true);
            activity.mobileEdit.setFocusableInTouchMode(true);
            activity.mobileEdit.requestFocus();
        }
    }

    @Override
    public void onTick(long l)
    {
        activity.sendCodeButton.setClickable(false);
        activity.sendCodeButton.setBackgroundResource(R.drawable.btn_bg_disabled);
        // Integer division drops the fraction: 59,500 ms left shows 59.
        activity.sendCodeButton.setText((new StringBuilder()).append(l / 1000L).append("\u79D2").toString());
    }
}
