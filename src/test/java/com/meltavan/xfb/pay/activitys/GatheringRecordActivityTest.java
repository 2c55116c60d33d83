/*
 * Tests the collection-records screen, fed by two cash collections of 10.00 and 2.50 that the
 * setup posts through PayApi after logging in. The test reaches GatheringRecordActivity from the
 * home grid. It checks the list, the total and the count for the default period, then for a period
 * picked on PickActivity's calendar, then under the title's type filter. tapShortcut and tapDay
 * find the views to click by walking adapters and view trees, so they follow what the screens
 * actually render. Every change of period or type makes a new request, so each check first waits
 * for the count or the total text.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.StringUtil;

import gateway.Gateway;
import gateway.GatewayServer;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Collection records: the home shortcut 收款记录, a period's orders and total, the type filter. */
@RunWith(RobolectricTestRunner.class)
public class GatheringRecordActivityTest {

    @Before
    public void logInAndCollect() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        // The suffixes "1" and "2" keep the two order ids apart even if getOrderid returns the
        // same value twice. The two amounts add up to the 12.50 expected later.
        PayApi.getInstance().prepayCash(StringUtil.getOrderid() + "1", "10.00", Gateway.SEED_ACCOUNT, "");
        PayApi.getInstance().prepayCash(StringUtil.getOrderid() + "2", "2.50", Gateway.SEED_ACCOUNT, "");
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /** Taps the home grid's shortcut whose action is this key. */
    private static Intent tapShortcut(HomeActivity home, String action) {
        // The view for each position is built with getView, and its tag is compared with the
        // action key. The first match is clicked with its position as both position and id.
        GridView grid = (GridView) home.findViewById(R.id.shortcut_grid);
        // the grid is filled when the home menu's request comes back
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (action.equals(item.getTag())) {
                grid.performItemClick(item, i, i);
                // The intent is returned unopened, for the caller to check and build.
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no shortcut " + action);
    }

    /** Taps this day on the picker's calendar (its month's view, the last being this month). */
    private static void tapDay(PickActivity picker, Calendar day) {
        ListView calendar = (ListView) picker.findViewById(R.id.calendar_view);
        Calendar now = Calendar.getInstance();
        // This counts how many months back the day lies. For example, if now is month 0 of a year
        // and the day is in month 11 of the year before, back = 1*12 + 0 - 11 = 1, so the
        // second-to-last adapter item is used.
        int back = (now.get(Calendar.YEAR) - day.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - day.get(Calendar.MONTH);
        ViewGroup month = (ViewGroup) calendar.getAdapter().getView(calendar.getAdapter().getCount() - 1 - back, null, calendar);
        for (int row = 0; row < month.getChildCount(); row++) {
            // Only ViewGroup rows are taken as weeks; any other child of the month view is passed
            // over.
            if (month.getChildAt(row) instanceof ViewGroup) {
                ViewGroup week = (ViewGroup) month.getChildAt(row);
                for (int col = 0; col < week.getChildCount(); col++) {
                    TextView cell = (TextView) week.getChildAt(col);
                    // A cell must show the day's number and have a click listener. A cell showing
                    // the same number without a listener is skipped.
                    if (cell.hasOnClickListeners() && cell.getText().toString().equals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)))) {
                        cell.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no day " + day.getTime());
    }

    private static String text(GatheringRecordActivity records, int id) {
        return ((TextView) records.findViewById(id)).getText().toString();
    }

    @Test
    public void periodShowsItsOrdersAndTotal() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Running the main looper's queued work lets the home screen finish what its setup posted
        // before the grid is searched.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = tapShortcut(home, "shoukuanjilu");
        assertNotNull(intent);
        assertEquals(GatheringRecordActivity.class.getName(), intent.getComponent().getClassName());

        GatheringRecordActivity records = Robolectric.buildActivity(GatheringRecordActivity.class, intent).setup().get();
        // The activity's adapter is read directly. The wait ends when both collections are listed.
        waitFor(() -> records.adapter.getCount() == 2);
        assertEquals(2, records.adapter.getCount());
        assertEquals("12.50元", text(records, R.id.currency_caculate_title_text));
        assertEquals("2笔", text(records, R.id.currency_caculate_count_title_text));

        // A period picked on the calendar, yesterday to today: the same two.
        records.findViewById(R.id.tab_month).performClick();
        // The period tab starts PickActivity for a result, and the test builds it from that
        // intent.
        ShadowActivity.IntentForResult pick = shadowOf(records).getNextStartedActivityForResult();
        assertEquals(PickActivity.class.getName(), pick.intent.getComponent().getClassName());
        PickActivity picker = Robolectric.buildActivity(PickActivity.class, pick.intent).setup().get();
        // Nothing picked: the picker's own message.
        picker.findViewById(R.id.tv_bt_right).performClick();
        assertEquals("请选择正确的开始结束时间", ShadowToast.getTextOfLatestToast());
        Calendar day = Calendar.getInstance();
        // Yesterday may fall in the previous month; tapDay then counts back one month to find it.
        day.add(Calendar.DATE, -1);
        tapDay(picker, day);
        tapDay(picker, Calendar.getInstance());
        picker.findViewById(R.id.tv_bt_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result goes back to the records screen, which reloads for the picked
        // period.
        shadowOf(records).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> records.adapter.getCount() == 2);
        assertEquals("12.50元", text(records, R.id.currency_caculate_title_text));

        // Type 微信 (the title's second option): no WeChat collections, the total is zero.
        records.findViewById(R.id.title_center).performClick();
        // The type choices are in the grid of the latest popup window. Position 1 is passed with a
        // null view, since only the position is used here.
        GridView types = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.grid);
        types.performItemClick(null, 1, 1);
        // The wait is on the count text, because the list and total change only after the gateway
        // answers.
        waitFor(() -> "0笔".equals(text(records, R.id.currency_caculate_count_title_text)));
        assertEquals("0.00元", text(records, R.id.currency_caculate_title_text));
        assertEquals(0, records.adapter.getCount());

        // Back to 全部 (the first option): both again.
        records.findViewById(R.id.title_center).performClick();
        // The grid found for the first popup is used again. Position 0 brings back both
        // collections.
        types.performItemClick(null, 0, 0);
        waitFor(() -> "2笔".equals(text(records, R.id.currency_caculate_count_title_text)));
        assertEquals("12.50元", text(records, R.id.currency_caculate_title_text));
    }
}
