/*
 * Cashier screen where the user picks a payment channel for the current order. On first launch
 * initView may open pay-password setup. It then fills PayItemView with codes for the enabled
 * channels and adds CashierHomeFragment. pay() takes the current order from PayManager and sets
 * its order id, channel and pay mode. It then enforces the amount cap and submits the order
 * through AusCashierLoadTask on the thread pool. startScan, openInvitation and startPayment lead
 * on to QR capture, manual entry, invitation entry or the payment SDK screen.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Button;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.fragment.CashierHomeFragment;
import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayChannel;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.PayItemView;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

import java.util.ArrayList;

public class AusCashierActivity extends BaseActivity {

    /**
     * Mirrors the CASHIER_IS_FIRST preference: true until that preference has been written false
     * just below.
     */
    public boolean isFirstLaunch;

    private Button confirmButton;
    private PayItemView payItemView;
    private CashierHomeFragment cashierFragment;
    private String memo;
    private PayOrder order;
    private String channelCode;
    private String channelName;
    private UserInfo userInfo;
    XmlDataModel reportData;

    Handler mHandler = new AusCashierHandler(this);


    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_aus_cashier);
        memo = getIntent().getStringExtra("memoText");
        payItemView = (PayItemView) findViewById(R.id.item_cashier);
        userInfo = PayManager.getInstance().getUser();
        confirmButton = (Button) findViewById(R.id.btn_confirm_aus_cashier);


        // isFromSourceTwo is static, so the value written here is shared by every instance of this
        // activity.
        if (order != null && order.getSource() == 2) {
            isFromSourceTwo = true;
        } else {
            isFromSourceTwo = false;
        }
        isFirstLaunch = PrefsUtil.getBoolean(this, "CASHIER_IS_FIRST", true);
        // The flag is cleared before the check, so the password setup is offered at most once,
        // even if the user leaves InitPayPwdActivity without setting one.
        if (isFirstLaunch == true) {
            PrefsUtil.putBoolean(this, "CASHIER_IS_FIRST", false);

            String userType = userInfo.getUserType();

            // Only user type "0" is checked for a pay password.
            if (!StringUtil.isEmpty(userType) && "0".equals(userType)) {
                checkPayPassword();
            }

        }
        setupPayItems();


        cashierFragment = new CashierHomeFragment();
        addFragment(cashierFragment);
    }


    /**
     * 是否设置支付密码
     */
    private void checkPayPassword() {

        // The havekey preference is compared with the logged-in user's phone. Setup opens when the
        // preference is missing or holds a different value; a matching value skips it.
        String str = PrefsUtil.getString(this, "havekey");
        if (str == null) {
            openActivity(InitPayPwdActivity.class);
        } else if (!str.equals(userInfo.getPhone())) {
            openActivity(InitPayPwdActivity.class);
        }
    }

    private void setupPayItems() {

        // Each enabled channel appends its integer code, so the order here is the order passed to
        // PayItemView; an empty list is passed as is.
        ArrayList list = new ArrayList();

        if (PayManager.hasTenBarcodeChannel()) {
            list.add(Integer.valueOf(2));

        }
        if (PayManager.hasAlipayTwoChannel()) {
            list.add(Integer.valueOf(7));

        }
        if (PayManager.hasA90PosChannel()) {
            list.add(Integer.valueOf(10));

        }
        if (PayManager.hasCashPayChannel()) {
            list.add(Integer.valueOf(9));

        }
        if (PayManager.hasWebOrAppChannel()) {
            list.add(Integer.valueOf(6));
        }


        if (PayManager.hasBfbBarcodeChannel()) {
            list.add(Integer.valueOf(3));

        }
        if (PayManager.hasQqBarcodeChannel()) {
            list.add(Integer.valueOf(4));

        }
        if (PayManager.hasJdBarcodeChannel()) {
            list.add(Integer.valueOf(8));

        }


        Logger.i("size==============>" + list.size());

        payItemView.setItems(list);

        if (PayManager.hasAppIdChannel() && PayManager.hasReservedChannelB()) {

        }

    }

    @Override
    protected void loadData() {
        super.loadData();
        payItemView.setListener(new AusCashierPayTypeListener(this));
    }

    /**
     * Package-private so listeners in this package can call it. A source-3 order keeps its own id,
     * and any other order gets a fresh one from StringUtil.getOrderid. An empty id shows a retry
     * toast and nothing is submitted.
     */
    void pay(PayChannel payChannel, String channelName, String channelCode) {


        this.channelCode = channelCode;
        this.channelName = channelName;

        PayManager sessionManager = PayManager.getInstance();
        order = sessionManager.getCurrentOrder();

        String orderid;
        if (order != null && order.getSource() == 3) {
            orderid = order.getOrderid();
        } else {
            orderid = StringUtil.getOrderid();
        }
        Logger.i("==========>" + orderid);

        if (!TextUtils.isEmpty(orderid)) {

            // With no current order, submitOrder(null) only shows the enter-amount toast.
            if (order == null) {
                submitOrder(order);
                return;
            }
            order.setOrderid(orderid);
            order.setPayChannel(payChannel);
            order.setAppTitle(AppConfig.appTitle);

            // Orders not from source 3 are capped: an amountValue of 60000 shows the limit toast
            // and returns, while 120.5 passes and sets amount to "120.5". Source-3 orders keep
            // their amount and skip the cap.
            if (order == null || order.getSource() != 3) {
                if (order.getAmountValue() > 50000d) {
                    ToastUtil.show("单笔金额最高限制为5万");
                    return;
                }
                order.setAmount("" + order.getAmountValue());
            }
            // Cash orders get pay mode "3" and A90 POS orders get "4"; other channels keep
            // whatever pay mode the order already had.
            if (payChannel == PayChannel.CASH) {
                order.setPayMode("3");
            }
            if (payChannel == PayChannel.A90POS) {
                order.setPayMode("4");
            }


            submitOrder(order);
        } else {
            ToastUtil.show("生成订单号码失败,请重试");
        }

    }

    /**
     * 判断用户是否已有邀请码
     */
    final void openInvitation() {
        // A non-empty invitation preference goes straight to payment; otherwise the order is
        // passed to InvitationActivity under "orderInfo".
        boolean isResult = StringUtil.hasValue(PrefsUtil.getString(this, "invitation"));

        if (isResult) {
            startPayment();
        } else {
            Intent intent = new Intent(this, InvitationActivity.class);
            intent.putExtra("orderInfo", order);
            startActivity(intent);
        }
    }


    private void startPayment() {
        // Without a web-or-app channel, AusCashierEmptyTask is posted to the UI thread instead of
        // opening the SDK.
        if (!PayManager.hasWebOrAppChannel()) {
            runOnUiThread(new AusCashierEmptyTask(this));
        } else {
            UserInfo userInfo = PayManager.getInstance().getUser();

            // Builds the SDK order from the AppConfig credentials and the user's phone and store
            // code. It takes a fresh trade number rather than the current order's id, and its
            // total is the current order's amount string.
            com.gardetra.xfbpay.model.PayOrder orderInfo = new com.gardetra.xfbpay.model.PayOrder("");
            orderInfo.setMerId(AppConfig.userName);
            orderInfo.setPayKey(AppConfig.payKey);
            orderInfo.setUserId(userInfo.getPhone());
            orderInfo.setTradeNo(StringUtil.getOrderid());
            orderInfo.setTotalFee(order.getAmount());
            orderInfo.setSubject("消费");
            orderInfo.setBody("超级收银");
            orderInfo.setNotifyUrl("");
            orderInfo.setReturnUrl("");
            orderInfo.setOrderTime("30");
            orderInfo.setStoreCode(userInfo.getStoreCode());

            PaySdkActivity.start(this, orderInfo);
        }
    }

    private void submitOrder(PayOrder order) {
        // Requires an order with at least one amount item; otherwise only the enter-amount toast
        // appears and no task runs.
        if (order == null || order.getAmountItems().size() == 0) {
            ToastUtil.show("请输入金额");
        } else {
            LoadingDialog.showLoading(this);
            AusCashierLoadTask task = new AusCashierLoadTask(this, order);
            ThreadPoolManager.getInstance().execute(task);
        }
    }

    /**
     * 启动扫码和输入金额界面
     */
    final void startScan() {

        // Channels accepted by hasChannelWithoutOther go to the QR scanner, which also needs
        // camera permission; all other channels go to manual entry in CashierActivity.
        if (PayManager.hasChannelWithoutOther(channelName, channelCode)) {
            if (CameraPermissionUtil.hasCameraPermission()) {
                CaptureQRCodeActivity.start(this, order);
            } else ToastUtil.show("请开启摄像头权限");
        } else {
            CashierActivity.start(this, order);
        }
    }


    private static boolean isFromSourceTwo = false;


    /**
     * 添加界面
     */
    public void addFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String simpleName = fragment.getClass().getSimpleName();
            // The fragment's simple class name serves as its tag, so a second call with a fragment
            // of the same class already present is ignored rather than replacing it.
            if (fragmentManager.findFragmentByTag(simpleName) == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction
                        .replace(R.id.fl_container, fragment, simpleName);
                fragmentTransaction.commit();
            }
        }
    }
}
