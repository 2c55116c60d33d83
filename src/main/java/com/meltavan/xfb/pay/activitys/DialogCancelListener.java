/*
 * Cancel button of the confirmation dialog built by PopupItemClickListener. It only dismisses that
 * dialog and starts no request.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener
{
    final  PopupItemClickListener owner;
    final Dialog dialog;
    DialogCancelListener(PopupItemClickListener owner,Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
