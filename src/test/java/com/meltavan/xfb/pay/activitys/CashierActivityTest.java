package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.Waits.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.PrefsUtil;

import gateway.CollectService;
import gateway.Gateway;
import gateway.GatewayServer;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** QR code shown: the cashier's WeChat tile shows the order's pay code; the customer pays it; the order opens. */
@RunWith(RobolectricTestRunner.class)
public class CashierActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "havekey", Gateway.SEED_ACCOUNT);
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /** The text of the QR code an image view shows, read back with zxing. */
    static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void shownCodeIsPaidByTheCustomer() throws Exception {
        AusCashierActivity home = AusCashierActivityTest.openCashier();
        AusCashierActivityTest.type(home, "8.8");
        AusCashierActivityTest.tapTile(home, home.getString(R.string.dim_weixin));
        Intent intent = waitForNext(home);
        PayOrder order = (PayOrder) intent.getSerializableExtra("orderInfo");
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        ImageView qr = cashier.findViewById(R.id.ali_pay_qr_image);
        waitFor(() -> qr.getDrawable() != null);
        String url = decode(qr);
        assertTrue(url, url.startsWith("https://gateway.example" + CollectService.QR_PAY_PATH + "?code="));

        // The customer's wallet pays the code it scanned.
        HashMap<String, String> scanned = new HashMap<>();
        scanned.put("code", url.substring(url.indexOf("code=") + 5));
        assertEquals("00", PayApi.getInstance().callApi(CollectService.QR_PAY_PATH, scanned).getFlag());

        Intent next = waitForNext(cashier);
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.getOrderid(), next.getStringExtra("orderid"));
        assertEquals("TRADE_SUCCESS", PayApi.getInstance().queryWeChatOrder("", order.getOrderid()).getData().get("tradestate"));
    }

    /** A code that arrives after the screen is left shows nothing; the screen asks again when it resumes. */
    @Test
    public void codeArrivingAfterPauseIsNotShown() throws Exception {
        AusCashierActivity home = AusCashierActivityTest.openCashier();
        AusCashierActivityTest.type(home, "8.8");
        AusCashierActivityTest.tapTile(home, home.getString(R.string.dim_weixin));
        Intent intent = waitForNext(home);
        // Every worker is kept busy, so the order request waits until the screen has paused.
        CountDownLatch hold = new CountDownLatch(1);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolManager.getExecutor();
        for (int i = 0; i < pool.getCorePoolSize(); i++) {
            pool.execute(() -> {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        ActivityController<CashierActivity> cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup();
        cashier.pause();
        hold.countDown();
        Waits.closeWindows();
        assertNull(((ImageView) cashier.get().findViewById(R.id.ali_pay_qr_image)).getDrawable());
    }
}
