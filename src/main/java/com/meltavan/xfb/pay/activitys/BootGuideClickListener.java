/*
 * Handles a click on the boot guide: in welcome mode it sets the "isfirst" preference to false and
 * opens the home or login screen depending on the stored login state, otherwise it simply goes
 * back.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.view.ClickCallback;

class BootGuideClickListener implements ClickCallback {
    final BootActivity activity;

    BootGuideClickListener(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGuideClick(View view) {
        if (activity.isWelcome) {

            // The preference is written before navigating, so it holds false whichever screen
            // opens next.
            PrefsUtil.putBoolean(activity, "isfirst", false);
            // 判断用户是否已经登陆,如果已经登陆，进入主界面，否则，进入登陆界面
            if (DbManager.getInstance(activity).isLogin()) {
                activity.openActivity(HomeActivity.class);
            } else {
                activity.openActivity(LoginActivity.class);
            }
            // Finishing removes the boot screen from the back stack, so pressing back on home or
            // login does not return here.
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }
}
