/*
 * Starts transactions in an external acquiring app on the terminal by launching its main activity
 * through an explicit component. Each public method builds the same kind of Intent and then starts
 * the activity for a result: the fixed component, an appName extra, a transId extra naming the
 * transaction type, and a transData extra holding a JSON string with that type's fields. Amounts
 * pass through makeFieldAmount, which turns a decimal string into a twelve-digit field in
 * hundredths. Results arrive in the caller's onActivityResult. Every request uses request code 0,
 * so the code alone cannot tell the transaction types apart.
 */
package com.meltavan.xfb.pay.liandipay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AposPuFaUtil {


    /**
     * 消费
     * @param fragment
     * @param merid
     * @param amount
     * @param outorderno
     */
    public static void doConsume(Fragment fragment, String merid, String amount, String outorderno) {

        Intent intent = new Intent();
        // The package and class name target one app exactly. If it is not installed,
        // startActivityForResult throws ActivityNotFoundException to the caller.
        ComponentName comp = new ComponentName("com.spdb.smartpos.bankpay", "com.spdb.smartpos.bankpay.ui.MainActivity");
        intent.setComponent(comp);
        intent.putExtra("appName", "浦发收单应用");
        // transId selects the transaction; the methods here differ mainly in this string and in
        // the fields put into transData.
        intent.putExtra("transId", "消费");

        //根据具体的交易类型组装请求报文
        JSONObject transData = new JSONObject();
        try {
            // If makeFieldAmount returns null, as it does for an amount with more than one dot,
            // put with a null value leaves amt out of the JSON instead of failing. The request is
            // then sent without an amount.
            transData.put("amt", makeFieldAmount(amount));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //将transData组报文放入intent中
        intent.putExtra("transData", transData.toString());

        // getExtras() cannot be null here because extras were just added. The log shows the full
        // request, including the amount field.
        Log.i("apos", intent.getExtras().toString());

        //发送交易请求,等待返回结果
        fragment.startActivityForResult(intent, 0);

    }


    /**
     * 闪付凭密消费
     * @param fragment
     * @param merid
     * @param amount
     * @param outorderno
     */
    public static void doConsumeByPhone(Fragment fragment, String merid, String amount, String outorderno) {

        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.spdb.smartpos.bankpay", "com.spdb.smartpos.bankpay.ui.MainActivity");
        intent.setComponent(comp);
        intent.putExtra("appName", "浦发收单应用");
        // Identical to doConsume apart from the transId value; the amount field is built the same
        // way.
        intent.putExtra("transId", "闪付凭密消费");

        //根据具体的交易类型组装请求报文
        JSONObject transData = new JSONObject();
        try {
            transData.put("amt", makeFieldAmount(amount));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //将transData组报文放入intent中
        intent.putExtra("transData", transData.toString());

        Log.i("apos", intent.getExtras().toString());

        //发送交易请求,等待返回结果
        fragment.startActivityForResult(intent, 0);

    }


    /**
     * 扫码付款
     * @param fragment
     * @param merid
     * @param amount
     * @param orderno
     */
    public static void doConsumeByScan(Fragment fragment, String merid, String amount, String orderno) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.spdb.smartpos.bankpay", "com.spdb.smartpos.bankpay.ui.MainActivity");
        intent.setComponent(comp);
        intent.putExtra("appName", "浦发收单应用");
        // Scan payment also differs from doConsume only in transId.
        intent.putExtra("transId", "扫码支付");

        //根据具体的交易类型组装请求报文
        JSONObject transData = new JSONObject();
        try {
            transData.put("amt", makeFieldAmount(amount));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //将transData组报文放入intent中
        intent.putExtra("transData", transData.toString());

        Log.i("apos", intent.getExtras().toString());

        //发送交易请求,等待返回结果
        fragment.startActivityForResult(intent, 0);

    }

    /**
     * 参数设置
     * @param fragment
     * @param merid
     */
    public static void doConfig(Fragment fragment, String merid) {

        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.spdb.smartpos.bankpay", "com.spdb.smartpos.bankpay.ui.MainActivity");
        intent.setComponent(comp);
        intent.putExtra("appName", "浦发收单应用");
        // Parameter setup sends no fields, so transData is an empty JSON object and is serialised
        // as {}.
        intent.putExtra("transId", "参数设置");

        //根据具体的交易类型组装请求报文
        JSONObject transData = new JSONObject();

        //将transData组报文放入intent中
        intent.putExtra("transData", transData.toString());

        Log.i("apos", intent.getExtras().toString());

        //发送交易请求,等待返回结果
        fragment.startActivityForResult(intent, 0);


    }

    /**
     * 签到
     * @param fragment
     */
    public static void doSign(Fragment fragment) {

        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.spdb.smartpos.bankpay", "com.spdb.smartpos.bankpay.ui.MainActivity");
        intent.setComponent(comp);
        intent.putExtra("appName", "浦发收单应用");
        intent.putExtra("transId", "签到");

        //根据具体的交易类型组装请求报文
        JSONObject transData = new JSONObject();
        try {
            // Sign-in sends a single flag, isDefaultUser, set to true, and no amount.
            transData.put("isDefaultUser", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //将transData组报文放入intent中
        intent.putExtra("transData", transData.toString());

        Log.i("apos", intent.getExtras().toString());

        //发送交易请求,等待返回结果
        fragment.startActivityForResult(intent, 0);

    }


  /**
     * 撤销
     * @param activity
     * @param origOrderNo
     * @param needPrint
     * @param infoRemark
     */
    public static void doCancel(Activity activity, String origOrderNo, Boolean needPrint, String infoRemark){
        // Cancel and refund start the target from an Activity instead of a Fragment, so the result
        // arrives in that Activity's onActivityResult.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.spdb.smartpos.bankpay", "com.spdb.smartpos.bankpay.ui.MainActivity");
        intent.setComponent(comp);
        intent.putExtra("appName", "浦发收单应用");
        intent.putExtra("transId", "撤销");

        //根据具体的交易类型组装请求报文
        JSONObject transData = new JSONObject();
        try {
            // put drops a null origOrderNo or infoRemark from the JSON. needPrint is a Boolean
            // object, so it binds to put(String, Object), and a null value also drops
            // isNeedPrintReceipt.
            transData.put("orgTraceNo", origOrderNo);
            transData.put("isNeedPrintReceipt", needPrint);
            transData.put("inputRemarkInfo", infoRemark);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //将transData组报文放入intent中
        intent.putExtra("transData", transData.toString());

        Log.i("apos", intent.getExtras().toString());

        //发送交易请求,等待返回结果
        activity.startActivityForResult(intent, 0);

    }




    /**
     * 退货
     * @param activity
     * @param amount
     * @param orgRefNo
     * @param orgTransDate
     * @param needPrint
     * @param infoRemark
     */
    public static void doRefund(Activity activity, String amount, String orgRefNo, String orgTransDate, Boolean needPrint, String infoRemark){
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.spdb.smartpos.bankpay", "com.spdb.smartpos.bankpay.ui.MainActivity");
        intent.setComponent(comp);
        intent.putExtra("appName", "浦发收单应用");
        intent.putExtra("transId", "退货");

        //根据具体的交易类型组装请求报文
        JSONObject transData = new JSONObject();
        try {
            // Refund identifies the original sale by reference number and date rather than by
            // trace number, and it also sends the amount. A null result from makeFieldAmount drops
            // amt here as well.
            transData.put("amt", makeFieldAmount(amount));
            transData.put("orgRefNo", orgRefNo);
            transData.put("orgTransDate", orgTransDate);
            transData.put("isNeedPrintReceipt", needPrint);
            transData.put("inputRemarkInfo", infoRemark);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //将transData组报文放入intent中
        intent.putExtra("transData", transData.toString());

        Log.i("apos", intent.getExtras().toString());

        //发送交易请求,等待返回结果
        activity.startActivityForResult(intent, 0);

    }



    /**
     * 将金额转为12位、以分为单位的补零字符串，格式不符时返回null
     * @param amount
     * @return
     */
    public static String makeFieldAmount(String amount) {
        // field4 stays null unless the amount contains at most one dot.
        String field4 = null;
        String param = amount;
        // split takes a regular expression, so the dot is escaped. Trailing empty parts are
        // dropped, so "12." yields one part and is treated as a whole amount.
        String str[] = param.split("\\.");

        switch (str.length) {
            case 1:
                // A whole amount gets ten zeros in front and two for the hundredths, and only the
                // last 12 characters are kept. For "25" the string is 00000000002500, and
                // substring(2) gives 000000002500.
                String head = "0000000000" + param + "00";
                field4 = head.substring(param.length());
                break;
            case 2:
                String body = "";
                // Only the first two decimals count, and the rest are cut rather than rounded:
                // "12.345" gives body 34.
                if (str[1].length() >= 2)
                    body = str[1].substring(0, 2);
                else {
                    // A single decimal is padded on the right: "12.5" gives 500, which is cut to
                    // 50.
                    body = str[1] + "00";
                    body = body.substring(0, 2);
                }

                head = "000000000000" + str[0] + body;
                // Keeping the last 12 characters pads short amounts: for "12.5" the string
                // 0000000000001250 becomes 000000001250. An integer part too long to fit loses its
                // leading digits.
                head = head.substring(head.length() - 12);
                field4 = head;
                break;
            default:
                // More than one dot, as in "1.2.3" with three parts, only prints the part count
                // and leaves the result null.
                System.out.println(str.length);
                break;
        }
        return field4;

    }

}
