/*
 * Sends the activity's photoFileName with the user's type and uid to payService.updatePersonImage,
 * stores the reply in response and signals message code 3. On a PayException,
 * handleServiceException runs first and then the stack trace is printed.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class PersonInfoUpdateRunnable implements Runnable {
    final PersonInfoActivity personInfo;
    PersonInfoUpdateRunnable(PersonInfoActivity personInfo)
    {
        this.personInfo=personInfo;

    }
    @Override
    public void run() {
        try {
            personInfo.response = personInfo.payService.updatePersonImage(personInfo.photoFileName, personInfo.userInfo.getUserType(), personInfo.userInfo.getUid());
            personInfo.sendHandlerMessage(3, null);

        } catch (PayException e) {
            personInfo.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
