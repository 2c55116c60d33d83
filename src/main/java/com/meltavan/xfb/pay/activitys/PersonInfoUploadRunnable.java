/*
 * Uploads the avatar as a Base64 string with its file name to the uploadOnlinephoneInfo endpoint
 * through payService.callApi, stores the reply in response and signals message code 1. A
 * PayException goes to handleServiceException.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;

import java.util.HashMap;

class PersonInfoUploadRunnable implements Runnable {
    final PersonInfoActivity personInfo;
    PersonInfoUploadRunnable(PersonInfoActivity personInfo)
    {
        this.personInfo=personInfo;

    }
    @Override
    public void run() {
        try {
            // photoFileName and avatarBase64 are read only when run executes, so both must be set
            // before this runnable starts. The usertype comes from the PayManager singleton, not
            // from the activity's userInfo.
            HashMap<String, String> params = new HashMap<>();
            params.put("imagename", personInfo.photoFileName);
            params.put("imagebinarystream", personInfo.avatarBase64);
            params.put("usertype", PayManager.getInstance().getUser().getUserType());
            personInfo.response = personInfo.payService.callApi("/quickCollectMoney/uploadOnlinephoneInfo.do", params);
            personInfo.sendHandlerMessage(1, null);
        } catch (PayException e) {
            personInfo.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
