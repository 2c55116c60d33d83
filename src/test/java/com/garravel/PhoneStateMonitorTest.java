package com.garravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The cell monitor over the platform's telephony service: in service, the operator "46011" is
 * split into MCC 460 and MNC 11; out of service, the codes are kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneStateMonitorTest {

    @Test
    public void takesMccAndMncFromTheOperatorInService() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before any service-state event. "46011" splits into MCC 460 (the first three digits)
        // and MNC 11.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("46011");
        LocationCollector collector = new LocationCollector(app);
        PhoneStateMonitor monitor = new PhoneStateMonitor(collector);

        ServiceState state = new ServiceState();
        state.setState(ServiceState.STATE_IN_SERVICE);
        monitor.onServiceStateChanged(state);
        assertTrue(collector.inService);
        assertEquals(460, collector.mcc);
        assertEquals(11, collector.mnc);

        // Reuses the same state object. Going out of service only clears inService and keeps the
        // last MCC.
        state.setState(ServiceState.STATE_OUT_OF_SERVICE);
        monitor.onServiceStateChanged(state);
        assertFalse(collector.inService);
        assertEquals(460, collector.mcc);
    }
}
