/*
 * Shows a QR code for collecting the current order's amount, polls for the result and moves to the
 * success screen once the trade succeeds. requestQrCode shows a loading dialog and runs QrCodeTask
 * on the thread pool. handleMessage acts on message codes and reads the response field: code 1
 * loads the QR image and starts a PollTask on the shared PeriodicTimer, and code 16 checks the
 * trade state. Polling stops on success or when the fragment is destroyed.
 */
package com.meltavan.xfb.pay.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.api.PeriodicTimer;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.HashMap;
import java.util.TimerTask;

public class VipPayFragment extends BaseFragment
{
    private ImageView qrImage;
    private TextView amountText;
    /**
     * Package-visible and never assigned in this class. handleMessage and checkPayResult read it
     * and need it non-null when their messages arrive.
     */
    XmlDataModel response;
    /**
     * Read from PayManager in initData and may be null. When null, the amount stays blank, but
     * onPaySuccess still dereferences it.
     */
    PayOrder payOrder;
    private TimerTask pollTask;
    private LinearLayout queryLayout;
    private LinearLayout cancelLayout;
    private ImageView cardIcon;
    private TextView cardLabel;
    private View rootView;

    @Override
    protected void initData()
    {
        super.initData();
        payOrder = PayManager.getInstance().getCurrentOrder();
    }

    @Override
    protected View createView()
    {
        rootView = activity.inflateView(R.layout.fragment_vipcard_pay);
        qrImage = (ImageView) rootView.findViewById(R.id.qrcode1);
        amountText = (TextView) rootView.findViewById(R.id.pay_amount);
        queryLayout = (LinearLayout) rootView.findViewById(R.id.query);
        cardIcon = (ImageView) rootView.findViewById(R.id.icon);
        cardLabel = (TextView) rootView.findViewById(R.id.card_label);
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.cancel_layout);

        if (payOrder != null)
            amountText.setText(StringUtil.formatAmount(payOrder.getAmount()));

        requestQrCode();

        // Only when the CARDBARCODEPAY channel is missing and the host is CashierActivity are the
        // card label colour and icon switched.
        if (!PayManager.hasChannel("CARDBARCODEPAY") && (activity instanceof CashierActivity))
        {
            cardLabel.setTextColor(Color.parseColor("#b2dfff"));
            cardIcon.setBackgroundResource(R.drawable.icon_card);
        }
        return rootView;
    }

    @Override
    protected void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Code 23 repeats the QR request, showing the loading dialog again.
            case 23:
                requestQrCode();
                break;
            case 1:
                String flag = response.getFlag();
                // On flag "00" the image is loaded from the reply's codeurl, passing
                // cardbarcode_def, and polling begins. Flag "267" shows a notice that online
                // payment isn't opened, and any other flag does nothing.
                if ("00".equals(flag))
                {
                    String codeUrl = (String) response.getData().get("codeurl");
                    loadImage(activity, qrImage, codeUrl, R.drawable.cardbarcode_def);
                    startPolling();
                }
                else if ("267".equals(flag))
                    ToastUtil.show("暂未开通线上支付");
                break;
            case 16:
                checkPayResult();
                break;
            // Codes 221, 222 and 123 only show a notice: the cashier is bound to another device,
            // the cashier has expired, or the user doesn't exist.
            case 221:
                ToastUtil.show("该收银员已绑定其他设备，请到店长端重置该收银员绑定状态");
                break;
            case 222:
                ToastUtil.show("收银员已过期");
                break;
            case 123:
                ToastUtil.show("用户不存在");
                break;
        }
    }

    @Override
    protected void bindListeners()
    {
        super.bindListeners();
        queryLayout.setOnClickListener(new QueryClickListener(this));
        cancelLayout.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * 获取支付二维码的URL是
     */
    final void requestQrCode()
    {
        // The dialog is shown here on the caller's thread, while QrCodeTask itself runs on the
        // thread pool.
        LoadingDialog.showLoading(activity);
        QrCodeTask qrCodeTask = new QrCodeTask(this);
        ThreadPoolManager.getInstance().execute(qrCodeTask);
    }

    /**
     * Replaces pollTask without stopping any earlier one here: PeriodicTimer is one shared timer
     * whose start() cancels the schedule it had, so after a second QR request only the new task
     * polls, and stopPolling stops it.
     */
    private void startPolling()
    {
        pollTask = new PollTask(this);
        PeriodicTimer.getInstance(pollTask).start();
    }

    private void checkPayResult()
    {
        // Only flag "00" with tradestate TRADE_SUCCESS finishes the payment. Any other reply
        // leaves the poll running for its next run.
        if ("00".equals(response.getFlag()))
        {
            HashMap<String, String> data = response.getData();
            if (data.containsKey("tradestate") && "TRADE_SUCCESS".equals(data.get("tradestate")))
                onPaySuccess();
        }
    }

    public void onPaySuccess()
    {
        // Stopping first means no further poll runs reach checkPayResult while the success screen
        // is shown.
        stopPolling();
        // 后处理，显示支付成功界面
        ToastUtil.showSuccess(activity, "收款成功");
        activity.setPayOrder(response);
        PaySuccessFragment sf = new PaySuccessFragment();
        Bundle bundle = new Bundle();
        // payOrder must be non-null here, and its order id is handed to PaySuccessFragment through
        // the arguments bundle.
        bundle.putString("orderid", payOrder.getOrderid());
        sf.setArguments(bundle);
        addFragment(R.id.container, sf);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops the shared timer when the fragment goes away; after a success, onPaySuccess has
        // already called stopPolling once.
        stopPolling();
    }

    public void stopPolling()
    {
        // If polling never started, pollTask is null and there is nothing to stop.
        if (pollTask != null)
        {
            PeriodicTimer.getInstance(pollTask).stop();
            Logger.i("mAutoExcuteTask ========== > stop");
        }
    }
}
