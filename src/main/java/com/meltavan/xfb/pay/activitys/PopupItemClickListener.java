/*
 * Handles clicks in CashierState's popup menu, where row 0 is the cancel-order item. That row
 * opens a confirmation dialog whose buttons get DialogCancelListener and DialogConfirmListener.
 * Each of those receives this listener and the dialog, so the confirm path can reach the activity
 * and close the dialog.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

class PopupItemClickListener implements AdapterView.OnItemClickListener
{
    final CashierState activity;
    PopupItemClickListener(CashierState activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only position 0 opens the dialog. Every click, whatever its position, closes the popup
        // through activity.dismiss.
        if(position == 0){
            final Dialog dialog = new Dialog(activity);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null);
            TextView title = contentView.findViewById(R.id.title);
            TextView details = contentView.findViewById(R.id.details);
            TextView cancel = contentView.findViewById(R.id.btn_cancel);
            TextView ok = contentView.findViewById(R.id.btn_ok);

            // Confirming this dialog runs CancelOrderTask, which calls payService.closeOrder.
            title.setText("删除订单");
            details.setText("确定要删除订单？");

            cancel.setOnClickListener(new DialogCancelListener(this,dialog));
            ok.setOnClickListener(new DialogConfirmListener(this,dialog));

            // Android requires requestWindowFeature to be called before setContentView, so the
            // order of these two calls matters.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.show();
        }
        activity.dismiss();
    }

}
