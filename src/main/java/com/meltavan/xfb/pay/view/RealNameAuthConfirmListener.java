/*
 * Click handler for RealNameAuthDialog's confirm button. If the dialog's submitted flag is set, it
 * opens the phone dialer and leaves the dialog open. Otherwise it dismisses the dialog and lets it
 * start authentication when the status allows.
 */
package com.meltavan.xfb.pay.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RealNameAuthConfirmListener implements View.OnClickListener {
    final RealNameAuthDialog dialog;

    RealNameAuthConfirmListener(RealNameAuthDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.submitted) {
            Intent callIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:5550100"));
            callIntent.setFlags(268435456);
            this.dialog.mContext.startActivity(callIntent);
            return;
        }
        this.dialog.dismiss();
        this.dialog.startAuthIfNeeded();
    }
}
