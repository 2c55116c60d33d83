package com.daldelin.nypos.pay.thirdpay.pboc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.daldelin.ypos.usdk.UsdkDeviceService;

/**
 * Reading a card number through the bound device service: the PBOC calls go out through the
 * in-tree AIDL proxies and the card number comes back through the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlyGetCardPanTest {

    @Test
    public void readsThePanOfThePresentedCard() throws RemoteException {
        Application app = RuntimeEnvironment.getApplication();
        UsdkDeviceService terminal = new UsdkDeviceService();
        // Action and package must match the intent OnlyGetCardPan binds with, or bindService is
        // not answered with this service.
        Intent bind = new Intent(UsdkDeviceService.ACTION).setPackage(UsdkDeviceService.PACKAGE_NAME);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(UsdkDeviceService.PACKAGE_NAME, UsdkDeviceService.class.getName()), terminal);

        final List<String> result = new ArrayList<>();
        new OnlyGetCardPan().getCardPan(app, new ReaderCardListener() {
            @Override
            public void handlerReaderCardSuccess(String pan) {
                result.add(pan);
            }

            @Override
            public void handlerReadCardFailed(int code, String msg) {
                result.add(code + " " + msg);
            }
        });
        // Delivers the service connection so the read can start.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(terminal.isStarted());
        // Reading has started, but nothing is reported until a card is presented.
        assertEquals(0, result.size());

        // The listener is called from within presentCard.
        terminal.presentCard("6222021234567890123");

        assertEquals("[6222021234567890123]", result.toString());
        assertTrue(terminal.isCommitted());
        // After the PAN is reported, the service has seen a commit and reading has stopped.
        assertFalse(terminal.isStarted());
    }
}
