/*
 * Shows the flying image while an animation runs, hides it at the end and then briefly pulses the
 * item count text.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ScaleAnimationListener implements Animation.AnimationListener {
    final CashierHomeFragment fragment;

    ScaleAnimationListener(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    public void onAnimationEnd(Animation paramAnimation) {
        this.fragment.flyingImage.setVisibility(View.GONE);
        // Scales to 1.4 times around the view's own centre (relative type 1, pivot 0.5) for 100
        // ms; without fillAfter the text returns to normal size afterwards.
        ScaleAnimation localScaleAnimation = new ScaleAnimation(1.0F, 1.4F, 1.0F, 1.4F, 1, 0.5F, 1, 0.5F);
        localScaleAnimation.setDuration(100L);
        this.fragment.countText.startAnimation(localScaleAnimation);
    }

    public void onAnimationRepeat(Animation paramAnimation) {
    }

    public void onAnimationStart(Animation paramAnimation) {
        this.fragment.flyingImage.setVisibility(View.VISIBLE);
    }
}
