/*
 * Runs the cash flow end to end against the local gateway. Each test logs the seeded account in,
 * types 20 on the cashier through the AusCashierActivityTest helpers and taps the
 * R.string.dim_saoma tile, then builds CashierActivity by hand from the intent that started. The
 * first test confirms the payment and checks the order at the gateway. The second taps a quick
 * amount and reads the change.
 */
package com.meltavan.xfb.pay.fragment;

import static com.meltavan.xfb.pay.Waits.viewWithText;
import static com.meltavan.xfb.pay.Waits.waitForNext;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.activitys.AusCashierActivity;
import com.meltavan.xfb.pay.activitys.AusCashierActivityTest;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.OrderInfoActivity;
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

/**
 * Cash: the cashier's cash tile opens the cash screen with the amount; confirming records it as paid; a quick
 * amount tapped as the cash received shows the change.
 */
@RunWith(RobolectricTestRunner.class)
public class CashPayFragmentTest {

    @Before
    public void logIn() {
        // The server is started and then reset before the login call, because PayApi sends that
        // login to it.
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        // The login is kept in two places: PayManager holds the parsed result and the "havekey"
        // preference holds the account. The scan tests in this program set the same key before
        // they open the cashier.
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "havekey", Gateway.SEED_ACCOUNT);
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void cashIsCollected() throws Exception {
        AusCashierActivity home = AusCashierActivityTest.openCashier();
        AusCashierActivityTest.type(home, "20");
        AusCashierActivityTest.tapTile(home, home.getString(R.string.dim_saoma));
        // waitForNext returns the intent the home screen started. The order travels in its
        // "orderInfo" extra and is read here so the gateway can be queried by its id after
        // payment.
        Intent intent = waitForNext(home);
        PayOrder order = (PayOrder) intent.getSerializableExtra("orderInfo");
        // Robolectric records a started activity but does not launch it, so CashierActivity is
        // built and set up from that intent here.
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        // The amount was typed as "20" and is shown with two decimals.
        assertEquals("20.00", ((TextView) cashier.findViewById(R.id.cash_pay_amount)).getText().toString());

        cashier.findViewById(R.id.cashier_cash_pay_confirm).performClick();
        Intent next = waitForNext(cashier);
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        // Payment is checked at the gateway and not on screen: both queries use the order id from
        // the intent, and after confirm they must report TRADE_SUCCESS and paymethod cash.
        assertEquals("TRADE_SUCCESS", PayApi.getInstance().queryWeChatOrder("", order.getOrderid()).getData().get("tradestate"));
        assertEquals("cash", PayApi.getInstance().queryWeChatOrder("", order.getOrderid()).getData().get("paymethod"));
    }

    @Test
    public void quickAmountTappedIsTheCashReceived() throws Exception {
        AusCashierActivity home = AusCashierActivityTest.openCashier();
        AusCashierActivityTest.type(home, "20");
        AusCashierActivityTest.tapTile(home, home.getString(R.string.dim_saoma));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, waitForNext(home)).setup().get();

        // viewWithText searches the decor view for the quick-amount button whose text is "50" and
        // clicks it.
        viewWithText(cashier.getWindow().getDecorView(), "50").performClick();
        // The received field takes the tapped value as typed ("50", with no decimals). The label
        // shows the change for the 20.00 order: 50 − 20 = 30.00.
        assertEquals("50", ((TextView) cashier.findViewById(R.id.cash_pay_amount)).getText().toString());
        assertEquals("30.00", ((TextView) cashier.findViewById(R.id.cash_pay_amount_label)).getText().toString());
    }
}
