/*
 * Callback for the invitation-code explanation dialog: confirming dismisses the dialog it was
 * built with, and cancelling does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.ConfirmDialog;
import com.meltavan.xfb.pay.view.ConfirmListener;

class InvitationDialogListener
    implements ConfirmListener
{
    /**
     * This is the same dialog instance that InvitationCodeClickListener showed, so onConfirm
     * dismisses exactly that one.
     */
    final ConfirmDialog dialog;
    final InvitationCodeClickListener invitationListener;

    InvitationDialogListener(InvitationCodeClickListener invitationcodeclicklistener, ConfirmDialog confirmdialog)
    {
        super();
        invitationListener = invitationcodeclicklistener;
        dialog = confirmdialog;
    }

    @Override
    public void onConfirm()
    {
        dialog.dismiss();
    }

    @Override
    public void onCancel()
    {
    }
}
