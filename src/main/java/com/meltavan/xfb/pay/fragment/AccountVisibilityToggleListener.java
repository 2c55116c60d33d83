/*
 * On each click, toggles whether MyAccountFragment shows the balance, redraws the balance view and
 * its eye icon, and stores the flag in preferences under isShow_account.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;

class AccountVisibilityToggleListener implements View.OnClickListener {

    final MyAccountFragment fragment;

    AccountVisibilityToggleListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the redraw and the saved preference both use the new
        // value.
        fragment.showBalance = !fragment.showBalance;
        fragment.updateAmountView(fragment.showBalance,
                fragment.balanceView, fragment.balanceEyeIcon,
                StringUtil.maskAmount(fragment.balance));
        PrefsUtil.putBoolean(fragment.activity, "isShow_account",
                fragment.showBalance);
    }
}
