/*
 * Splash screen that decides where the app starts. initView reads the launch intent's "method"
 * extra. The values "order", "cashier" and "login" route straight to a screen when the database
 * reports a logged-in user, and otherwise to the boot guide or the login screen. With no
 * recognised method, the background image fades in and the next step is left to
 * WelcomeAnimationListener. Each route starts one activity and finishes this one. Handler message
 * 9 sends the user home or to the guide.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.push.PushManager;
import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

public class WelcomeActivity extends BaseActivity {

    private SmartImageView adImage;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_welcome);

        // The immersive sticky full-screen flags are only applied from KitKat (API 19) onward, so
        // older devices keep the normal system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        adImage = (SmartImageView) findViewById(R.id.welcome_item_image);

        // 设置背景图
        adImage.setBackgroundResource(R.drawable.default_wel_ad);


        // The islogin flag is set to false every time this view is set up, before any routing
        // happens.
        PrefsUtil.saveBoolean(this, "islogin", false);
        // ISFIRSTLOGIN defaults to true, so push is initialised whenever the key was never
        // written; nothing in this class writes it.
        boolean isFirstLogin = PrefsUtil.getBoolean(this, "ISFIRSTLOGIN", true);
        // is_newfirstlogin defaults to false and only becomes true in completeFirstLogin; the
        // value is handed to the animation listener.
        boolean is_newfirstlogin = PrefsUtil.getBoolean(this, "is_newfirstlogin", false);

        if (isFirstLogin) {
            //初始化极光推送
            PushManager.getInstance(this).init();
        }

        // The method extra picks a direct route. A null or unrecognised value falls through to the
        // splash animation.
        String method = getIntent().getStringExtra("method");
        if (method != null && method.equals("order")) {//订单详细
            openOrderInfo();
        } else if (method != null && method.equals("cashier")) {//收银台
            openCashier();
        } else if (method != null && method.equals("login")) {//重新登录
            String user = getIntent().getStringExtra("user");
            routeToLogin(user);
        } else {
            // Fades from 20% to full opacity over 1000 ms.
            AlphaAnimation anima = new AlphaAnimation(0.2f, 1.0f);
            anima.setDuration(1000);
            anima.setAnimationListener(new WelcomeAnimationListener(this, is_newfirstlogin));
            adImage.startAnimation(anima);
        }
    }

    /**
     * 第一次登录完成，设置登录版本
     */
    final void completeFirstLogin() {
        //首次登陆后，设置登陆为非第一次登录
        PrefsUtil.saveString(WelcomeActivity.this, "advertImg_version", "0");
        // After this, later launches pass true to the animation listener. advertImg_version is
        // reset to "0" just before.
        PrefsUtil.saveBoolean(WelcomeActivity.this, "is_newfirstlogin", true);
        // The user is logged out before routing, and true is passed below, so this path always
        // ends at the boot guide.
        PayManager.getInstance().logout(this);
        navigateToBootOrLogin(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the image's drawable callback and both its drawables, so the view no longer holds
        // the background image after the screen is destroyed.
        releaseImage(adImage);
        appManager.removeActivity(WelcomeActivity.this);
    }

    /**
     * 释放背景图片
     */
    private void releaseImage(ImageView iv) {
        // Detaching the callback stops the drawable from keeping a reference back to the view.
        Drawable d = iv.getDrawable();
        if (d != null) {
            d.setCallback(null);
        }
        iv.setImageDrawable(null);
        iv.setBackgroundDrawable(null);
    }

    /**
     * A stored login leads to logout. Otherwise the isfirst preference, which defaults to true,
     * chooses between the boot guide and login.
     */
    final void checkLoginAndRoute() {
        if (DbManager.getInstance(WelcomeActivity.this).isLogin()) {
            //登录退出
            logout();
        } else {
            //启动引导
            navigateToBootOrLogin(PrefsUtil.getBoolean(this, "isfirst", true));
        }
    }

    //订单详细
    private void openOrderInfo() {

        // The order detail opens only for a logged-in user. Otherwise the user is routed to the
        // guide or login, and the requested order is not shown.
        if (DbManager.getInstance(WelcomeActivity.this).isLogin()) {

            // The stored user is loaded into the session first and then read back from PayManager,
            // so the account type is set from that user.
            DbManager.getInstance(WelcomeActivity.this).loadUserToSession();
            //设置账户类型
            UserInfo userInfo = PayManager.getInstance().getUser();
            super.updateUserType(userInfo);

            Intent intent = new Intent(WelcomeActivity.this, OrderInfoActivity.class);
            // The incoming key is orderId but it is passed on as orderid.
            intent.putExtra("orderid", getIntent().getStringExtra("orderId"));
            startActivity(intent);
            finish();
        } else {
            navigateToBootOrLogin(PrefsUtil.getBoolean(this, "isfirst", true));
        }
    }

    //收银台
    private void openCashier() {

        // Same login check and session setup as openOrderInfo, then the cashier screen opens with
        // no extras.
        if (DbManager.getInstance(WelcomeActivity.this).isLogin()) {
            DbManager.getInstance(WelcomeActivity.this).loadUserToSession();
            //设置账户类型
            UserInfo userInfo = PayManager.getInstance().getUser();
            super.updateUserType(userInfo);

            Intent intent = new Intent(WelcomeActivity.this, AusCashierActivity.class);
            startActivity(intent);
            finish();
        } else {
            navigateToBootOrLogin(PrefsUtil.getBoolean(this, "isfirst", true));
        }
    }

    /**
     * Home opens only when the requested user matches the logged-in user's phone. A null user, a
     * different user or no stored login all go to login, with the requested user passed along.
     */
    private void routeToLogin(String user) {
        if (DbManager.getInstance(WelcomeActivity.this).isLogin()) {
            DbManager.getInstance(WelcomeActivity.this).loadUserToSession();
            //设置账户类型
            UserInfo userInfo = PayManager.getInstance().getUser();
            super.updateUserType(userInfo);

            if (user != null && user.equals(userInfo.getPhone())) {
                startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
                finish();
            } else {
                goToLogin(user);
            }
        } else {
            goToLogin(user);
        }
    }

    /**
     * Both targets receive iswelcome=true. For example, isfirst true opens BootActivity and false
     * opens LoginActivity; this screen finishes either way.
     */
    private void navigateToBootOrLogin(boolean isfirst) {
        Intent intent = new Intent();
        if (isfirst) {
            //启动引导
            intent.setClass(WelcomeActivity.this, BootActivity.class);
        } else {
            //登录
            intent.setClass(WelcomeActivity.this, LoginActivity.class);
        }

        intent.putExtra("iswelcome", true);
        startActivity(intent);
        finish();
    }

    private void goToLogin(String user) {
        Intent intent = new Intent();
        //登录
        intent.setClass(WelcomeActivity.this, LoginActivity.class);
        intent.putExtra("user", user);

        startActivity(intent);
        finish();
    }

    /**
     * Works like navigateToBootOrLogin, except the not-first case goes to HomeActivity; isfirst
     * defaults to true when it was never stored.
     */
    private void navigateToHomeOrBoot() {
        boolean isfirst = PrefsUtil.getBoolean(this, "isfirst", true);
        Intent intent = new Intent();
        if (isfirst) {
            //启动引导
            intent.setClass(WelcomeActivity.this, BootActivity.class);
        } else {
            //跳转到首页
            intent.setClass(WelcomeActivity.this, HomeActivity.class);
        }
        intent.putExtra("iswelcome", true);

        startActivity(intent);
        finish();
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            // Only message 9 is acted on. Other values do nothing here, and the base handler is
            // not called.
            case 9:
                navigateToHomeOrBoot();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told about resume here and about pause in onPause, so the two calls stay paired
        // with the activity lifecycle.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
