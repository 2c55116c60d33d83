/*
 * Handles the cashier screen's action button in one of two modes, chosen by the button's current
 * label. With the collect-payment label it checks the shown amount, stores a new PayOrder as
 * PayManager's current order and opens AusCashierActivity. With any other label it shows a loading
 * dialog and runs PayRequestTask on the thread pool. That task reaches the screen through this
 * listener's activity field.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.MoneyCalc;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class ActionButtonClickListener implements View.OnClickListener
{
    final CashierState activity;
    ActionButtonClickListener(CashierState activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.actionButton.getText().equals("发起收款")) {
            String txtCash = activity.amountText.getText().toString();
            // Empty text, or an amount that MoneyCalc.round brings to zero or below, is refused
            // with a toast and nothing opens.
            if (StringUtil.isEmpty(txtCash) || MoneyCalc.round(Double.parseDouble(txtCash),2,0)<=0) {
                ToastUtil.show("金额必须大于0元");
                return;
            }
            Intent intent = new Intent(activity, AusCashierActivity.class);
            PayOrder payOrder = new PayOrder();
            // The PayOrder takes the id returned by the server, orderIdValue, rather than the
            // orderId used for queries.
            payOrder.setOrderid(activity.orderIdValue);
            payOrder.setSource(2);
            payOrder.setAmount(txtCash);
            payOrder.setBody(AppConfig.appTitle);
            // The intent carries no extras, so the order is handed to the next screen only through
            // PayManager's current-order slot.
            PayManager.getInstance().setCurrentOrder(payOrder);
            activity.startActivity(intent);
        }else{
            // The dialog shown here is closed by PaySuccessNotifier, PayNotFoundNotifier or
            // PayDuplicateNotifier once PayRequestTask posts one of them.
            LoadingDialog.showLoading(activity);
            PayRequestTask task = new PayRequestTask(this);
            ThreadPoolManager.getInstance().execute(task);
        }
    }
}
