/*
 * Toggles the login password field between shown and masked text on each tap of the eye icon. The
 * icon, the input type and the activity's passwordVisible flag are kept in step.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;
import com.meltavan.xfb.pay.R;

class PasswordVisibilityToggleListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    PasswordVisibilityToggleListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(!this.loginActivity.passwordVisible) {
            this.loginActivity.eyeIcon.setImageResource(R.drawable.ic_eye_open);
            // 33 is InputType.TYPE_CLASS_TEXT with the email-address variation, a text type that
            // shows the characters.
            this.loginActivity.passwordEdit.setInputType(33);
            // The flag is false on this branch, so this sets it to true.
            boolean visible = this.loginActivity.passwordVisible ? false : true;
            this.loginActivity.passwordVisible = visible;
            // Puts the cursor after the last character so typing continues at the end.
            this.loginActivity.passwordEdit.setSelection(this.loginActivity.passwordEdit.getText().toString().length());
            return;
        }

        this.loginActivity.eyeIcon.setImageResource(R.drawable.ic_eye_closed);
        // 129 is TYPE_CLASS_TEXT with the password variation, which masks the characters. The flag
        // is true here and becomes false on the next line.
        this.loginActivity.passwordEdit.setInputType(129);
        this.loginActivity.passwordVisible = !this.loginActivity.passwordVisible ? true : false;
        this.loginActivity.passwordEdit.setSelection(this.loginActivity.passwordEdit.getText().toString().length());
    }
}
