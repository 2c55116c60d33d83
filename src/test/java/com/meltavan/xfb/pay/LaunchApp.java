package com.meltavan.xfb.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gateway.GatewayServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a user would, under Robolectric: the gateway stand-in, the Application from the manifest, then the launcher activity,
 * with the main looper run so the app's own timers fire. Prints each screen the app shows by itself: its class and
 * its visible texts (and the words of image buttons) by view id. Run: mvn -q test -Dtest=LaunchApp (-Dlaunch.seconds=N to wait longer on each screen).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void launch() {
        // The gateway is started before any activity is built.
        GatewayServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("=== " + app.getClass().getName() + " -> " + intent.getComponent().getClassName());
        // Defaults to 5 seconds on each screen. Set it with -Dlaunch.seconds.
        long seconds = Long.getLong("launch.seconds", 5);
        // At most 10 screens are shown, so an app that keeps starting screens still ends.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Activity activity = start(intent);
            // idleFor advances the looper's clock, so delayed posts such as a splash timer of up
            // to this many seconds run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            print(activity);
            // Screens started from the activity come first. Otherwise the next start made through
            // the Application is taken.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            // Runs what the activity posted while being set up, before its views are printed.
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void print(Activity activity) {
        System.out.println("--- " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still show their prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(view.getClass().getSimpleName() + idName(view) + ": " + shown);
            }
        }
        // Images print their content description in brackets, which gives image buttons their
        // words.
        if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println(view.getClass().getSimpleName() + idName(view) + ": [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + view.getId();
        }
    }
}
