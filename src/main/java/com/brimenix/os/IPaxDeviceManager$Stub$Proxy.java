/*
 * Client side of a Binder interface. Each IPaxDeviceManager call on this object becomes one
 * blocking transaction on the wrapped IBinder, and the reply is decoded back into a Java value.
 * Every method borrows a request and a reply Parcel from the pool and writes the interface token
 * and its arguments in a fixed order. It then calls transact with that method's code from
 * IPaxDeviceManager.Stub and reads the reply's status header with readException before any return
 * value. The order and encodings must mirror what Stub.onTransact reads and writes for the same
 * code, because a parcel carries no field names. Both parcels are recycled in a finally block, so
 * none is kept when the call throws.
 */
package com.brimenix.os;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Instances come from IPaxDeviceManager.Stub.asInterface when the binder's local interface is not
 * an IPaxDeviceManager, which is the case for a binder from another process. The class is
 * package-private, so code outside this package reaches it only through that factory.
 */
class IPaxDeviceManager$Stub$Proxy implements IPaxDeviceManager {

    /**
     * The binder every call is sent to. It is set once in the constructor and never replaced, so
     * one proxy always talks to the same remote object. A remote process that has died shows up as
     * a RemoteException from transact, not as a null here.
     */
    private IBinder mRemote;
    /**
     * Stores the binder as given, with no check. asInterface has already turned a null binder into
     * a null result, so a null passed here directly would only fail at the first call, with a
     * NullPointerException on mRemote.
     */
    IPaxDeviceManager$Stub$Proxy(IBinder r) {
        mRemote = r;
    }

    /**
     * Returns the wrapped remote binder, not this proxy. Writing the manager into another Parcel
     * therefore forwards the remote object's handle rather than a reference to the proxy.
     */
    public IBinder asBinder() {
        return mRemote;
    }

    /**
     * Must stay identical to Stub.DESCRIPTOR and to every interface token written below. The
     * literal is repeated rather than shared, so a rename has to change every copy at once, or the
     * server's enforceInterface rejects each call.
     */
    public String getInterfaceDescriptor() {
        return "com.brimenix.os.IPaxDeviceManager";
    }

