/*
 * Animation listener on the welcome screen that decides the next step when the animation ends. The
 * choice depends on the firstRun value passed in at construction.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.animation.Animation;

/**
 * 欢迎页动画结束监听器
 */
class WelcomeAnimationListener implements Animation.AnimationListener {
    final WelcomeActivity activity;
    final boolean firstRun;

    WelcomeAnimationListener(WelcomeActivity activity, boolean firstRun) {
        this.activity = activity;
        this.firstRun = firstRun;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When firstRun is false, completeFirstLogin runs; when it is true, checkLoginAndRoute
        // runs.
        if (!firstRun) {
            activity.completeFirstLogin();
        } else {
            activity.checkLoginAndRoute();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
