/*
 * Walks the payment password flow across several screens, building each activity from the intent
 * the previous one started. While no password is set, the settings screen shows the password as
 * unset, and the intro screen leads to VerifyCodeActivity with type 4. That screen then leads to
 * VerifyPasswordActivity, where six digits are entered and confirmed. Once a password is set, the
 * same settings row opens VerifyPasswordActivity to check the old password and take a new one
 * twice. A direct API call at the end checks the change on the gateway side.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.activitys.LoginActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.PrefsUtil;

import gateway.Gateway;
import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The payment password: set after an SMS code, then changed with the old one; a wrong old one is refused. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        // The first assertions on the settings row expect the reset data to hold no payment
        // password for this account.
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /**
     * The row is tapped on SettingActivity; ChangePayPwdActivity, built from the intent it starts,
     * has a row with the same id of its own.
     */
    private static ChangePayPwdActivity openFromSettings() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.pay_pwd_row).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        return Robolectric.buildActivity(ChangePayPwdActivity.class, intent).setup().get();
    }

    /** Types six digits into the password view and taps the button. */
    private static void enter(VerifyPasswordActivity screen, String digits) {
        ((EditText) screen.findViewById(R.id.password_view)).setText(digits);
        // Asserting the button is enabled first makes a refused entry fail here, not as a missing
        // step later.
        assertTrue(screen.findViewById(R.id.button_action).isEnabled());
        screen.findViewById(R.id.button_action).performClick();
    }

    @Test
    public void setThenChangeThePayPassword() {
        ChangePayPwdActivity pay = openFromSettings();
        assertEquals("设置交易密码", text(pay.getWindow().getDecorView(), R.id.status_text));
        // With no password set, this row is disabled, so setting one goes through
        // InitPayPwdActivity instead.
        assertFalse(pay.findViewById(R.id.pay_pwd_row).isEnabled());
        // the cashier's first start opens the intro, whose button goes to the SMS code as the settings row does
        InitPayPwdActivity intro = Robolectric.buildActivity(InitPayPwdActivity.class).setup().get();
        assertEquals("设置交易密码", text(intro.getWindow().getDecorView(), R.id.btn_confirm));
        intro.findViewById(R.id.btn_confirm).performClick();
        Intent intent = shadowOf(intro).getNextStartedActivity();
        // The same type value is passed on from screen to screen through this flow.
        assertEquals(4, intent.getIntExtra("type", -1));
        // The intro finishes itself when it moves on.
        assertTrue(intro.isFinishing());
        VerifyCodeActivity code = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        View root = code.getWindow().getDecorView();
        assertEquals("设置交易密码", text(root, R.id.title_text));
        assertEquals("请输入138****0000收到的短信验证码", text(root, R.id.text_hint));
        assertEquals("获取验证码", text(root, R.id.text_resend));
        // Confirming before a code has been requested is refused with a toast and sends nothing.
        code.findViewById(R.id.button_action).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        code.findViewById(R.id.text_resend).performClick();
        // verifyCode is set once the request completes; the response's message carries the code
        // sent, which the test types back.
        waitFor(() -> code.verifyCode != null);
        ((EditText) code.findViewById(R.id.input_code)).setText(code.response.getMsg());
        code.findViewById(R.id.button_action).performClick();
        intent = shadowOf(code).getNextStartedActivity();
        assertEquals(4, intent.getIntExtra("type", -1));

        VerifyPasswordActivity set = Robolectric.buildActivity(VerifyPasswordActivity.class, intent).setup().get();
        assertEquals("请输入六位密码", text(set.getWindow().getDecorView(), R.id.text_password_hint));
        assertFalse(set.findViewById(R.id.button_action).isEnabled());
        // The first six digits move the same screen to its confirmation step, shown by the hint
        // change.
        enter(set, "135790");
        assertEquals("请输入六位确认密码", text(set.getWindow().getDecorView(), R.id.text_password_hint));
        // a mistyped confirmation goes back to this flow's first step
        enter(set, "135791");
        assertEquals("两次输入的密码不一致!", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入六位密码", text(set.getWindow().getDecorView(), R.id.text_password_hint));
        // A full pair again: the password, then its confirmation.
        enter(set, "135790");
        enter(set, "135790");
        // The screen finishes only after the gateway accepts, so the wait covers the round trip.
        waitFor(set::isFinishing);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        // Success also stores the account under havekey.
        assertEquals(Gateway.SEED_ACCOUNT, PrefsUtil.getString(set, "havekey"));

        pay = openFromSettings();
        assertEquals("已设置", text(pay.getWindow().getDecorView(), R.id.status_text));
        // With a password set, the row is enabled and opens the screen in its verify-old-password
        // mode.
        pay.findViewById(R.id.pay_pwd_row).performClick();
        intent = shadowOf(pay).getNextStartedActivity();
        VerifyPasswordActivity change = Robolectric.buildActivity(VerifyPasswordActivity.class, intent).setup().get();
        assertEquals("请输入原交易密码，以验证身份", text(change.getWindow().getDecorView(), R.id.text_password_hint));
        // A wrong old password gives a toast counting failures and tries left: 1 failure, 4 left,
        // out of 5.
        enter(change, "000000");
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("密码错误"));
        assertEquals("密码错误1次，还剩4次机会！", ShadowToast.getTextOfLatestToast());
        // The correct old password moves on to the new-password hint only after the gateway check,
        // hence the wait on the hint.
        enter(change, "135790");
        waitFor(() -> "请输入六位新密码".equals(text(change.getWindow().getDecorView(), R.id.text_password_hint)));
        enter(change, "246800");
        enter(change, "246800");
        waitFor(change::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // A flag of 00 from this direct call with 246800 is the check that the changed password
        // reached the gateway.
        assertEquals("00", PayApi.getInstance().changePayPassword(null, "246800", "0").getFlag());
    }
}
