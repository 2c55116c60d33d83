package com.meltavan.xfb.pay.zxing.activity;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.Waits.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.activitys.AusCashierActivity;
import com.meltavan.xfb.pay.activitys.AusCashierActivityTest;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.PrefsUtil;

import gateway.Gateway;
import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Customer's code scanned: from the QR screen the cashier scans the customer's WeChat payment code instead;
 * the camera is a device, so the decoded code is handed in where the app receives it (onScanResult).
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureQRCodeActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "havekey", Gateway.SEED_ACCOUNT);
        // The phone is on silent: the scanner vibrates instead of playing its beep (no sound device here).
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    private static CaptureQRCodeActivity openScanner(String amount) throws Exception {
        AusCashierActivity home = AusCashierActivityTest.openCashier();
        AusCashierActivityTest.type(home, amount);
        AusCashierActivityTest.tapTile(home, home.getString(R.string.dim_weixin));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class,
                waitForNext(home)).setup().get();
        cashier.findViewById(R.id.ali_done_layout).performClick();
        Intent intent = shadowOf(cashier).getNextStartedActivity();
        assertEquals(CaptureQRCodeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CaptureQRCodeActivity.class, intent).setup().get();
    }

    private static void scan(CaptureQRCodeActivity scanner, String code) {
        scanner.onScanResult(new Result(code, null, null, BarcodeFormat.CODE_128), null);
    }

    @Test
    public void scannedCodePaysTheOrder() throws Exception {
        CaptureQRCodeActivity scanner = openScanner("6.6");
        PayOrder order = (PayOrder) scanner.getIntent().getSerializableExtra("orderInfo");
        scan(scanner, "134567890123456789");
        waitFor(() -> "微信收款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("TRADE_SUCCESS", PayApi.getInstance().queryWeChatOrder("", order.getOrderid()).getData().get("tradestate"));
        assertEquals("6.6", PayApi.getInstance().queryWeChatOrder("", order.getOrderid()).getData().get("totalfee"));
    }

    @Test
    public void codeThatIsNoPayerCodeIsRefused() throws Exception {
        CaptureQRCodeActivity scanner = openScanner("6.6");
        PayOrder order = (PayOrder) scanner.getIntent().getSerializableExtra("orderInfo");
        scan(scanner, "http://example.com/not-a-pay-code");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付失败，请重新扫描二维码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("NOTPAY", PayApi.getInstance().queryWeChatOrder("", order.getOrderid()).getData().get("tradestate"));
    }

    /** Opened with no order, the scanner has nothing to pay: it shows what it read. */
    @Test
    public void codeScannedWithoutAnOrderIsOnlyShown() {
        CaptureQRCodeActivity scanner = Robolectric.buildActivity(CaptureQRCodeActivity.class).setup().get();
        scan(scanner, "134567890123456789");
        assertEquals("134567890123456789", ShadowToast.getTextOfLatestToast());
    }
}
