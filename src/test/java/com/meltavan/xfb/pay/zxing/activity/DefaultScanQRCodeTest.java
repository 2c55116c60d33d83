/*
 * Exercises the home page's scan button through DefaultScanQRCode, handing decoded text to
 * onScanResult. scanFromHome makes the round trip. Home starts the scanner, and the scanner
 * finishes with RESULT_OK and a result intent. That intent is delivered back to home with
 * receiveResult, and the activity home then starts is returned. Setup logs in, grants the camera
 * permission and silences the ringer before any scanner is built.
 */
package com.meltavan.xfb.pay.zxing.activity;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.Waits.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.activitys.AusCashierActivity;
import com.meltavan.xfb.pay.activitys.AusCashierActivityTest;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.HomeActivity;
import com.meltavan.xfb.pay.activitys.RegisterActivity;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.PrefsUtil;

import gateway.CollectService;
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

/**
 * Home scan: the home page's scan button; a 24-digit order code (order id, amount in cents, check digit)
 * opens the cashier with that order; a salesman's store pay code leads to registration.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultScanQRCodeTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "havekey", Gateway.SEED_ACCOUNT);
        // The camera permission is granted up front, so the scanner setup finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /** Scans a code from the home page and hands the scanner's result back to it; returns what home opens. */
    private static Intent scanFromHome(String code) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.scan_layout).performClick();
        // The started intent is kept because receiveResult below uses it to match the request home
        // made.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DefaultScanQRCode.class.getName(), intent.getComponent().getClassName());
        DefaultScanQRCode scanner = Robolectric.buildActivity(DefaultScanQRCode.class, intent).setup().get();
        scanner.onScanResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        // The scanner finishes by itself once it has handled the code; waitFor polls until it
        // does.
        waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // Robolectric does not pass results between activities, so the scanner's result intent is
        // handed to home here.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        // Idling runs whatever home posted while handling the result, before its next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void orderCodeOpensTheCashierWithThatOrder() throws Exception {
        // The 24 characters split into order id "2026121414300001" (16 characters), amount
        // "0001234" in cents (7 characters) and check digit "7". 1234 cents is 12.34.
        Intent intent = scanFromHome("2026121414300001" + "0001234" + "7");
        assertEquals(AusCashierActivity.class.getName(), intent.getComponent().getClassName());
        AusCashierActivity cashier = Robolectric.buildActivity(AusCashierActivity.class, intent).setup().get();
        // Tapping the R.string.dim_weixin tile creates the order at the gateway under the scanned
        // id. That is why the query below by that id reports totalfee 12.34.
        AusCashierActivityTest.tapTile(cashier, cashier.getString(R.string.dim_weixin));
        Intent next = waitForNext(cashier);
        assertEquals(CashierActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12.34", PayApi.getInstance().queryWeChatOrder("", "2026121414300001").getData().get("totalfee"));
    }

    @Test
    public void storePayCodeLeadsToRegistration() throws Exception {
        // The uid parameter holds the seeded store pay code. Home answers with RegisterActivity,
        // carrying the salesman's phone in "salephone" and the code in "storepaycode".
        Intent intent = scanFromHome("https://gateway.example/pay?uid=" + CollectService.SEED_STORE_PAY_CODE);
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Gateway.SEED_SALESMAN, intent.getStringExtra("salephone"));
        assertEquals(CollectService.SEED_STORE_PAY_CODE, intent.getStringExtra("storepaycode"));
    }

    @Test
    public void codeWithAWrongCheckDigitIsRefused() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.scan_layout).performClick();
        // The scanner is built directly here instead of through scanFromHome, because the refusal
        // is seen at the scanner's toast and not at home.
        DefaultScanQRCode scanner = Robolectric.buildActivity(DefaultScanQRCode.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The same order id and amount as above, but with check digit 8 instead of 7. The toast is
        // read with no wait, so the refusal happens within onScanResult.
        scanner.onScanResult(new Result("2026121414300001" + "0001234" + "8", null, null, BarcodeFormat.QR_CODE), null);
        assertEquals(scanner.getString(R.string.pay_hint_invalid_format_retry), ShadowToast.getTextOfLatestToast());
    }
}
