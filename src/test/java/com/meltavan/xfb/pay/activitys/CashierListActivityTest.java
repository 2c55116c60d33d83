/*
 * Tests the cashier-staff screens against a reset gateway. One test adds a cashier, sees it listed
 * after the list reloads, and deletes it through the row's swipe menu and a confirm dialog. Two
 * tests check the add form's refusals, and one binds a phone to a cashier created without one,
 * using the code the gateway returns. The list screen's staffList field is read directly to see
 * what the list holds.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.viewWithText;
import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.MerchantModel;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenuListView;

import gateway.Gateway;
import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cashiers: the list, a cashier added through the add screen, then deleted from the row's swipe menu; binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class CashierListActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /**
     * Clicks the list's add button, checks that the add screen is the one started, and builds it
     * from that intent.
     */
    private static CashierCodeAddActivity openAdd(CashierListActivity list) {
        list.findViewById(R.id.cashier_list_add).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CashierCodeAddActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CashierCodeAddActivity.class, intent).setup().get();
    }

    @Test
    public void cashierAddedIsListedAndGoneAfterDelete() {
        ActivityController<CashierListActivity> controller = Robolectric.buildActivity(CashierListActivity.class).setup();
        CashierListActivity list = controller.get();
        // The no-more toast shows that the first load has finished with an empty list.
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));

        CashierCodeAddActivity add = openAdd(list);
        ((EditText) add.findViewById(R.id.addcashier_name_et)).setText("小王");
        ((EditText) add.findViewById(R.id.addcashier_phone_et)).setText("13700000001");
        add.findViewById(R.id.addCashier_confirm).performClick();
        // The add screen finishes itself once the cashier is saved.
        waitFor(add::isFinishing);

        // Pausing and resuming the list acts as coming back to it; the waitFor then expects one
        // cashier.
        controller.pause().resume();
        waitFor(() -> list.staffList.size() == 1);
        assertEquals("小王", ((MerchantModel) list.staffList.get(0)).getMerchantName());

        SwipeMenuListView listView = list.findViewById(R.id.cashier_list_lv);
        // A row view is built for the first data position, which follows the header views.
        ViewGroup row = (ViewGroup) listView.getAdapter().getView(listView.getHeaderViewsCount(), null, listView);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // Tapping the first button of the row's second child raises a dialog, and its confirm
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_confirm_button).performClick();
        waitFor(() -> "删除人员成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete succeeds, the reload reports the empty list again.
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(list.staffList.isEmpty());
    }

    @Test
    public void emptyNameGetsTheAppsMessage() {
        CashierListActivity list = Robolectric.buildActivity(CashierListActivity.class).setup().get();
        CashierCodeAddActivity add = openAdd(list);
        add.findViewById(R.id.addCashier_confirm).performClick();
        // The message is compared with the app's string resource, not a literal.
        assertEquals(add.getString(R.string.cashier_name_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortPhoneGetsTheWrongPhoneMessage() {
        CashierListActivity list = Robolectric.buildActivity(CashierListActivity.class).setup().get();
        CashierCodeAddActivity add = openAdd(list);
        ((EditText) add.findViewById(R.id.addcashier_name_et)).setText("小王");
        ((EditText) add.findViewById(R.id.addcashier_phone_et)).setText("1370000");
        // The confirm button is found by its label, not its id.
        viewWithText(add.getWindow().getDecorView(), "确认").performClick();
        // Seven digits are refused locally with the wrong-phone toast.
        assertEquals("您输入的手机号有误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashierWithoutAPhoneIsBoundToThePhoneItsCodeVerifies() {
        // The cashier is created straight through the API with an empty phone, so the list already
        // holds one entry when it opens.
        PayApi.getInstance().generateCashierCodeByType(PayManager.getInstance().getUser().getStoreCode(), "小李", "2", "");
        CashierListActivity list = Robolectric.buildActivity(CashierListActivity.class).setup().get();
        waitFor(() -> list.staffList.size() == 1);
        SwipeMenuListView listView = list.findViewById(R.id.cashier_list_lv);
        // Clicks the position after the headers, which is the only cashier.
        listView.performItemClick(null, listView.getHeaderViewsCount(), 0);
        CashierDetailActivity detail = Robolectric.buildActivity(CashierDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.cashier_detail_phone_item_ll).performClick();
        CashierAddPhoneActivity bind = Robolectric.buildActivity(CashierAddPhoneActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        ((EditText) bind.findViewById(R.id.cashier_add_phone_phone_edit)).setText("13700000002");
        bind.findViewById(R.id.dialog_resendCode_btn).performClick();
        // The send button is disabled once the code request is under way; after that the test
        // reads the code from the screen's response message.
        waitFor(() -> !bind.findViewById(R.id.dialog_resendCode_btn).isEnabled());
        ((EditText) bind.findViewById(R.id.addcashier_code_et)).setText(bind.response.getMsg());
        bind.findViewById(R.id.updatePhone_confirm).performClick();
        waitFor(() -> "修改手机号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bind.isFinishing());
    }
}
