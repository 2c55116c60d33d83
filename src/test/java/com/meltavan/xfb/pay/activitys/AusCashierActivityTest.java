/*
 * Drives the cashier end to end under Robolectric against an in-process gateway. Each test logs in
 * with the seeded account, opens the cashier through the home screen, types an amount on its
 * keypad and taps a channel tile. It then checks the started activity, the toast, or the gateway's
 * own record of the order. openCashier, type and tapTile are public statics that other tests
 * reuse, and each idles the main looper so posted UI work has run before the caller reads views.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.Waits.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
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
import org.robolectric.shadows.ShadowToast;

/** The cashier: HomeActivity's centre button, an amount typed on the keypad, a channel tile: an order. */
@RunWith(RobolectricTestRunner.class)
public class AusCashierActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        // Reset comes after start so every test begins from the seeded data, with no orders or
        // categories left over from an earlier test.
        GatewayServer.reset();
        // The parsed login result is stored in PayManager, which is where the activities built
        // later find the logged-in merchant.
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        // The pay password was set before (else the cashier asks for it first).
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "havekey", Gateway.SEED_ACCOUNT);
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /** HomeActivity's centre button opens the cashier. */
    public static AusCashierActivity openCashier() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cashier_tab).performClick();
        // Robolectric only records the started intent, so the test builds the cashier itself from
        // that intent and checks the target class first.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AusCashierActivity.class.getName(), intent.getComponent().getClassName());
        AusCashierActivity cashier = Robolectric.buildActivity(AusCashierActivity.class, intent).setup().get();
        // Idling runs work posted during setup, so the keypad and tiles exist when the caller
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return cashier;
    }

    public static void type(Activity activity, String keys) {
        View keyboard = activity.findViewById(R.id.et_pay_keyboard);
        for (char c : keys.toCharArray()) {
            // Keys are found by a tag equal to the character, so "12.5" clicks the keys tagged
            // "1", "2", "." and "5". A character with no tagged key gives null and throws here.
            keyboard.findViewWithTag(String.valueOf(c)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the channel tile showing this text. */
    public static void tapTile(Activity activity, String text) {
        // Idle first so tiles posted after the last action are already in the view tree.
        shadowOf(Looper.getMainLooper()).idle();
        View tile = find(activity.getWindow().getDecorView(), text);
        assertNotNull("tile " + text, tile);
        // The matched text is usually a label inside the tile, so climb to the first ancestor that
        // has a click listener. If no ancestor has one, the cast of the root's parent fails.
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first shown TextView with exactly this text. Hidden
        // views are skipped, so a duplicate label on a hidden page never matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void typedAmountBecomesAnOrder() throws Exception {
        AusCashierActivity cashier = openCashier();
        type(cashier, "12.5");
        tapTile(cashier, cashier.getString(R.string.dim_weixin));
        // waitForNext keeps waiting until the cashier starts its next activity instead of reading
        // it once, since the click need not start it straight away.
        Intent next = waitForNext(cashier);
        assertEquals(CashierActivity.class.getName(), next.getComponent().getClassName());
        PayOrder order = (PayOrder) next.getSerializableExtra("orderInfo");
        assertEquals("12.5", order.getAmount());
        // The gateway is asked directly about the order id carried in the extra. The order must be
        // held unpaid, at the typed amount.
        XmlDataModel held = PayApi.getInstance().queryWeChatOrder("", order.getOrderid());
        assertEquals("NOTPAY", held.getData().get("tradestate"));
        assertEquals("12.5", held.getData().get("totalfee"));
    }

    @Test
    public void noAmountOrOverTheLimitIsRefused() throws Exception {
        AusCashierActivity cashier = openCashier();
        tapTile(cashier, cashier.getString(R.string.dim_weixin));
        // With nothing typed, the tile is refused with the enter-an-amount toast.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(cashier, "50001");
        tapTile(cashier, cashier.getString(R.string.dim_weixin));
        // 50001 is over the 50000 single-payment limit, so it gets the limit toast.
        assertEquals("单笔金额最高限制为5万", ShadowToast.getTextOfLatestToast());
        // Neither refused tap started any activity.
        assertNull(shadowOf(cashier).getNextStartedActivity());
    }

    @Test
    public void categoryAddedOnTheCategoryPageIsListedByTheCashier() throws Exception {
        AusCashierActivity cashier = openCashier();
        tapTile(cashier, cashier.getString(R.string.collect_manage_goods));
        // The category page is started for a result, which is why the for-result record is read
        // here.
        Intent intent = shadowOf(cashier).getNextStartedActivityForResult().intent;
        GoodsCategoryActivity category = Robolectric.buildActivity(GoodsCategoryActivity.class, intent).setup().get();
        // The page's WebView is the first child of the webView field; its last loaded URL is
        // fetched and posted to as a browser would.
        String url = shadowOf((WebView) category.webView.getChildAt(0)).getLastLoadedUrl();

        // The page, as a browser shows and submits it: the merchant's categories and the form that adds one.
        assertTrue(PaySdkActivityTest.get(url).contains("饮品"));
        assertTrue(PaySdkActivityTest.post(url, "sortname", "甜品").contains("甜品"));

        // Back from the page, the cashier lists the categories again.
        shadowOf(cashier).receiveResult(intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> find(cashier.findViewById(R.id.menu_left), "甜品") != null);
    }
}
