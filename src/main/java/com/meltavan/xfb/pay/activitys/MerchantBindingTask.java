/*
 * Worker-thread step of merchant card binding. It sends the values MerchantBindingSubmitListener
 * stored on the activity to the pay service: account type, name, card number, bank code, branch,
 * phone, and province, city and district codes. It keeps the reply in payOrder and posts handler
 * message 103; a PayException goes to handleServiceException and no message is sent.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class MerchantBindingTask implements Runnable {
    final MerchantBindingSubmitListener submitClickListener;

    MerchantBindingTask(MerchantBindingSubmitListener clickListener) {
        this.submitClickListener = clickListener;
    }

    @Override
    public void run() {
        try {
            // Read again from the widget, because the submit listener did not store the phone on
            // the activity.
            String phone = this.submitClickListener.bindingActivity.phoneEdit.getText().toString();
            // Appending "" turns the numeric account type into text, so 0 is sent as "0".
            this.submitClickListener.bindingActivity.payOrder = this.submitClickListener.bindingActivity.payService.completeUserBackInfoStep2Type1(this.submitClickListener.bindingActivity.accountType + "", this.submitClickListener.bindingActivity.accountName, this.submitClickListener.bindingActivity.cardNumber, this.submitClickListener.bindingActivity.bankCode, this.submitClickListener.bindingActivity.branchName, phone, this.submitClickListener.bindingActivity.provinceCode, this.submitClickListener.bindingActivity.cityCode, this.submitClickListener.bindingActivity.districtCode);
            this.submitClickListener.bindingActivity.sendHandlerMessage(103, null);
        }
        catch(PayException e) {
            this.submitClickListener.bindingActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
