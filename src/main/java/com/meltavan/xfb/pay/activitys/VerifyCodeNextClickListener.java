/*
 * Compares the typed code with the verify code held by the activity. On a match it opens the
 * password step with the incoming "type" extra, and otherwise it shows a toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.ToastUtil;

class VerifyCodeNextClickListener implements View.OnClickListener {

    final VerifyCodeActivity verifyCodeActivity;

    VerifyCodeNextClickListener(
            VerifyCodeActivity verifyCodeActivity) {
        this.verifyCodeActivity = verifyCodeActivity;
    }

    @Override
    public void onClick(View v) {
        // While verifyCode is null no comparison is made, and the sendingcode message is shown
        // instead.
        if (verifyCodeActivity.verifyCode != null) {
            if (verifyCodeActivity.codeInput.getText().toString().equals(verifyCodeActivity.verifyCode)) {
                Intent intent = new Intent(verifyCodeActivity, VerifyPasswordActivity.class);
                // A missing "type" extra is forwarded as -1.
                intent.putExtra("type", verifyCodeActivity.getIntent().getIntExtra("type", -1));
                verifyCodeActivity.startActivity(intent);
                verifyCodeActivity.finish();
                // These lines still run after finish(), because finish only schedules the close.
                verifyCodeActivity.clearVerifyCode();
                verifyCodeActivity.codeInput.setEnabled(true);
            } else {
                ToastUtil.show(verifyCodeActivity.getResources().getString(R.string.verify_code_invalid));
            }
        } else {
            ToastUtil.show(verifyCodeActivity.getResources().getString(R.string.sendingcode));
        }
    }
}
