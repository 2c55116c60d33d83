/*
 * Tests the notification settings screen opened from the Mine tab, reading its switches back
 * through PrefsUtil under IS_NOTIFY and IS_VOICE. Each read passes the opposite of the expected
 * value as its default, so an assertion passes only if the screen really stored the value. Turning
 * push on also sets the push alias in the background, hence the wait.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.util.PrefsUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The push and voice switches are stored and read back by the next visit; push on sets the alias; each row is found by
 * its word.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingActivityTest {

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void switchesPersist() throws Exception {
        HomeActivity home = HomeActivityTest.openMineTab();
        NotifySettingActivity settings = (NotifySettingActivity) HomeActivityTest.open(home, R.id.layout_notify_setting);
        // One tap on the push row stores both push and voice as off.
        settings.findViewById(R.id.row_open_notify).performClick();
        assertFalse(PrefsUtil.getBoolean(home, "IS_NOTIFY", true));
        assertFalse(PrefsUtil.getBoolean(home, "IS_VOICE", true));

        // The next visit starts from the stored "off": one tap turns push back on.
        NotifySettingActivity again = Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
        // Built fresh, the screen starts from the stored off state, so one tap turns push on. The
        // alias is the merchant id and store code joined by an underscore.
        again.findViewById(R.id.row_open_notify).performClick();
        String alias = PayManager.getInstance().getUser().getMerId() + "_" + PayManager.getInstance().getUser().getStoreCode();
        waitFor(() -> alias.equals(JPushInterface.getAlias()));
        assertTrue(PrefsUtil.getBoolean(home, "IS_NOTIFY", false));
        assertEquals(alias, JPushInterface.getAlias());
    }

    @Test
    public void rowsAreTappedByTheirWords() throws Exception {
        HomeActivity home = HomeActivityTest.openMineTab();
        NotifySettingActivity settings = (NotifySettingActivity) HomeActivityTest.open(home, R.id.layout_notify_setting);
        // Each label is a text view inside its row, so the label's parent is the view that takes
        // the tap.
        View root = settings.getWindow().getDecorView();
        ((View) Waits.viewWithText(root, "收款语音播报").getParent()).performClick();
        assertFalse(PrefsUtil.getBoolean(home, "IS_VOICE", true));
        ((View) Waits.viewWithText(root, "推送通知").getParent()).performClick();
        assertFalse(PrefsUtil.getBoolean(home, "IS_NOTIFY", true));
    }
}
