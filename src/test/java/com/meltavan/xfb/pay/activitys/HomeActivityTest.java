/*
 * Tests the home tab after log-in and holds static helpers that other test classes call. logIn
 * resets GatewayServer, logs the seeded merchant in through PayApi, and stores the user and
 * password through DbManager, as the login screen does. openMineTab, open and start build on that
 * to reach other screens. The test posts one cash collection, then waits for the shortcut grid,
 * the 7-day chart and the points text to be filled before it checks them and follows the first
 * shortcut.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.model.UserInfo;

import gateway.Gateway;
import gateway.GatewayServer;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After log-in the home tab shows the merchant's shortcuts, points and its 7-day chart of money collected. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        logIn();
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /** The seeded merchant logged in as LoginActivity does it. */
    public static void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        UserInfo user = PayManager.getInstance().parseLoginResult(
                PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        // Saving the user with its password keeps a stored login for screens that read the
        // database rather than PayManager.
        DbManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user, Gateway.SEED_PASSWORD);
    }

    /** The home screen after log-in, on its Mine tab. */
    public static HomeActivity openMineTab() {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mine_tab).performClick();
        // Running the queued main-looper work lets the tab switch take effect before the activity
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps the view and opens the screen it starts. */
    public static Activity open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click only records an intent; start then builds and sets up the activity it names.
        return start(shadowOf(from).getNextStartedActivity());
    }

    public static Activity start(Intent intent) {
        try {
            // asSubclass throws if the named class is not an Activity. A missing class becomes an
            // AssertionError, so callers need not declare the checked exception.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeTabShowsShortcutsAndChartAndAShortcutOpensItsScreen() throws Exception {
        // The prepay must come back with flag "00" before the home screen is built, so that
        // today's total includes the 12.50.
        assertEquals("00", PayApi.getInstance().prepayCash("H" + System.currentTimeMillis(), "12.50",
                Gateway.SEED_ACCOUNT, "").getFlag());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.shortcut_grid);
        LineChart chart = home.findViewById(R.id.trade_chart);
        TextView points = home.findViewById(R.id.integral_text);
        // All three views are filled by separate responses, so the wait ends only when the grid
        // has 9 items, the chart has data and the points read "120".
        waitFor(() -> grid.getAdapter().getCount() == 9 && chart.getData() != null && "120".contentEquals(points.getText()));

        assertEquals(9, grid.getAdapter().getCount());
        assertEquals(7, chart.getData().getXVals().size());
        // LocalDate.toString gives year-month-day with a four-digit year. substring(5) drops the
        // year and its dash, leaving month-day, which must be the last of the 7 chart labels.
        assertEquals(LocalDate.now().toString().substring(5), chart.getData().getXVals().get(6));
        assertEquals("120", points.getText().toString());
        assertEquals("12.50", ((TextView) home.findViewById(R.id.today_trade_text)).getText().toString());

        View first = grid.getAdapter().getView(0, null, grid);
        // The first shortcut opens the collection records.
        grid.performItemClick(first, 0, 0);
        assertEquals(GatheringRecordActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
