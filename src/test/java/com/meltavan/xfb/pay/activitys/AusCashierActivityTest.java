package com.meltavan.xfb.pay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.api.PayApi;

import gateway.Gateway;
import gateway.GatewayServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cashier (J06): HomeActivity's centre button, an amount typed on the keypad, a channel tile: an order. */
@RunWith(RobolectricTestRunner.class)
public class AusCashierActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
    }

    /** HomeActivity's centre button opens the cashier. */
    static AusCashierActivity openCashier() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cashier_tab).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AusCashierActivity.class.getName(), intent.getComponent().getClassName());
        AusCashierActivity cashier = Robolectric.buildActivity(AusCashierActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return cashier;
    }

    static void type(Activity activity, String keys) {
        View keyboard = activity.findViewById(R.id.et_pay_keyboard);
        for (char c : keys.toCharArray()) {
            keyboard.findViewWithTag(String.valueOf(c)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the channel tile showing this text. */
    static void tapTile(Activity activity, String text) {
        View tile = find(activity.findViewById(R.id.item_cashier), text);
        assertNotNull("tile " + text, tile);
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent waitForNext(Activity activity) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void typedAmountBecomesAnOrder() {
        AusCashierActivity cashier = openCashier();
        type(cashier, "12.5");
        tapTile(cashier, cashier.getString(R.string.dim_weixin));
        Intent next = waitForNext(cashier);
        System.out.println("NEXT " + next + " toast " + ShadowToast.getTextOfLatestToast());
        assertNotNull(next);
    }
}
