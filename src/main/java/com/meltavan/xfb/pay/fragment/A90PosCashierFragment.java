/*
 * Cashier screen that shows the current order amount and hands the payment to one of several
 * external payment apps through the consume methods. When the app returns, onActivityResult parses
 * its result extras, saves an ExtraParams record in SessionManager and starts a background order
 * check. The FLAVOR constant picks the result parser, so it must match the consume method that the
 * pay button ends up calling. Background tasks report back through handleMessage, which reads the
 * shared payService model. createView reads orderInfo, so initData must have loaded the current
 * order before the view is built.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.huifupay.HuiFuPayResult;
import com.meltavan.xfb.pay.huifupay.HuiFuUtil;
import com.meltavan.xfb.pay.huifupaynew.HuiFuUtilNew;
import com.meltavan.xfb.pay.liandipay.AposPuFaPayResult;
import com.meltavan.xfb.pay.liandipay.AposPuFaUtil;
import com.meltavan.xfb.pay.model.ExtraParams;
import com.meltavan.xfb.pay.model.PayChannel;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.f.PosPayUtil;
import com.meltavan.xfb.pay.manager.SessionManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.alibaba.fastjson.JSON;
import com.daldelin.nypos.pay.thirdpay.ThirdTransResponse;

import java.math.BigDecimal;

@SuppressLint("ValidFragment")
public class A90PosCashierFragment extends BaseFragment {

    // 当前构建所用的支付渠道
    private static final String FLAVOR = "HUIFU_NEW_BAIFU_A920";

    Button payButton;
    private TextView amountView;
    XmlDataModel payService;
    PayOrder orderInfo;
    /** 下单渠道，默认 "00" */
    String payChannel = "00";
    ThirdTransResponse thirdResponse;
    private ExtraParams payRecord;
    String amount;
    private boolean flag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void handleMessage(Message msg) {
        // Only message 1 is handled. The flag in payService picks the outcome: "00" toasts success
        // and opens the order detail, "221" and "222" show the cashier messages, and any other
        // value reports that the order failed.
        if (msg.what == 1) {
            String flag = payService.getFlag();
            // 下单成功
            if ("00".equals(flag)) {
                ToastUtil.showToast(activity, "支付成功");
                goToOrderDetail(orderInfo.getOrderid());
            } else if ("221".equals(flag)) {
                ToastUtil.showMessage("该收银员已绑定其他设备，请到店长端重置该"
                        + "收银员绑定状态");
            } else if ("222".equals(flag)) {
                ToastUtil.showMessage("收银员已过期");
            } else {
                ToastUtil.showMessage("下单失败");
            }

        }
    }

    @Override
    protected void initData() {
        orderInfo = PayManager.getInstance().getCurrentOrder();
    }

    @Override
    protected View createView() {
        View view = activity.inflateView(R.layout.fragment_a90pos_main);
        payButton = (Button) view.findViewById(R.id.btn_confirm_pay_type);
        amountView = (TextView) view.findViewById(R.id.amount
        );
        // The amount is kept in a field; when the order has no amount, the text view keeps its
        // layout default.
        amount = orderInfo.getAmount();
        if (amount != null)
            amountView.setText(StringUtil.formatAmount(amount));
        // The pay button listener is attached here while the view is built, so the button is live
        // as soon as createView returns.
        bindListeners2();
        return view;
    }


    private void bindListeners2() {
        payButton.setOnClickListener(new PayTypeClickListener(this));
    }


    /**
     * Sends transaction code 902 with no scan type through PosPayUtil. Its result is parsed only
     * when FLAVOR is PUFA, which routes it to handleThirdResult.
     */
    final void consumeThird() {
        String money = formatMoneyDotTwo(orderInfo.getAmount());
        Log.i("cashier", money);
        Log.i("cashier", orderInfo.getOrderid());

        PosPayUtil.doConsume(this, money,"902", null);
    }

    final void consumeHuifu() {
        String money = formatMoneyDotTwo(orderInfo.getAmount());
        Log.i("cashier", money);
        Log.i("cashier", orderInfo.getOrderid());
        // The order id from orderInfo goes along with the call, so the result can be matched to
        // it.
        HuiFuUtil.doConsume(this, "02", money, orderInfo.getOrderid());
    }

    final void consumeAposPuFa() {
        String money = formatMoneyDotTwo(orderInfo.getAmount());

        Log.i("cashier", money);
        Log.i("cashier", orderInfo.getOrderid());
        // An A90POS payment type uses the card consume call and any other type uses the scan
        // variant; handleAposResult branches on the same test after the app returns.
        if (orderInfo.getPaymentType().equals(PayChannel.A90POS))
        {
            AposPuFaUtil.doConsume(this, "", money, orderInfo.getOrderid());
        }else
        {
            AposPuFaUtil.doConsumeByScan(this, "", money, orderInfo.getOrderid());
        }

    }

    final void consumeHuifuNew() {
        String money = formatMoneyDotTwo(orderInfo.getAmount());

        Log.i("cashier", money);
        Log.i("cashier", orderInfo.getOrderid());

        HuiFuUtilNew.doConsume(this, "acquire", money, orderInfo.getOrderid());

    }

    /**
     * Truncates rather than rounds, to exactly two decimals: "12.349" becomes "12.34" and "5"
     * becomes "5.00". The input must be a plain decimal string, or the BigDecimal constructor
     * throws NumberFormatException.
     */
    private String formatMoneyDotTwo(String amount) {
        BigDecimal bigDecimal = new BigDecimal(amount);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
        return bigDecimal.toString();
    }

    // 接收支付界面返回的数据，按渠道分别处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // No handler checks requestCode, so any activity result this fragment receives goes to the
        // parser chosen by FLAVOR; only handleThirdResult reads resultCode.
        switch (FLAVOR) {
            case "PUFA":
                handleThirdResult(requestCode, resultCode, data);
                break;
            case "HUIFU":
                handleHuifuResult(requestCode, resultCode, data);
                break;
            case "HUIFU_LIANDI_A8":
                handleHuifuResult(requestCode, resultCode, data);
                break;
            case "PUFA_LIANDI_A8":
                handleAposResult(requestCode, resultCode, data);
                break;
            case "HUIFU_NEW_BAIFU_A920":
                handleNewBaifuResult(requestCode, resultCode, data);
                break;
        }


    }

    private void handleThirdResult(int requestCode, int resultCode, Intent data) {
        Log.d("cashier ", "onActivityResult: " + resultCode);
        // Only RESULT_OK is parsed; a cancelled result or any other code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data == null) {
                    Log.d("cashier ", "onActivityResult: data is null");
                } else {
                    // 返回数据即请求结果
                    String RESP_CD = data.getStringExtra("RESP_CD");// 交易状态
                    // A RESP_CD of "00" means success. THIRDPARAM then holds the JSON response,
                    // which supplies both the payment record and the system order id used for the
                    // order check.
                    if (RESP_CD.equals("00")) {
                        String json = data.getStringExtra("THIRDPARAM");
                        thirdResponse = JSON.parseObject(json,
                                ThirdTransResponse.class);

                        // The record is stored in SessionManager before the order check task is
                        // queued.
                        payRecord = buildThirdRecord(thirdResponse);
                        SessionManager.getInstance().setExtraParams(payRecord);

                        activity.showTip("交易完成");
                        startOrderCheck(thirdResponse.getSys_order_id());
                        Log.d("cashier ", "onActivityResult: " + json);
                    } else {
                        // 其他状态
                        Log.d("cashier ", "onActivityResult: resp_cd not 00");
                        String errMsg = data.getStringExtra("RESP_CD")
                                + data.getStringExtra("RESQ_MSG");
                    }
                }
                break;
        }
    }

    private void handleHuifuResult(int requestCode, int resultCode, Intent data) {
        if (null != data) {
            Log.i("cashier", "onActivityResult:" + data.toString());
            if (data.hasExtra("payResult")) {
                String result = data.getStringExtra("payResult");
                Log.i("cashier", result);

                HuiFuPayResult HuiFuPayResult = com.meltavan.xfb.pay.huifupay.HuiFuPayResult.fromJsonString(result);
                String showStr = "";
                if (null != HuiFuPayResult.getResultCode()) {
                    // Codes "0", "-1" and "-2" mean cancelled, succeeded and failed, as the toasts
                    // show. Any other code leaves showStr empty, and an empty toast is still
                    // shown.
                    switch (HuiFuPayResult.getResultCode()) {
                        case "0":
                            showStr = "交易取消 " + HuiFuPayResult.getResultMsg();
                            break;
                        case "-1":
                            showStr = "交易成功 " + HuiFuPayResult.getResultMsg();
                            // Only success builds a record and starts the order check, using the
                            // order id carried in the result.
                            payRecord = buildHuifuRecord(HuiFuPayResult);
                            SessionManager.getInstance().setExtraParams(payRecord);
                            startOrderCheck(HuiFuPayResult.getOrderId());

                            break;
                        case "-2":
                            showStr = "交易出错 " + HuiFuPayResult.getResultMsg();
                            break;
                    }
                    Toast.makeText(activity, showStr, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    private void handleNewBaifuResult(int requestCode, int resultCode, Intent data) {
        if (null != data) {
            if(data.hasExtra("responseCode")) {
                Log.i("cashier","onActivityResult: "+data.getExtras().toString());
                // 00 是支付成功的 responseCode 值
                String responseCode = data.getStringExtra("responseCode");
                // getStringExtra returns null when the extra is not a String, so the null check
                // comes before equals.
                if(null!=responseCode && responseCode.equals("00")) {
                    Toast.makeText(activity,"交易完成",Toast.LENGTH_SHORT).show();
                    // Unlike the other handlers, this path stores no ExtraParams record; the order
                    // check uses the ordId extra.
                    startOrderCheck(data.getStringExtra("ordId"));
                }
                else {
                    String message = data.getStringExtra("message");
                    Toast.makeText(activity, responseCode+":"+message, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    private void handleAposResult(int requestCode, int resultCode, Intent data) {
        if (null != data) {
            if(data.hasExtra("resultCode")) {
                Log.i("cashier",data.getExtras().toString());
                Logger.info(data.getExtras().toString());
                String resultCode_ = data.getStringExtra("resultCode");
                String resultMsg = data.getStringExtra("resultMsg");
                String transData = data.getStringExtra("transData");
                // The result message is shown for every outcome, before success is tested.
                ToastUtil.showText(resultMsg);
                // Success needs resultCode "0" and a transData string, which is JSON parsed into
                // AposPuFaPayResult.
                if(resultCode_.equals("0") && null!=transData) {
                    AposPuFaPayResult result = JSON.parseObject(transData, AposPuFaPayResult.class);
                    Log.i("cashier",result.toString());

                    payRecord = buildAposRecord(result);
                    SessionManager.getInstance().setExtraParams(payRecord);

                    // Card payments go straight to the order check. Scan payments instead map the
                    // result's channel to an order pay type and send a barcode pay request.
                    if(orderInfo.getPaymentType().equals(PayChannel.A90POS))
                    {
                        startOrderCheck(result.getOrderNo());
                    }else {
                            String payChannel = result.getPayChannel();
                            String payType = "";
                            // A null channel sends nothing; a channel other than WECHAT or ALIPAY
                            // still sends the request, with an empty pay type.
                            if (payChannel != null) {
                                if (payChannel.equals("WECHAT")) {
                                    payType = "TENBARCODEPAY";//微信收款
                                } else if (payChannel.equals("ALIPAY")) {
                                    payType = "Createandpaytwo";//支付宝收款
                                }

                                requestBarcodePay(result.getOrderNo(),payType);
                            }

                    }
                }
            }
        }
    }


    /**
     * Copies the system order id, card account and bank from the response. payTotal comes from the
     * local order amount, not the response, and a null response yields an empty record.
     */
    private ExtraParams buildThirdRecord(ThirdTransResponse resp) {
        ExtraParams record = new ExtraParams();
        if (resp != null) {
            record.setTransactionNo(resp.getSys_order_id());
            record.setBankAccount(resp.getPri_acct_no());
            record.setAccountAffiliated(resp.getPay_bank());


            record.setPayTotal(orderInfo.getAmount());
        }
        return record;

    }

    /**
     * Takes the transaction number from the serial number and the card and bank from the result;
     * payTotal again comes from orderInfo.
     */
    private ExtraParams buildHuifuRecord(HuiFuPayResult resp) {
        ExtraParams record = new ExtraParams();
        if (resp != null) {
            record.setTransactionNo(resp.getSerialNum());
            record.setBankAccount(resp.getPayCardId());
            record.setAccountAffiliated(resp.getBankName());


            record.setPayTotal(orderInfo.getAmount());
        }
        return record;

    }

    /**
     * Uses the result's order number as the transaction number; payTotal comes from orderInfo as
     * in the other builders.
     */
    private ExtraParams buildAposRecord(AposPuFaPayResult resp) {
        ExtraParams record = new ExtraParams();
        if (resp != null) {
            record.setTransactionNo(resp.getOrderNo());
            record.setBankAccount(resp.getCardNo());
            record.setAccountAffiliated(resp.getCardIssuer());


            record.setPayTotal(orderInfo.getAmount());
        }
        return record;
    }

    private void startOrderCheck(String TransJSons_orderNo) {
        // The dialog cannot be cancelled, so the user waits until the check finishes;
        // CashierPayTask then runs on the shared thread pool, off the main thread.
        LoadingDialog.showLoadingCancelable(activity, false);// 显示不可取消的加载对话框
        CashierPayTask task = new CashierPayTask(this, TransJSons_orderNo);
        ThreadPoolManager.getInstance().execute(task);
    }




    /**
     * 发送扫码收款
     */
    private void requestBarcodePay(String alipayOrderId,String orderPayType) {
        LoadingDialog.showLoadingCancelable(activity, false);
        // A90PayTask takes the pay type first and the order number second, the reverse of this
        // method's parameter order.
        A90PayTask task = new A90PayTask(this,orderPayType,alipayOrderId);
        ThreadPoolManager.getInstance().execute(task);
    }
}
