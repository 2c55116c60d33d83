/*
 * Checks the payment channel screen opened from the Mine tab. Channels the seeded login reports as
 * open show the open label and a fee of 0.6. A closed channel brings up RealNameAuthDialog,
 * whether its open handler is called or its row is clicked by name.
 */
package com.meltavan.xfb.pay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.view.RealNameAuthDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The payment channel screen (Mine tab) shows the merchant's open channels from its login channel list, with their fees;
 * a channel not open offers the real-name authentication dialog, also when its row, found by its name, is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ChosePayMethodActivityTest {

    @Before
    public void logIn() {
        HomeActivityTest.logIn();
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void showsOpenChannelsWithFees() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mine_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the screen behind the Mine tab's pay-method entry, using the home screen tests'
        // helper.
        ChosePayMethodActivity screen = (ChosePayMethodActivity) HomeActivityTest.open(home, R.id.menu_pay_method);
        shadowOf(Looper.getMainLooper()).idle();
        String open = screen.getString(R.string.common_open);
        // 微信（TENBARCODEPAY）、支付宝、现金开通；费率来自登录返回的 thirdfee
        assertEquals(open, ((TextView) screen.findViewById(R.id.xianjinbtn_button_state)).getText().toString());
        assertEquals(open, ((TextView) screen.findViewById(R.id.weixinpaybtn_button_state)).getText().toString());
        // 现金开通标的是现金一行，一城卡仍未开通
        assertEquals("未开通", ((TextView) screen.findViewById(R.id.yichengka_button_state)).getText().toString());
        // Fee labels end with ":0.6", the rate from the seeded login.
        assertTrue(((TextView) screen.findViewById(R.id.txzf_text)).getText().toString().endsWith(":0.6"));
        assertTrue(((TextView) screen.findViewById(R.id.aliapy_text)).getText().toString().endsWith(":0.6"));
        // QQ 钱包未开通：点开通出实名认证对话框
        assertTrue(!open.equals(((TextView) screen.findViewById(R.id.bfbpaybtn_button_state)).getText().toString()));
        // Calls the screen's open handler directly with the closed channel's button instead of
        // clicking it.
        screen.setOnClickOpen(screen.findViewById(R.id.bfbpaybtn_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RealNameAuthDialog && dialog.isShowing());
    }

    @Test
    public void tappingAClosedChannelByItsNameOffersAuthentication() {
        HomeActivity home = HomeActivityTest.openMineTab();
        ChosePayMethodActivity screen = (ChosePayMethodActivity) HomeActivityTest.open(home, R.id.menu_pay_method);
        ((View) Waits.viewWithText(screen.getWindow().getDecorView(), "京东钱包").getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RealNameAuthDialog && dialog.isShowing());
    }
}
