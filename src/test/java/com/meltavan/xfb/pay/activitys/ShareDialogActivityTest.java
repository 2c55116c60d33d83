/*
 * Each test starts the local gateway, resets it and logs in as the seeded account, so merchants
 * registered in one test do not carry into the next. The first test reads the invitation code from
 * the share screen's label and checks that the QQ share, logged under the Tencent tag, carries a
 * link with that code. It then registers a merchant with the code and expects that merchant to be
 * the only row in the second-level list. The second test builds a two-step invitation chain
 * through the API alone, switching the logged-in user with parseLoginResult, and checks that the
 * third-level screen groups the last merchant under the invitee.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.SubMerchant;

import gateway.Gateway;
import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Invitations: the share screen's link carries the merchant's invitation code; who registers with it is listed. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        // Reset after start clears merchants registered by earlier tests; without it the exact
        // counts below could be larger.
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void sharedLinkCarriesTheInvitationCodeAndAnInviteeIsListed() {
        ShareDialogActivity share = Robolectric.buildActivity(ShareDialogActivity.class).setup().get();
        TextView codeText = share.findViewById(R.id.inviteCode);
        // The label is filled only after the code loads, so polling for the prefix avoids reading
        // a placeholder.
        waitFor(() -> codeText.getText().toString().startsWith("邀请码："));
        // Removing the label prefix leaves just the code; for example, the prefix followed by ABC
        // gives ABC.
        String code = codeText.getText().toString().replace("邀请码：", "");

        share.findViewById(R.id.qqRow).performClick();
        String expected = "targetUrl=https://wap.payservice.example/fmd/checkInviteCode.action?invitationcode=" + code;
        // Only the first entry under the Tencent tag is checked, so the share must be the first
        // thing logged under that tag in this test.
        assertTrue(ShadowLog.getLogsForTag("Tencent").get(0).msg.contains(expected));

        // A merchant registers with that invitation code, then shows among the invited (second-level) merchants.
        assertEquals("00", PayApi.getInstance().fastRegister("13700000009", "654321", code, "", "", "", "", "").getFlag());
        SecondLevelActivity invited = Robolectric.buildActivity(SecondLevelActivity.class).setup().get();
        // The list has header views, so its adapter is a HeaderViewListAdapter; unwrapping it
        // gives counts and positions that leave out the headers.
        ListAdapter rows = ((HeaderViewListAdapter) ((ListView) invited.findViewById(R.id.lv_orders)).getAdapter())
                .getWrappedAdapter();
        // A count of exactly one means only the merchant registered above is listed.
        waitFor(() -> rows.getCount() == 1);
        assertEquals("13700000009", ((SubMerchant) rows.getItem(0)).getMobile());
    }

    @Test
    public void merchantInvitedByAnInviteeIsListedUnderItAtTheThirdLevel() {
        String code = (String) PayApi.getInstance().generateUrl().getData().get("invitationcode");
        assertEquals("00", PayApi.getInstance().fastRegister("13700000009", "654321", code, "", "", "", "", "").getFlag());
        // Logging in as the new merchant makes the next generateUrl return that merchant's own
        // code instead of the seed account's.
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login("13700000009", "654321"));
        String inviteeCode = (String) PayApi.getInstance().generateUrl().getData().get("invitationcode");
        assertEquals("00", PayApi.getInstance().fastRegister("13700000010", "654321", inviteeCode, "", "", "", "", "").getFlag());
        // Switching back to the seed account before the screen is built makes the seed the root of
        // the tree shown.
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));

        MerchantThreeActivity levels = Robolectric.buildActivity(MerchantThreeActivity.class).setup().get();
        // adapter stays null until the data arrives, so the null check must come before
        // getGroupCount.
        waitFor(() -> levels.adapter != null && levels.adapter.getGroupCount() == 1);
        // The single group is the invitee, and it holds one child: the merchant the invitee
        // invited.
        assertEquals(1, levels.adapter.getGroupAt(0).getChildMerchantTotal());
        assertEquals("13700000010", levels.adapter.getChild(0, 0).getMerchantName());
    }
}
