package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.Waits.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gardetra.xfbpay.model.PayOrder;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.fragment.PaySuccessFragment;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.UserSession;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.PrefsUtil;

import gateway.Gateway;
import gateway.GatewayServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cashier's 快捷收银 tile asks for an invitation code (verifyRecommender), then the online cashier SDK
 * creates the order at olservice.example, the payer pays on the page it returns, and the query ends in success:
 * the result page shows the amount paid, its channel and the order number.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkActivityTest {

    private String merid;

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        XmlDataModel login = PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD);
        UserInfo user = PayManager.getInstance().parseLoginResult(login);
        merid = (String) login.getData().get("merid");
        // As LoginActivity keeps it: the invitation reloads the session from the user table.
        DbManager.getInstance(RuntimeEnvironment.getApplication()).clearUsers();
        DbManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user, Gateway.SEED_PASSWORD);
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "havekey", Gateway.SEED_ACCOUNT);
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    private static InvitationActivity openInvitation() throws Exception {
        AusCashierActivity cashier = AusCashierActivityTest.openCashier();
        AusCashierActivityTest.type(cashier, "9.99");
        AusCashierActivityTest.tapTile(cashier, "快捷收银");
        Intent intent = waitForNext(cashier);
        assertEquals(InvitationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InvitationActivity.class, intent).setup().get();
    }

    /** The page at url, as a browser gets it. */
    public static String get(String url) throws Exception {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    /** The page a browser gets when it submits a form at url (method post, no action) with these names and values. */
    public static String post(String url, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The SDK's cashier that a right invitation code opens. */
    private Intent openSdk() throws Exception {
        InvitationActivity invitation = openInvitation();
        ((EditText) invitation.findViewById(R.id.edit_invite_code)).setText(Gateway.SEED_SALESMAN);
        invitation.findViewById(R.id.btn_confirm).performClick();
        Intent intent = waitForNext(invitation);
        assertEquals(PaySdkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(merid + "_" + Gateway.SEED_SALESMAN, PrefsUtil.getString(invitation, "invitation"));
        return intent;
    }

    @Test
    public void invitedMerchantPaysThroughTheSdk() throws Exception {
        Intent intent = openSdk();
        PaySdkActivity sdk = Robolectric.buildActivity(PaySdkActivity.class, intent).setup().get();
        // The seeded merchant has one of the four channels: Alipay web pay.
        assertTrue(sdk.findViewById(R.id.alipay_wap_checkbox).isShown());
        assertFalse(sdk.findViewById(R.id.wechat_checkbox).isShown());
        assertFalse(sdk.findViewById(R.id.alipay_app_checkbox).isShown());
        assertFalse(sdk.findViewById(R.id.quickpay_checkbox).isShown());
        String tradeNo = ((PayOrder) intent.getSerializableExtra("tradeInfo")).getTradeNo();
        sdk.findViewById(R.id.pay_btn).performClick();
        Intent page = waitForNext(sdk);
        assertEquals(PayWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(post(url.replace(".do", "/confirm.do")).contains("支付成功"));

        shadowOf(sdk).receiveResult(page, 200, null);
        Dialog asked = ShadowDialog.getLatestDialog();
        asked.findViewById(R.id.confirm_confirm_button).performClick();
        intent = waitForNext(sdk);
        assertEquals(PayResultActivity.class.getName(), intent.getComponent().getClassName());
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        assertTrue(result.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PaySuccessFragment);
        assertEquals("¥9.99", ((TextView) result.findViewById(R.id.amount)).getText().toString());
        assertEquals("超级收银", ((TextView) result.findViewById(R.id.status)).getText().toString());
        assertEquals(tradeNo, ((TextView) result.findViewById(R.id.order_id)).getText().toString());
    }

    @Test
    public void wechatOptionPaysWithWechat() throws Exception {
        Intent intent = openSdk();
        UserSession wechat = new UserSession(PayManager.getInstance().getUser());
        wechat.setToken("wxapp");
        PayManager.getInstance().getUser().getPayMethods().add(wechat);
        PaySdkActivity sdk = Robolectric.buildActivity(PaySdkActivity.class, intent).setup().get();
        assertTrue(sdk.findViewById(R.id.wechat_checkbox).isShown());
        assertFalse(sdk.findViewById(R.id.alipay_app_checkbox).isShown());
        sdk.findViewById(R.id.wechat_checkbox).performClick();
        sdk.findViewById(R.id.pay_btn).performClick();
        assertEquals("您没有安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrWrongInvitationCodeIsRefused() throws Exception {
        InvitationActivity invitation = openInvitation();
        invitation.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) invitation.findViewById(R.id.edit_invite_code)).setText("99999");
        invitation.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
