/*
 * Receives the gender dialog's choice, which it reaches through the listener that created it. The
 * first option sets the activity's sexCode to "0" and the second to "1", and either one passes
 * that code straight to the activity's uploadNickname.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.GenderSelectCallback;

class GenderPickCallback implements GenderSelectCallback {
    final PersonInfoGenderClickListener genderClick;
    GenderPickCallback(PersonInfoGenderClickListener genderClick)
    {
        this.genderClick=genderClick;

    }
    @Override
    public void onFirstOptionChosen() {
        genderClick.personInfo.sexCode = "0";
        genderClick.personInfo.uploadNickname(genderClick.personInfo.sexCode);
    }

    @Override
    public void onSecondOptionChosen() {
        genderClick.personInfo.sexCode = "1";
        genderClick.personInfo.uploadNickname(genderClick.personInfo.sexCode);
    }
}
