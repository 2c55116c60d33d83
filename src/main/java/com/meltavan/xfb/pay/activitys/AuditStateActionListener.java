/*
 * Click listener whose action follows the audit-state screen's type field: 1 exits to home, and 2
 * opens real-name authentication and closes this screen.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

 class AuditStateActionListener implements View.OnClickListener {

    final AuditStateActivity activity;

    AuditStateActionListener(AuditStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other type matches no case, so the click does nothing.
        switch (activity.type) {
            case 1:
                activity.exitToHome();
                break;
            case 2:
                activity.openActivity(RealNameAuthActivity.class);
                activity.finish();
                break;
        }
    }
}
