/*
 * Prints the shown order on each tap by starting a separate PrintOrderClickTask thread, keeping
 * the printer call off the UI thread.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class PrintOrderClickListener implements View.OnClickListener {
    final OrderInfoActivity orderActivity;

    PrintOrderClickListener(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void onClick(View view) {
        new PrintOrderClickTask(this).start();
    }
}
