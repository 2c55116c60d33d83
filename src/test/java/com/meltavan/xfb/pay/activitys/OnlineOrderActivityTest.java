/*
 * Tests online mall orders against the gateway's seeded orders. It covers OnlineOrderActivity's
 * open and settled tabs, an order's CashierState detail with its goods, finishing and cancelling
 * an order, the shop records' waiting-to-ship page, and a delivery that fails. setUp logs in and
 * builds the order list once per test. tab re-reads a tab after each change, and open walks from
 * the open tab to a loaded detail. Loads and actions run in the background, so every check waits
 * for data or a toast.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.fragment.NewShopRecordFragment;
import com.meltavan.xfb.pay.fragment.ShopRecordFragmentFactory;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Online mall orders: the open tab, an order's detail with its goods, finished or cancelled; the shop records. */
@RunWith(RobolectricTestRunner.class)
public class OnlineOrderActivityTest {

    private ActivityController<OnlineOrderActivity> controller;
    private OnlineOrderActivity orders;

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        controller = Robolectric.buildActivity(OnlineOrderActivity.class).setup();
        orders = controller.get();
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /** Taps a status tab and waits for its list; returns the order ids shown. */
    private List<String> tab(int id) {
        // The toast count is taken before the tap, so a tab that answers with a message instead of
        // rows also ends the wait.
        int toasts = ShadowToast.shownToastCount();
        orders.findViewById(id).performClick();
        waitFor(() -> orders.adapter.getCount() > 0 || ShadowToast.shownToastCount() > toasts);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < orders.adapter.getCount(); i++) {
            ids.add(orders.adapter.getItemAt(i).getOrderId());
        }
        return ids;
    }

    /** Opens the open tab's order with this id. */
    private ActivityController<CashierState> open(String orderId) {
        List<String> open = tab(R.id.bill_tab_type_zero);
        ListView list = orders.findViewById(R.id.listview_bill);
        // The +1 skips the list's header row, because ListView positions count headers while the
        // adapter's indexes do not. The detail must be started with the same id under
        // onlineorderitem.
        list.performItemClick(null, open.indexOf(orderId) + 1, 0);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(orderId, intent.getStringExtra("onlineorderitem"));
        ActivityController<CashierState> detail = Robolectric.buildActivity(CashierState.class, intent).setup();
        TextView shownId = detail.get().findViewById(R.id.item_order_id);
        // The detail loads the order in the background, and the shown id matching marks the load
        // as done.
        waitFor(() -> orderId.contentEquals(shownId.getText()));
        return detail;
    }

    @Test
    public void paidOrderOpensWithItsGoodsAndFinishedMovesToTheSettledTab() {
        String id = "M100001W0001";
        // M100001W0001 is the seeded paid order with one item. The goods screen gets the whole
        // goods list under goodsall and is built only to show it opens with that list.
        CashierState detail = open(id).get();
        assertEquals("1件", ((TextView) detail.findViewById(R.id.item_goods_count)).getText().toString());
        detail.findViewById(R.id.gl_goods).performClick();
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, ((List<?>) goods.getSerializableExtra("goodsall")).size());
        Robolectric.buildActivity(OrdersForGoodsActivity.class, goods).setup();

        TextView action = detail.findViewById(R.id.action);
        // Once the gateway confirms the finish, the order leaves the open tab and is the only
        // order on the settled tab.
        assertEquals("完成", action.getText().toString());
        action.performClick();
        waitFor(() -> "订单已完成".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(tab(R.id.bill_tab_type_zero).contains(id));
        assertEquals(List.of(id), tab(R.id.bill_tab_type_one));
    }

    @Test
    public void rowShowsTheBuyersNameAndPhone() {
        List<String> open = tab(R.id.bill_tab_type_zero);
        ListView list = orders.findViewById(R.id.listview_bill);
        // getView takes the adapter index, so no header offset is needed here, unlike the click in
        // open. The row shows the buyer's name with a masked phone and the amount with its unit.
        View row = orders.adapter.getView(open.indexOf("M100001W0001"), null, list);
        assertEquals("李四 136****0001", ((TextView) row.findViewById(R.id.tvMarName)).getText().toString());
        assertEquals("36.00元", ((TextView) row.findViewById(R.id.tvOrderPrice)).getText().toString());
    }

    @Test
    public void cancelledOrderLeavesTheOpenTab() {
        String id = "M100001W0002";
        ActivityController<CashierState> detail = open(id);
        // The detail gets window focus before its title-bar menu is opened. The menu must be
        // showing before its first item is tapped and confirmed in the dialog that follows.
        detail.windowFocusChanged(true);
        detail.get().findViewById(R.id.title_right).performClick();
        assertTrue(detail.get().popupMenu.isShowing());
        ListView menu = detail.get().popupMenu.getContentView().findViewById(R.id.menu_list);
        menu.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(tab(R.id.bill_tab_type_zero).contains(id));
    }

    @Test
    public void paidOrderWaitsToShipInTheShopRecords() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The records fragment is added to the home screen directly. Page index 2 is the
        // waiting-to-ship page, and idling the main looper lets the pager create it before
        // ShopRecordFragmentFactory hands it out.
        NewShopRecordFragment records = new NewShopRecordFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        ((ViewPager) records.getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ShopRecordFragmentFactory.getFragment(2).getView().findViewById(R.id.lstRecordAll);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() > 0);

        // Only the paid order M100001W0001 waits there, and its row shows the action button.
        assertEquals(1, rows.getCount());
        View row = rows.getView(0, null, list);
        assertEquals("M100001W0001", ((TextView) row.findViewById(R.id.orderid)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.actionButton).getVisibility());
    }

    @Test
    public void deliveryOfAnOrderTheGatewayDoesNotHoldGetsTheScreensMessage() {
        // The screen ships its own fixed order number, which the gateway does not hold.
        WaitDelivergoodsActivity deliver = Robolectric.buildActivity(WaitDelivergoodsActivity.class).setup().get();
        // The delivery request fails, and the wait ends only when the screen's exact failure
        // message appears.
        deliver.findViewById(R.id.basic_action_btn).performClick();
        waitFor(() -> "新建房间失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
