/*
 * The setup logs in, sets the pay password the dialog later types and stores the seed account
 * under havekey. It then walks through Home, the Mine tab, the wallet, the wealth screen and the
 * balance screen, waiting at each for the values the gateway returns, so every test starts at a
 * balance of 249.50. openWithdraw opens the withdraw screen and waits until the settlement card's
 * last digits are shown. One test withdraws 50 and checks through the API that the balance fell to
 * 199.50 and that the record lists 50.00. The other asks for 300 and expects a refusal toast that
 * names the 249.50 limit.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.Waits.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.PrefsUtil;

import gateway.Gateway;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the balance screen (Mine tab, wallet) a verified merchant withdraws to its settlement card with its pay password: the
 * balance falls by the amount and the withdrawal is listed; an amount over the withdrawable one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /**
     * Set in logIn and used by both tests as the screen to withdraw from.
     */
    private AccountBalanceActivity balance;

    @Before
    public void logIn() {
        HomeActivityTest.logIn();
        // Set through the API first, so the password typed into the dialog is the one the gateway
        // checks.
        PayApi.getInstance().setPayPassword("135790");
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "havekey", Gateway.SEED_ACCOUNT);
        // “我的”页读到已认证（sflag 2），点钱包 -> 我的财富 -> 账户余额
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mine_tab).performClick();
        // The wallet row is opened only after the stored sflag reaches 2, which shows that the
        // Mine tab's load has completed.
        waitFor(() -> "2".equals(PrefsUtil.getString(home, "sflag")));
        MyWealthActivity wealth = (MyWealthActivity) HomeActivityTest.open(home, R.id.layout_wallet);
        // The wealth screen's balance row must show the figure before the test drills into it.
        waitFor(AccountBalanceActivityTest.value(wealth, R.id.account_balance_item), "249.50 元");
        balance = (AccountBalanceActivity) HomeActivityTest.open(wealth, R.id.account_balance_item);
        waitFor((TextView) balance.findViewById(R.id.tv_balance_amount), "249.50");
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    private WithdrawActivity openWithdraw() {
        balance.findViewById(R.id.tv_balance_withdraw).performClick();
        Intent next = shadowOf(balance).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class, next).setup().get();
        // The card row is filled asynchronously; waiting for it means the screen has loaded before
        // an amount is entered.
        waitFor((TextView) screen.findViewById(R.id.withdraw_card_number), "尾号 1234");
        return screen;
    }

    @Test
    public void withdrawalLowersTheBalanceAndIsListed() {
        WithdrawActivity screen = openWithdraw();
        ((EditText) screen.findViewById(R.id.withdraw_amount)).setText("50");
        screen.findViewById(R.id.withdraw_submit_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_view)).setText("135790");
        // No button is pressed after typing the password, so entering the full password is what
        // moves the flow on to the next screen.
        Intent state = waitForNext(screen);
        assertEquals(WithdrawStateActivity.class.getName(), state.getComponent().getClassName());
        assertEquals("1", state.getStringExtra("state"));
        // The amount is passed on exactly as typed, without decimals.
        assertEquals("50", state.getStringExtra("money"));

        XmlDataModel held = PayApi.getInstance().getAccountBalance();
        // 249.50 minus 50 leaves 199.50.
        assertEquals("199.50", held.getData().get("accountblance"));
        XmlDataModel records = PayApi.getInstance().getWithdrawRecord(1, 3);
        // The first record returned is this withdrawal, formatted with two decimals.
        assertEquals("50.00", ((HashMap) records.getTrades().get(0)).get("amount"));
    }

    @Test
    public void overTheWithdrawableAmountIsRefused() {
        WithdrawActivity screen = openWithdraw();
        ((EditText) screen.findViewById(R.id.withdraw_amount)).setText("300");
        screen.findViewById(R.id.withdraw_submit_btn).performClick();
        // 300 is above the 249.50 balance, so the toast names that balance as the most that can be
        // withdrawn.
        assertEquals("最多只能提现249.50", ShadowToast.getTextOfLatestToast());
    }
}
