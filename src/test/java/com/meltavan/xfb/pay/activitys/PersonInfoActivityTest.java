/*
 * Tests profile edits through HomeActivityTest's helpers: open the Mine tab, open the profile,
 * then the nickname editor or the gender dialog. Each change is checked on screen and then on the
 * gateway, by logging in again and reading uname or sex from the login data.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;

import gateway.Gateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The nickname and the gender changed from the profile are saved by the stand-in and shown. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void nicknameChangeIsSavedAndShown() throws Exception {
        HomeActivity home = HomeActivityTest.openMineTab();
        PersonInfoActivity info = (PersonInfoActivity) HomeActivityTest.open(home, R.id.layout_profile);
        ChangeUserInfoActivity change = (ChangeUserInfoActivity) HomeActivityTest.open(info, R.id.ll_nickname);

        // Two spaces are refused as an empty name without a request, so no wait is needed before
        // the toast.
        change.nameInput.setText("  ");
        change.findViewById(R.id.title_right).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        change.nameInput.setText("新昵称");
        change.findViewById(R.id.title_right).performClick();
        // The editor finishes once the gateway accepts the name.
        waitFor(change::isFinishing);
        assertEquals("修改昵称成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        // A fresh profile screen shows the saved name in tv_adress.
        PersonInfoActivity shown = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("新昵称", ((TextView) shown.findViewById(R.id.tv_adress)).getText().toString());
        // Logging in again reads the nickname back from the gateway rather than from the screen.
        assertEquals("新昵称", PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD).getData().get("uname"));
    }

    @Test
    public void nicknameWithAnAmpersandIsSavedAsTyped() throws Exception {
        HomeActivity home = HomeActivityTest.openMineTab();
        PersonInfoActivity info = (PersonInfoActivity) HomeActivityTest.open(home, R.id.layout_profile);
        ChangeUserInfoActivity change = (ChangeUserInfoActivity) HomeActivityTest.open(info, R.id.ll_nickname);

        // The ampersand must reach the gateway as part of the value, not split the request into
        // another field; the login check reads it back unchanged.
        change.nameInput.setText("A&B小店");
        change.findViewById(R.id.title_right).performClick();
        waitFor(change::isFinishing);
        assertEquals("修改昵称成功", ShadowToast.getTextOfLatestToast());
        assertEquals("A&B小店", PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD).getData().get("uname"));
    }

    @Test
    public void eachGenderIsPickedByItsWordAndHeld() throws Exception {
        HomeActivity home = HomeActivityTest.openMineTab();
        PersonInfoActivity info = (PersonInfoActivity) HomeActivityTest.open(home, R.id.layout_profile);
        TextView shown = info.findViewById(R.id.tv_sex);

        pickGender(info, "男");
        waitFor(shown, "男");
        // The gateway holds 男 as 1; the next pick expects 女 as 0.
        assertEquals("1", PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD).getData().get("sex"));

        // The dialog marks the gender held, in its row.
        View dialog = pickGender(info, "女");
        // The dialog, though 女 was just tapped, still marks 男, the gender held when it opened; the
        // mark is the second child of that row.
        assertEquals(View.VISIBLE, ((ViewGroup) Waits.viewWithText(dialog, "男").getParent()).getChildAt(1).getVisibility());
        waitFor(shown, "女");
        assertEquals("0", PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD).getData().get("sex"));
    }

    /** Taps the profile's gender row, then the dialog's row that reads gender; returns the dialog's view. */
    private static View pickGender(PersonInfoActivity info, String gender) {
        ((View) Waits.viewWithText(info.getWindow().getDecorView(), "性别").getParent()).performClick();
        // The latest dialog is the one the gender row just opened; taps go to each label's parent,
        // the row.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) Waits.viewWithText(dialog, gender).getParent()).performClick();
        return dialog;
    }
}
