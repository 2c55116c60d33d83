/*
 * Queries bank information for the given text through the activity's payService, stores the reply
 * in the activity's response field and signals message code 101. On a PayException only the stack
 * trace is printed and no message is sent.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class BindingQueryRunnable implements Runnable {
    final PersonBindingBankcardActivity activity;
    final String queryText;
    BindingQueryRunnable(PersonBindingBankcardActivity activity,String queryText)
    {
        this.activity=activity;
        this.queryText=queryText;

    }
    @Override
    public void run() {
        try {
            activity.response =  activity.payService.getBankInfo(queryText);
            activity.sendHandlerMessage(101,null);
        } catch (PayException e) {
            e.printStackTrace();
        }
    }
}
