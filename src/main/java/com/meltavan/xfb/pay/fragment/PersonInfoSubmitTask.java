/*
 * Runnable that sends the collected personal details and both ID photo values to
 * dataManager.applyPersonalLoan, storing the reply in fragment.result. A non-null reply sends
 * message 1 to the fragment, and a PayException goes to sendException. Either way, a
 * PersonInfoSubmitDismissTask is posted to close the loading dialog.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.PersonInfo;

class PersonInfoSubmitTask implements Runnable {

    final PersonInfoFragment fragment;

    PersonInfo submitInfo;

    PersonInfoSubmitTask(PersonInfoFragment fragment, PersonInfo submitInfo) {
        this.fragment = fragment;
        this.submitInfo = submitInfo;
    }

    @Override
    public void run() {

        try {

            // The arguments are positional, so their order must match applyPersonalLoan. userId,
            // userType and userLevel carry the loanType, moneyType and timeLimit values set in
            // SubmitInfoClickListener.
            fragment.result = fragment.dataManager.applyPersonalLoan(
                    submitInfo.getUserId(),
                    submitInfo.getUserType(),
                    submitInfo.getUserLevel(),

                    submitInfo.getUsername(),
                    submitInfo.getBirthday(),
                    submitInfo.getCertType(),
                    submitInfo.getCertNo(),

                    submitInfo.getProvince(),//省
                    submitInfo.getCity(),//市
                    submitInfo.getCounty(),//县

                    submitInfo.getAddress(),

                    submitInfo.getIdFrontPhoto(),
                    submitInfo.getIdBackPhoto()
            );


            // A null reply sends no message; only the dismiss is posted.
            if (fragment.result != null) {
                fragment.sendMessage2(1, null);
            }

        } catch (PayException e) {
            fragment.sendException(e);
        } finally {
            fragment.activity.post(new PersonInfoSubmitDismissTask(this));
        }

    }


}
