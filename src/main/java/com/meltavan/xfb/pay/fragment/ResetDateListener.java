/*
 * Resets the filter popup to its defaults. It clears both date fields, moves all three lists to
 * their first row, and restores selectedStatus to "4" with empty startTime and endTime.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;
import android.widget.EditText;

class ResetDateListener implements View.OnClickListener {
    final TradeFragment fragment;
    final EditText startInput;
    final EditText endInput;

    ResetDateListener(final TradeFragment fragment, EditText editText, EditText editText1) {
        this.fragment = fragment;
        this.startInput = editText;
        this.endInput = editText1;
    }

    @Override
    public void onClick(View v) {
        // The stored start and end calendars are left untouched, so picker bounds set earlier
        // still apply.
        startInput.setText("");
        endInput.setText("");
        fragment.payTypeAdapter.setSelectedPosition(0);
        fragment.statusAdapter.setSelectedPosition(0);
        fragment.storeAdapter.setSelectedPosition(0);
        fragment.selectedStatus = "4";
        fragment.startTime = "";
        fragment.endTime = "";
    }
}
