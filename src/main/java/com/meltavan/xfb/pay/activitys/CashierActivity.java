/*
 * Hosts the payment screen for one PayOrder: start() puts the order in the intent, init reads it
 * back and creates a bright-screen wake lock, initView picks the cashier fragment and title bar
 * style from the order's payment channel, and loadData wires the title bar's back action. The
 * public getOrderInfo and reqQueryStatus wrap payService calls built from the current order. For
 * every channel except cash, the wake lock is held and brightness set to 100 between onResume and
 * onPause. Handler messages either add the chosen fragment or toast a cashier account error.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.PowerManager;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.fragment.A90PosCashierFragment;
import com.meltavan.xfb.pay.fragment.AlipayCashierFragment;
import com.meltavan.xfb.pay.fragment.AlipayUpgradCashierFragment;
import com.meltavan.xfb.pay.fragment.BaiduCashierFragment;
import com.meltavan.xfb.pay.fragment.BaseFragment;
import com.meltavan.xfb.pay.fragment.CashPayFragment;
import com.meltavan.xfb.pay.fragment.JDCashierFragment;
import com.meltavan.xfb.pay.fragment.MemberCashierFragment;
import com.meltavan.xfb.pay.fragment.QQPayFragment;
import com.meltavan.xfb.pay.fragment.VipPayFragment;
import com.meltavan.xfb.pay.fragment.WeixinCashierFragment;
import com.meltavan.xfb.pay.model.PayChannel;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.util.BrightnessUtil;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * 收款页面
 */
public class CashierActivity extends BaseActivity {
    /**
     * Read from the "orderInfo" Serializable extra in init; it is null when the extra is missing,
     * which onResume, onPause and onBackPressed check.
     */
    private PayOrder orderInfo;
    private TitleBar titleBar;
    private BaseFragment cashierFragment;
    /**
     * Set true only for the JSAPI channel.
     */
    private boolean vipMode = false;
    private PowerManager.WakeLock wakeLock;
    /**
     * Points at the most recently created instance, assigned in initView.
     */
    public static CashierActivity instance;
    /**
     * Channel code set in initView: 1 WEIXIN, 2 ALIPAY and ALIPAY2, 3 BAIDU, 4 QQ, 5 JD, 6 JSAPI;
     * MEMBERCARD, A90POS and CASH leave it at 0.
     */
    int payType;
    /**
     * Null-checked because titleBar is only assigned in initView.
     */
    public void resetTitleBar() {
        if (titleBar != null) {
            titleBar.resetStyle();
        }
    }

    /**
     * The order must be Serializable, since init reads it back with getSerializableExtra.
     */
    public static void start(Activity activity, PayOrder payOrder) {

        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("orderInfo", payOrder);
        activity.startActivity(intent);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        // 23 marks the order as tax-inclusive and then adds cashierFragment; 30 adds it unchanged;
        // 123, 221 and 222 only toast: user does not exist, cashier bound to another device (reset
        // it from the store manager side), and cashier expired.
        switch (msg.what) {
            case 23:
                this.orderInfo.setIncludeTax(true);
                this.addFragment(R.id.fl_cashier_container, this.cashierFragment);
                return;
            case 30:
                this.addFragment(R.id.fl_cashier_container, this.cashierFragment);
                break;
            case 123:
                ToastUtil.show("用户不存在");
                break;
            case 221:
                ToastUtil.show("该收银员已绑定其他设备，请到店长端重置该收银员绑定状态");
                break;
            case 222:
                ToastUtil.show("收银员已过期");
                break;
        }

    }

    public static String sourceKey = "beisao";

