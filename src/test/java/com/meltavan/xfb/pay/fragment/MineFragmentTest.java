/*
 * Checks the Mine tab of HomeActivity against the gateway's account data. Expected texts come from
 * PayApi.getAccountBalance formatted by StringUtil.formatAmount, so no figure is hard-coded for
 * the balance or the unsettled amount. Each expected text is compared once waitFor sees the
 * screen's load finish. HomeActivityTest.openMineTab opens the tab, and HomeActivityTest.open or a
 * click on a row's parent opens the row's screen.
 */
package com.meltavan.xfb.pay.fragment;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.activitys.BankManageActivity;
import com.meltavan.xfb.pay.activitys.HomeActivity;
import com.meltavan.xfb.pay.activitys.HomeActivityTest;
import com.meltavan.xfb.pay.activitys.SettingActivity;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.StringUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mine tab shows the balance, card count and points the stand-in holds, and the unsettled amount by its label;
 * its rows open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void mineTabShowsBalanceCardsAndPoints() throws Exception {
        HomeActivity home = HomeActivityTest.openMineTab();
        // The balance is read from the "withdrawBlance" key (spelled as the gateway data has it)
        // and formatted with the same helper used for the screen text.
        String held = StringUtil.formatAmount((String) PayApi.getInstance().getAccountBalance().getData().get("withdrawBlance"));
        TextView balance = home.findViewById(R.id.tv_balance);
        TextView cards = home.findViewById(R.id.tv_bank_count);
        TextView points = home.findViewById(R.id.tv_integral);
        // The three fields are filled after the screen appears, so the test waits until all of
        // them match. contentEquals compares with the CharSequence directly.
        waitFor(() -> held.contentEquals(balance.getText()) && "1".contentEquals(cards.getText())
                && "120".contentEquals(points.getText()));

        // These repeat the wait's condition so that a mismatch is reported per field, with the
        // text found.
        assertEquals(held, balance.getText().toString());
        assertEquals("1", cards.getText().toString());
        assertEquals("120", points.getText().toString());
        assertEquals(SettingActivity.class, HomeActivityTest.open(home, R.id.menu_setting).getClass());
    }

    @Test
    public void unsettledAmountIsLabelledAndARowOpensByItsWord() throws Exception {
        HomeActivity home = HomeActivityTest.openMineTab();
        String unsettled = StringUtil.formatAmount((String) PayApi.getInstance().getAccountBalance().getData().get("unsettleAmount"));
        // The label is the fixed prefix followed by the formatted "unsettleAmount"; this waitFor
        // overload waits for that exact text in the view.
        Waits.waitFor((TextView) home.findViewById(R.id.tv_withdraw), "待结算金额：" + unsettled);

        ((View) Waits.viewWithText(home.getWindow().getDecorView(), "银行卡管理").getParent()).performClick();
        // The click above went to the parent of the text view, where the row's listener sits. The
        // next started intent must then name BankManageActivity.
        assertEquals(BankManageActivity.class.getName(), Waits.waitForNext(home).getComponent().getClassName());
    }
}
