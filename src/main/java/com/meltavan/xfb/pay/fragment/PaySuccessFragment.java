/*
 * Fills a result screen for a payment and sends the user on to the order detail or back out.
 * initData collects the parsed server reply from the host activity, the current order from the
 * PayManager singleton, and the order id, trade number and enterprise pay info from the arguments.
 * createView inflates the layout, and initView then picks the labels from isPaid, hasResult,
 * payType and resultData. bindListeners wires the two buttons and the title bar back arrow to
 * helper listener classes and posts a refresh task two seconds later. For enterprise orders
 * onActivityCreated starts a background status query. goDetail, goBack and onDestroy all reset
 * PayManager's current order, and onDestroy also clears the session.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.CashPayActiviy;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.activitys.OrderInfoActivity;
import com.meltavan.xfb.pay.activitys.PayResultActivity;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.manager.SessionManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.ExtraParams;
import com.meltavan.xfb.pay.model.InvoiceModel;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.HashMap;

/**
 * Shows the outcome of a payment. Amount, pay name and pay type come from the setters, not from
 * the arguments, so they must be set before the view is created. The order id, trade number and
 * enterprise pay info come from the arguments.
 */
@SuppressLint("ValidFragment")
public class PaySuccessFragment extends BaseFragment {
    private TextView amountText, titleText, dateText, statusText, orderIdText;
    private Button confirmButton, detailButton;
    /**
     * initView and goBack test only the values 1 and 2; 2 selects the receivable view, the detail
     * button label and the wider close in goBack.
     */
    private int payType;
    private String amount;
    private String payName;
    private boolean isPaid = false;
    private String outTradeNo;
    private String orderId;
    private boolean hasResult;
    /**
     * Raw server fields keyed by name, such as method, totalfee, paydate and makeorderdate; it
     * stays null when the reply carries no data, and initView then sets no labels in its
     * per-method branch.
     */
    private HashMap resultData;


    /**
     * Comes from the arguments when given, otherwise onActivityCreated builds it from orderInfo
     * for enterprise orders.
     */
    private ExtraParams payInfo;
    /**
     * Current order from PayManager. Its source values 2 and 3 get the same button label and back
     * behaviour as pay type 2.
     */
    private PayOrder orderInfo;

