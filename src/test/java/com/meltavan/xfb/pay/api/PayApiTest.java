package com.meltavan.xfb.pay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;

import gateway.Gateway;
import gateway.GatewayServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The protocol end to end against the gateway stand-in: encrypted XML over https, the reply parsed into fields and
 * rows, and a refusal flag raised as a PayException with that code.
 */
@RunWith(RobolectricTestRunner.class)
public class PayApiTest {

    @Before
    public void startGateway() {
        GatewayServer.start();
        // Reset so the seed account and password are as seeded.
        GatewayServer.reset();
    }

    @Test
    public void loginReturnsTheMerchantAndItsChannels() {
        XmlDataModel reply = PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD);
        assertEquals("00", reply.getFlag());
        // The paykey must be non-empty, because signing uses it.
        assertFalse(((String) reply.getData().get("paykey")).isEmpty());
        assertFalse(reply.getTrades().isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersCode() {
        try {
            PayApi.getInstance().login(Gateway.SEED_ACCOUNT, "wrong");
            // Reached only if the wrong password is accepted.
            fail();
        } catch (PayException e) {
            // The code in the server's refusal flag is carried into the PayException.
            assertEquals(12, e.getErrorCode());
        }
    }
}
