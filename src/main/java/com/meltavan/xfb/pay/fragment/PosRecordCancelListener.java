/*
 * When the attached dialog is cancelled, the activity's back handling is called, so cancelling
 * acts like pressing back.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.DialogInterface;

class PosRecordCancelListener implements DialogInterface.OnCancelListener {
    final PosRecordFragment fragment;

    PosRecordCancelListener(PosRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        fragment.activity.onBackPressed();
    }
}
