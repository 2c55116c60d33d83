/*
 * Screen for a POS refund or, when the intent's isCancel flag is set, a POS cancel. initView fills
 * the form from the intent's orderId, date and money extras, and PosRefundClickListener handles
 * the submit button. The terminal's answer comes back through onActivityResult, which hands it to
 * a gateway-specific handler. A handler that sees success passes the order id from the answer to
 * submitRefund. submitRefund shows a loading dialog and runs RefundTaskRunnable on the shared
 * thread pool, so the follow-up work happens off the UI thread.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.huifupay.HuiFuPayResult;
import com.meltavan.xfb.pay.liandipay.AposPuFaPayResult;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.alibaba.fastjson.JSON;
import com.daldelin.nypos.pay.thirdpay.ThirdTransResponse;

import java.math.BigDecimal;

public class PosRefundActivity extends BaseActivity {

    private TitleBar titleBar;
    Button submitButton;
    EditText orderInput;
    EditText dateInput;
    EditText extraInput;
    EditText moneyInput;
    private TextView labelView;
    private LinearLayout dateRow;
    String resultText = "";
    String date = "";
    String responseText = "";
    String money = "";
    String orderId = "";
    Boolean isCancel = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The switch key is a fixed literal, so the result always goes to handleBaifuResult, the
        // case that matches it.
        switch ("HUIFU_NEW_BAIFU_A920") {
            case "PUFA":
                handlePufaResult(requestCode, resultCode, intent);
                break;
            case "HUIFU":
            case "HUIFU_LIANDI_A8":
                handleHuifuResult(requestCode, resultCode, intent);
                break;
            case "PUFA_LIANDI_A8":
                handleLiandiResult(requestCode, resultCode, intent);
                break;
            case "HUIFU_NEW_BAIFU_A920":
                handleBaifuResult(requestCode, resultCode, intent);
                break;
        }
    }

    private void handlePufaResult(int requestCode, int resultCode, Intent data) {
        Log.d("ywb ", "onActivityResult: " + resultCode);
        // Only RESULT_OK is handled, so any other result code does nothing here.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    // A response code of 00 means success. THIRDPARAM then carries JSON, which is
                    // parsed into ThirdTransResponse to get the system order id for the refund
                    // call.
                    if (data.getStringExtra("RESP_CD").equals("00")) {
                        //应答码00

                        String pufapay = data.getStringExtra("THIRDPARAM");

                        ThirdTransResponse pufa1 = JSON.parseObject(pufapay, ThirdTransResponse.class);
                        showTip("\u64cd\u4f5c\u5b8c\u6210");
                        submitRefund(pufa1.getSys_order_id());
                        Log.d("ywb ", "onActivityResult: " + pufapay);
                    } else {
                        Log.d("ywb ", "onActivityResult: resp_cd not 00");
                        showTip(data.getStringExtra("RESP_CD") + data.getStringExtra("RESQ_MSG"));
                    }
                } else {
                    Log.d("ywb ", "onActivityResult: data is null");
                }
                break;
        }
    }

    private void handleHuifuResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Log.i("ywb", "onActivityResult:" + data.toString());
            if (data.hasExtra("payResult")) {
                String jsonResult = data.getStringExtra("payResult");
                Log.i("ywb", jsonResult);
                HuiFuPayResult h = HuiFuPayResult.fromJsonString(jsonResult);
                String msg = "";
                // Result code -1 means success and is the only case that calls submitRefund; 0 is
                // a cancel and -2 an error. Any other code leaves msg as an empty string for the
                // toast. A null code shows no toast at all.
                if (h.getResultCode() != null) {
                    switch (h.getResultCode()) {
                        case "-1":
                            msg = "\u64cd\u4f5c\u6210\u529f " + h.getResultMsg();
                            submitRefund(h.getOrderId());
                            break;
                        case "0":
                            msg = "\u64cd\u4f5c\u53d6\u6d88 " + h.getResultMsg();
                            break;
                        case "-2":
                            msg = "\u64cd\u4f5c\u51fa\u9519 " + h.getResultMsg();
                            break;
                    }
                    showToast(msg, 0);
                }
            }

        }
    }

    private void handleBaifuResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.hasExtra("responseCode")) {
            Log.i("ywb", "onActivityResult: " + data.getExtras().toString());
            String msg = data.getStringExtra("responseCode");
            // Only 00 counts as success and starts the refund with the ordId extra. Any other
            // code, or a missing one, is shown together with the message extra.
            if (msg != null && msg.equals("00")) {
                showToast("\u9000\u6b3e\u5b8c\u6210", 0);
                submitRefund(data.getStringExtra("ordId"));
            } else {
                showToast(msg + ":" + data.getStringExtra("message"), 0);
            }
        }
    }

    private void handleLiandiResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.hasExtra("resultCode")) {
            Log.i("ywb", data.getExtras().toString());
            Logger.writeLog(data.getExtras().toString());
            String resultCode1 = data.getStringExtra("resultCode");
            String resultMsg = data.getStringExtra("resultMsg");
            String transData = data.getStringExtra("transData");
            // The terminal's message is shown whatever the outcome. The refund is submitted only
            // when resultCode is 0 and transData is present, using the order number parsed from
            // it.
            ToastUtil.showMessage(resultMsg);

            if (resultCode1.equals("0")) {
                if (transData != null) {
                    AposPuFaPayResult aposRes = JSON.parseObject(transData, AposPuFaPayResult.class);
                    Log.i("ywb", aposRes.toString());
                    submitRefund(aposRes.getOrderNo());
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_pos_refund);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        orderInput = (EditText) findViewById(R.id.et_original_number);
        dateInput = (EditText) findViewById(R.id.et_original_time);
        extraInput = (EditText) findViewById(R.id.et_original_batch);
        moneyInput = (EditText) findViewById(R.id.et_refund_amount);
        submitButton = (Button) findViewById(R.id.bt_submit);
        dateRow = (LinearLayout) findViewById(R.id.ll_original_time);
        labelView = (TextView) findViewById(R.id.tv_original_number);
        // The amount comes from the intent and cannot be edited on this screen.
        moneyInput.setEnabled(false);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        this.date = intent.getStringExtra("date");
        money = intent.getStringExtra("money");
        money = formatMoneyDotTwo(money);
        isCancel = intent.getBooleanExtra("isCancel", false);
        dateInput.setText(formatDate(date));
        moneyInput.setText(money);
        // For a cancel the date row is hidden. The title text also differs between the two modes.
        if (isCancel) {
            dateRow.setVisibility(View.GONE);
            titleBar.setTitle("pos\u64a4\u9500");
        } else {
            titleBar.setTitle("pos\u9000\u8d27");
        }
        if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU") && !isCancel) {
            //使按钮不可用
            submitButton.setEnabled(false);
        }
        if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU_LIANDI_A8") && !isCancel) {
            //使按钮不可用
            submitButton.setEnabled(false);
        }

        // The last comparison tests the literal against itself, so this block runs and the label
        // and hint depend only on isCancel.
        if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU") || "HUIFU_NEW_BAIFU_A920".equals("HUIFU_LIANDI_A8") || "HUIFU_NEW_BAIFU_A920".equals("HUIFU_NEW_BAIFU_A920")) {
            if (isCancel) {
                labelView.setText("\u4ea4\u6613\u51ed\u8bc1\u53f7");
                orderInput.setHint("\u8bf7\u8f93\u5165\u4ea4\u6613\u51ed\u8bc1\u53f7");
            } else {
                labelView.setText("\u539f\u8ba2\u5355\u53f7");
                orderInput.setHint("\u8bf7\u8f93\u5165\u539f\u8ba2\u5355\u53f7");
            }
        }
        if ("HUIFU_NEW_BAIFU_A920".equals("PUFA_LIANDI_A8")) {
            // formatDate yields yyyyMMdd, and dropping the first four characters leaves MMdd, the
            // form the hint asks for.
            dateInput.setText(formatDate(date).substring(4));
            if (isCancel) {
                labelView.setText("\u4ea4\u6613\u51ed\u8bc1\u53f7");
                orderInput.setHint("\u8bf7\u8f93\u5165\u4ea4\u6613\u51ed\u8bc1\u53f7");
            } else {
                labelView.setText("\u4ea4\u6613\u53c2\u8003\u53f7");
                orderInput.setHint("\u8bf7\u8f93\u5165\u4ea4\u6613\u53c2\u8003\u53f7");
                dateInput.setHint("MMDD");
            }
        }
    }

    /**
     * Keeps the part before the first space and strips the slashes, so yyyy/MM/dd HH:mm:ss becomes
     * yyyyMMdd. A null date throws inside the try, which is caught, and the method returns an
     * empty string.
     */
    private String formatDate(String date) {
        String newDate = "";
        try {
            String d = date.split(" ")[0];
            newDate = d.replace("/", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDate;
    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);
        submitButton.setOnClickListener(new PosRefundClickListener(this));
    }

    /**
     * The order id comes from the terminal's answer, not from the form field. The loading dialog
     * is shown on the UI thread before the task is queued on the pool.
     */
    private void submitRefund(String orderId) {
        LoadingDialog.showLoadingCancelable(this, false);
        RefundTaskRunnable r = new RefundTaskRunnable(this, orderId);
        ThreadPoolManager.getInstance().execute(r);
    }

    /**
     * Truncates to two decimals with ROUND_DOWN, so 12.349 becomes 12.34 and 5 becomes 5.00. A
     * null or non-numeric string makes the BigDecimal constructor throw.
     */
    final String formatMoneyDotTwo(String money) {
        BigDecimal b = new BigDecimal(money);
        return b.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

}
