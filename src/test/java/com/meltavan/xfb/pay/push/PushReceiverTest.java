/*
 * Feeds notifications through JPushInterface and checks PushReceiver's effects. These are the
 * "hasMsg" and "hasTradeMsg" flags in PrefsUtil, the message dot on HomeActivity, and the activity
 * started when a notice is opened. openHome logs in, starts push on the application and sets up
 * HomeActivity before each test. openNotification sends the notification-opened broadcast and
 * returns the activity the receiver started. One test covers a system notice first and then a
 * payment notice.
 */
package com.meltavan.xfb.pay.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.activitys.HomeActivity;
import com.meltavan.xfb.pay.activitys.HomeActivityTest;
import com.meltavan.xfb.pay.activitys.MessgeActivity;
import com.meltavan.xfb.pay.fragment.TradeFragment;
import com.meltavan.xfb.pay.util.PrefsUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Notifications the push SDK delivers reach PushReceiver; opened, they lead to the messages or the Trade tab
 * (MessageManager keeps the first test's context, so one test covers both).
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /**
     * Broadcasts, preferences and started activities all go through this Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> home;

    @Before
    public void openHome() {
        HomeActivityTest.logIn();
        // Push is initialised and resumed on the application before any notice is delivered.
        JPushInterface.init(app);
        JPushInterface.resumePush(app);
        // setup() runs create, start and resume. The controller is kept so the test can pause and
        // resume the same HomeActivity later.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /** What the SDK broadcasts when the user taps the notification in the status bar. */
    private Intent openNotification(String alert) {
        // setPackage limits the broadcast to this application's receivers.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_ALERT, alert).setPackage(app.getPackageName()));
        // Idling lets the receiver handle the broadcast and start its activity before the shadow
        // is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void noticesReachTheMessagesAndPaymentsTheTradeTab() {
        assertTrue(JPushInterface.deliverNotification("系统维护通知", null));
        // The receiver's work runs on the main looper, so the looper is idled before the flag is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsUtil.getBoolean(app, "hasMsg", false));
        // The dot is checked after a pause and resume, which is when HomeActivity is expected to
        // show the flag the receiver set.
        home.pause().resume();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.message_dot_img).getVisibility());

        assertEquals(MessgeActivity.class.getName(), openNotification("系统维护通知").getComponent().getClassName());

        assertTrue(JPushInterface.deliverNotification("您有一笔新的收款：12.00元", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsUtil.getBoolean(app, "hasTradeMsg", false));

        Intent opened = openNotification("您有一笔新的收款：12.00元");
        // An opened payment notice carries "trade_fragment" = "111". HomeActivityTest.start opens
        // HomeActivity with that intent, and its TradeFragment must then be visible.
        assertEquals("111", opened.getStringExtra("trade_fragment"));
        HomeActivity shown = (HomeActivity) HomeActivityTest.start(opened);
        assertTrue(shown.getSupportFragmentManager().findFragmentByTag(TradeFragment.class.getSimpleName()).isVisible());
    }
}
