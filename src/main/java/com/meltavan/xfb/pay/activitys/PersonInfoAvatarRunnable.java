/*
 * Sends the payload string as the sex value to payService.updateSex with the current user's type
 * and uid, keeps the reply in the activity's response field and signals message code 2. A
 * PayException goes to handleServiceException before its stack trace is printed.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class PersonInfoAvatarRunnable implements Runnable {
    final PersonInfoActivity personInfo;
    final String payload;
    PersonInfoAvatarRunnable(PersonInfoActivity personInfo,String payload)
    {
        this.personInfo=personInfo;
        this.payload=payload;

    }
    @Override
    public void run() {
        try {
            personInfo.response = personInfo.payService.updateSex(payload, personInfo.userInfo.getUserType(), personInfo.userInfo.getUid());
            personInfo.sendHandlerMessage(2, null);
        } catch (PayException e) {
            personInfo.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
