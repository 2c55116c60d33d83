package com.meltavan.xfb.pay.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 让输入控件获得焦点并弹出软键盘
 */
public class KeyboardUtil {

    public static void showKeyboard(View view) {
        // Focus is enabled first because requestFocus is ignored by a view that cannot take focus,
        // and showSoftInput needs the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request that the system may decline.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void openKeyboard(View view) {
        showKeyboard(view);
    }
}
