/*
 * Leaves the income screen when its dialog is cancelled, by acting as a back press.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.DialogInterface;

/**
 * 对话框取消监听
 */
class IncomeDialogCancelListener implements DialogInterface.OnCancelListener {
    final IncomeStatementFragment incomeFragment;

	IncomeDialogCancelListener(IncomeStatementFragment argIncomeStatementFragment) {
		this.incomeFragment = argIncomeStatementFragment;
	}

	@Override
    public void onCancel(DialogInterface d) {
        // Goes through the activity, so normal back handling applies.
        incomeFragment.activity.onBackPressed();
    }
}
