/*
 * Sends the stored MemberProfile to applyEnterpriseLoan, passing its twenty getter values in a
 * fixed order, and keeps the reply in the fragment's response.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.MemberProfile;
import com.meltavan.xfb.pay.util.Logger;

class UploadInfoRunnable implements Runnable {
    final CompanyInfoFragment fragment;
    MemberProfile info;

    UploadInfoRunnable(CompanyInfoFragment paramCompanyInfoFragment, MemberProfile paramMemberProfile) {
        this.fragment = paramCompanyInfoFragment;
        this.info = paramMemberProfile;
    }

    public void run() {
        try {
            Logger.debug("_info+++++++++++++++++++" + this.info);
            this.fragment.response = this.fragment.dataManager.applyEnterpriseLoan(this.info.getCardNo(), this.info.getCardType(), this.info.getPhone(), this.info.getUsername(), this.info.getStatus(), this.info.getEmail(), this.info.getGender(), this.info.getNation(), this.info.getEducation(), this.info.getOccupation(), this.info.getAddress(), this.info.getBankName(), this.info.getBankNo(), this.info.getBankBranch(), this.info.getOpenDate(), this.info.getExpireDate(), this.info.getPoints(), this.info.getLevel(), this.info.getRemark(), this.info.getReferrer());
            // Message 1 is sent only for a non-null reply; a PayException goes to sendException.
            if (this.fragment.response != null)
                this.fragment.sendMessage2(1, null);
            return;
        } catch (PayException localPayException) {
            this.fragment.sendException(localPayException);
        } finally {
            // The finally block posts HideProgressRunnable through the fragment's activity, so the
            // loading dialog is dismissed after success, a null reply or a PayException alike.
            this.fragment.activity.post(new HideProgressRunnable(this));
        }
    }
}
