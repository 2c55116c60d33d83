/*
 * Click listener that opens the ChooseAddressActivityDialog address picker through its static
 * startFromFragment helper, giving it the person-info fragment it holds.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.activitys.ChooseAddressActivityDialog;

class PersonInfoAddressClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    PersonInfoAddressClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Request code 100 identifies this address request when its result returns.
        ChooseAddressActivityDialog.startFromFragment(fragment, 100);
    }
}
