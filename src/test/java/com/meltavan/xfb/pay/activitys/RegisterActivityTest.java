/*
 * Walks registration from the login screen to a working account. The register link opens
 * RegisterMobileActivity, which checks the phone with the gateway and starts RegisterActivity with
 * the SMS code in clentsms. RegisterActivity enables submit once code, password, confirmation and
 * invite number are filled, and goes on only with the protocol box ticked. Success starts
 * RealNameAuthActivity for the new account and fills AppConfig.userName; a direct login with the
 * new password must then return flag 00.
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
import android.widget.CheckBox;
import android.widget.EditText;

import com.meltavan.xfb.pay.AppConfig;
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

/** Register: from the login screen a new phone gets its SMS code, registers, and can then log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Must be unregistered in the reset gateway data, or it would be refused like the seeded
     * account.
     */
    private static final String PHONE = "13711112222";

    @Before
    public void startGateway() {
        GatewayServer.start();
        GatewayServer.reset();
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void newPhoneRegistersAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register_text).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterMobileActivity mobile = Robolectric.buildActivity(RegisterMobileActivity.class, intent).setup().get();
        View root = mobile.getWindow().getDecorView();
        assertEquals("注册", text(root, R.id.title_text));
        assertEquals("请输入注册手机号", text(root, R.id.register_mobile_mobile_edit));
        View next = mobile.findViewById(R.id.register_mobile_next_button);
        // An empty phone is refused locally with an immediate toast.
        next.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // a registered phone is refused
        ((EditText) mobile.findViewById(R.id.register_mobile_mobile_edit)).setText(Gateway.SEED_ACCOUNT);
        // A registered phone is caught by the gateway, so its refusal arrives later and needs the
        // wait.
        next.performClick();
        waitFor(() -> "手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号已注册", ShadowToast.getTextOfLatestToast());

        ((EditText) mobile.findViewById(R.id.register_mobile_mobile_edit)).setText(PHONE);
        next.performClick();
        // Peeking leaves the intent queued; once the SMS request has returned and the next screen
        // was started, getNextStartedActivity takes it.
        waitFor(() -> shadowOf(mobile).peekNextStartedActivity() != null);
        intent = shadowOf(mobile).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        // The code sent is passed under clentsms; typing it back plays the user reading the SMS.
        String code = intent.getStringExtra("clentsms");

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertEquals("请输入邀请码", text(register.getWindow().getDecorView(), R.id.invite_num));
        // AgreementActivity is built only to check its title.
        register.findViewById(R.id.register_read_protocol).performClick();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", text(agreement.getWindow().getDecorView(), R.id.title_text));
        View submit = register.findViewById(R.id.register_submit_button);
        // Submit stays disabled until every field is filled.
        assertFalse(submit.isEnabled());
        ((EditText) register.findViewById(R.id.register_code)).setText(code);
        ((EditText) register.findViewById(R.id.register_passwd)).setText("abc123");
        ((EditText) register.findViewById(R.id.register_confir_passwd)).setText("abc123");
        ((EditText) register.findViewById(R.id.invite_num)).setText(Gateway.SEED_ACCOUNT);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // With the fields filled but the box unticked, submit is enabled yet refused with a toast;
        // enabling and the protocol check are separate.
        assertEquals("请先阅读协议并勾选！", ShadowToast.getTextOfLatestToast());

        ((CheckBox) register.findViewById(R.id.checkprotocol)).setChecked(true);
        submit.performClick();
        // RegisterActivity finishes after the gateway accepts; only then is the next intent read.
        waitFor(register::isFinishing);
        intent = shadowOf(register).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PHONE, intent.getStringExtra("account"));
        // Registration leaves a user name in AppConfig, as a login would.
        assertFalse(AppConfig.userName.isEmpty());

        // Flag 00 for the new phone and password shows the account exists on the gateway.
        assertEquals("00", PayApi.getInstance().login(PHONE, "abc123").getFlag());
    }
}
