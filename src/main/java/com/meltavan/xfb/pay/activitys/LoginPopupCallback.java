/*
 * Receives picks from the login popup menu. Type 1 puts the chosen text into the account field,
 * and type 2 passes the chosen value to the activity's onPopupSelected.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.PopupCallback;

class LoginPopupCallback implements PopupCallback {
    final LoginPopupClickListener popupClickListener;

    LoginPopupCallback(LoginPopupClickListener listener) {
        this.popupClickListener = listener;
    }

    @Override
    public void onItemSelected(String text, int value, int type) {
        // Any type other than 1 or 2 is ignored.
        switch(type) {
            case 1: {
                this.popupClickListener.loginActivity.accountEdit.setText(((CharSequence)text));
                break;
            }
            case 2: {
                this.popupClickListener.loginActivity.onPopupSelected(value);
                break;
            }
        }
    }
}
