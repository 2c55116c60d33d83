/*
 * A checkout screen that reads a PayOrder from the "tradeInfo" extra, shows only the payment
 * channels PayManager reports as available, and starts a background load of description data. The
 * checkboxes share one click listener, and the pay button leads to pay(), which chooses a builder
 * from payType. Each builder joins the order fields into a query string and passes it to
 * XfbPayClient.pay with its own callback class. After a payment, request code 8888 opens a
 * confirmation dialog, and queryPayResult or showError report the outcome; progressDialog is
 * reassigned at each step.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.CheckboxPayMethod;
import com.meltavan.xfb.pay.view.ConfirmDialog;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.gardetra.xfbpay.PayResultClient;
import com.gardetra.xfbpay.XfbPayClient;
import com.gardetra.xfbpay.model.PayOrder;
import com.gardetra.xfbpay.f.WeChatPayManager;

import java.net.URLDecoder;

/**
 * 收银台
 */
public class PaySdkActivity extends BaseActivity {

    private TitleBar titleBar;
    /**
     * 微信支付
     */
    CheckboxPayMethod wechatCheckbox;
    CheckboxPayMethod alipayAppCheckbox;
    CheckboxPayMethod alipayWapCheckbox;
    CheckboxPayMethod quickPayCheckbox;
    private Button payButton;
    private TextView amountText;//金额
    String payType;//支付类型
    /**
     * Created while the activity is being constructed, and shared by all four checkboxes, so one
     * handler must tell them apart and keep payType in step with the checked state.
     */
    private View.OnClickListener clickListener = new PayTypeClickListener(this);
    PayOrder tradeInfo;
    TextView descText;


    /**
     * 进度条
     */
    ProgressDialog progressDialog;

    /**
     * Read only by showDescription in this class; while it is null, the description text is left
     * as the layout defines it.
     */
    XmlDataModel result;
    private String descContent;

    @Override
    protected void handleCustomMessage(Message msg) {
        // Message 0 re-runs showDescription, so the description can be refreshed once result holds
        // data; other message codes are ignored.
        switch (msg.what) {
            case 0:
                showDescription();
                break;
        }
    }

    /**
     * 调用入口
     *
     * @param context
     * @param payOrder
     */
    public static void start(Context context, PayOrder payOrder) {
        Intent starter = new Intent(context, PaySdkActivity.class);
        // The order travels as a Serializable extra, matching the getSerializableExtra read in
        // loadTradeInfo.
        starter.putExtra("tradeInfo", payOrder);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_pay_sdk);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("收银台");

        wechatCheckbox = (CheckboxPayMethod) findViewById(R.id.wechat_checkbox);
        alipayAppCheckbox = (CheckboxPayMethod) findViewById(R.id.alipay_app_checkbox);
        alipayWapCheckbox = (CheckboxPayMethod) findViewById(R.id.alipay_wap_checkbox);
        quickPayCheckbox = (CheckboxPayMethod) findViewById(R.id.quickpay_checkbox);

        payButton = (Button) findViewById(R.id.pay_btn);

        amountText = (TextView) findViewById(R.id.pay_amount_text);
        descText = (TextView) findViewById(R.id.desc_text);

