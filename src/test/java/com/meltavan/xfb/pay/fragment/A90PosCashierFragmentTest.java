/*
 * Every test logs into the local gateway as the seed account. openCardCashier goes from Home
 * through the collecting-fee query, enters the seeded enterprise order number, sets the amount on
 * the order page and confirms until the cashier opens. payByCard presses pay, takes the Intent
 * sent for a result and checks its URI without the query part. It then builds PaymentActivity from
 * a copy of that Intent and passes that activity's result code and data back to the cashier. The
 * trade's state is then read through queryWeChatOrder, using the id of the order that was current
 * before paying.
 */
package com.meltavan.xfb.pay.fragment;

import static com.meltavan.xfb.pay.Waits.closeWindows;
import static com.meltavan.xfb.pay.Waits.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.AusCashierActivityTest;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.CollectingFeeActivity;
import com.meltavan.xfb.pay.activitys.CollectingFeeDetailActivity;
import com.meltavan.xfb.pay.activitys.HomeActivity;
import com.meltavan.xfb.pay.activitys.OrderInfoActivity;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.pnr.pospp.PaymentActivity;

import gateway.CollectService;
import gateway.Gateway;
import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * An enterprise order's POS button opens the card cashier; its pay button hands the order to the terminal's
 * payment app (the stand-in answers the Intent), and an approved card registers the trade (prepay A90POS).
 */
@RunWith(RobolectricTestRunner.class)
public class A90PosCashierFragmentTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        // Stores the seed account under havekey in the app's prefs before Home is built.
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "havekey", Gateway.SEED_ACCOUNT);
    }

    /** The enterprise order's page; closed after each test, as the app closes it (its onDestroy ends the order's session). */
    private ActivityController<CollectingFeeDetailActivity> orderPage;

    @After
    public void closeOrderPageAndWindows() {
        // Both tests call openCardCashier, which sets orderPage once the order page is built; it
        // is destroyed before the remaining windows are closed.
        orderPage.destroy();
        closeWindows();
    }

    /** Home, 收款汇总, the seeded enterprise order at this amount, the POS button: the card cashier. */
    private CashierActivity openCardCashier(String amount) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.shoukuanhuizong_layout).performClick();
        CollectingFeeActivity query = Robolectric.buildActivity(CollectingFeeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) query.findViewById(R.id.edit_amount)).setText(CollectService.SEED_ENTERPRISE_ORDER);
        query.findViewById(R.id.collecting_fee_submit_button).performClick();
        // The controller is kept instead of just the activity, so that destroy can be called on it
        // after the test.
        orderPage = Robolectric.buildActivity(CollectingFeeDetailActivity.class, waitForNext(query)).setup();
        CollectingFeeDetailActivity detail = orderPage.get();
        ((EditText) detail.findViewById(R.id.txt_amount)).setText(amount);
        detail.findViewById(R.id.collecting_fee_detail_confirm_button).performClick();
        // waitForNext blocks until the confirm has started a screen, which must be the cashier.
        Intent intent = waitForNext(detail);
        assertEquals(CashierActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
    }

    /** Taps pay; the payment app stand-in answers the Intent the cashier sent, and the cashier gets its result. */
    private static void payByCard(CashierActivity cashier) {
        cashier.findViewById(R.id.btn_confirm_pay_type).performClick();
        // Taking the for-result intent removes it from the queue; receiveResult later answers this
        // same request.
        ShadowActivity.IntentForResult sent = shadowOf(cashier).getNextStartedActivityForResult();
        // Only the part before the query string is compared, so the order and amount parameters do
        // not affect this check.
        assertEquals("payment://com.pnr.pospp/payment", sent.intent.getData().toString().split("\\?")[0]);
        // A new Intent copy goes to the payment activity, so the Intent kept in sent stays exactly
        // as the cashier sent it.
        Activity app = Robolectric.buildActivity(PaymentActivity.class, new Intent(sent.intent)).setup().get();
        // receiveResult delivers the payment activity's result code and data to the cashier, just
        // as a returning activity would.
        shadowOf(cashier).receiveResult(sent.intent, shadowOf(app).getResultCode(), shadowOf(app).getResultIntent());
        // Runs whatever the cashier posted while handling the result before the caller makes its
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void approvedCardRegistersTheTrade() throws Exception {
        CashierActivity cashier = openCardCashier("36.00");
        // Read before paying, because the order id is needed afterwards to look up the trade.
        PayOrder order = PayManager.getInstance().getCurrentOrder();
        payByCard(cashier);
        Intent next = waitForNext(cashier);
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        XmlDataModel held = PayApi.getInstance().queryWeChatOrder("", order.getOrderid());
        // An approved trade shows TRADE_SUCCESS, method A90POS and a total equal to the 36.00
        // typed on the order page.
        assertEquals("TRADE_SUCCESS", held.getData().get("tradestate"));
        assertEquals("A90POS", held.getData().get("paymethod"));
        assertEquals("36.00", held.getData().get("totalfee"));
    }

    @Test
    public void declinedCardShowsTheTerminalsMessage() throws Exception {
        CashierActivity cashier = openCardCashier("2000");
        PayOrder order = PayManager.getInstance().getCurrentOrder();
        payByCard(cashier);
        // The toast joins the terminal's code and message with a colon.
        assertEquals("61:超出金额限制", ShadowToast.getTextOfLatestToast());
        // After the decline the gateway still holds the trade as NOTPAY, so no payment was
        // registered.
        assertEquals("NOTPAY", PayApi.getInstance().queryWeChatOrder("", order.getOrderid()).getData().get("tradestate"));
    }
}
