/*
 * Logs in, records a 12.34 cash order for Gateway.SEED_ACCOUNT, then goes Home, Mine tab, wallet
 * and checks the wealth rows. It then follows the balance row into AccountBalanceActivity and
 * checks the withdrawable amount.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.StringUtil;

import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wealth overview (Mine tab's wallet) shows the balance the stand-in holds for the merchant's orders (the
 * seeded orders of the past days and a cash order collected now, not settled yet), and the balance screen it opens
 * shows the withdrawable amount.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBalanceActivityTest {

    @Before
    public void logIn() {
        HomeActivityTest.logIn();
        // 今天收的一笔现金：计入余额，次日结算前不可提现
        assertEquals("00", PayApi.getInstance().prepayCash(StringUtil.getOrderid(), "12.34", Gateway.SEED_ACCOUNT, "").getFlag());
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /** The value shown on a CommonMenuItem row (its third view). */
    static TextView value(MyWealthActivity screen, int id) {
        // Child 2 of the row is taken as its value; if CommonMenuItem changes its child order,
        // this cast or the text check fails.
        return (TextView) ((ViewGroup) screen.findViewById(id)).getChildAt(2);
    }

    @Test
    public void balanceShowsWhatTheStandInHolds() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mine_tab).performClick();
        // Idling the main looper runs what the tab click posted before the wallet row is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        MyWealthActivity wealth = (MyWealthActivity) HomeActivityTest.open(home, R.id.layout_wallet);
        waitFor(value(wealth, R.id.account_balance_item), "261.84 元");
        // The balance of 261.84 includes today's 12.34, which also shows as outstanding.
        assertEquals("12.34 元", value(wealth, R.id.outstanding_amount_item).getText().toString());

        wealth.findViewById(R.id.account_balance_item).performClick();
        Intent next = shadowOf(wealth).getNextStartedActivity();
        assertEquals(AccountBalanceActivity.class.getName(), next.getComponent().getClassName());
        // Building from the recorded Intent passes its extras to the new screen.
        AccountBalanceActivity balance = Robolectric.buildActivity(AccountBalanceActivity.class, next).setup().get();
        // 249.50 is 261.84 minus the unsettled 12.34.
        waitFor((TextView) balance.findViewById(R.id.tv_balance_amount), "249.50");
    }
}
