package com.meltavan.xfb.pay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meltavan.xfb.pay.MyApplication;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.util.PrefsUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the manifest's application and launcher, the splash's timed routing to the guide on a first start and
 * past it for a stored logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    private static Intent startFromLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch Intent comes from the manifest's launcher entry, so this checks that
        // WelcomeActivity is the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Runs the splash's delayed routing by moving the main looper clock 2 seconds. A longer
        // delay would leave the splash unfinished and fail the next assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuide() {
        // The manifest's application class must be MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent next = startFromLauncher();
        assertEquals(BootActivity.class.getName(), next.getComponent().getClassName());
        // The guide is told it is being shown on a first start.
        assertTrue(next.getBooleanExtra("iswelcome", false));
    }

    @Test
    public void storedLoginGoesHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Both flags are set so the splash treats this as a later start and skips the guide.
        PrefsUtil.saveBoolean(app, "is_newfirstlogin", true);
        PrefsUtil.saveBoolean(app, "isfirst", false);
        UserInfo user = new UserInfo();
        user.setLogin(true);
        user.setPhone("13800000000");
        user.setUserType("1");
        // A stored logged-in user; with it the splash routes to HomeActivity.
        DbManager.getInstance(app).saveUserInfo(user, "123456");

        Intent next = startFromLauncher();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
