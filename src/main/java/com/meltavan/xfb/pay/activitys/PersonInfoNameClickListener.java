/*
 * Opens ChangeUserInfoActivity with the current user name under the "name" extra. It uses plain
 * startActivity, so no result comes back to this screen.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class PersonInfoNameClickListener implements View.OnClickListener {
    final PersonInfoActivity personInfo;
    PersonInfoNameClickListener(PersonInfoActivity personInfo)
    {
        this.personInfo=personInfo;

    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(personInfo, ChangeUserInfoActivity.class);
        intent.putExtra("name", personInfo.userInfo.getUserName());
        personInfo.startActivity(intent);
    }
}