    @Override
    protected void initData() {
        XmlDataModel result = this.activity.getPayOrder();

        orderInfo = PayManager.getInstance().getCurrentOrder();

        // An empty data map leaves resultData null rather than holding an empty map.
        if (result != null && result.getData().size() > 0) {
            resultData = result.getData();
            Logger.debug("PaySuccessFragment ========== >" + resultData);
        }
        // Arguments are optional. Without them orderId, outTradeNo and payInfo stay null, and
        // initView then leaves orderIdText at its layout text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderid");
            outTradeNo = bundle.getString("outtradeno");
            this.payInfo = (ExtraParams) bundle.getSerializable("enterpriseOrderPayInfo");
        }
    }

    @Override
    protected View createView() {
        View view = this.activity.inflateView(R.layout.fragment_pay_success);
        confirmButton = (Button) view.findViewById(R.id.confirmButton);
        detailButton=(Button) view.findViewById(R.id.confirmButton_2);
        amountText = (TextView) view.findViewById(R.id.amount);
        titleText = (TextView) view.findViewById(R.id.title);
        dateText = (TextView) view.findViewById(R.id.date);
        statusText = (TextView) view.findViewById(R.id.status);
        orderIdText = (TextView) view.findViewById(R.id.order_id);
        // Resets the static CashierState flag each time this result view is built.
        CashierState.isShowing = false;
        // Only a CashierActivity host has its title bar reset here; other hosts keep theirs as
        // they are.
        if (this.activity instanceof CashierActivity) {
            ((CashierActivity) this.activity).resetTitleBar();
        }

        // Must come after the findViewById calls above, because initView writes to every one of
        // those views.
        initView();

        return view;
    }

    /**
     * Checks in priority order: the paid state first, then the no-result view for any pay type
     * other than 1, else the processing state. Pay type 2 shows the receivable view with the pay
     * name. Other types take their labels from the "method" entry in resultData.
     */
    private void initView() {
        if (isPaid) {
            titleText.setText(getResources().getString(R.string.pay_result_success));
            amountText.setText("¥" + StringUtil.formatAmount(amount));
            dateText.setText(StringUtil.getCurrentTime());
            statusText.setText(R.string.pay_result_processed);
            if (!StringUtil.isEmpty(orderId)) {
                orderIdText.setText(orderId);
            }
        } else if (!hasResult && payType != 1) {
            if (payType == 2) {
                titleText.setText(getResources().getString(R.string.cashier_receivable));
                amountText.setText("¥" + StringUtil.formatAmount(amount));
                dateText.setText(StringUtil.getCurrentTime());
                statusText.setText(payName);
                if (!StringUtil.isEmpty(orderId)) {
                    orderIdText.setText(orderId);
                }
            } else {
                // Here the amount is the raw totalfee string from the reply, while the other
                // branches pass the amount field through formatAmount.
                if (resultData != null) {
                    String method = (String) resultData.get("method");
                    amountText.setText("¥" + (String) resultData.get("totalfee"));
                    // Each known method string picks a title and status pair. An unknown method
                    // leaves both labels at their layout text but still sets the amount and the
                    // date.
                    if ("bfbbarcode".equals(method)) {
                        statusText.setText(getResources().getString(R.string.pay_mode_bfb));
                        titleText.setText(getResources().getString(R.string.cashier_fast_pay));
                        if (!StringUtil.isEmpty(orderId)) {
                            orderIdText.setText(orderId);
                        }
                    } else if ("alipay".equals(method)) {
                        statusText.setText(getResources().getString(R.string.pay_mode_appearance));
                        titleText.setText(getResources().getString(R.string.cashier_ali_pay));
                        if (!StringUtil.isEmpty(orderId)) {
                            orderIdText.setText(orderId);
                        }
                    } else if ("alipaytwo".equals(method)) {
                        statusText.setText(getResources().getString(R.string.cashier_ali_pay));
                        titleText.setText(getResources().getString(R.string.pay_mode_appearance));
                        if (!StringUtil.isEmpty(orderId)) {
                            orderIdText.setText(orderId);
                        }
                    } else if ("TENBARCODEPAY".equals(method)) {
                        titleText.setText(getResources().getString(R.string.cashier_wx_pay));
                        statusText.setText(getResources().getString(R.string.pay_mode_credit));
                        if (!StringUtil.isEmpty(orderId)) {
                            orderIdText.setText(orderId);
                        }
                    } else if ("JSAPI".equals(method)) {
                        titleText.setText(getResources().getString(R.string.cashier_wx_jsapi));
                        statusText.setText(getResources().getString(R.string.pay_mode_receipt));
                        if (!StringUtil.isEmpty(orderId)) {
                            orderIdText.setText(orderId);
                        }
                    } else if ("CardPay".equals(method)) {
                        titleText.setText(getResources().getString(R.string.cashier_big_card_pay));
                        statusText.setText(getResources().getString(R.string.pay_mode_card_payment));
                        if (!StringUtil.isEmpty(orderId)) {
                            orderIdText.setText(orderId);
                        }
                    } else if ("QQBARCODEPAY".equals(method)) {
                        titleText.setText(getResources().getString(R.string.cashier_qq_appearance));
                        statusText.setText(getResources().getString(R.string.pay_mode_qq_wallet));
                        if (!StringUtil.isEmpty(orderId)) {
                            orderIdText.setText(orderId);
                        }
                    } else if ("JDSCANCODEPAY".equals(method)) {
                        titleText.setText(getResources().getString(R.string.cashier_jingdong_wallet));
                        statusText.setText(getResources().getString(R.string.pay_mode_wallet_certificate));
                        if (!StringUtil.isEmpty(orderId)) {
                            orderIdText.setText(orderId);
                        }
                    }else if("A90POS".equals(method)){
                    }
                    // Prefers paydate and falls back to makeorderdate when paydate is null or
                    // empty; for example, paydate "" with makeorderdate X shows X.
                    dateText.setText(StringUtil.isEmpty((String) resultData.get("paydate")) ? (String) resultData.get("makeorderdate") : (String) resultData.get("paydate"));
                }
            }
        } else {
            titleText.setText(getResources().getString(R.string.pay_result_processing));
            amountText.setText("¥" + StringUtil.formatAmount(amount));
            dateText.setText(StringUtil.getCurrentTime());
            statusText.setText(getResources().getString(R.string.pay_result_uncompleted));
            if (!StringUtil.isEmpty(orderId)) {
                orderIdText.setText(orderId);
            }
        }

        // Order source 2 or 3 relabels the confirm button as a detail action even when the pay
        // type is not 2. goBack applies the same test.
        if (payType == 2 || (orderInfo != null && (orderInfo.getSource() == 2 || orderInfo.getSource() == 3))) {
            confirmButton.setText(getResources().getString(R.string.detail));
        }
    }

    @Override
    protected void bindListeners() {
        confirmButton.setOnClickListener(new PaySuccessClickListener(this));
        // The host may have no title bar, so the back hook is set only when one exists.
        if (this.activity.getTitleBar() != null) {
            this.activity.getTitleBar().setOnBackClickListener(new PaySuccessBackClickListener(this));
        }
        detailButton.setOnClickListener(new PaySuccessSecondClickListener(this));
        // Runs on the base class handler 2000 ms after the listeners are bound.
        getHandler().postDelayed(new PaySuccessDelayedRefreshTask(this), 2000);

    }

    /**
     * Opens the order detail for orderId, flagged as coming from the cashier. It then clears the
     * current order and finishes the host, so pressing back does not return to this result.
     */
    final void goDetail() {
        Log.i("goDetail", "goDetail");
        Intent intent = new Intent(this.activity, OrderInfoActivity.class);
        intent.putExtra("orderid", orderId);
        intent.putExtra("isFromCashier", true);
        startActivity(intent);
        PayManager.getInstance().resetCurrentOrder();
        this.activity.finish();
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    /**
     * Must be set before createView, since the value decides both the labels in initView and how
     * goBack closes screens.
     */
    public void setPayType(int type) {
        this.payType = type;
    }

    @Override
    public void onDestroy() {
        // Clearing both the current order and the whole session here means any screen that still
        // needs enterprise order data must read it before this fragment is destroyed.
        super.onDestroy();
        PayManager.getInstance().resetCurrentOrder();
        Logger.info("clearEnterpriseOrderInfo");
        SessionManager.getInstance().clear();

    }

    final void goBack() {
        // For pay type 2 or order source 2 or 3, it closes the host if it is one of the three
        // named activity types and also asks ActivityCollector to finish the activity registered
        // as AusCashierActivity. Otherwise it only closes the host. Both paths reset the current
        // order first.
        if (this.payType == 2 || (orderInfo != null && (orderInfo.getSource() == 2 || orderInfo.getSource() == 3))) {
            PayManager.getInstance().resetCurrentOrder();
            if(this.activity instanceof CashierActivity){
                ((CashierActivity)this.activity).finish();
            }
            if(this.activity instanceof CashPayActiviy){
                ((CashPayActiviy)this.activity).finish();
            }
            if(this.activity instanceof PayResultActivity){
                ((PayResultActivity)this.activity).finish();
            }
            ActivityCollector.getInstance().finishActivity("AusCashierActivity");

        } else {
            PayManager.getInstance().resetCurrentOrder();
            this.activity.finish();
        }

    }

    private void queryPayResult(String thirdPayId, InvoiceModel invoice, ExtraParams enterpriseOrderPayInfo, String tradeNo) {
        // Shows the loading dialog, then runs OrderStatusTask on the shared default pool so the
        // query stays off the main thread.
        LoadingDialog.showLoadingCancelable(getHostActivity(), false);
        ThreadPoolManager.getDefaultPool().execute(new OrderStatusTask(this, thirdPayId, tradeNo, invoice, enterpriseOrderPayInfo));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only enterprise orders query their status. The third-party pay id, invoice and trade
        // number come from SessionManager, which onDestroy clears.
        if (SessionManager.getInstance().isEnterpriseOrder()) {
            String thirdPayId = SessionManager.getInstance().getThirdPayId();
            InvoiceModel invoice = SessionManager.getInstance().getInvoice();
            String tradeNo = SessionManager.getInstance().getTradeNo();
            // Without pay info from the arguments, one is rebuilt from the current order: the
            // account type from the payment type, the order id as transaction number, the
            // logged-in user name as bank account and the order amount as total.
            if (payInfo == null) {
                payInfo = new ExtraParams();
                // Payment types not listed here leave the account type unset.
                switch (orderInfo.getPaymentType()) {
                    case WEIXIN:
                        payInfo.setAccountAffiliated("weixin");
                        break;
                    case ALIPAY2:
                        payInfo.setAccountAffiliated("alipay");
                        break;
                    case CASH:
                        payInfo.setAccountAffiliated("cash");
                        break;
                    case POS:
                        payInfo.setAccountAffiliated("pos");
                        break;
                }
                payInfo.setTransactionNo(orderInfo.getOrderid());
                payInfo.setBankAccount(AppConfig.userName);
                payInfo.setPayTotal(orderInfo.getAmount());
            }
            queryPayResult(thirdPayId, invoice, payInfo, tradeNo);
        }
    }
}
