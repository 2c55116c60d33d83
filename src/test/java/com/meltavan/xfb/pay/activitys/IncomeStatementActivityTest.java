/*
 * Checks the income statement against the seeded merchant's orders plus one cash order collected
 * in setUp. The screen loads its totals asynchronously, so each check waits for the total text
 * before reading anything else. The list's adapter mixes PaymentChannel rows with other rows, and
 * the test keeps only the channel rows, keyed by pay name. Switching tabs reloads the total, and a
 * tapped channel row starts IncomeListActivity.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.PaymentChannel;
import com.meltavan.xfb.pay.util.StringUtil;

import gateway.Gateway;
import gateway.GatewayServer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The income statement opened from the home page shows the period's total and one row per pay type, each the
 * sum of the orders collected with it (the seeded merchant's orders of the past days and a cash order collected now);
 * the day tab counts today's order only; a row opens its order list.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeStatementActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        // Login goes through PayApi rather than the screen. The cash order after it takes a fresh
        // id from StringUtil.getOrderid, and flag "00" means the gateway accepted it.
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        // 现在收一笔现金
        assertEquals("00", PayApi.getInstance().prepayCash(StringUtil.getOrderid(), "12.34", Gateway.SEED_ACCOUNT, "").getFlag());
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void statementSumsTheOrdersPerPayType() {
        IncomeStatementActivity screen = Robolectric.buildActivity(IncomeStatementActivity.class).setup().get();
        // The default period's total 261.84 is the sum of the three rows checked below: 163.00 +
        // 66.50 + 32.34.
        waitFor((TextView) screen.findViewById(R.id.tv_total), "\uffe5261.84");

        ListView list = (ListView) screen.findViewById(R.id.lv_items);
        ListAdapter adapter = list.getAdapter();
        Map<String, String> rows = new LinkedHashMap<>();
        int first = -1;
        // Only PaymentChannel items are collected; getRate holds the row's summed amount. first
        // keeps the adapter index of the first channel row for the click later.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof PaymentChannel) {
                PaymentChannel row = (PaymentChannel) adapter.getItem(i);
                rows.put(row.getPayName(), row.getRate());
                first = first < 0 ? i : first;
            }
        }
        assertEquals("163.00", rows.get("微信刷卡"));
        assertEquals("66.50", rows.get("支付宝刷卡"));
        // Cash 32.34 is the seeded cash orders' 20.00 plus the 12.34 collected in setUp, which is
        // also all the day tab shows.
        assertEquals("32.34", rows.get("现金"));

        // 当日：只有刚收的现金
        screen.findViewById(R.id.tab_day).performClick();
        waitFor((TextView) screen.findViewById(R.id.tv_total), "\uffe512.34");

        // 点支付方式一行：列出该支付方式的订单
        screen.findViewById(R.id.tab_week).performClick();
        // The week tab brings the total back to 261.84, the period the rows were read from, so
        // first still points at a channel row.
        waitFor((TextView) screen.findViewById(R.id.tv_total), "\uffe5261.84");
        list.performItemClick(null, first, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IncomeListActivity.class.getName(), next.getComponent().getClassName());
        IncomeListActivity orders = Robolectric.buildActivity(IncomeListActivity.class, next).setup().get();
        // The order list loads in the background; any row at all shows it found orders for the
        // tapped pay type.
        waitFor(() -> orders.adapter.getCount() > 0);
    }
}
