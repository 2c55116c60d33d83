/*
 * Records which photo slot was tapped on the identity screen in the activity's requestCode, then
 * shows a guide dialog for that slot. The two ID card sides get their own codes, 0 and 1, and
 * their own dialog types, 201 and 202; every other slot shares dialog type 205.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.R;

class IdentityAuthPhotoTypeListener implements View.OnClickListener {
    final IdentityAuthenticationActivity activity;

    IdentityAuthPhotoTypeListener(IdentityAuthenticationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 205 is the default, so the hold-ID-card, license and agreement slots, and any unlisted
        // view, all get the same guide.
        int dialogType = 205;

        switch (v.getId()) {
            case R.id.idcard_front_image:
                activity.requestCode = 0;
                dialogType = 201;
                break;
            case R.id.idcard_back_image:
                activity.requestCode = 1;
                dialogType = 202;
                break;
            // Slots after the ID card sides use codes 10 to 20 in order: hold-ID-card is 10,
            // license is 11, and agreement images 1 to 9 are 12 to 20.
            case R.id.hold_idcard_image:
                activity.requestCode = 10;
                break;
            case R.id.license_image:
                activity.requestCode = 11;
                break;
            case R.id.agreement_image_1:
                activity.requestCode = 12;
                break;
            case R.id.agreement_image_2:
                activity.requestCode = 13;
                break;
            case R.id.agreement_image_3:
                activity.requestCode = 14;
                break;
            case R.id.agreement_image_4:
                activity.requestCode = 15;
                break;
            case R.id.agreement_image_5:
                activity.requestCode = 16;
                break;
            case R.id.agreement_image_6:
                activity.requestCode = 17;
                break;
            case R.id.agreement_image_7:
                activity.requestCode = 18;
                break;
            case R.id.agreement_image_8:
                activity.requestCode = 19;
                break;
            case R.id.agreement_image_9:
                activity.requestCode = 20;
                break;
            // An unlisted view leaves requestCode as it was but still shows the default guide.
            default:
                break;
        }

        activity.loadingDialog.showGuide(false, dialogType);
    }
}
