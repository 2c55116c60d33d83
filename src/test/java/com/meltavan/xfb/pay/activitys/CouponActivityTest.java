/*
 * Tests the coupon step of a cashier payment against the local GatewayServer, which is reset
 * before each test and logged in with the seeded account. scanCoupon follows the real screen path:
 * the cashier's coupon button starts CouponActivity, whose scan button starts DefaultScanQRCode.
 * The scanner is fed a decoded code, and its result intent goes back to the coupon screen, which
 * checks the code against the typed amount. One test carries an accepted coupon into a WeChat
 * order and then finds the code already used. The other types an amount too small for the coupon
 * and gets the refusal. Opening the cashier and typing come from AusCashierActivityTest.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.Waits.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.zxing.activity.DefaultScanQRCode;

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
 * Coupons: the cashier's 优惠券 area, a scanned coupon code checked at the gateway against the amount; the
 * coupon goes out with the order, which charges its value less.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Before
    public void logIn() {
        // start() runs before every test, and reset() follows it, so the second test does not find
        // the coupon already spent by the first.
        GatewayServer.start();
        GatewayServer.reset();
        // The session is set by calling PayApi and PayManager directly, without the login screen,
        // so it exists before any activity is built.
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "havekey", Gateway.SEED_ACCOUNT);
        // Granting the camera permission lets the scanner activity go through setup() without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /** Opens the coupon screen from the cashier's 优惠券 area and scans this coupon code. */
    private static CouponActivity scanCoupon(AusCashierActivity cashier, String code) throws Exception {
        // Robolectric only records the intent that the click starts. The coupon screen is then
        // built by hand from that intent, after checking that it targets CouponActivity.
        cashier.findViewById(R.id.right_credit_card).performClick();
        Intent intent = shadowOf(cashier).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        coupon.findViewById(R.id.coupon_scan).performClick();
        Intent scan = shadowOf(coupon).getNextStartedActivity();
        // The scanner is built from the intent the scan button recorded, so it gets the same
        // extras the app put there.
        DefaultScanQRCode scanner = Robolectric.buildActivity(DefaultScanQRCode.class, scan).setup().get();
        // The Result carries only the text and the QR format. The scanner's own result intent is
        // then delivered to the coupon screen with RESULT_OK, as the framework would do when the
        // scanner finishes.
        scanner.onScanResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        shadowOf(coupon).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        EditText price = coupon.findViewById(R.id.coupon_price_edit);
        // Either a filled price (coupon accepted) or any toast (refused or used) ends the wait, so
        // both outcomes return and the caller asserts which one happened.
        waitFor(() -> price.length() > 0 || ShadowToast.getLatestToast() != null);
        return coupon;
    }

    @Test
    public void scannedCouponLowersTheOrderOnce() throws Exception {
        AusCashierActivity cashier = AusCashierActivityTest.openCashier();
        // The order amount is 30.
        AusCashierActivityTest.type(cashier, "30");
        CouponActivity coupon = scanCoupon(cashier, CollectService.SEED_COUPON);
        // The seeded coupon is worth 5.00, and the screen fills that into the price field once the
        // gateway accepts it for an amount of 30.
        assertEquals("5.00", ((EditText) coupon.findViewById(R.id.coupon_price_edit)).getText().toString());
        coupon.findViewById(R.id.coupon_confirm).performClick();
        // Confirming puts the coupon value into the "couponprice" extra. That intent is handed to
        // the cashier as if CouponActivity had finished.
        assertEquals("5.00", shadowOf(coupon).getResultIntent().getStringExtra("couponprice"));
        shadowOf(cashier).receiveResult(new Intent(cashier, CouponActivity.class), Activity.RESULT_OK, shadowOf(coupon).getResultIntent());

        AusCashierActivityTest.tapTile(cashier, cashier.getString(R.string.dim_weixin));
        PayOrder order = (PayOrder) waitForNext(cashier).getSerializableExtra("orderInfo");
        // 30 less the 5.00 coupon gives 25. The order object and the gateway's WeChat record both
        // show "25.0", so the reduced amount reached the gateway.
        assertEquals("25.0", order.getAmount());
        assertEquals("25.0", PayApi.getInstance().queryWeChatOrder("", order.getOrderid()).getData().get("totalfee"));
        // The order carried the coupon, so the stand-in holds it as used.
        scanCoupon(cashier, CollectService.SEED_COUPON);
        // Scanning the same code again now brings the gateway's "already used" toast and leaves
        // the price empty.
        assertEquals("优惠劵已使用！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponTheAmountDoesNotReachIsRefused() throws Exception {
        AusCashierActivity cashier = AusCashierActivityTest.openCashier();
        // An amount of 10 does not meet the seeded coupon's condition.
        AusCashierActivityTest.type(cashier, "10");
        CouponActivity coupon = scanCoupon(cashier, CollectService.SEED_COUPON);
        assertEquals("优惠劵不满足使用条件！", ShadowToast.getTextOfLatestToast());
        // On refusal the price field stays empty, so the coupon cannot be confirmed.
        assertEquals("", ((EditText) coupon.findViewById(R.id.coupon_price_edit)).getText().toString());
    }
}
