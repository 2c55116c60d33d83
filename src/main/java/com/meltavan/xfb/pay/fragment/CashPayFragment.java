/*
 * Collects a cash payment amount from quick-amount buttons and a custom keypad, keeping the typed
 * digits in amountBuilder and showing them in amountView. The amount that is actually submitted is
 * the separate amount field: it is seeded from the current PayOrder and can be replaced through
 * setAmount. submitPayment checks that it is positive and runs CashPayOrderTask on the pay
 * executor. handleMessage what 1 then reads payResponse's flag and either opens the order detail
 * or shows the failure reason.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.math.BigDecimal;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.LogUtils;
import com.meltavan.xfb.pay.util.StringUtils;
import com.meltavan.xfb.pay.util.ToastUtils;
import com.meltavan.xfb.pay.view.CashPayKeyBoardView;
import com.meltavan.xfb.pay.view.LoadingDialog;

@SuppressLint("ValidFragment")
public class CashPayFragment extends BaseFragment {


    private Button quickAmountButton1;
    private Button quickAmountButton2;
    private Button quickAmountButton3;
    private Button quickAmountButton4;
    private CashPayKeyBoardView keyBoardView;
    private Button confirmButton;

    TextView labelView;
    TextView amountView;
    /**
     * Starts as "0" and is reset to "0" whenever it is cleared, so the display is never blank.
     */
    StringBuilder amountBuilder = new StringBuilder("0");
    String amount;
    PayOrder orderInfo;
    XmlDataModel payResponse;

    /**
     * When set, the next delete of more than one character resets the amount to "0" and clears the
     * flag.
     */
    boolean flag = false;

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // "00" is success and opens the order detail, "221" means the cashier is bound to
                // another device, "222" means the cashier has expired, and any other flag shows
                // "order failed".
                String flag = this.payResponse.getFlag();
                if ("00".equals(flag)) {
                    ToastUtils.show(this.activity, getString(R.string.msg_trade_success));

                    //查询订单交易结果
                    goToOrderDetail(this.orderInfo.getOrderid());

                    return;
                }
                if ("221".equals(flag)) {
                    ToastUtils.show("该收银员已绑定其他设备，请到店长端重置该收银员绑定状态");
                    return;
                }
                if ("222".equals(flag)) {
                    ToastUtils.show("收银员已过期");
                    return;
                }
                ToastUtils.show("下单失败");
            default:
                break;
        }

    }

    @Override
    protected void initData() {
        // createView reads orderInfo's amount, so the current order must be available before the
        // view is built.
        this.orderInfo = PayManager.getInstance().getCurrentOrder();
    }

    @Override
    protected View createView() {
        View view = this.activity.inflateView(R.layout.fragment_cashier_cash_pay);
        this.confirmButton = (Button) view.findViewById(R.id.cashier_cash_pay_confirm);
        this.quickAmountButton1 = (Button) view.findViewById(R.id.cash_pay_quick_amount_1);
        this.quickAmountButton2 = (Button) view.findViewById(R.id.cash_pay_quick_amount_2);
        this.quickAmountButton3 = (Button) view.findViewById(R.id.cash_pay_quick_amount_3);
        this.quickAmountButton4 = (Button) view.findViewById(R.id.cash_pay_quick_amount_4);
        this.keyBoardView = (CashPayKeyBoardView) view.findViewById(R.id.cash_pay_keyboard);
        this.amountView = (TextView) view.findViewById(R.id.cash_pay_amount);
        this.labelView = (TextView) view.findViewById(R.id.cash_pay_amount_label);

        this.amount = this.orderInfo.getAmount();
        if (this.amount != null) {
            this.amountView.setText(StringUtils.formatAmount(this.amount));
        }
        ((CashierActivity) this.activity).resetTitleBar();

        setListeners();

        return view;
    }


    private void setListeners() {
        this.quickAmountButton1.setOnClickListener(new CashPayAmount10Listener(this));
        this.quickAmountButton2.setOnClickListener(new CashPayAmount20Listener(this));
        this.quickAmountButton3.setOnClickListener(new CashPayAmount50Listener(this));
        this.quickAmountButton4.setOnClickListener(new CashPayAmount100Listener(this));

        this.amountView.addTextChangedListener(new CashPayAmountWatcher(this));

        this.confirmButton.setOnClickListener(new CashPayConfirmListener(this));

        // The keypad only gets its input and delete listeners while CashierState.isShowing is
        // false.
        if (!CashierState.isShowing) {
            this.keyBoardView.setInputListener(new CashPayKeyboardListener(this));

            this.keyBoardView.setDeleteListener(new CashPayLongClearListener(this));
        }
    }

    /**
     * Uses count as the end index of StringBuilder.delete. With "123", start 2 and count 3, index
     * 2 is removed and "12" is shown. A count of 1 always resets the amount to "0", and a count
     * below 1 does nothing.
     */
    final void deleteAmountChars(int count, int start) {
        if (count >= 1) {
            this.amountBuilder.delete(start, count);
            if (count == 1) {
                this.amountBuilder = new StringBuilder("0");
                this.amountView.setText(this.amountBuilder.toString());
                Log.i("da", count + "//nei--");
                Log.i("da", this.amountBuilder.toString() + "//neizhi--");
            } else {
                if (flag) {
                    this.amountBuilder = new StringBuilder("0");
                    this.amountView.setText(this.amountBuilder.toString());
                    flag = false;
                } else {
                    this.amountView.setText(this.amountBuilder.toString());
                    Log.i("da", count + "//nei");
                    Log.i("da", this.amountBuilder.toString() + "//neizhi");
                }

            }
        }

    }

    /**
     * For "0" plus "5", the leading zero is dropped and "5" results, while "0" plus "." gives
     * "0.". With a point, "1.2" plus "3" gives "1.23", but a further digit is refused because
     * ".23" already has three characters. Without a point, six digits are the limit, though "."
     * may still follow "123456". Empty input only refreshes the display.
     */
    final void appendAmount(String charText) {
        if (!StringUtils.isEmpty(charText)) {
            int point = this.amountBuilder.indexOf(".");
            LogUtils.info("point = " + point);
            //第一位上去掉0
            if (amountBuilder.length() == 1) {

                if (!charText.equals(".")) {
                    if (amountBuilder.toString().startsWith("0")) {
                        amountBuilder.deleteCharAt(0);
                    }
                }
                if (amountBuilder.toString().startsWith(".")) {
                    //将小数点-去掉
                    amountBuilder.deleteCharAt(0);
                }
            }

//            第一个输入小数点 或者 存在小数点 再点击小数点则return
            if ((amountBuilder.toString().startsWith(".") || point >= 1) && charText.equals(".")) {
                return;
            }
            int pointLength = 0;
            //有小数点并且也输入了其他内容才能去截取字符串
            if (!(point == -1) && amountBuilder.length() > 1) {
                //截取到小数点的位置
                int x = amountBuilder.toString().indexOf(".");
                //截取小数点后面的字符串并去求字符串的长度
                pointLength = amountBuilder.toString().substring(x, amountBuilder.length()).length();
                LogUtils.info("pointLength = " + pointLength);
                //大于两位就return
                if (pointLength > 2) {
                    return;
                }
                //没小数点正常数字的话 只能输入六位便于计算  点 另考虑
            } else {
                // This branch runs only when the builder has no point, so it holds digits only and
                // Integer.parseInt can read it.
                if (!(StringUtils.isEmpty(amountBuilder.toString())) && (Integer.parseInt(amountBuilder.toString()) > 999999 || (!charText.equals(".") && amountBuilder.length() >= 6))) {
                    return;
                }
            }
            this.amountBuilder.append(charText);

        }
        this.amountView.setText(this.amountBuilder.toString());
    }

    /**
     * Validates amount, not amountBuilder. An empty value is rejected with a prompt, and zero or
     * negative values such as "0.00" are rejected because BigDecimal.signum is not positive.
     * Otherwise a non-cancelable loading dialog is shown and the order task is queued.
     */
    final void submitPayment() {
        if (StringUtils.isEmpty(this.amount)) {
            ToastUtils.show("请输入收款金额");
        } else if (!isNotPositiveAmount(amount)) {
            LoadingDialog.show(this.activity, false);
            CashPayOrderTask cashPayRunnable = new CashPayOrderTask(this);
            ThreadPoolManager.getPayExecutor().execute(cashPayRunnable);
        } else {
            ToastUtils.show("金额必须大于0元");
        }
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private static boolean isNotPositiveAmount(String value) {
        try {
            return new BigDecimal(value).signum() <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
