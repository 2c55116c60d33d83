/*
 * Returns the tapped company type to the calling screen, with the string under extra data and its
 * position under index, sets RESULT_OK, then leaves through onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CompanyTypeItemClickListener implements AdapterView.OnItemClickListener {
    final CompanyTypeActivity activity;

    CompanyTypeItemClickListener(CompanyTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes companyTypes directly with no offset, so row 0 is the first type.
        String newPayCompanyType = activity.companyTypes.get(position);
        Intent intent = new Intent();
        intent.putExtra("data", newPayCompanyType);
        intent.putExtra("index", position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.onBackPressed();
    }
}
