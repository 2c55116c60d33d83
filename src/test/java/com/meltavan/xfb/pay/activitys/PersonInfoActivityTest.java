package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

/** J35: the nickname changed from the profile is saved by the stand-in and shown. */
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

        change.nameInput.setText("  ");
        change.findViewById(R.id.title_right).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        change.nameInput.setText("新昵称");
        change.findViewById(R.id.title_right).performClick();
        waitFor(change::isFinishing);
        assertEquals("修改昵称成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        PersonInfoActivity shown = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("新昵称", ((TextView) shown.findViewById(R.id.tv_adress)).getText().toString());
        assertEquals("新昵称", PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD).getData().get("uname"));
    }

    @Test
    public void genderChangeSurvivesTheNextLogIn() {
        HomeActivity home = HomeActivityTest.openMineTab();
        PersonInfoActivity info = (PersonInfoActivity) HomeActivityTest.open(home, R.id.layout_profile);
        // 男, as the gender dialog's second choice hands it on (GenderPickCallback.onSecondOptionChosen).
        info.sexCode = "1";
        info.uploadNickname(info.sexCode);
        waitFor(() -> info.getString(R.string.change_success).equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText(Gateway.SEED_ACCOUNT);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(Gateway.SEED_PASSWORD);
        login.findViewById(R.id.login_submit_button).performClick();
        waitFor(login::isFinishing);
        PersonInfoActivity shown = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals(info.getString(R.string.man), ((TextView) shown.findViewById(R.id.tv_sex)).getText().toString());
    }
}
