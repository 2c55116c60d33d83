/*
 * Starts payment operations in an external payment app and offers small money, time and order-id
 * helpers. doConsume and doCancel fill a HuiFuPayInfo with the amount converted from yuan to cents
 * and serialise it to JSON. They launch the external pay-choice activity with that JSON as the
 * payInfo extra under request code REQ_ID, and the result returns to the calling fragment or
 * activity. doCancel also carries the original voucher number.
 */
package com.meltavan.xfb.pay.huifupay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.meltavan.xfb.pay.AppConfig;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HuiFuUtil {

    /**
     * 消费操作
     */
    public static void  doConsume(Fragment fragment,String channelId,String money,String order) {
	    HuiFuPayInfo payInfo = new HuiFuPayInfo();
	    payInfo.setAppKey("appkey");//可选
	    payInfo.setAppName("appname");//可选
	    payInfo.setOrderId(order);
	    // For example "12.5" yuan becomes "1250".
	    payInfo.setOrderAmt(changeUnitToCent(money));//单位：分
	    payInfo.setBusType(HuiFuConstants.BUSTYPE_CONSUME);//业务类型
	    payInfo.setBgRetUrl(AppConfig.channel);//可选 后台通知通道
	    payInfo.setTradeType(channelId);//选择界面具体的支付方式
	    Log.i("devtag",payInfo.toJsonString());
	    Intent intentRequst = new Intent();
	    intentRequst.setClassName("com.chinapnr.android.aznpos",
	            "com.chinapnr.android.aznpos.views.activity.ChoosePayActivity");
	    intentRequst.putExtra(HuiFuConstants.PAYINFO, payInfo.toJsonString());
	    // Started from the fragment so its onActivityResult receives the REQ_ID result.
	    fragment.startActivityForResult(intentRequst, HuiFuConstants.REQ_ID);
    }
    /**
     * 取消操作
     */
    public static void doCancel(Activity activity, String channelId, String money, String order, String orderCancelQrcode) {
        HuiFuPayInfo payInfo = new HuiFuPayInfo();
        // Voucher of the transaction being cancelled.
        payInfo.setVoucherNo(orderCancelQrcode);
        payInfo.setAppKey("appkey");//可选
        payInfo.setAppName("appname");//可选
        payInfo.setOrderId(order);
        payInfo.setOrderAmt(changeUnitToCent(money));//单位：分
        payInfo.setBusType(HuiFuConstants.BUSTYPE_CONSUME);//业务类型
        payInfo.setBgRetUrl(AppConfig.channel);//可选 后台通知通道
        payInfo.setTradeType(channelId);//选择界面具体的支付方式
        Log.i("devtag",payInfo.toJsonString());
        Intent intentRequst = new Intent();
        intentRequst.setClassName("com.chinapnr.android.aznpos",
                "com.chinapnr.android.aznpos.views.activity.ChoosePayActivity");
        intentRequst.putExtra(HuiFuConstants.PAYINFO, payInfo.toJsonString());
        activity.startActivityForResult(intentRequst, HuiFuConstants.REQ_ID);
    }

    /**将金额转为保存两位小数点的格式*/
    public static String formatMoneyDotTwo(String amt){
        BigDecimal bg = new BigDecimal(amt);
        // ROUND_DOWN truncates, so "3.456" gives "3.45" and "3" gives "3.00"; a non-numeric string
        // throws NumberFormatException.
        return bg.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    /**将元转为分*/
    public static String changeUnitToCent(String amt) {
        // Rounding after multiplying absorbs binary error, so "0.1" gives 10. A non-numeric string
        // throws NumberFormatException, and the result has to fit in an int.
        int cent = (int) Math.round(Double.valueOf(amt)*100);
        return String.valueOf(cent);
    }
    public static String getCurrentTime(String timeFormat) {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                timeFormat, Locale.getDefault());
        String timeString = dateFormat.format(now);
        return timeString;
    }
    public static String getOrderid(){
        // A 14-digit local timestamp followed by a suffix rounded from a value in [1000, 10000);
        // two ids made in the same second differ only in that suffix.
        return getCurrentTime("yyyyMMddHHmmss")+Math.round((Math.random()*9000+1000));
    }
}
