/*
 * On each click, toggles whether MyAccountFragment shows the unsettled amount, redraws
 * unsettledView and its eye icon, and stores the flag in preferences under isShow_NoBalance.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;

class NoBalanceVisibilityToggleListener implements View.OnClickListener {

    final MyAccountFragment fragment;

    NoBalanceVisibilityToggleListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the redraw and the saved preference both use the new
        // value.
        fragment.showUnsettled = !fragment.showUnsettled;
        fragment.updateAmountView(fragment.showUnsettled,
                fragment.unsettledView, fragment.unsettledEyeIcon,
                StringUtil.maskAmount(fragment.unsettled));
        PrefsUtil.putBoolean(fragment.activity, "isShow_NoBalance",
                fragment.showUnsettled);
    }
}
