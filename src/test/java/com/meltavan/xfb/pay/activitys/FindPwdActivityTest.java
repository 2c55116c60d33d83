/*
 * Walks password recovery end to end against GatewayServer, with no user logged in. The path runs
 * from LoginActivity's find-password link through FindPwdActivity's phone and SMS-code checks and
 * ResetPwdActivity, then back to LoginActivity. Each screen is built by hand from the intent the
 * screen before it recorded. At each step the screen's own refusal is triggered first, and only
 * then does the test give it good input. The SMS code is taken from the response the screen holds,
 * through find.getPayOrder().getMsg(), not from a message. The last log-in shows the seeded
 * password refused and the new one accepted, which opens HomeActivity.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.activitys.LoginActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;

import gateway.Gateway;
import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recover a forgotten password: SMS code to the registered phone, a new password, then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

    @Before
    public void startGateway() {
        GatewayServer.start();
        GatewayServer.reset();
        // nobody is logged in
        AppConfig.userName = "";
        // AppConfig's fields are static and keep their values between tests in the same process,
        // so both are blanked here to start with no logged-in user.
        AppConfig.payKey = "";
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void recoveredPasswordLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_find_pwd_text).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();
        View root = find.getWindow().getDecorView();
        assertEquals("找回密码", text(root, R.id.title_text));
        assertEquals("请输入手机号", text(root, R.id.find_pwd_phone_edit));
        assertEquals("获取验证码", text(root, R.id.find_pwd_send_code));
        View send = find.findViewById(R.id.find_pwd_send_code);
        // With the phone field empty, the toast is read without waiting: the screen refuses on the
        // click itself.
        send.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) find.findViewById(R.id.find_pwd_phone_edit)).setText("13799990000");
        // An unregistered number is answered by the gateway, so the test waits for the toast
        // before asserting.
        send.performClick();
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());

        ((EditText) find.findViewById(R.id.find_pwd_phone_edit)).setText(Gateway.SEED_ACCOUNT);
        send.performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.find_pwd_code_edit)).setText("x");
        // The wrong code "x" is refused without waiting, so the screen checks it against the code
        // it already holds.
        find.findViewById(R.id.find_pwd_next).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.find_pwd_code_edit)).setText(find.getPayOrder().getMsg());
        find.findViewById(R.id.find_pwd_next).performClick();
        intent = shadowOf(find).getNextStartedActivity();
        // The phone number goes on to the reset screen in the "phonenum" extra.
        assertEquals(Gateway.SEED_ACCOUNT, intent.getStringExtra("phonenum"));

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
        assertEquals("重置登录密码", text(reset.getWindow().getDecorView(), R.id.title_text));
        reset.findViewById(R.id.reset_sub).performClick();
        // Both password fields are still empty, so the reset screen refuses before sending
        // anything.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.reset_pwd_passwd)).setText("new123");
        ((EditText) reset.findViewById(R.id.reset_pwd_passwd1)).setText("new123");
        reset.findViewById(R.id.reset_sub).performClick();
        // The screen finishes only once the reset succeeds. After that the success toast and the
        // started LoginActivity can be checked.
        waitFor(reset::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        intent = shadowOf(reset).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText(Gateway.SEED_ACCOUNT);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(Gateway.SEED_PASSWORD);
        login.findViewById(R.id.login_submit_button).performClick();
        // The seeded password no longer logs in after the reset.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_password_edit)).setText("new123");
        login.findViewById(R.id.login_submit_button).performClick();
        LoginActivity loggingIn = login;
        // A successful log-in finishes the login screen and starts HomeActivity.
        waitFor(loggingIn::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
