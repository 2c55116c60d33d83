package com.meltavan.xfb.pay.huifupaynew;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.meltavan.xfb.pay.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HuiFuUtilNew {

    public static final String tag = "HuiFuUtilNew";
    /**
     * 调起支付应用的 Scheme
     */
    public static final String Scheme = "payment";

    /**
     * 调起支付应用的 Action
     */
    public static final String Action = "android.intent.action.VIEW";
    /**
     * 支付应用的 Host
     */
    public static final String Host = "com.pnr.pospp";

    public static void doRefund(Activity activity, String channelId, String money, String order, String oriOrder) {
        // Refund also names the original merchant order as oriMerOrdId; money "8.8" with order
        // "R2" and original "R1" yields ordAmt=880&merOrdId=R2 and oriMerOrdId=R1.
        String url = String.format("%s://%s/refund?memberId=&pnrDevId=&channelId=%s&ordAmt=%s&merOrdId=%s&bgRetUrl=%s&oriMerOrdId=%s",
                Scheme, Host, channelId, changeUnitToCent(money), order, AppConfig.channel, oriOrder);
        Log.i(tag, "doCancel: " + url);
        Intent intent = new Intent();
        //设置Action
        intent.setAction(Action);
        //设置Data
        intent.setData(Uri.parse(url));

        // All three calls use request code 0, so the code alone does not tell the caller which
        // operation returned.
        activity.startActivityForResult(intent,0);
    }


    /**
     * 消费操作
     * */

    public static void  doConsume(Fragment fragment,String channelId,String money,String order) {
        // The path "payment" selects a sale; String.format inserts the values as given.
        String url = String.format("%s://%s/payment?memberId=&pnrDevId=&channelId=%s&ordAmt=%s&merOrdId=%s&bgRetUrl=%s",
                Scheme, Host,channelId,changeUnitToCent(money),order,AppConfig.channel);
        Log.i(tag,"doConsume: "+url);
        Intent intent = new Intent();
        //设置Action
        intent.setAction(Action);
        //设置Data
        intent.setData(Uri.parse(url));

	    // Started from the fragment so its onActivityResult gets the result.
	    fragment.startActivityForResult(intent,0);
    }
    /**
     * 取消操作
     * */

    public static void doCancel(Activity activity, String channelId, String money, String order, String orderCancelQrcode) {
        // A void names the voucher of the original sale as oriVoucherNo.
        String url = String.format("%s://%s/paymentVoid?memberId=&pnrDevId=&channelId=%s&ordAmt=%s&merOrdId=%s&bgRetUrl=%s&oriVoucherNo=%s",
                Scheme, Host,channelId,changeUnitToCent(money),order,AppConfig.channel, orderCancelQrcode);
        Log.i(tag,"doCancel: "+url);
        Intent intent = new Intent();
        //设置Action
        intent.setAction(Action);
        //设置Data
        intent.setData(Uri.parse(url));

        activity.startActivityForResult(intent,0);

    }

    public static String getOrderid(){
        // A 14-digit timestamp followed by a suffix rounded from a value in [100000, 1000000), two
        // digits longer than the suffix in HuiFuUtil.
        return getCurrentTime("yyyyMMddHHmmss")+Math.round((Math.random()*900000+100000));
    }
    public static String getCurrentTime(String timeFormat) {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                timeFormat, Locale.getDefault());
        String timeString = dateFormat.format(now);
        return timeString;
    }

    /**将元转为分*/
    public static String changeUnitToCent(String amt) {
        // Same conversion as in HuiFuUtil: "0.1" gives "10" cents.
        int cent = (int) Math.round(Double.valueOf(amt)*100);
        return String.valueOf(cent);
    }
}
