package com.meltavan.xfb.pay.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取短信验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复“重新获取”
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final TextView button;
    private CountdownListener listener;
    /**
     * Set on the first tick and never cleared, so onStart fires at most once per instance, even if
     * start() is called again.
     */
    private boolean started = false;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    /**
     * setListener and setCallback are aliases of this; only one listener is kept, and the last one
     * set wins.
     */
    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void setListener(CountdownListener listener) {
        setCountdownListener(listener);
    }

    public void setCallback(CountdownListener listener) {
        setCountdownListener(listener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Whole seconds, truncated: 59,800 ms left shows 59.
        button.setText(millisUntilFinished / 1000L + "\u79d2");
        if (!started) {
            started = true;
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    /**
     * cancel() does not call onFinish, so a cancelled countdown leaves the button unclickable.
     */
    @Override
    public void onFinish() {
        button.setText("\u91cd\u65b0\u83b7\u53d6");
        button.setClickable(true);
        if (listener != null) {
            listener.onFinish();
        }
    }
}
