/*
 * Checks that GoodsAddActivity, opened directly after a PayApi log-in on a freshly reset
 * GatewayServer, will not go on while the name is empty.
 */
package com.meltavan.xfb.pay.activitys;

import static org.junit.Assert.assertEquals;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;

import gateway.Gateway;
import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Goods: the add-goods form refuses a good without a name with the app's own message. */
@RunWith(RobolectricTestRunner.class)
public class GoodsAddActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void goodWithoutANameGetsTheAppsMessage() {
        GoodsAddActivity add = Robolectric.buildActivity(GoodsAddActivity.class).setup().get();
        // Nothing is typed, so the name field is empty. The toast is read without waiting, so the
        // refusal comes from the click itself.
        add.findViewById(R.id.next_button).performClick();
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
    }
}
