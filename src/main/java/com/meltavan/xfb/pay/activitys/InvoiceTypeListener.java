package com.meltavan.xfb.pay.activitys;

import android.view.View;
import android.widget.RadioGroup;

class InvoiceTypeListener implements RadioGroup.OnCheckedChangeListener {
    final InvoiceActivity invoiceActivity;

    InvoiceTypeListener(InvoiceActivity activity) {
        this.invoiceActivity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == 2131493521) {
            this.invoiceActivity.addressRow.setVisibility(View.VISIBLE);
            this.invoiceActivity.phoneRow.setVisibility(View.VISIBLE);
            this.invoiceActivity.bankRow.setVisibility(View.VISIBLE);
            this.invoiceActivity.bankAccountRow.setVisibility(View.VISIBLE);
            this.invoiceActivity.invoiceType = "0";
        }
        else if(checkedId == 2131493522) {
            this.invoiceActivity.addressRow.setVisibility(View.GONE);
            this.invoiceActivity.phoneRow.setVisibility(View.GONE);
            this.invoiceActivity.bankRow.setVisibility(View.GONE);
            this.invoiceActivity.bankAccountRow.setVisibility(View.GONE);
            this.invoiceActivity.invoiceType = "1";
        }
    }
}
