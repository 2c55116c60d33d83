package com.meltavan.xfb.pay.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches one field of the car form. Status 1 is the plate number, kept in upper case; status 2
 * is the owner name, kept free of spaces.
 */
class EditTextWatcher implements TextWatcher {
    final CarGuaranteeFragment fragment;
    final int status;

    EditTextWatcher(CarGuaranteeFragment fragment, int status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For status 2 only the plain ASCII space is removed. Tabs and full-width spaces stay.
        String text = editable.toString();
        String fixed = text;
        // Any status other than 1 or 2 leaves the text exactly as typed.
        if (status == 1) {
            // 车牌号字母大写
            fixed = text.toUpperCase();
        } else if (status == 2) {
            // 姓名不能有空格
            fixed = text.replace(" ", "");
        }
        // Replacing the text calls this watcher again, which then finds nothing to change.
        if (!fixed.equals(text)) {
            editable.replace(0, editable.length(), fixed);
        }
    }
}
