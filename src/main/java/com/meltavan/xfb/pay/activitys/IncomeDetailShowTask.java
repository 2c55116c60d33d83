/*
 * Copies the detail fields that LoadIncomeDetailTask stored on the activity into the views on the
 * UI thread, then closes the loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.LoadingDialog;

class IncomeDetailShowTask implements Runnable {
    final LoadIncomeDetailTask task;

    IncomeDetailShowTask(LoadIncomeDetailTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The income_total_fee string is placed before the formatted
        // amount.
        task.activity.amountText.setText(task.activity.getString(R.string.income_total_fee) + task.activity.totalFee);

        // No image is requested when the response had no imgurl.
        if (task.activity.imageUrl != null) {
            task.activity.storeImage.loadImage(task.activity.imageUrl);
        }
        // statusText is filled with the order id, not a status.
        task.activity.statusText.setText(task.activity.orderIdValue);
        task.activity.payTypeText.setText(task.activity.description);
        task.activity.timeText.setText(task.activity.addDate);
        task.activity.nameText.setText(task.activity.storeName);
        // The footer with the creator is hidden when the creator is null or empty and shown
        // otherwise, because visibility is set on both branches.
        if (TextUtils.isEmpty(task.activity.creatorName)) {
            task.activity.footerLayout.setVisibility(View.GONE);
        } else {
            task.activity.footerLayout.setVisibility(View.VISIBLE);
            task.activity.remarkText.setText(task.activity.creatorName);
        }
        // Dismissed last, so the dialog stays up until every field is filled.
        LoadingDialog.dismissLoading();
    }
}
