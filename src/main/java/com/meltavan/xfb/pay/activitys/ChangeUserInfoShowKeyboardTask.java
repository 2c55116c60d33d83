/*
 * Raises the soft keyboard for the name input field when run.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ChangeUserInfoShowKeyboardTask extends TimerTask {
    final ChangeUserInfoActivity activity;

	ChangeUserInfoShowKeyboardTask(ChangeUserInfoActivity changeUserInfoActivity) {
        this.activity = changeUserInfoActivity;
    }

    /**
     * As a TimerTask it runs on its Timer's thread after whatever delay the caller schedules;
     * input_method is the InputMethodManager service name.
     */
    @Override
    public void run() {
        ((InputMethodManager) this.activity.nameInput.getContext().getSystemService("input_method")).showSoftInput(this.activity.nameInput, 0);
    }
}
