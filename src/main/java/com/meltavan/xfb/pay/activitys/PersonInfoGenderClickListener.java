/*
 * Opens a GenderDialog preset to the activity's current sexCode and attaches a GenderPickCallback
 * to handle the choice; the callback reaches the activity through this listener.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.view.GenderDialog;

class PersonInfoGenderClickListener implements View.OnClickListener {
    final PersonInfoActivity personInfo;
    PersonInfoGenderClickListener(PersonInfoActivity personInfo)
    {
        this.personInfo=personInfo;

    }
    @Override
    public void onClick(View v) {
        GenderDialog dialog = new GenderDialog(personInfo, personInfo.sexCode);
        dialog.show();
        dialog.setOnGenderSelectListener(new GenderPickCallback(this));
    }
}
