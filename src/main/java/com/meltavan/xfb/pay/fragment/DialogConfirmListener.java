/*
 * Confirms the remark dialog: it closes the dialog, keeps the trimmed text in the fragment's
 * pendingValue and writes it to the current order's remark.
 */
package com.meltavan.xfb.pay.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class DialogConfirmListener implements View.OnClickListener {
    final EditText editText;
    final CashierHomeFragment fragment;
    final AlertDialog dialog;

    DialogConfirmListener(CashierHomeFragment paramCashierHomeFragment, EditText paramEditText, AlertDialog paramAlertDialog) {
        this.fragment = paramCashierHomeFragment;
        this.editText = paramEditText;
        this.dialog = paramAlertDialog;
    }

    public void onClick(View paramView) {
        this.editText.getText().toString();
        this.dialog.dismiss();
        // Trims the dialog input, so "  no ice " becomes "no ice" and spaces alone become empty.
        this.fragment.pendingValue= this.fragment.dialogInput.getText().toString().trim();
        Logger.debug("mDialogText1=========>" + this.fragment.pendingValue);
        // Empty input leaves any earlier order remark in place.
        if (!StringUtil.isEmpty(this.fragment.pendingValue))
            PayManager.getInstance().getCurrentOrder().setRemark(this.fragment.pendingValue);
    }
}
