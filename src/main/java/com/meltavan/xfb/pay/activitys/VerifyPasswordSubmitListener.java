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
                verifyPasswordActivity.oldPassword = verifyPasswordActivity.passwordEdit.getText().toString().trim();
                if (verifyPasswordActivity.checkPassword(verifyPasswordActivity.oldPassword)) {
                    LoadingDialog.showLoading(verifyPasswordActivity);
                    Runnable futureTask = new VerifyPasswordCheckTask(this);
                    ThreadPoolManager.getInstance().execute(futureTask);

                }

                break;
            case 2:

                verifyPasswordActivity.newPassword = verifyPasswordActivity.passwordEdit.getText().toString().trim();
                if (verifyPasswordActivity.checkPassword(verifyPasswordActivity.newPassword)) {
                    verifyPasswordActivity.isModify = true;
                    verifyPasswordActivity.type = 3;
                    verifyPasswordActivity.switchType(verifyPasswordActivity.type);  // 重新进入设置密码流程
                }
                break;
            case 3:
                verifyPasswordActivity.confirmPassword = verifyPasswordActivity.passwordEdit.getText().toString().trim();
                if (verifyPasswordActivity.checkPassword(verifyPasswordActivity.confirmPassword)) {
                    verifyPasswordActivity.submitNewPassword();  // 启动设置密码请求
                }
                break;
            case 4:

                verifyPasswordActivity.newPassword = verifyPasswordActivity.passwordEdit.getText().toString().trim();

                if (verifyPasswordActivity.checkPassword(verifyPasswordActivity.newPassword)) {
                    verifyPasswordActivity.isModify = false;
                    verifyPasswordActivity.type = 3;
                    verifyPasswordActivity.switchType(verifyPasswordActivity.type);  // 重新进入设置密码流程
                }
                break;
        }
    }
}