    /**
     * Shows the pattern every method below repeats: two pooled parcels, the token, the arguments,
     * transact, readException, the result, then recycle. Only the transaction code and the
     * argument and result encodings change from one method to the next.
     */
    @Override
    public String getDeviceTSN() throws RemoteException {
        // Parcel.obtain takes a parcel from a shared pool. Both parcels go back through recycle in
        // the finally block, and neither may be touched after that, since the pool can hand them
        // to another caller.
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        String result;
        try {
            // The token is the descriptor string that the stub's enforceInterface compares
            // against. On a mismatch the server rejects the call with a SecurityException, which
            // comes back to this side through readException.
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            // Flags 0 makes this a two-way call: the calling thread blocks until the server has
            // filled replay. The code is FIRST_CALL_TRANSACTION + 0, which is 1, the first slot in
            // Stub's table.
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_getDeviceTSN, data, replay, 0);
            // Consumes the status header that the stub writes with writeNoException before the
            // payload. Without this read, readString would take the header as string data. If the
            // server wrote an exception instead, it is rethrown here and the method ends before
            // result is assigned.
            replay.readException();
            // If the server wrote a null string, readString returns null, so callers should be
            // ready for a null TSN.
            result = replay.readString();
        }
        finally {
            // Runs even when transact throws, for example a DeadObjectException after the service
            // process has died, so both parcels always go back to the pool. The reply is recycled
            // first; the order between the two does not matter.
            replay.recycle();
            data.recycle();
        }
        // result is read only after the try block has completed normally, so it is always assigned
        // by this point.
        return result;
    }

    /**
     * Same wire shape as getDeviceTSN: no arguments and one string back. The server tells the two
     * calls apart only by the code, here FIRST_CALL_TRANSACTION + 1, which is 2.
     */
    @Override
    public String getFormattedCustomVersion() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_getFormattedCustomVersion, data, replay, 0);
            replay.readException();
            result = replay.readString();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Takes no arguments and returns nothing, but still obtains a reply parcel, because the status
     * header has to be read from it.
     */
    @Override
    public void resetStatusBar() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_resetStatusBar, data, replay, 0);
            // The only read in a void call. It is what turns a server-side exception into one
            // thrown here instead of the call appearing to succeed.
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Sent under code 1 + 3 = 4. The stub reads the single int back with readInt() != 0.
     */
    @Override
    public void setStatusBarInvisible(boolean isInvisible) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            // A boolean travels as an int: true is written as 1 and false as 0. The stub treats
            // any nonzero int as true, so 1 becomes true and 0 becomes false.
            data.writeInt(isInvisible ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setStatusBarInvisible, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Paired query for setStatusBarInvisible under the next code, 1 + 4 = 5. It sends only the
     * token.
     */
    @Override
    public boolean isStatusBarInvisible() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isStatusBarInvisible, data, replay, 0);
            replay.readException();
            // Decodes the int that the stub wrote with isInvisible ? 1 : 0. For example, a reply
            // of 1 yields true and 0 yields false.
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Same encoding as setStatusBarInvisible, sent under code 1 + 5 = 6. The stub routes the int
     * to setNavigationBarInvisible.
     */
    @Override
    public void setNavigationBarInvisible(boolean isInvisible) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(isInvisible ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setNavigationBarInvisible, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 1 + 6 = 7. The reply int is read as a flag, like every other boolean query in this
     * class.
     */
    @Override
    public boolean isNavigationBarInvisible() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isNavigationBarInvisible, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Uses a separate code from setStatusBarInvisible: 1 + 7 = 8 rather than 4. The two flags
     * therefore travel independently, even though their parcels are byte-for-byte alike.
     */
    @Override
    public void setStatusBarDisable(boolean bDisable) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(bDisable ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setStatusBarDisable, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 1 + 8 = 9. The result is nonzero-means-true, matching the stub's isDisabled ? 1 : 0.
     */
    @Override
    public boolean isStatusBarDisabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isStatusBarDisabled, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Code 1 + 9 = 10. The flag is sent as 1 or 0, like every boolean setter here.
     */
    @Override
    public void setNavigationBarDisable(boolean bDisable) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(bDisable ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setNavigationBarDisable, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 1 + 10 = 11. Only the token goes out, and one int flag comes back.
     */
    @Override
    public boolean isNavigationBarDisabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isNavigationBarDisabled, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Sent under FIRST_CALL_TRANSACTION + 11, which is 12. The paired query isBackKeyDisabled uses
     * the next code, 13.
     */
    @Override
    public void setBackKeyDisable(boolean bDisable) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(bDisable ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setBackKeyDisable, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 13. A reply of 0 means false and any other int means true.
     */
    @Override
    public boolean isBackKeyDisabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isBackKeyDisabled, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Code 1 + 13 = 14. Same 1/0 argument as the other key setters.
     */
    @Override
    public void setRecentKeyDisable(boolean bDisable) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(bDisable ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setRecentKeyDisable, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 15. The boolean comes back as an int flag.
     */
    @Override
    public boolean isRecentKeyDisabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isRecentKeyDisabled, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Code 1 + 15 = 16. The flag is written as 1 for true and 0 for false.
     */
    @Override
    public void setHomeKeyDisable(boolean bDisable) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(bDisable ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setHomeKeyDisable, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 17. Reading the int before readException would misread the header, so the order below
     * matters.
     */
    @Override
    public boolean isHomeKeyDisabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isHomeKeyDisabled, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Code 1 + 17 = 18. A single int argument carries the flag.
     */
    @Override
    public void setPowerKeyDisable(boolean bDisable) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(bDisable ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setPowerKeyDisable, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 19. The result is decoded with readInt() != 0.
     */
    @Override
    public boolean isPowerKeyDisabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isPowerKeyDisabled, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Code 1 + 19 = 20. bUnconditional is written as 1 or 0 and read back by the stub with != 0.
     */
    @Override
    public void setEnterDefaultLauncherUnconditional(boolean bUnconditional) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(bUnconditional ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setEnterDefaultLauncherUnconditional, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 21. It returns the flag as the stub encoded it.
     */
    @Override
    public boolean isEnterDefaultLauncherUnconditional() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isEnterDefaultLauncherUnconditional, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Code 1 + 21 = 22. The reply string may be null if the server wrote null.
     */
    @Override
    public String getDefaultLauncherPackageName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_getDefaultLauncherPackageName, data, replay, 0);
            replay.readException();
            result = replay.readString();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Code 23. It is decoded exactly like getDefaultLauncherPackageName, and the two are told
     * apart only by code.
     */
    @Override
    public String getDefaultLauncherActivityName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_getDefaultLauncherActivityName, data, replay, 0);
            replay.readException();
            result = replay.readString();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Code 1 + 23 = 24, with an empty body after the token. Because flags is 0, the call still
     * waits for a reply and checks its header before returning.
     */
    @Override
    public void reboot() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_reboot, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * The int reply is passed through unchanged; its meaning is defined by the server.
     */
    @Override
    public int checkPermission(byte[] r, byte[] w) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            // Both arrays are written with a length prefix, r before w. A null array is sent as
            // length -1, and the stub's createByteArray turns it back into null, so either
            // argument may be null.
            data.writeByteArray(r);
            data.writeByteArray(w);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_checkPermission, data, replay, 0);
            replay.readException();
            result = replay.readInt();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * The three strings go in the order apn, username, password, and the stub reads them in that
     * same order. Swapping two of the writes would silently swap the values on the server. Any of
     * them may be null.
     */
    @Override
    public int forceCMWapConnection(String apn, String username, String password) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(apn);
            data.writeString(username);
            data.writeString(password);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_forceCMWapConnection, data, replay, 0);
            replay.readException();
            result = replay.readInt();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * One string argument, code 1 + 26 = 27. A null title is written and read back as null.
     */
    @Override
    public void setPedTitle(String title) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(title);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setPedTitle, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * amount travels as a String, not a number, so its formatting is whatever the caller passes;
     * the server receives it unchanged.
     */
    @Override
    public void setPedAmount(String amount) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(amount);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setPedAmount, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * The int is written as is, with no range check on this side. Which values are accepted is up
     * to the server.
     */
    @Override
    public void setWifiSleepPolicy(int policy) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(policy);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setWifiSleepPolicy, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 1 + 29 = 30. The flag is written as 1 or 0.
     */
    @Override
    public void setSettingsNeedPassword(boolean needPassword) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(needPassword ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setSettingsNeedPassword, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 31, with no arguments. Like reboot, it blocks until the reply arrives or transact
     * throws.
     */
    @Override
    public void shutdown() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_shutdown, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * writeStrongBinder sends a reference to the binder object itself. On the server,
     * readStrongBinder yields that object in its own process, or a proxy to it from another
     * process, so the service can still be called after this call returns. A null service is
     * written and read back as null.
     */
    @Override
    public void addService(String name, IBinder service) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(name);
            data.writeStrongBinder(service);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_addService, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * The parameter is show here, but the stub calls its local bShow. Both carry the same 1 or 0
     * flag.
     */
    @Override
    public void setDisplayPedBody(boolean show) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(show ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setDisplayPedBody, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 1 + 33 = 34, with no arguments. It waits for the reply like every other call here.
     */
    @Override
    public void recovery() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_recovery, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 35. The enabled flag is written as 1 or 0.
     */
    @Override
    public void setShareNetworkEnabled(boolean enabled) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(enabled ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setShareNetworkEnabled, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 36. The reply int is decoded with != 0.
     */
    @Override
    public boolean isShareNetworkEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isShareNetworkEnabled, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Code 37. The same flag encoding as setShareNetworkEnabled, under its own code.
     */
    @Override
    public void setMobileDataEnabled(boolean enabled) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(enabled ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setMobileDataEnabled, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 38. It returns the flag that the stub wrote as enabled ? 1 : 0.
     */
    @Override
    public boolean isMobileDataEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isMobileDataEnabled, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * The name is sent as a string, and the reply holds a binder reference. readStrongBinder
     * returns null when the server wrote a null binder.
     */
    @Override
    public IBinder getService(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        IBinder result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(name);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_getService, data, replay, 0);
            replay.readException();
            result = replay.readStrongBinder();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Encoded exactly like getService, differing only in code: 40 instead of 39. Any difference in
     * what the two return is decided on the server.
     */
    @Override
    public IBinder checkService(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        IBinder result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(name);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_checkService, data, replay, 0);
            replay.readException();
            result = replay.readStrongBinder();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * createStringArray reads the length and strings that the stub wrote with writeStringArray. A
     * null array from the server comes back as null, not as an empty array.
     */
    @Override
    public String[] listServices() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        String[] result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_listServices, data, replay, 0);
            replay.readException();
            result = replay.createStringArray();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * device is written before path, matching the stub's readInt then readString. The int reply is
     * returned as is.
     */
    @Override
    public int update(int device, String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(device);
            data.writeString(path);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_update, data, replay, 0);
            replay.readException();
            result = replay.readInt();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * packageName comes first, then backupFile, the order in which the stub reads them. Reversing
     * them here would make the server read the file path as the package name.
     */
    @Override
    public int packageDataBackup(String packageName, String backupFile) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(packageName);
            data.writeString(backupFile);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_packageDataBackup, data, replay, 0);
            replay.readException();
            result = replay.readInt();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Same layout as packageDataBackup, with the second string naming the restore file, under code
     * 1 + 43 = 44.
     */
    @Override
    public int packageDataRestore(String packageName, String restoreFile) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(packageName);
            data.writeString(restoreFile);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_packageDataRestore, data, replay, 0);
            replay.readException();
            result = replay.readInt();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Writes uid and then the allow flag. For example, uid 10023 with allow true is sent as the
     * ints 10023 and 1, and the stub reads them in that order.
     */
    @Override
    public void setMobileDataUidRule(int uid, boolean allow) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(uid);
            data.writeInt(allow ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setMobileDataUidRule, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Same two-int layout as setMobileDataUidRule, under code 1 + 45 = 46.
     */
    @Override
    public void setWifiDataUidRule(int uid, boolean allow) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(uid);
            data.writeInt(allow ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setWifiDataUidRule, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 47, with no arguments. Any failure on the server reaches the caller only through
     * readException.
     */
    @Override
    public void cleanFirewallRule() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_cleanFirewallRule, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * createStringArrayList returns an ArrayList of Strings, or null if the server wrote a null
     * list. The raw List return type gives callers no compile-time element type.
     */
    @Override
    public List getPackagePermissionList(String pkg) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        List result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(pkg);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_getPackagePermissionList, data, replay, 0);
            replay.readException();
            result = replay.createStringArrayList();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * cmd is sent as one string, which may be null. The int reply is whatever the server's
     * execShellCmd returned.
     */
    @Override
    public int execShellCmd(String cmd) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(cmd);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_execShellCmd, data, replay, 0);
            replay.readException();
            result = replay.readInt();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Code 1 + 49 = 50. The flag is written as 1 or 0.
     */
    @Override
    public void setVolumeKeyDisable(boolean bDisable) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(bDisable ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setVolumeKeyDisable, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 51. The name lacks the trailing d that the other queries use, and the stub's case uses
     * the same spelling.
     */
    @Override
    public boolean isVolumeKeyDisable() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isVolumeKeyDisable, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Five values go out in a fixed order: type, url, name and proxy as strings, then port as an
     * int. For example, changeApn(t, u, n, p, 8080) writes four strings followed by the int 8080,
     * which the stub reads back in the same sequence.
     */
    @Override
    public int changeApn(String type, String url, String name, String proxy, int port) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(type);
            data.writeString(url);
            data.writeString(name);
            data.writeString(proxy);
            data.writeInt(port);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_changeApn, data, replay, 0);
            replay.readException();
            result = replay.readInt();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * The flag goes out as 1 or 0. The reply array is built by createByteArray, which yields null
     * if the server wrote a null array. The spelling Borad matches the stub's code constant.
     */
    @Override
    public byte[] getBoradLayoutInfo(boolean showHardkey) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        byte[] result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(showHardkey ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_getBoradLayoutInfo, data, replay, 0);
            replay.readException();
            result = replay.createByteArray();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * The layout bytes are sent with a length prefix, so null is allowed and is read back as null.
     */
    @Override
    public void setBoardLayoutInfo(byte[] boardlayout) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeByteArray(boardlayout);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setBoardLayoutInfo, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 1 + 54 = 55, with no arguments. It blocks until the reply arrives.
     */
    @Override
    public void goToSleep() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_goToSleep, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * The stub writes a marker int before the Bundle: 0 means null with nothing after it, and 1
     * means a Bundle follows.
     */
    @Override
    public Bundle getSpInfo() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        Bundle result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_getSpInfo, data, replay, 0);
            replay.readException();
            // Checks the marker before calling Bundle.CREATOR. Reading a Bundle after a 0 marker
            // would run past the end of the reply.
            result = replay.readInt() != 0 ? Bundle.CREATOR.createFromParcel(replay) : null;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Uses the same marker layout as getSpInfo, in the other direction.
     */
    @Override
    public void setSpInfo(Bundle sp) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            // Writes 1 and then the Bundle's contents, or just 0 for null. The stub checks this
            // marker before it calls Bundle.CREATOR.
            if (sp != null) {
                data.writeInt(1);
                sp.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setSpInfo, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * The index is written first, then the callback, which is the order the stub reads them.
     */
    @Override
    public void switchSimCard(int index, ISwitchSimCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(index);
            // Only the callback's binder crosses the process boundary; the stub wraps it again
            // with ISwitchSimCallback.Stub.asInterface. A null callback is sent as a null binder.
            data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_switchSimCard, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * The key is sent as a string, and the reply is a length-prefixed byte array, null if the
     * server wrote null.
     */
    @Override
    public byte[] GetParamProp(String key) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        byte[] result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(key);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_GetParamProp, data, replay, 0);
            replay.readException();
            result = replay.createByteArray();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * key is written before value. The value array may be null, and the int reply is passed
     * through unchanged.
     */
    @Override
    public int SetParamProp(String key, byte[] value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        int result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(key);
            data.writeByteArray(value);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_SetParamProp, data, replay, 0);
            replay.readException();
            result = replay.readInt();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * The whole byte array is one argument, and the boolean reply arrives as an int read with !=
     * 0.
     */
    @Override
    public boolean addApns(byte[] values) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeByteArray(values);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_addApns, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * key then value, both strings, read back by the stub in the same order.
     */
    @Override
    public void setSystemProperty(String key, String value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeString(key);
            data.writeString(value);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setSystemProperty, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 1 + 62 = 63. bEnable is written as 1 or 0.
     */
    @Override
    public void setAdbEnabled(boolean bEnable) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            data.writeInt(bEnable ? 1 : 0);
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_setAdbEnabled, data, replay, 0);
            replay.readException();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
    }

    /**
     * Code 64. The flag comes back as an int.
     */
    @Override
    public boolean isAdbEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        boolean result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_isAdbEnabled, data, replay, 0);
            replay.readException();
            result = replay.readInt() != 0;
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * The last code in the table, FIRST_CALL_TRANSACTION + 64, which is 65. A new method would
     * take the next number rather than shifting this one.
     */
    @Override
    public String getModemVersion() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel replay = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken("com.brimenix.os.IPaxDeviceManager");
            mRemote.transact(IPaxDeviceManager.Stub.TRANSACTION_getModemVersion, data, replay, 0);
            replay.readException();
            result = replay.readString();
        }
        finally {
            replay.recycle();
            data.recycle();
        }
        return result;
    }
}
