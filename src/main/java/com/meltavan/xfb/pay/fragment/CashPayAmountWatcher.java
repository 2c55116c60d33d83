/*
 * Text watcher that recomputes the difference label whenever the amount field changes. It reads
 * the field itself rather than the callback arguments, subtracts fragment.amount, and shows the
 * formatted result, clamping negatives to 0.00.
 */
package com.meltavan.xfb.pay.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class CashPayAmountWatcher implements TextWatcher {
    final CashPayFragment fragment;

    CashPayAmountWatcher(CashPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String inputStr = fragment.amountView.getText().toString();
        Logger.info("inputStr===========" + inputStr);
        Float feeTmp = null;
        if (inputStr != null) {
            int index = inputStr.indexOf(".");
            // A trailing decimal point is completed with a zero before parsing
            if (index == inputStr.length() - 1) {
                inputStr = inputStr + "0";
            }

            // Example: with fragment.amount "30", typing "50." becomes "50.0" and gives 20.0,
            // which formatAmount renders; typing "25" gives -5, so the label shows 0.00.
            Float totalTemp = Float.parseFloat(inputStr);

            float feeFloat = totalTemp - Float.parseFloat(fragment.amount);
            feeTmp = feeFloat;

        }
        if (feeTmp < 0) {
            fragment.labelView.setText("0.00");
        } else {
            fragment.labelView.setText(StringUtil.formatAmount(String.valueOf(feeTmp)));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
