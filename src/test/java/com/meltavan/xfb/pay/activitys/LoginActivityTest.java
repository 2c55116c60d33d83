/*
 * Tests the first-start login path. setUp clears stored users, loginFromGuide pages BootActivity's
 * guide to its end and taps the button that starts LoginActivity, and the test checks the form's
 * labels. It then checks two refusals and a successful login against the gateway server. On
 * success the screen finishes, starts HomeActivity and leaves the session in AppConfig, PayManager
 * and DbManager.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.db.DbManager;

import gateway.Gateway;
import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in: the guide's last page opens the login screen; the seeded merchant logs in and the app goes home. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startGateway() {
        GatewayServer.start();
        GatewayServer.reset();
        // a first start: nobody logged in on this device yet
        DbManager.getInstance(RuntimeEnvironment.getApplication()).clearUsers();
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /**
     * Reads what the view shows: its text when there is any, otherwise its hint. A view with
     * neither yields the string "null" from String.valueOf.
     */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view.getText().length() > 0 ? view.getText().toString() : String.valueOf(view.getHint());
    }

    /** The guide (first start): its last page's button, tapped, opens the login screen. */
    static LoginActivity loginFromGuide() {
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        // After jumping straight to the last page, the main looper is idled so the pager has laid
        // that page out before its views are searched.
        ViewPager pager = boot.findViewById(R.id.vp_banner);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also holds neighbouring pages as children, so the child whose iv_boot is
        // VISIBLE is taken as the button. If none is, the first child is clicked, and the
        // assertion fails unless a click listener ran.
        View go = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.iv_boot);
            if (button.getVisibility() == View.VISIBLE) {
                go = button;
            }
        }
        assertTrue(go.performClick());
        Intent next = shadowOf(boot).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    @Test
    public void seededMerchantLogsInAndGoesHome() {
        LoginActivity login = loginFromGuide();
        View root = login.getWindow().getDecorView();
        assertEquals("登录", text(root, R.id.title_text));
        assertEquals("请输入手机号/账号", text(root, R.id.login_account_edit));
        assertEquals("请输入登录密码", text(root, R.id.login_password_edit));
        assertEquals("登录", text(root, R.id.login_submit_button));
        assertEquals("注册账号", text(root, R.id.login_register_text));
        assertEquals("忘记密码？", text(root, R.id.login_find_pwd_text));

        EditText account = login.findViewById(R.id.login_account_edit);
        EditText password = login.findViewById(R.id.login_password_edit);
        View submit = login.findViewById(R.id.login_submit_button);
        // An empty account is refused on the screen, so the toast is there without waiting.
        submit.performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        account.setText(Gateway.SEED_ACCOUNT);
        password.setText("wrong1");
        // A wrong password needs the gateway's answer, so the test waits for the message, and the
        // screen must stay open for another try.
        submit.performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        password.setText(Gateway.SEED_PASSWORD);
        submit.performClick();
        // Success finishes the screen and starts HomeActivity. It also leaves the merchant id in
        // AppConfig.userName, a non-empty pay key, the barcode channels in PayManager and a stored
        // login in DbManager.
        waitFor(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(PayManager.getInstance().getUser().getMerId(), AppConfig.userName);
        assertFalse(AppConfig.payKey.isEmpty());
        assertTrue(PayManager.hasTenBarcodeChannel());
        assertTrue(DbManager.getInstance(login).isLogin());
    }
}
