/*
 * Background job that sends the collected car guarantee form to dataManager.applyArticleLoan and
 * stores the reply in orderResponse, sending message 1 when that reply is non-null. A PayException
 * goes to sendException, and the loading dialog is dismissed through the activity after every
 * outcome.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.MemberProfile;

class CarGuaranteeSubmitTask implements Runnable {
    final CarGuaranteeFragment fragment;
    MemberProfile form;

    CarGuaranteeSubmitTask(CarGuaranteeFragment fragment, MemberProfile form) {
        this.fragment = fragment;
        this.form = form;
    }

    @Override
    public void run() {
        try {
            fragment.orderResponse = fragment.dataManager.applyArticleLoan(form.getProvince(), form.getCity(), form.getDistrict(), form.getStreet(), form.getZipCode(), form.getGender(), form.getCompany(), form.getTaxNo(), form.getBankName(), form.getBankNo(), form.getMemberCode());
            if (fragment.orderResponse != null) {
                fragment.sendMessage2(1, null);
            }
        } catch (PayException e) {
            fragment.sendException(e);
        } finally {
            fragment.activity.post(new CarGuaranteeSubmitDismissTask(this));
        }
    }
}
