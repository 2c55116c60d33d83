/*
 * Loads one order's details on a pool thread by calling payService.getProductDetailList with the
 * activity's orderId and the user's creator role. On flag "00" it writes every display field into
 * CashierState and then posts OrderDetailBindTask to the UI thread. On flag "022" it posts
 * NoOrderFoundNotifier. Any other flag or a null response posts nothing, and a PayException goes
 * to handleServiceException.
 */
package com.meltavan.xfb.pay.activitys;

import java.util.ArrayList;
import java.util.HashMap;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.ProductItem;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class OrderLoadTask implements Runnable {
    final CashierState activity;
    OrderLoadTask(CashierState activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.queryResponse = activity.payService.getProductDetailList(activity.orderId, activity.user.getCreatorRole());
            //handle with return data
            if(activity.queryResponse != null){
                Logger.debug("aa=" + activity.queryResponse.getFlag());
                String flag = activity.queryResponse.getFlag();
                if ("00".equals(flag)) {
                    // The count comes from the size of the trades list and becomes countValue.
                    int count = activity.queryResponse.getTrades().size();
                    // Each getData() value is cast to String, so every key read here must map to a
                    // String or to null.
                    activity.status = (String) activity.queryResponse.getData().get("status");
                    activity.orderIdValue = (String) activity.queryResponse.getData().get("orderid");
                    activity.countValue = String.valueOf(count);
                    // The name and the mobile number are joined with no separator, and the mobile
                    // passes through StringUtil.formatMobile first.
                    activity.nameValue = (String) activity.queryResponse.getData().get("truename") + StringUtil.formatMobile((String) activity.queryResponse.getData().get("mobile"));
                    activity.orderAmount = StringUtil.formatAmount((String) activity.queryResponse.getData().get("orderamount"));
                    activity.payType = (String) activity.queryResponse.getData().get("paytype");
                    activity.addDate = (String) activity.queryResponse.getData().get("adddate");
                    // amountValue stays unformatted, while the money fields around it go through
                    // StringUtil.formatAmount.
                    activity.amountValue = (String) activity.queryResponse.getData().get("amount");
                    activity.reductionMoney = StringUtil.formatAmount((String) activity.queryResponse.getData().get("reductionmoney"));
                    activity.poaAmount = StringUtil.formatAmount((String) activity.queryResponse.getData().get("poaidamount"));
                    activity.hbAmount = StringUtil.formatAmount((String) activity.queryResponse.getData().get("hbamount"));
                    activity.deliveryFee = StringUtil.formatAmount((String) activity.queryResponse.getData().get("deliveryfee"));
                    // cashTotal is the formatted order amount, not a sum computed from the goods.
                    activity.cashTotal = activity.orderAmount;
                    // goodsList is rebuilt only when there are trades. With zero trades it keeps
                    // its earlier value, or null.
                    if(count > 0){
                        ArrayList goods = activity.queryResponse.getTrades();
                        activity.goodsList = new ArrayList();
                        if(goods!=null){
                            for (Object good : goods) {
                                // Each trade is a HashMap converted by ProductItem.fromMap, and
                                // null results are dropped. goodsList can therefore be shorter
                                // than countValue.
                                ProductItem item = ProductItem.fromMap((HashMap) good);
                                if (item != null) {
                                    activity.goodsList.add(item);
                                }
                            }
                        }
                    }
                    // Posted only after every field has been written, so the binder reads a
                    // complete set of values.
                    activity.runOnUiThread(new OrderDetailBindTask(this));
                }else if("022".equals(flag)){
                    activity.runOnUiThread(new NoOrderFoundNotifier(this));
                }
            }
        }catch (PayException e){
            activity.handleServiceException(e);
        }
    }
}
