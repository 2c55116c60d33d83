/*
 * On click, clears PayManager's current order, calls DialogUtil.exitApp and then finishes
 * MemberCashierFragment's activity.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.util.DialogUtil;

class ExitClickListener implements View.OnClickListener {

    final MemberCashierFragment fragment;

    ExitClickListener(MemberCashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PayManager.getInstance().resetCurrentOrder();
        DialogUtil.exitApp();
        fragment.activity.finish();
    }
}
