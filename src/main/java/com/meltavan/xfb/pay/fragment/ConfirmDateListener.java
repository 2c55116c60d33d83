/*
 * Applies the date range typed in the trade filter popup. Stored start and end dates are cleared
 * or saved in preferences, and the fragment's lists are refreshed with either the chosen range or
 * a today-to-tomorrow default. The popup is then closed.
 */
package com.meltavan.xfb.pay.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.meltavan.xfb.pay.util.PrefsUtil;

class ConfirmDateListener implements View.OnClickListener {
    final TradeFragment fragment;
    final EditText startInput;
    final EditText endInput;

    ConfirmDateListener(final TradeFragment tradeFragment, EditText editText, EditText editText1) {
        this.fragment = tradeFragment;
        this.startInput = editText;
        this.endInput = editText1;
    }

    @Override
    public void onClick(View v) {
        String startTime = startInput.getText().toString();
        String endTime = endInput.getText().toString();
        String startInputs;
        String endInputs;

        // Each empty field clears its own stored preference, even while the other field still
        // holds text.
        if (TextUtils.isEmpty(startTime)) {
            PrefsUtil.putString(fragment.activity, "starttime", "");
        }
        if (endTime == null || "".equals(endTime)) {
            PrefsUtil.putString(fragment.activity, "endtime", "");
        }
        // Dashes are stripped, so a picked value in dash-separated form is stored and sent as
        // digits only.
        startInputs = startTime.replace("-", "");
        endInputs = endTime.replace("-", "");

        // If either bound is missing, the range falls back to today and tomorrow and mode "5" is
        // sent. Only a complete range is persisted, and it is sent with mode "4".
        if (startInputs == null || "".equals(startInputs) || endInputs == null || "".equals(endInputs)) {
            startInputs = fragment.today();
            endInputs = fragment.tomorrow();
            fragment.refreshFragments("5", startInputs, endInputs, fragment.selectedStatus, fragment.startTime, fragment.endTime);
        } else {
            PrefsUtil.putString(fragment.activity, "starttime", startInputs);
            PrefsUtil.putString(fragment.activity, "endtime", endInputs);
            fragment.refreshFragments("4", startInputs, endInputs, fragment.selectedStatus, fragment.startTime, fragment.endTime);
        }

        // The popup closes in both branches.
        fragment.filterPopup.dismiss();
    }
}
