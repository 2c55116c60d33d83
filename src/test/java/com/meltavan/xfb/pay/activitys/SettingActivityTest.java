/*
 * Drives the settings screen reached from the Mine tab, using HomeActivityTest helpers to log in
 * and open screens and Waits to poll background work. The log-out test first waits until the home
 * page items are cached, so the later empty check shows log-out deleted them. The row test finds
 * each row by its visible text, clicks the row's parent view and builds the screen that click
 * started.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Log-out from the settings clears the session, the cached tables and prefs, and returns to log-in; the settings and
 * about rows read what they open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void logoutReturnsToLoginWithTheSessionCleared() throws Exception {
        HomeActivity home = HomeActivityTest.openMineTab();
        SettingActivity setting = (SettingActivity) HomeActivityTest.open(home, R.id.menu_setting);
        // Without this wait the log-out could race the home page load, and the zero-size assertion
        // below would pass even if log-out cleared nothing.
        waitFor(() -> !DbManager.getInstance(home).queryHomepageItems().isEmpty());

        setting.findViewById(R.id.btn_logout).performClick();
        // Log-out starts the login screen asynchronously; peeking leaves the intent in the queue
        // so the assertion below can take it.
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertNull(PayManager.getInstance().getUser());
        assertEquals(0, DbManager.getInstance(home).queryHomepageItems().size());
        // Passes only when IS_NOTIFY is stored as false, because a missing key would return the
        // default true.
        assertFalse(PrefsUtil.getBoolean(home, "IS_NOTIFY", true));
    }

    @Test
    public void rowsOpenWhatTheyRead() throws Exception {
        HomeActivity home = HomeActivityTest.openMineTab();
        SettingActivity setting = (SettingActivity) HomeActivityTest.open(home, R.id.menu_setting);
        // tapRow returns the activity the row started, so comparing its class confirms which
        // screen the pay-password row opens.
        assertEquals(ChangePayPwdActivity.class, tapRow(setting, "修改支付密码").getClass());

        AboutUsActivity about = (AboutUsActivity) tapRow(setting, "关于我们");
        ((View) Waits.viewWithText(about.getWindow().getDecorView(), "检查更新").getParent()).performClick();
        // The update check answers with a toast, so polling its text waits for the asynchronous
        // reply.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the row that holds the word and opens the screen it starts. */
    private static Activity tapRow(Activity from, String word) {
        ((View) Waits.viewWithText(from.getWindow().getDecorView(), word).getParent()).performClick();
        // waitForNext blocks until the click has started something, and HomeActivityTest.start
        // builds that screen so the caller can cast it.
        return HomeActivityTest.start(Waits.waitForNext(from));
    }
}
