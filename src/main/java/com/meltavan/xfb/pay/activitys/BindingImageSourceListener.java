/*
 * Click listener for the image slots on the binding screen. It records on the activity which slot
 * was tapped and opens the photo picker guide with a matching request code.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.R;

class BindingImageSourceListener implements View.OnClickListener {
    final PersonBindingBankcardActivity bindingActivity;

    BindingImageSourceListener(PersonBindingBankcardActivity personBindingBankcardActivity) {
        this.bindingActivity = personBindingBankcardActivity;
    }

    @Override
    public void onClick(View view) {
        // A view other than the two ID slots keeps code 205 and leaves the activity's requestCode
        // unchanged. For example, the front slot sets 0 and passes 203.
        int requestCode = 205;
        switch (view.getId()) {
            case R.id.upload_id_front:
                this.bindingActivity.requestCode = 0;
                requestCode = 203;
                break;
            case R.id.upload_id_back:
                this.bindingActivity.requestCode = 1;
                requestCode = 204;
                break;
        }
        this.bindingActivity.photoPicker.showGuide(false, requestCode);
    }
}
