// Stand-in for the PAX firmware's system service "DeviceManagerService" (the far side of
// com.brimenix.os.IPaxDeviceManager, found through ServiceManager; terminal firmware that no
// registry serves). It answers the binder transactions that IPaxDeviceManager's proxy sends.
package com.brimenix.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Answers the device's TSN and custom version, and keeps the status bar, navigation bar and hard
 * key switches (each set call followed by its query call in the transaction list). Other
 * transactions are not served.
 */
public class PaxDeviceManagerService extends Binder {

    public static final String SERVICE_NAME = "DeviceManagerService";
    private static final String DESCRIPTOR = "com.brimenix.os.IPaxDeviceManager";
    private static final int FIRST_SWITCH = IPaxDeviceManager.Stub.TRANSACTION_setStatusBarInvisible;
    private static final int LAST_SWITCH = IPaxDeviceManager.Stub.TRANSACTION_isPowerKeyDisabled;

    private final String tsn;
    private final String customVersion;
    private final boolean[] switches = new boolean[LAST_SWITCH - FIRST_SWITCH + 1];

    public PaxDeviceManagerService(String tsn, String customVersion) {
        this.tsn = tsn;
        this.customVersion = customVersion;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        if (code == IPaxDeviceManager.Stub.TRANSACTION_getDeviceTSN) {
            reply.writeNoException();
            reply.writeString(tsn);
        } else if (code == IPaxDeviceManager.Stub.TRANSACTION_getFormattedCustomVersion) {
            reply.writeNoException();
            reply.writeString(customVersion);
        } else if (code == IPaxDeviceManager.Stub.TRANSACTION_resetStatusBar) {
            // status bar and navigation bar: shown and enabled again
            for (int i = 0; i < 8; i++) {
                switches[i] = false;
            }
            reply.writeNoException();
        } else if (code >= FIRST_SWITCH && code <= LAST_SWITCH) {
            int index = code - FIRST_SWITCH;
            if (index % 2 == 0) {
                switches[index] = data.readInt() != 0;
                reply.writeNoException();
            } else {
                reply.writeNoException();
                reply.writeInt(switches[index - 1] ? 1 : 0);
            }
        } else {
            return super.onTransact(code, data, reply, flags);
        }
        return true;
    }
}
