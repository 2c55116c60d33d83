/*
 * Runs on the UI thread after OrderLoadTask has filled CashierState's fields. It chooses the
 * action button and the icons from the order's status, copies the stored strings into the detail
 * views and closes the loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.LoadingDialog;

class OrderDetailBindTask implements Runnable {
    final OrderLoadTask owner;
    OrderDetailBindTask(OrderLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Defaults are applied first and overridden afterwards, so each load resets whatever the
        // previous status left. Any status other than "1" or "10" shows the visible
        // collect-payment button and the to-be-paid icons.
        owner.activity.actionButton.setText("发起收款");
        owner.activity.actionButton.setVisibility(View.VISIBLE);
        owner.activity.stateIcon.setImageResource(R.drawable.state_first_3);
        owner.activity.statusIcon.setImageResource(R.drawable.order_msg_to_get_paid);

        // Status "1" relabels the button "完成", which sends ActionButtonClickListener into its
        // complete-order branch. Status "10" hides the button and shows the second-stage state
        // icon.
        if (owner.activity.status.equals("1")) {
            owner.activity.actionButton.setText("完成");
            owner.activity.statusIcon.setImageResource(R.drawable.order_msg_getting_paid);
        }
        if (owner.activity.status.equals("10")) {
            owner.activity.actionButton.setVisibility(View.GONE);
            owner.activity.statusIcon.setImageResource(R.drawable.order_msg_getting_paid);
            owner.activity.stateIcon.setImageResource(R.drawable.state_sec);
        }
        owner.activity.orderIdText.setText(owner.activity.orderIdValue);
        // The count is the number of trades with the unit "件" appended; 3 becomes "3件", for
        // example.
        owner.activity.countText.setText(owner.activity.countValue + "件");
        owner.activity.nameText.setText(owner.activity.nameValue);
        owner.activity.amountText.setText(owner.activity.orderAmount);
        owner.activity.payTypeText.setText(owner.activity.payType);
        owner.activity.dateText.setText(owner.activity.addDate);
        owner.activity.reductionText.setText(owner.activity.reductionMoney); //优惠
        owner.activity.poaText.setText(owner.activity.poaAmount);
        owner.activity.hbText.setText(owner.activity.hbAmount); //红包
        owner.activity.deliveryText.setText(owner.activity.deliveryFee); //配送费
        LoadingDialog.dismissLoading();
    }
}
