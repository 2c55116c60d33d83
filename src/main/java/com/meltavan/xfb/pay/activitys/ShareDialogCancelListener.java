/*
 * Closes ShareDialogActivity when the dialog it is attached to is cancelled, so the activity ends
 * together with its dialog.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class ShareDialogCancelListener
    implements android.content.DialogInterface.OnCancelListener
{
    final ShareDialogActivity activity;

    ShareDialogCancelListener(ShareDialogActivity sharedialogactivity)
    {
        super();
        activity = sharedialogactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
        activity.finish();
    }
}
