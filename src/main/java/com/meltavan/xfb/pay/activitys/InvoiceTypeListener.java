package com.meltavan.xfb.pay.activitys;

import android.view.View;
import android.widget.RadioGroup;

/**
 * Switches the invoice form between its two layouts.
 */
class InvoiceTypeListener implements RadioGroup.OnCheckedChangeListener {
    final InvoiceActivity invoiceActivity;

    InvoiceTypeListener(InvoiceActivity activity) {
        this.invoiceActivity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Choosing the first option shows all four layouts and sets type "0". Choosing the second
        // hides them and sets type "1".
        if(checkedId == 2131493521) {
            this.invoiceActivity.companyLayout.setVisibility(View.VISIBLE);
            this.invoiceActivity.personalLayout.setVisibility(View.VISIBLE);
            this.invoiceActivity.specialCompanyLayout.setVisibility(View.VISIBLE);
            this.invoiceActivity.specialPersonalLayout.setVisibility(View.VISIBLE);
            // InvoiceSubmitClickListener sets the type again from the checkbox when the form is
            // submitted.
            this.invoiceActivity.invoiceType = "0";
        }
        else if(checkedId == 2131493522) {
            this.invoiceActivity.companyLayout.setVisibility(View.GONE);
            this.invoiceActivity.personalLayout.setVisibility(View.GONE);
            this.invoiceActivity.specialCompanyLayout.setVisibility(View.GONE);
            this.invoiceActivity.specialPersonalLayout.setVisibility(View.GONE);
            this.invoiceActivity.invoiceType = "1";
        }
    }
}
