package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.AppUtil2;

class ServiceWebsiteClickListener implements View.OnClickListener {

    final MemberCashierFragment fragment;

    ServiceWebsiteClickListener(MemberCashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passed without a scheme; the URL is handed over exactly as written.
        AppUtil2.openUrl(fragment.activity, "www.pay-portal.example");
    }
}
