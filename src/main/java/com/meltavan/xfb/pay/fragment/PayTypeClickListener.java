/*
 * Pay button handler: it blocks repeat taps, then switches on a channel name to pick one of the
 * fragment's consume methods; with the constant used here, consumeHuifuNew runs.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

class PayTypeClickListener implements View.OnClickListener {
    final A90PosCashierFragment fragment;

    PayTypeClickListener(A90PosCashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.payButton.setClickable(false);
        // The button stays unclickable at least until EnableClickRunnable runs on the fragment's
        // handler 2000 ms later.
        fragment.getHandler().postDelayed(new EnableClickRunnable(this), 2000L);

        // Branches on the POS channel name fixed in this build
        switch ("HUIFU_NEW_BAIFU_A920") {
            case "PUFA":
                fragment.consumeThird();
                break;
            case "HUIFU":
            case "HUIFU_LIANDI_A8":
                fragment.consumeHuifu();
                break;
            case "HUIFU_NEW_BAIFU_A920":
                fragment.consumeHuifuNew();
                break;
            case "PUFA_LIANDI_A8":
                fragment.consumeAposPuFa();
                break;
            default:
                break;
        }

    }
}
