/*
 * Covers enterprise orders reached from the home page's 收款汇总 entry. An order number from the
 * gateway's seed is looked up, and its detail page shows the customer and an amount of 36.00. The
 * order is paid in cash from the cashier screen, then the order info page posts the trade back.
 * The gateway must afterwards list the trade as successful and the enterprise order as already
 * paid.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.Waits.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.PayOrder;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Enterprise orders: the home page's 收款汇总 (a fee merchant's), an order number, its customer and goods,
 * paid in cash; the trade is posted back.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectingFeeActivityTest {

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

    /**
     * Opens the query screen from the home page, checking that the entry starts that activity
     * before building it.
     */
    private static CollectingFeeActivity openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.shoukuanhuizong_layout).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CollectingFeeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CollectingFeeActivity.class, intent).setup().get();
    }

    @Test
    public void enterpriseOrderIsPaidAndPostedBack() throws Exception {
        CollectingFeeActivity query = openFromHome();
        ((EditText) query.findViewById(R.id.edit_amount)).setText(CollectService.SEED_ENTERPRISE_ORDER);
        query.findViewById(R.id.collecting_fee_submit_button).performClick();
        Intent intent = waitForNext(query);
        assertEquals(CollectingFeeDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The controller is kept so this page can be destroyed when the test ends.
        ActivityController<CollectingFeeDetailActivity> orderPage = Robolectric.buildActivity(CollectingFeeDetailActivity.class, intent).setup();
        CollectingFeeDetailActivity detail = orderPage.get();
        assertEquals("示例贸易有限公司", ((TextView) detail.findViewById(R.id.txt_cus_name)).getText().toString());
        assertEquals("36.00", ((EditText) detail.findViewById(R.id.txt_amount)).getText().toString());
        // Tapping the tile labelled with the dim_saoma string creates the order, and the next
        // intent carries it.
        AusCashierActivityTest.tapTile(detail, detail.getString(R.string.dim_saoma));
        intent = waitForNext(detail);
        PayOrder order = (PayOrder) intent.getSerializableExtra("orderInfo");

        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        // Cash confirm settles the order at once, with no code shown.
        cashier.findViewById(R.id.cashier_cash_pay_confirm).performClick();
        intent = waitForNext(cashier);
        assertEquals(OrderInfoActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(OrderInfoActivity.class, intent).setup();
        // Building the info page is what leads to the post-back toast the test polls for.
        waitFor(() -> "交易回传A8".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("TRADE_SUCCESS", PayApi.getInstance().queryWeChatOrder("", order.getOrderid()).getData().get("tradestate"));
        // Querying the seeded order number now returns the already-paid message.
        assertEquals("订单已收款", PayApi.getInstance().queryOrderInfo(CollectService.SEED_ENTERPRISE_ORDER, "0").getData().get("ErrorInfo"));
        orderPage.destroy();
    }

    @Test
    public void emptyOrderNumberIsRefused() {
        CollectingFeeActivity query = openFromHome();
        query.findViewById(R.id.collecting_fee_submit_button).performClick();
        // An empty order number gets the same empty-amount toast as the cashier.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
    }
}