    @Override
    protected void init() {
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while held; it is created here
        // and acquired and released only in onResume and onPause.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyTag");

        Intent intent = getIntent();
        if (intent != null) {
            orderInfo = (PayOrder) intent.getSerializableExtra("orderInfo");

        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cashier);
        instance = this;
        titleBar = (TitleBar) findViewById(R.id.titlebar_cashier);
        titleBar.setTitleText("快速收银台");
        if ("android".equals("A90") && "HUIFU_NEW_BAIFU_A920".equals("PUFA_LIANDI_A8")) {
            switch (orderInfo.getPaymentType()) {
                case A90POS:
                case WEIXIN:
                case ALIPAY:
                case ALIPAY2:
                    titleBar.setTitleText("POS收款");
                    cashierFragment = new A90PosCashierFragment();
                    addFragment(R.id.fl_cashier_container, cashierFragment);
                    return;
                default:
                    break;
            }
        }

        // Without an order or payment type no fragment is added and the title stays "快速收银台" (quick
        // cashier).
        if (orderInfo == null || orderInfo.getPaymentType() == null) {
            return;
        }

        // The QR channels share one style: channel title string, gray_alipay bar and status bar,
        // white title text and white back icon. MEMBERCARD keeps the default title, and A90POS and
        // CASH get a white bar.
        switch (orderInfo.getPaymentType()) {
            case ALIPAY:
                payType = 2;
                titleBar.setTitleText(getResources().getString(R.string.main_home_ali));
                titleBar.setBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setStatusBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                titleBar.setBackIcon(R.drawable.ic_back_white);
                cashierFragment = new AlipayCashierFragment();
                break;

            case WEIXIN:
                payType = 1;
                titleBar.setTitleText(getResources().getString(R.string.main_home_wechat));
                titleBar.setBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setStatusBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                titleBar.setBackIcon(R.drawable.ic_back_white);
                cashierFragment = new WeixinCashierFragment();
                break;

            case ALIPAY2:
                payType = 2;
                titleBar.setTitleText(getResources().getString(R.string.main_home_ali));
                titleBar.setBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setStatusBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                titleBar.setBackIcon(R.drawable.ic_back_white);
                cashierFragment = new AlipayUpgradCashierFragment();
                break;

            case BAIDU:
                payType = 3;
                titleBar.setTitleText(getResources().getString(R.string.main_home_baidu));
                titleBar.setBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setStatusBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                titleBar.setBackIcon(R.drawable.ic_back_white);
                cashierFragment = new BaiduCashierFragment();
                break;

            case JD:
                payType = 5;
                titleBar.setTitleText(getResources().getString(R.string.main_home_jd));
                titleBar.setBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setStatusBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                titleBar.setBackIcon(R.drawable.ic_back_white);
                cashierFragment = new JDCashierFragment();
                break;

            case QQ:
                payType = 4;
                titleBar.setTitleText(getResources().getString(R.string.main_home_qq));
                titleBar.setBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setStatusBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                titleBar.setBackIcon(R.drawable.ic_back_white);
                cashierFragment = new QQPayFragment();
                break;
            case MEMBERCARD:
                cashierFragment = new MemberCashierFragment();
                break;
            case A90POS:
                titleBar.setTitleText(getString(R.string.poscashier));
                titleBar.setBarColor(getResources().getColor(R.color.white));
                cashierFragment = new A90PosCashierFragment();
                break;
            case JSAPI:
                payType = 6;
                vipMode = true;
                titleBar.setTitleText("会员宝收款");
                titleBar.setBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setStatusBarColor(getResources().getColor(R.color.gray_alipay));
                titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                titleBar.setBackIcon(R.drawable.ic_back_white);
                cashierFragment = new VipPayFragment();
                break;
            case CASH:
                titleBar.setTitleText(getResources().getString(R.string.main_home_cash));
                titleBar.setBarColor(getResources().getColor(R.color.white));

                cashierFragment = new CashPayFragment();
                break;


            default:
                break;
        }
        // handleCustomMessage 23 and 30 add this same cashierFragment field.
        addFragment(R.id.fl_cashier_container, cashierFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cash orders skip this. Brightness is logged before and after
        // BrightnessUtil.setBrightness(this, 100) to show the change.
        if (orderInfo != null && orderInfo.getPaymentType() != PayChannel.CASH) {
            if (wakeLock != null) {
                wakeLock.acquire();
            }
            Logger.info("light ========== " + BrightnessUtil.getBrightness(this));

            BrightnessUtil.setBrightness(this, 100);
            Logger.info("light ========== " + BrightnessUtil.getBrightness(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same condition as onResume, so each acquire is paired with a release when the
        // activity pauses.
        if (orderInfo != null && orderInfo.getPaymentType() != PayChannel.CASH && wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    public void loadData() {
        bindTitleBar(titleBar);
        if (!vipMode) {
        }
        // A back tap on the title bar goes to CashierBackClickListener.
        titleBar.setLeftClickListener(new CashierBackClickListener(this));
    }

    /**
     * 按支付方式为当前订单预下单，返回二维码链接与交易号
     */
    public XmlDataModel getOrderInfo(String paymethod) {
        // Sends the order id and amount from orderInfo with the caller's pay method,
        // AppConfig.userName and the device IMEI; the last argument is an empty string. orderInfo
        // must be non-null here.
        return payService.prepayWithMethod(orderInfo.getOrderid(), paymethod, orderInfo.getAmount(),
                AppConfig.userName, DeviceUtil.getIMEI(this), "");
    }

    /**
     * 查询预下单订单的支付状态
     */
    public XmlDataModel reqQueryStatus(String outtradeno, String paymethod) {
        // Sends only the trade number and the current order's id through queryWeChatOrder.
        return payService.queryWeChatOrder(outtradeno, orderInfo.getOrderid());
    }

    @Override
    public void onBackPressed() {

        // Source 2 asks through the cancel-order dialog, source 3 or a missing order uses the
        // default back handling, and any other source simply finishes.
        if (orderInfo != null && orderInfo.getSource() != 3) {
            if (orderInfo.getSource() == 2) {
                DialogUtil.showCancelOrderDialog(this);
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }

    }
}
