package com.meltavan.xfb.pay.util;

/**
 * 短信验证码倒计时的回调
 */
public interface CountdownListener {

    /**
     * 倒计时开始（第一次计时）
     */
    void onStart();

    /**
     * 倒计时结束，可以重新获取验证码
     */
    void onFinish();
}
