/*
 * Returns the chosen address to the caller when confirm is clicked.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class ChooseAddressConfirmListener implements View.OnClickListener {
    final ChooseAddressActivityDialog dialog;

	ChooseAddressConfirmListener(ChooseAddressActivityDialog chooseAddressActivityDialog) {
        this.dialog = chooseAddressActivityDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The three selected names go in a HashMap, which is Serializable, so they travel as one
        // result_data extra under the keys proviceName, cityName and districtName.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("proviceName", this.dialog.selectedProvince);
        hashMap.put("cityName", this.dialog.selectedCity);
        hashMap.put("districtName", this.dialog.selectedDistrict);
        intent.putExtra("result_data", hashMap);
        // -1 is RESULT_OK; setResult must come before finish for the caller to receive the data.
        this.dialog.setResult(-1, intent);
        this.dialog.finish();
    }
}
