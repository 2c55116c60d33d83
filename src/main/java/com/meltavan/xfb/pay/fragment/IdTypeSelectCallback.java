/*
 * Handles the ID-type picker result. For picker id 1 it stores the chosen value as the fragment's
 * certType and refreshes the certificate input rules; any other picker id is ignored.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.ListPickerCallback;

class IdTypeSelectCallback implements ListPickerCallback {
    final IdTypeClickListener adapter;

    IdTypeSelectCallback(IdTypeClickListener es) {
        this.adapter = es;
    }

    @Override
    public void onItemSelected(String selectedItem, int value, int pickerId) {
        switch (pickerId) {
            case 1: {

                adapter.fragment.certType = value;

                Logger.verbose("index++++++++++" + value);

                //设置输入提示
                adapter.fragment.updateCertInputRules();

                break;
            }
        }

    }
}
