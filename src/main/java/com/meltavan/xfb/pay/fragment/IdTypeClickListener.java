/*
 * Toggles an ID-type list picker. A click while the static ListPickerDialog is showing dismisses
 * it; otherwise the picker opens with two certificate types and reports the choice to
 * IdTypeSelectCallback.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.view.ListPickerDialog;

import java.util.ArrayList;
import java.util.List;

class IdTypeClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    IdTypeClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // The list is rebuilt on every click. SubmitInfoClickListener treats certType 0 as the
        // resident ID card and 1 as the passport, which matches this order.
        List<String> list_cardTypes = new ArrayList<>();
        list_cardTypes.add("居民身份证");
        list_cardTypes.add("护照");

        if (ListPickerDialog.isShowing()) {
            ListPickerDialog.dismiss();
        } else {
            ListPickerDialog.show(fragment.activity,list_cardTypes,fragment.certTypeText,new IdTypeSelectCallback(this),false,true);
        }

    }
}
