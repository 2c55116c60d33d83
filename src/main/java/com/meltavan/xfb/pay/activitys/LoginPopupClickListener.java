/*
 * Toggles the login screen's popup menu. A click while it is showing closes it; otherwise it opens
 * at the activity's anchorView with its popupItems, and LoginPopupCallback routes the choice.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.view.PopupMenuHelper;

class LoginPopupClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginPopupClickListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(PopupMenuHelper.isShowing()) {
            PopupMenuHelper.dismiss();
            // Return here so the same click does not reopen the menu it just closed.
            return;
        }

        PopupMenuHelper.show(this.loginActivity, this.loginActivity.anchorView, this.loginActivity.popupItems, new LoginPopupCallback(this), true, true);
    }
}
