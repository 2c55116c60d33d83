/*
 * Runs the confirm button of the password screen as a step machine keyed on the activity's type.
 * Type 1 checks the entered password on a pool thread. Types 2 and 4 store a first entry and move
 * to step 3; they differ only in the isSettingPassword value they set. Type 3 stores a second
 * entry and calls submitPassword. Each step reads the field trimmed and does nothing if
 * isValidPassword rejects it.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.LoadingDialog;

class VerifyPasswordSubmitListener implements View.OnClickListener {


    final VerifyPasswordActivity verifyPasswordActivity;

    VerifyPasswordSubmitListener(VerifyPasswordActivity verifyPasswordActivity) {
        this.verifyPasswordActivity = verifyPasswordActivity;
    }

    @Override
    public void onClick(View v) {

        switch (verifyPasswordActivity.type) {
            case 1:
                verifyPasswordActivity.inputBuffer = verifyPasswordActivity.passwordView.getText().toString().trim();
                if (verifyPasswordActivity.isValidPassword(verifyPasswordActivity.inputBuffer)) {
                    LoadingDialog.showLoading(verifyPasswordActivity);
                    // The task reads inputBuffer through this listener, so inputBuffer must be
                    // assigned before the task is queued, as the line above does.
                    Runnable futureTask = new VerifyPasswordCheckTask(this);
                    ThreadPoolManager.getInstance().execute(futureTask);

                }

                break;
            case 2:

                verifyPasswordActivity.firstInput = verifyPasswordActivity.passwordView.getText().toString().trim();
                if (verifyPasswordActivity.isValidPassword(verifyPasswordActivity.firstInput)) {
                    verifyPasswordActivity.isSettingPassword = true;
                    // Changing type to 3 makes the next click take the second-entry branch.
                    verifyPasswordActivity.type = 3;
                    verifyPasswordActivity.showStep(verifyPasswordActivity.type);  // 重新进入设置密码流程
                }
                break;
            case 3:
                // The second entry is kept in its own field, so firstInput from step 2 or 4 stays
                // available for the submit.
                verifyPasswordActivity.secondInput = verifyPasswordActivity.passwordView.getText().toString().trim();
                if (verifyPasswordActivity.isValidPassword(verifyPasswordActivity.secondInput)) {
                    verifyPasswordActivity.submitPassword();  // 启动设置密码请求
                }
                break;
            case 4:

                verifyPasswordActivity.firstInput = verifyPasswordActivity.passwordView.getText().toString().trim();

                if (verifyPasswordActivity.isValidPassword(verifyPasswordActivity.firstInput)) {
                    verifyPasswordActivity.isSettingPassword = false;
                    verifyPasswordActivity.type = 3;
                    verifyPasswordActivity.showStep(verifyPasswordActivity.type);  // 重新进入设置密码流程
                }
                break;
        }
    }
}
