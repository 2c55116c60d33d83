/*
 * Runs the second binding step off the UI thread. It sends the form values and upload details from
 * the activity to payService, stores the response on the activity, and posts message 103 to the
 * activity's handler. A PayException is passed to the activity's error handling instead.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class BindingSubmitTask implements Runnable {
    final PersonBindingBankcardActivity bindingActivity;

    BindingSubmitTask(PersonBindingBankcardActivity personBindingBankcardActivity) {
        this.bindingActivity = personBindingBankcardActivity;
    }

    @Override
    public void run() {
        try {
            String phone = this.bindingActivity.phoneEdit.getText().toString().trim();
            // Message 103 is posted only after response is set, so the handler sees the new
            // result.
            bindingActivity.response = this.bindingActivity.payService.completeUserBackInfoStep2(this.bindingActivity.accountName, this.bindingActivity.bankCardNo, this.bindingActivity.bankId, this.bindingActivity.extraValue, phone, this.bindingActivity.cardInfo.getImageNames(), this.bindingActivity.cardInfo.getImageTypes(), this.bindingActivity.batchNumber, this.bindingActivity.merchantId, this.bindingActivity.storeCode);
            this.bindingActivity.sendHandlerMessage(103, null);
        } catch (PayException e) {
            this.bindingActivity.handleServiceException(e);
            e.printStackTrace();
        } finally {
            // The finally block makes sure the dismiss task is posted on both success and failure.
            this.bindingActivity.runOnUiThread(new BindingDismissTask(this));
        }
    }
}
