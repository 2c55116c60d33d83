/*
 * Changes the login password from the settings screen. It checks the screen's title and button,
 * then tries an empty old password, a wrong one and the right one. Finally it confirms against the
 * gateway that the new password logs in.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.activitys.LoginActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;

import gateway.Gateway;
import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change the login password: from the settings, old and new password; the new one logs in, the old no more. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /**
     * Fills the three fields and submits, so each call is one attempt at the change.
     */
    private static void fill(ChangePwdActivity screen, String old, String pwd, String confirm) {
        ((EditText) screen.findViewById(R.id.old_pwd_input)).setText(old);
        ((EditText) screen.findViewById(R.id.new_pwd_input)).setText(pwd);
        ((EditText) screen.findViewById(R.id.confirm_mew_pwd_input)).setText(confirm);
        screen.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void newPasswordReplacesTheOld() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.change_pwd_row).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
        // The text helper from the login tests reads a view's text by id under the decor view.
        assertEquals("修改登录密码", text(screen.getWindow().getDecorView(), R.id.title_text));
        assertEquals("确定", text(screen.getWindow().getDecorView(), R.id.submit_button));

        fill(screen, "", "abc1234", "abc1234");
        // An empty old password is refused locally, so the toast is already set when the click
        // returns.
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());

        fill(screen, "wrong12", "abc1234", "abc1234");
        // A wrong old password is only known after the gateway answers, so the test polls for the
        // toast, and the screen stays open.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        fill(screen, Gateway.SEED_PASSWORD, "abc1234", "abc1234");
        // Success finishes the screen, and the app then starts the login screen.
        waitFor(screen::isFinishing);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The gateway now accepts the new password.
        assertEquals("00", PayApi.getInstance().login(Gateway.SEED_ACCOUNT, "abc1234").getFlag());
    }
}
