/*
 * Switches the invoice form between special and normal modes as the radio selection changes. It
 * shows or hides the four extra layouts and keeps invoiceType in step: "0" for special, "1" for
 * normal.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;
import android.widget.RadioGroup;
import com.meltavan.xfb.pay.R;

class InvoiceTypeListener implements RadioGroup.OnCheckedChangeListener {
    final InvoiceActivity invoiceActivity;

    InvoiceTypeListener(InvoiceActivity activity) {
        this.invoiceActivity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Special mode shows all four extra layouts, and the submit listener then demands every
        // field.
        if(checkedId == R.id.btn_radio_sp) {
            this.invoiceActivity.companyLayout.setVisibility(View.VISIBLE);
            this.invoiceActivity.personalLayout.setVisibility(View.VISIBLE);
            this.invoiceActivity.specialCompanyLayout.setVisibility(View.VISIBLE);
            this.invoiceActivity.specialPersonalLayout.setVisibility(View.VISIBLE);
            this.invoiceActivity.invoiceType = "0";
        }
        else if(checkedId == R.id.btn_radio_nomal) {
            // GONE hides the layouts and also frees their space. Any other checked id changes
            // nothing.
            this.invoiceActivity.companyLayout.setVisibility(View.GONE);
            this.invoiceActivity.personalLayout.setVisibility(View.GONE);
            this.invoiceActivity.specialCompanyLayout.setVisibility(View.GONE);
            this.invoiceActivity.specialPersonalLayout.setVisibility(View.GONE);
            this.invoiceActivity.invoiceType = "1";
        }
    }
}
