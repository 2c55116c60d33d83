package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.DialogUtil;

/**
 * When the bound view is clicked, opens a fixed web address through DialogUtil.openUrl, using
 * MemberCashierFragment's activity as the context.
 */
class ServiceWebsiteClickListener implements View.OnClickListener {

    final MemberCashierFragment fragment;

    ServiceWebsiteClickListener(MemberCashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.openUrl(fragment.activity, "www.pay-portal.example");
    }
}
