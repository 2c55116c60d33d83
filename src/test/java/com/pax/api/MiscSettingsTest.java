package com.pax.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

import com.brimenix.os.IPaxDeviceManager;
import com.brimenix.os.PaxDeviceManagerService;

/**
 * PAX system settings, through com.brimenix.os's IPaxDeviceManager proxy to the firmware's
 * DeviceManagerService stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiscSettingsTest {

    @Test
    public void readsTheTsnAndLocksTheStatusBar() throws MiscException {
        // the service is another process: its binder is reached through the in-tree proxy
        PaxDeviceManagerService service = new PaxDeviceManagerService("82003619", "PayDroid_7.1.1_V01.3.12");
        // MiscSettings finds the service by name, so it must be registered before the first call.
        ShadowServiceManager.addBinderService(PaxDeviceManagerService.SERVICE_NAME, IPaxDeviceManager.class,
                IPaxDeviceManager.Stub.asInterface(service));

        assertEquals("82003619", MiscSettings.getDeviceTSN());
        assertFalse(MiscSettings.isStatusBarDisabled());
        MiscSettings.setStatusBarDisable(true);
        // The lock is read back from the service, so the state is kept there.
        assertTrue(MiscSettings.isStatusBarDisabled());
        // Locking the status bar leaves the navigation bar alone.
        assertFalse(MiscSettings.isNavigationBarDisabled());
    }
}
