/*
 * Keeps the indicator and the auto-scroll counter in step with the pager: the indicator uses
 * position % 2, so page 5 lights indicator 1, and switchInterval continues from the selected page.
 */
package com.meltavan.xfb.pay.activitys;

import android.support.v4.view.ViewPager;

class InitPayPwdPageListener implements ViewPager.OnPageChangeListener {
    final InitPayPwdActivity activity;

    InitPayPwdPageListener(InitPayPwdActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.selectIndicator(position % 2);
        activity.switchInterval = position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
