/*
 * Drives the order details screen under Robolectric against a locally started gateway. Each test
 * logs in the seeded account and records a 12.50 cash prepay under a fresh order number, then
 * opens that order, either from the Trade tab's list or directly with an orderid extra. openOrder
 * is also used by OrderPrintTest, so its wait on the order-number view is what lets other tests
 * treat the details as loaded. The refund test runs the action twice and then reopens the order to
 * read the stored state.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.StringUtil;

import gateway.Gateway;
import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Order details from the Trade tab, and the refund from the details. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {

    /**
     * Order number created in setup; every assertion on ids expects the opened order to be this
     * one.
     */
    private String orderId;

    @Before
    public void logInAndCollect() {
        // Starting and then resetting gives each test the same seeded gateway data, so orders and
        // refunds from an earlier test cannot change the list or the refund state.
        GatewayServer.start();
        GatewayServer.reset();
        // The session must be in PayManager before the prepay call and before any activity is
        // built.
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        orderId = StringUtil.getOrderid();
        PayApi.getInstance().prepayCash(orderId, "12.50", Gateway.SEED_ACCOUNT, "");
    }

    @After
    public void closeWindows() {
        // JUnit runs this after every test, failed ones included.
        Waits.closeWindows();
    }

    static String text(OrderInfoActivity order, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the layout.
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    /** The order's details, opened as the records lists open them (extra orderid), once loaded. */
    static OrderInfoActivity openOrder(Intent intent) {
        // setup() drives the activity to resumed and visible, which starts its load; the fields
        // fill in later, hence the wait that follows.
        OrderInfoActivity order = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        // Loaded means the order-number view shows the requested id; a missing extra gives null,
        // which never matches.
        waitFor(() -> text(order, R.id.orders_detail_order_id).equals(intent.getStringExtra("orderid")));
        return order;
    }

    static OrderInfoActivity openOrder(String orderId) {
        return openOrder(new Intent().putExtra("orderid", orderId));
    }

    @Test
    public void tradeRecordOpensTheOrderWithTheStandInsFields() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.trade_tab).performClick();
        // Running the main looper's queue lets the tab switch commit its fragment before the
        // fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment trade = home.getSupportFragmentManager().findFragmentByTag("TradeFragment");
        ListView list = (ListView) trade.getView().findViewById(R.id.order_listview);
        // The list loads asynchronously; the click below needs a child at position 1.
        waitFor(() -> list.getAdapter().getCount() > 2);
        // Row 1: the first order under the list's header.
        list.performItemClick(list.getChildAt(1), 1, 0);
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), intent.getComponent().getClassName());

        OrderInfoActivity order = openOrder(intent);
        // The tapped row must be this test's prepay, shown as 12.50 with a plus sign and the
        // currency sign.
        assertEquals(orderId, text(order, R.id.orders_detail_order_id));
        assertEquals("+￥12.50", text(order, R.id.orders_detail_amount));
        assertEquals("支付成功", text(order, R.id.orders_detail_trade_state));
        assertEquals("示例门店", text(order, R.id.orders_detail_store_name));
    }

    @Test
    public void refundWorksOnceAndChangesTheState() {
        OrderInfoActivity order = openOrder(orderId);
        // The refund result arrives as a toast, so the test waits on the latest toast text rather
        // than on a view.
        order.findViewById(R.id.orders_detail_action).performClick();
        waitFor(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());

        // Again: the gateway refuses, the app shows its message for 214.
        order.findViewById(R.id.orders_detail_action).performClick();
        waitFor(() -> "订单已退款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单已退款", ShadowToast.getTextOfLatestToast());

        // A second screen is built so the state comes from a fresh load, not from the first
        // screen's views.
        OrderInfoActivity again = openOrder(orderId);
        assertEquals("已退款", text(again, R.id.orders_detail_trade_state));
        // Once refunded, the invoice action is not shown.
        assertFalse(again.findViewById(R.id.orders_detail_invoice_action).isShown());
    }
}
