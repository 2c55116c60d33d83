package com.meltavan.xfb.pay;

import static android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.meltavan.xfb.pay.manager.ThreadPoolManager;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The tests' one way to wait for the app's background work (worker threads calling the gateway stand-in): real time
 * passes in short sleeps while the main looper runs what they post, for up to 15 s.
 */
public final class Waits {

    private Waits() {
    }

    /** Waits until done holds, and fails if it never does. */
    public static void waitFor(BooleanSupplier done) {
        assertTrue("still waiting after 15 s", until(done));
    }

    /** Waits until the view shows text, and fails if it never does. */
    public static void waitFor(TextView view, String text) {
        until(() -> text.contentEquals(view.getText()));
        assertEquals(text, view.getText().toString());
    }

    /** The first value that next gives other than null once the app has run a little, or null after 15 s. */
    public static <T> T waitForValue(Supplier<T> next) {
        T value = null;
        for (int i = 0; i < 300 && value == null; i++) {
            step();
            value = next.get();
        }
        return value;
    }

    /**
     * The screen started last, once the app has started one (an intent for another app, such as the camera, is passed
     * over), or null after 15 s. Robolectric keeps started intents as a stack, so an older one stays below.
     */
    public static Intent waitForNext(Activity activity) {
        return waitForValue(() -> {
            Intent last = shadowOf(activity).peekNextStartedActivity();
            return last != null && last.getComponent() != null ? shadowOf(activity).getNextStartedActivity() : null;
        });
    }

    /**
     * Ends a test as closing the app would: lets the requests still running on the app's pool finish and their replies
     * arrive (a reply left over would land in a later test), then detaches the screens' windows, so that the home
     * page's banner stops its auto-play timer. Dialogs stay, for the replies that dismiss them.
     */
    public static void closeWindows() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolManager.getExecutor();
        until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View window : windows.getWindowViews()) {
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type == TYPE_BASE_APPLICATION) {
                windows.removeView(window, true);
            }
        }
    }

    /** The first visible TextView under root (depth-first) whose text is text, or null. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean until(BooleanSupplier done) {
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 300 && !held; i++) {
            step();
            held = done.getAsBoolean();
        }
        return held;
    }

    private static void step() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