        // Must run after the lookups above, because loadTradeInfo changes the visibility and
        // checked state of these checkboxes.
        loadTradeInfo();
    }

    private void loadTradeInfo() {
        Intent intent = getIntent();
        // With no extra, only a toast is shown; tradeInfo stays null, so onResume leaves the
        // amount blank.
        if (intent != null && intent.getSerializableExtra("tradeInfo") != null) {
            tradeInfo = (PayOrder) intent.getSerializableExtra("tradeInfo");

            if (PayManager.hasZfbAppChannel()) {
                alipayAppCheckbox.setVisibility(View.VISIBLE);
            }
            if (PayManager.hasZfbMobileWapChannel()) {
                alipayWapCheckbox.setVisibility(View.VISIBLE);
            }
            if (PayManager.hasWxAppChannel()) {
                wechatCheckbox.setVisibility(View.VISIBLE);
            }
            if (PayManager.hasReservedChannelC()) {
                quickPayCheckbox.setVisibility(View.VISIBLE);
            }

            // Mobile-web Alipay is preselected, and the four setChecked calls mirror that choice
            // in the UI.
            payType = "zfb-mobilewap";
            quickPayCheckbox.setChecked(false);
            alipayAppCheckbox.setChecked(false);
            alipayWapCheckbox.setChecked(true);
            wechatCheckbox.setChecked(false);

            // The order request runs in the background, while showDescription runs at once with
            // whatever result holds.
            requestOrder();
            showDescription();
        } else {
            showToast("支付订单信息不完整", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tradeInfo != null) {
            // Set in onResume rather than at startup, so the amount is redrawn each time the user
            // returns from an external payment app.
            amountText.setText(StringUtil.formatMoney(tradeInfo.getTotalFee()) + "元");
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requires initView to have assigned the views first; otherwise these calls would hit null
        // fields.
        wechatCheckbox.setOnClickListener(clickListener);
        alipayAppCheckbox.setOnClickListener(clickListener);
        alipayWapCheckbox.setOnClickListener(clickListener);
        quickPayCheckbox.setOnClickListener(clickListener);
        titleBar.setLeftClickListener(new PaySdkBackListener(this));

        payButton.setOnClickListener(new PaySdkClickListener(this));
    }

    /**
     * Values are appended as they are, without URL encoding, e.g.
     * merId=M1&paykey=K&totalfee=100&tradeNo=T1&...; storeCode is appended only when it is
     * non-null.
     */
    private String buildOrderParams() {
        StringBuilder orderParam = new StringBuilder();
        orderParam.append("merId=").append(tradeInfo.getMerId());
        orderParam.append("&paykey=").append(tradeInfo.getPayKey());

        orderParam.append("&totalfee=").append(tradeInfo.getTotalFee());
        orderParam.append("&tradeNo=").append(tradeInfo.getTradeNo());
        orderParam.append("&subject=").append(tradeInfo.getSubject());
        orderParam.append("&body=").append(tradeInfo.getBody());
        orderParam.append("&notifyUrl=").append(tradeInfo.getNotifyUrl());
        orderParam.append("&orderTiem=").append(tradeInfo.getOrderTime());
        if (tradeInfo.getStoreCode() != null) {
            orderParam.append("&storeCode=").append(tradeInfo.getStoreCode());
        }
        return orderParam.toString();
    }


    private void requestOrder() {
        // The loading dialog is shown before the task is queued, so it is already on screen while
        // the task runs on the secondary executor.
        LoadingDialog.showLoading(this);
        LoadPaySdkTask task = new LoadPaySdkTask(this);
        ThreadPoolManager.getSecondaryExecutor().execute(task);
    }


    final void pay() {
        // A null or empty payType gives a prompt to choose a method; a value matching none of the
        // four branches does nothing.
        if (!StringUtil.isEmpty(payType)) {
            if ("zfbapp".equals(payType)) {//支付宝客户端支付
                payByAlipayApp();
            } else if ("zfb-mobilewap".equals(payType)) {//支付宝手机网页支付
                payByAlipayWap();
            } else if ("wxapp".equals(payType)) {//微信客户端支付

                // The WeChat client is checked before any parameters are built, so no order
                // request is sent when it is missing.
                if (WeChatPayManager.getApi(this).isWXAppInstalled()) {
                    payByWechat();
                } else {
                    ToastUtil.show("您没有安装微信客户端");
                }
            } else if ("kjzf".equals(payType)) {//快捷支付
                payByQuickPay();
            }
        } else {
            showToast("请选择支付方式", Toast.LENGTH_SHORT);
        }

    }




    /**
     * 显示描述信息
     */
    final void showDescription() {
        if (result != null) {
            // Only a flag of "00" fills the text; any other flag leaves the view unchanged.
            if ("00".equals(result.getFlag())) {
                // The single-argument URLDecoder.decode uses the platform default charset and
                // turns '+' into spaces.
                descContent = URLDecoder.decode((String) result.getData().get("d0text2"));
                Logger.info("mDescRes===========" + descContent);
                descText.setText(descContent);
                descText.setVisibility(View.VISIBLE);

                // A d0flag of "1" keeps the text visible; any other value hides it with INVISIBLE,
                // which keeps its layout space.
                if ("1".equals((String) result.getData().get("d0flag"))) {
                    descText.setVisibility(View.VISIBLE);
                } else {
                    descText.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    // 快捷支付
    private void payByQuickPay() {
        // Quick pay is the only method that also sends the user id.
        StringBuilder sbParams = new StringBuilder();
        String strParams = buildOrderParams();
        sbParams.append(strParams);

        sbParams.append("&paymethod=kjzf");
        sbParams.append("&userid=").append(tradeInfo.getUserId());

        Logger.info("do_quickpay");
        // The back key may dismiss the dialog, but a touch outside it will not.
        progressDialog = ProgressDialog.show(PaySdkActivity.this, "提示", "正在获取预支付订单...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        XfbPayClient.pay(this, sbParams.toString(), new PaySdkStatusCallback(this));
    }


    // 微信支付
    private void payByWechat() {
        StringBuilder sbParams = new StringBuilder();
        String strParams = buildOrderParams();
        sbParams.append(strParams).append("&paymethod=wxapp");
        Logger.info("do_wxpay");

        // Only back-key cancelling is set here; touch-outside behaviour is left at the dialog
        // default.
        progressDialog = ProgressDialog.show(PaySdkActivity.this, "提示", "正在获取预支付订单...");
        progressDialog.setCancelable(true);
        XfbPayClient.pay(PaySdkActivity.this, sbParams.toString(), new PaySdkTradeCallback(this));

    }

    // 支付宝WAP 支付
    private void payByAlipayWap() {
        StringBuilder sbParams = new StringBuilder();
        sbParams.append(buildOrderParams()).append("&paymethod=zfb-mobilewap");

        // Only the web flow adds returnUrl, after the paymethod field.
        sbParams.append("&returnUrl=").append(tradeInfo.getReturnUrl());

        Logger.info("do_alipay_wap");
        progressDialog = ProgressDialog.show(PaySdkActivity.this, "提示", "正在获取预支付订单...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        XfbPayClient.pay(PaySdkActivity.this, sbParams.toString(), new PaySdkWebCallback(this));
    }



    //支付宝客户端支付
    private void payByAlipayApp() {
        StringBuilder sbParams = new StringBuilder();
        sbParams.append(buildOrderParams()).append("&paymethod=zfbapp");
        Logger.info("do_alipay");
        progressDialog = ProgressDialog.show(PaySdkActivity.this, "提示", "正在获取预支付订单...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Each pay method hands XfbPayClient a different callback class, so result handling
        // differs by channel.
        XfbPayClient.pay(PaySdkActivity.this, sbParams.toString(), new PaySdkPollCallback(this));

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("==================onActivityResult==================");
        // Only request code 8888 opens the result dialog; any other request code is only logged.
        if (8888 == requestCode) {
            showPayResultDialog();
        }

    }

    private void showPayResultDialog() {
        // The user reports the outcome with one of two buttons; the listener is attached after
        // show().
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", "支付成功", "支付出现问题", "请根据支付的情况点击下方按钮，请不要重复支付。");
        confirmDialog.show();

        confirmDialog.setCallback(new PaySdkDialogListener(this));

    }

    final void queryPayResult() {
        progressDialog = ProgressDialog.show(this, "提示", "正在获取支付结果...");
        progressDialog.setCancelable(true);
        // The query uses the current payType, so it must still hold the method that was used for
        // payment.
        PayResultClient.getInstance(this).query(tradeInfo.getTradeNo(), tradeInfo.getMerId(),
                payType, tradeInfo.getPayKey(), "", new PaySdkCallback(this));
    }

    final void showQueryFailedDialog() {
        // Only one labelled button; the second label is empty.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", "确定", "",  "获取支付结果失败，你可以稍后再查看已支付订单，请不要重复支付。");
        confirmDialog.setCallback(new PaySdkEmptyListener(this));
        confirmDialog.show();
    }

    final void showError(String flag, String error) {
        // Known error codes map to fixed messages; anything else is treated as a parameter string,
        // and its msg value is shown, e.g. "code=1&msg=bad+sign" shows "bad sign".
        if ("no_param".equals(error)) {//无参数
            error = "调用收银台时没有传递参数";
        } else if ("server_no_param".equals(error)) {
            error = "订单生成失败";
        } else if ("HttpStatusException".equals(error)) {
            error = "网络连接异常";
        } else if ("IOException".equals(error)) {
            error = "网络读取异常";
        } else if ("noNetwork".equals(error)) {
            error = "无访问网络";
        } else if ("dataError".equals(error)) {
            error = "数据解析错误";
        } else if ("cancel_pay".equals(error)) {
            error = "取消支付";
        } else if ("failed_pay".equals(error)) {
            error = "支付失败";
        } else if ("processed_pay".equals(error)) {
            error = "正在处理中";
        } else {
            error = extractParam("msg", error);
        }
        showToast(error, Toast.LENGTH_LONG);
    }



    /** 支付完成：结果页的订单（订单号、金额、商品描述） */
    com.meltavan.xfb.pay.model.PayOrder paidOrder() {
        // Builds the result-page model, a different PayOrder class, from the trade number, total
        // fee and body of the incoming order.
        com.meltavan.xfb.pay.model.PayOrder paidOrder = new com.meltavan.xfb.pay.model.PayOrder(tradeInfo.getTradeNo(), true);
        paidOrder.setAmount(tradeInfo.getTotalFee());
        paidOrder.setBody(tradeInfo.getBody());
        return paidOrder;
    }

    /**
     * 从 URL 编码的参数串中取出指定键的值
     *
     * @param str   要查找的键
     * @param param 参数串
     * @return 最后一个匹配键的值，未找到时返回原参数串
     */
    public static String extractParam(String str, String param) {
        // The whole input is the fallback, so a string with no matching key is returned unchanged.
        String trigger_code = param;
        String[] arr = param.split("&");
        for (int i = 0; i < arr.length; i++) {
            String[] t = arr[i].split("=");
            // Pairs that do not split into exactly two parts are skipped: "a=b=c" gives three
            // parts, and "a=" gives one because split drops trailing empty strings. A later match
            // overwrites an earlier one, so the last occurrence wins.
            if (t.length == 2) {
                if (str.equals(URLDecoder.decode(t[0]))) {
                    trigger_code = URLDecoder.decode(t[1]);
                }
            }
        }
        return trigger_code;
    }


}
