/*
 * Second half of MultiStateView's cross-fade, run when the fade-out animation ends. It hides the
 * old view, then makes the view for the current state visible and fades it in.
 */
package com.meltavan.xfb.pay.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class StateFadeListener extends AnimatorListenerAdapter {
    final MultiStateView stateView;
    final View oldView;

    StateFadeListener(MultiStateView stateView, View oldView) {
        this.stateView = stateView;
        this.oldView = oldView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        oldView.setVisibility(View.GONE);
        // viewState is read when the animation ends, so a state change made during the fade-out
        // decides which view appears.
        stateView.getStateView(stateView.viewState).setVisibility(View.VISIBLE);
        // The fade-in runs from fully transparent to opaque over 250ms.
        ObjectAnimator animFadeIn = ObjectAnimator.ofFloat(stateView.getStateView(stateView.viewState), "alpha", new float[] { 0.0F, 1.0F });
        animFadeIn.setDuration(250L);
        animFadeIn.start();
    }
}
