/*
 * Background job that fetches cumulative chart data for the request value and the merchant's ID,
 * keeps it in httpResult and sends handler message 26 only when a result came back.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class TransMoneyQueryTask implements Runnable {


    final TransMoneyActicity transMoneyActivity;

    final String requestValue ;

    TransMoneyQueryTask(TransMoneyActicity transMoneyActivity, String requestValue) {
        this.transMoneyActivity = transMoneyActivity;
        this.requestValue = requestValue;
    }

    @Override
    public void run() {

        try{
            transMoneyActivity.httpResult = transMoneyActivity.payService.getCumulativeChart(requestValue,transMoneyActivity.merchantInfo.getMerId());
            if(transMoneyActivity.httpResult != null){
                transMoneyActivity.sendHandlerMessage(26,null);
            }
        }catch (PayException e){
            transMoneyActivity.handleServiceException(e);
        } finally {
            // Because this runs in finally, the loading dialog closes on the UI thread whether the
            // query succeeded, returned null or threw a PayException.
            transMoneyActivity.runOnUiThread(new TransMoneyQueryDoneTask(this));
        }
    }
}
