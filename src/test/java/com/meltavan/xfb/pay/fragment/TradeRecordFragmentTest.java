/*
 * Seeds nine cash orders at the gateway before each test and then drives HomeActivity's Trade tab.
 * The records list shows a first page, then a second, and the status filter empties it. The shop
 * tab's web page shows the seeded mall order, and the POS tab lists and opens card trades.
 * openTradeTab is shared by the tests: it clicks the tab, drains the main looper so the fragment
 * transaction runs, and takes the child fragment out of TradeFragment. The tests read the
 * fragments' adapter fields and filterPopup directly, which works because they are in the same
 * package.
 */
package com.meltavan.xfb.pay.fragment;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.activitys.HomeActivity;
import com.meltavan.xfb.pay.activitys.PayResultActivity;
import com.meltavan.xfb.pay.activitys.PaySdkActivityTest;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.XListView;

import gateway.Gateway;
import gateway.GatewayServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Transaction records: the Trade tab lists the orders collected before, page by page and under the filter. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordFragmentTest {

    /**
     * Order ids, newest first. Each id is inserted at index 0, so index 0 is the last one prepaid
     * (i = 8) and index 8 is the first (i = 0).
     */
    private final List<String> collected = new ArrayList<>();

    @Before
    public void logInAndCollect() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        // Nine orders is one more than the first page holds (8, as asserted below), so the footer
        // has a second page to load.
        for (int i = 0; i < 9; i++) {
            // Appending i keeps the nine ids distinct even if getOrderid yields the same value on
            // consecutive calls.
            String orderId = StringUtil.getOrderid() + i;
            // The amounts run from 10.00 to 18.00: "1" + 0 + ".00" gives 10.00 and "1" + 8 + ".00"
            // gives 18.00.
            PayApi.getInstance().prepayCash(orderId, "1" + i + ".00", Gateway.SEED_ACCOUNT, "");
            collected.add(0, orderId);
        }
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /** HomeActivity's Trade tab, and its first page (app collections). */
    static TradeRecordFragment openTradeTab(HomeActivity home) {
        home.findViewById(R.id.trade_tab).performClick();
        // The tab switch is a fragment transaction posted to the main looper. Idling runs it so
        // findFragmentByTag can see TradeFragment.
        shadowOf(Looper.getMainLooper()).idle();
        TradeFragment trade = (TradeFragment) home.getSupportFragmentManager().findFragmentByTag("TradeFragment");
        // The records list is a child fragment of TradeFragment, so it is looked up in the child
        // manager. An AssertionError is thrown if none is there.
        for (Fragment f : trade.getChildFragmentManager().getFragments()) {
            if (f instanceof TradeRecordFragment) {
                return (TradeRecordFragment) f;
            }
        }
        throw new AssertionError("no TradeRecordFragment");
    }

    private static View clickable(View view) {
        // Climbs parents until it reaches a view with a click listener, because the footer text
        // itself may not have one. This requires some ancestor to have a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void tradeTabListsCollectedOrdersPagedAndFiltered() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TradeRecordFragment records = openTradeTab(home);
        // The first page has 8 of the 9 orders, newest first, so record 0 must be
        // collected.get(0), the ninth order prepaid.
        waitFor(() -> records.adapter.getCount() == 8);
        assertEquals(8, records.adapter.getCount());
        assertEquals(collected.get(0), records.adapter.getRecord(0).getOrderid());

        // The footer loads the next page: the ninth order.
        clickable(records.getView().findViewById(R.id.footer_text)).performClick();
        // After the footer loads the next page, the count becomes 9 and record 8 is the oldest
        // order, collected.get(8).
        waitFor(() -> records.adapter.getCount() == 9);
        assertEquals(collected.get(8), records.adapter.getRecord(8).getOrderid());

        // Filter: status 已退款 (row 2) and confirm: none of the collected orders is refunded.
        home.findViewById(R.id.trade_title_bar).findViewById(R.id.title_right).performClick();
        // The title bar's right button opened the filter popup. Its content view is reached
        // through TradeFragment's filterPopup field.
        TradeFragment trade = (TradeFragment) home.getSupportFragmentManager().findFragmentByTag("TradeFragment");
        View popup = trade.filterPopup.getContentView();
        GridView status = (GridView) popup.findViewById(R.id.state_choice_menu);
        // The view argument is null because the grid's click is handled by position and id (both
        // 2).
        status.performItemClick(null, 2, 2);
        popup.findViewById(R.id.confirm_fliter).performClick();
        View empty = records.getView().findViewById(R.id.toast_layout);
        // The empty-state layout becomes visible once the filtered query returns no rows, and the
        // adapter is then empty.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, records.adapter.getCount());
    }

    @Test
    public void shopRecordsTabShowsTheMallOrders() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openTradeTab(home);
        // title_tab_right switches to the shop records; the idle below runs that transaction.
        home.findViewById(R.id.trade_title_bar).findViewById(R.id.title_tab_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TradeFragment trade = (TradeFragment) home.getSupportFragmentManager().findFragmentByTag("TradeFragment");
        String page = null;
        for (Fragment f : trade.getChildFragmentManager().getFragments()) {
            if (f instanceof ShopRecordFragment) {
                // PaySdkActivityTest.get fetches the page behind the WebView's last loaded URL, so
                // the assert checks the HTML that was served rather than the view.
                page = PaySdkActivityTest.get(shadowOf(((ShopRecordFragment) f).mWebView).getLastLoadedUrl());
            }
        }
        // The seeded merchant's paid mall order, as the shop records list it.
        assertTrue(page, page.contains("<td>M100001W0001</td><td>待发货</td><td>36.00</td>"));
    }

    /** The POS tab: a tap on a card trade opens the result screen with that trade's amount. */
    @Test
    public void posTabRowOpensItsResult() {
        // Two card trades are registered directly at the gateway, 21.00 with terminal reference T1
        // and then 22.00 with T2, so the 22.00 trade is the newest.
        PayApi.getInstance().prepayA90Pos(StringUtil.getOrderid() + "a", "21.00", Gateway.SEED_ACCOUNT, "", "T1");
        PayApi.getInstance().prepayA90Pos(StringUtil.getOrderid() + "b", "22.00", Gateway.SEED_ACCOUNT, "", "T2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openTradeTab(home);
        // title_tab_middle switches to the POS records fragment, which is found in TradeFragment's
        // child manager in the same way as the records list.
        home.findViewById(R.id.title_tab_middle).performClick();
        TradeFragment trade = (TradeFragment) home.getSupportFragmentManager().findFragmentByTag("TradeFragment");
        PosRecordFragment pos = (PosRecordFragment) trade.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PosRecordFragment).findFirst().get();
        waitFor(() -> pos.adapter.getCount() == 2);

        // Position 0 is the list's header: position 1 is the newest trade.
        ListView list = (ListView) pos.getView().findViewById(R.id.lstRecord);
        // Row 1 is the 22.00 trade, and the intent the click starts is used to build
        // PayResultActivity.
        list.performItemClick(null, 1, 1);
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class,
                Waits.waitForNext(home)).setup().get();
        // The result screen shows ¥22.00, which confirms that the newer trade was the one opened.
        assertEquals("¥22.00", ((TextView) result.findViewById(R.id.amount)).getText().toString());
    }

    /** The POS tab pulled to refresh lists each trade once, the new one included. */
    @Test
    public void posTabRefreshListsEachTradeOnce() {
        PayApi.getInstance().prepayA90Pos(StringUtil.getOrderid() + "a", "21.00", Gateway.SEED_ACCOUNT, "", "T1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openTradeTab(home);
        home.findViewById(R.id.title_tab_middle).performClick();
        TradeFragment trade = (TradeFragment) home.getSupportFragmentManager().findFragmentByTag("TradeFragment");
        PosRecordFragment pos = (PosRecordFragment) trade.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PosRecordFragment).findFirst().get();
        // Only the 21.00 trade exists when the tab loads, so the count reaches 1 before the second
        // trade is registered. Only a refresh can then bring in the second trade.
        waitFor(() -> pos.adapter.getCount() == 1);

        PayApi.getInstance().prepayA90Pos(StringUtil.getOrderid() + "b", "22.00", Gateway.SEED_ACCOUNT, "", "T2");
        ((XListView) pos.getView().findViewById(R.id.lstRecord)).startRefresh();
        // The wait accepts 2 or more so that a duplicated list (for example 3) also ends it, and
        // the exact assert below then fails on the duplicate.
        waitFor(() -> pos.adapter.getCount() >= 2);
        assertEquals(2, pos.adapter.getCount());
    }
}
