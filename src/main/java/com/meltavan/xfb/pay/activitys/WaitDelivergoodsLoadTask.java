/*
 * Background job that calls the pay service's makeOrder with fixed arguments, keeps the response
 * and sends handler message 1. A PayException goes to the activity's handler and its stack trace
 * is printed.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class WaitDelivergoodsLoadTask implements Runnable {

    final WaitDelivergoodsActivity waitDeliverActivity;

    WaitDelivergoodsLoadTask(WaitDelivergoodsActivity waitDeliverActivity) {
        this.waitDeliverActivity = waitDeliverActivity;
    }

    @Override
    public void run() {
        try{
            waitDeliverActivity.response = waitDeliverActivity.payService.makeOrder("201608171139465337","申通快递","123456789987");
            waitDeliverActivity.sendHandlerMessage(1,null);
        }catch (PayException e){
            waitDeliverActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
