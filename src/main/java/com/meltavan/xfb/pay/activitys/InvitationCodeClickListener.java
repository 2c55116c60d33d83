/*
 * Shows a ConfirmDialog that explains the invitation code when clicked. The body text comes from a
 * string resource, and the title and button use fixed labels.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.ConfirmDialog;

class InvitationCodeClickListener
    implements android.view.View.OnClickListener
{
    final RegisterActivity activity;

    InvitationCodeClickListener(RegisterActivity registeractivity)
    {
        super();
        activity = registeractivity;
    }

    @Override
    public void onClick(View view)
    {
        ConfirmDialog dialog = new ConfirmDialog(activity, "\u9080\u8BF7\u7801", "\u6211\u77E5\u9053\u4E86", "", activity.getResources().getString(R.string.invitation_code_explain));
        dialog.show();
        // The callback is attached after show(). Confirming through InvitationDialogListener only
        // dismisses this dialog.
        dialog.setCallback(new InvitationDialogListener(this, dialog));
    }
}
