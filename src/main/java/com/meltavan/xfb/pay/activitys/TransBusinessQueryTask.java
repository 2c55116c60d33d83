/*
 * Background job that fetches cumulative chart counts for the request value and the merchant's ID,
 * stores them in httpResult and sends handler message 27 only when the result is non-null.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class TransBusinessQueryTask implements Runnable {


    final TransBusinessActicity transBusinessActivity;

    final String requestValue ;

    TransBusinessQueryTask(TransBusinessActicity transBusinessActivity, String requestValue) {
        this.transBusinessActivity = transBusinessActivity;
        this.requestValue = requestValue;
    }

    @Override
    public void run() {
        try{
            transBusinessActivity.httpResult = transBusinessActivity.payService.getCumulativeChartCount(requestValue,transBusinessActivity.merchantInfo.getMerId());
            if(transBusinessActivity.httpResult != null){
                transBusinessActivity.sendHandlerMessage(27,null);
            }
        }catch (PayException e){
            // Failures go to the activity's exception handler; this task neither shows nor
            // dismisses a loading dialog itself.
            transBusinessActivity.handleServiceException(e);
        }
    }
}
