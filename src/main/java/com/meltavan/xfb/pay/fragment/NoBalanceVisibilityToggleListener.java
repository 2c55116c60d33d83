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
        fragment.noBalanceVisible = !fragment.noBalanceVisible;
        fragment.applyVisibility(fragment.noBalanceVisible,
                fragment.noBalanceAmountView, fragment.noBalanceLabelView,
                StringUtil.maskAmount(fragment.noBalanceAmountText));
        // Saved under "isShow_NoBalance" so the choice survives restarts.
        PrefsUtil.putBoolean(fragment.activity, "isShow_NoBalance",
                fragment.noBalanceVisible);
    }
}
