/*
 * Declares the device-manager Binder contract together with its server-side base class. A client
 * gets an IPaxDeviceManager through Stub.asInterface. That returns the local object when caller
 * and service share a process, and otherwise an IPaxDeviceManager$Stub$Proxy that marshals each
 * call into a Parcel. On the service side a subclass of Stub implements the methods, and
 * onTransact decodes each incoming parcel by transaction code, calls the matching method and
 * writes the reply. The codes, argument order and encodings here must match the proxy's exactly,
 * since the two sides share no other description of a call.
 */
package com.brimenix.os;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every method declares RemoteException because, through the proxy, each call is a blocking
 * cross-process transaction. A caller holding a local Stub makes plain Java calls instead.
 */
public interface IPaxDeviceManager extends IInterface {

    // Device TSN query function.
    String getDeviceTSN() throws RemoteException;
    /**
     * Both strings arrive through readString, so either may be null.
     */
    String getFormattedCustomVersion() throws RemoteException;

    // Status bar settings functions.
    void resetStatusBar() throws RemoteException;

    /**
     * Each setter in this group pairs with a query. On the wire both use an int 1 or 0, decoded
     * with != 0.
     */
    void setStatusBarInvisible(boolean isInvisible) throws RemoteException;
    boolean isStatusBarInvisible() throws RemoteException;
    void setNavigationBarInvisible(boolean isInvisible) throws RemoteException;
    boolean isNavigationBarInvisible() throws RemoteException;

    /**
     * These flags have their own codes, separate from the invisible flags above, so the server
     * receives them as distinct calls.
     */
    void setStatusBarDisable(boolean bDisable) throws RemoteException;
    boolean isStatusBarDisabled() throws RemoteException;

    void setNavigationBarDisable(boolean bDisable) throws RemoteException;
    boolean isNavigationBarDisabled() throws RemoteException;

    // Disable special hard keys.
    void setBackKeyDisable(boolean bDisable) throws RemoteException;
    boolean isBackKeyDisabled() throws RemoteException;

    void setRecentKeyDisable(boolean bDisable) throws RemoteException;
    boolean isRecentKeyDisabled() throws RemoteException;

    void setHomeKeyDisable(boolean bDisable) throws RemoteException;
    boolean isHomeKeyDisabled() throws RemoteException;

    void setPowerKeyDisable(boolean bDisable) throws RemoteException;
    boolean isPowerKeyDisabled() throws RemoteException;

    // Default launcher related functions
    void setEnterDefaultLauncherUnconditional(boolean bUnconditional) throws RemoteException;
    boolean isEnterDefaultLauncherUnconditional() throws RemoteException;

    /**
     * Both names are plain strings on the wire, null allowed.
     */
    String getDefaultLauncherPackageName() throws RemoteException;
    String getDefaultLauncherActivityName() throws RemoteException;

    // PAX systemservice related functions
    void reboot() throws RemoteException;

    /**
     * Either array may be null: it is sent as length -1 and read back as null by the stub.
     */
    int checkPermission(byte[] r, byte[] w) throws RemoteException;

    /**
     * The strings go in parameter order, and any of them may be null.
     */
    int forceCMWapConnection(String apn, String username, String password) throws RemoteException;

    void setPedTitle(String title) throws RemoteException;
    void setPedAmount(String amount) throws RemoteException;

    void setWifiSleepPolicy(int policy) throws RemoteException;
    void setSettingsNeedPassword(boolean needPassword) throws RemoteException;
    void shutdown() throws RemoteException;

    /**
     * service is sent as a binder reference, so the implementation receives a live object, or a
     * proxy to it, that it can keep and call later.
     */
    void addService(String name, IBinder service) throws RemoteException;

    void setDisplayPedBody(boolean show) throws RemoteException;

    void recovery() throws RemoteException;

    void setShareNetworkEnabled(boolean enabled) throws RemoteException;
    boolean isShareNetworkEnabled() throws RemoteException;

    void setMobileDataEnabled(boolean enabled) throws RemoteException;
    boolean isMobileDataEnabled() throws RemoteException;

    /**
     * Both return binder references read with readStrongBinder, so either may be null.
     * listServices may return null rather than an empty array.
     */
    IBinder getService(String name) throws RemoteException;
    IBinder checkService(String name) throws RemoteException;
    String[] listServices() throws RemoteException;
    /**
     * These return plain int codes. The transport passes them through without interpreting them.
     */
    int update(int device, String path) throws RemoteException;
    int packageDataBackup(String packageName, String backupFile) throws RemoteException;
    int packageDataRestore(String packageName, String restoreFile) throws RemoteException;
    /**
     * uid is a plain int and allow a 0/1 flag, written in that order.
     */
    void setMobileDataUidRule(int uid, boolean allow) throws RemoteException;
    void setWifiDataUidRule(int uid, boolean allow) throws RemoteException;
    void cleanFirewallRule() throws RemoteException;
    /**
     * A raw List. On the wire it is written with writeStringList and read with
     * createStringArrayList, so its elements must be Strings.
     */
    List getPackagePermissionList(String pkg) throws RemoteException;
    int execShellCmd(String cmd) throws RemoteException;
    void setVolumeKeyDisable(boolean bDisable) throws RemoteException;
    boolean isVolumeKeyDisable() throws RemoteException;
    /**
     * Four strings then an int, read by the stub in exactly this parameter order.
     */
    int changeApn(String type, String url, String name, String proxy, int port) throws RemoteException;
    /**
     * Spelled as declared; the proxy method and the Stub code constant use the same spelling, so a
     * rename must change all three together.
     */
    byte[] getBoradLayoutInfo(boolean showHardkey) throws RemoteException;
    void setBoardLayoutInfo(byte[] boardlayout) throws RemoteException;
    void goToSleep() throws RemoteException;
    /**
     * Both sides guard the Bundle with a 0/1 marker int, so null is a valid value in either
     * direction.
     */
    Bundle getSpInfo() throws RemoteException;
    void setSpInfo(Bundle sp) throws RemoteException;
    /**
     * The callback crosses as its binder and is rebuilt on the server with
     * ISwitchSimCallback.Stub.asInterface.
     */
    void switchSimCard(int index, ISwitchSimCallback callback) throws RemoteException;

    /**
     * Raw byte payloads: the reply of GetParamProp and the value of SetParamProp are
     * length-prefixed arrays, and null is allowed.
     */
    byte[] GetParamProp(String key) throws RemoteException;
    int SetParamProp(String key, byte[] value) throws RemoteException;
    /**
     * The boolean reply travels as an int 1 or 0.
     */
    boolean addApns(byte[] values) throws RemoteException;
    void setSystemProperty(String key, String value) throws RemoteException;
    void setAdbEnabled(boolean bEnable) throws RemoteException;
    boolean isAdbEnabled() throws RemoteException;
    String getModemVersion() throws RemoteException;

    /**
     * Abstract base for the service. A concrete subclass supplies the interface methods, and this
     * class adds the Binder plumbing that turns incoming transactions into those calls.
     */
    public abstract class Stub extends Binder implements IPaxDeviceManager {

        /**
         * The same string the proxy writes as its interface token and returns from
         * getInterfaceDescriptor. Changing it on one side alone makes every call fail in
         * enforceInterface.
         */
        private static final String DESCRIPTOR = "com.brimenix.os.IPaxDeviceManager";
        /**
         * Each code is FIRST_CALL_TRANSACTION, which is 1, plus a fixed offset, so getDeviceTSN is
         * 1 and getModemVersion is 1 + 64 = 65. Client and server must use the same numbering:
         * moving or inserting an entry shifts every later code and makes an older peer run the
         * wrong method.
         */
        static final int TRANSACTION_getDeviceTSN = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getFormattedCustomVersion = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_resetStatusBar = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setStatusBarInvisible = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_isStatusBarInvisible = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_setNavigationBarInvisible = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_isNavigationBarInvisible = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_setStatusBarDisable = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_isStatusBarDisabled = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_setNavigationBarDisable = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_isNavigationBarDisabled = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_setBackKeyDisable = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_isBackKeyDisabled = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_setRecentKeyDisable = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_isRecentKeyDisabled = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_setHomeKeyDisable = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_isHomeKeyDisabled = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_setPowerKeyDisable = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_isPowerKeyDisabled = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_setEnterDefaultLauncherUnconditional = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_isEnterDefaultLauncherUnconditional = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_getDefaultLauncherPackageName = (IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_getDefaultLauncherActivityName = (IBinder.FIRST_CALL_TRANSACTION + 22);
        /**
         * reboot is 1 + 23 = 24. The proxy sends this same constant rather than a literal number,
         * which keeps both sides in step within one build.
         */
        static final int TRANSACTION_reboot = (IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_checkPermission = (IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_forceCMWapConnection = (IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_setPedTitle = (IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_setPedAmount = (IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_setWifiSleepPolicy = (IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_setSettingsNeedPassword = (IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_shutdown = (IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_addService = (IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_setDisplayPedBody = (IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_recovery = (IBinder.FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_setShareNetworkEnabled = (IBinder.FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_isShareNetworkEnabled = (IBinder.FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_setMobileDataEnabled = (IBinder.FIRST_CALL_TRANSACTION + 36);
        static final int TRANSACTION_isMobileDataEnabled = (IBinder.FIRST_CALL_TRANSACTION + 37);
        static final int TRANSACTION_getService = (IBinder.FIRST_CALL_TRANSACTION + 38);
        static final int TRANSACTION_checkService = (IBinder.FIRST_CALL_TRANSACTION + 39);
        static final int TRANSACTION_listServices = (IBinder.FIRST_CALL_TRANSACTION + 40);
        static final int TRANSACTION_update = (IBinder.FIRST_CALL_TRANSACTION + 41);
        static final int TRANSACTION_packageDataBackup = (IBinder.FIRST_CALL_TRANSACTION + 42);
        static final int TRANSACTION_packageDataRestore = (IBinder.FIRST_CALL_TRANSACTION + 43);
        static final int TRANSACTION_setMobileDataUidRule = (IBinder.FIRST_CALL_TRANSACTION + 44);
        static final int TRANSACTION_setWifiDataUidRule = (IBinder.FIRST_CALL_TRANSACTION + 45);
        static final int TRANSACTION_cleanFirewallRule = (IBinder.FIRST_CALL_TRANSACTION + 46);
        static final int TRANSACTION_getPackagePermissionList = (IBinder.FIRST_CALL_TRANSACTION + 47);
        static final int TRANSACTION_execShellCmd = (IBinder.FIRST_CALL_TRANSACTION + 48);
        static final int TRANSACTION_setVolumeKeyDisable = (IBinder.FIRST_CALL_TRANSACTION + 49);
        static final int TRANSACTION_isVolumeKeyDisable = (IBinder.FIRST_CALL_TRANSACTION + 50);
        static final int TRANSACTION_changeApn = (IBinder.FIRST_CALL_TRANSACTION + 51);
        static final int TRANSACTION_getBoradLayoutInfo = (IBinder.FIRST_CALL_TRANSACTION + 52);
        static final int TRANSACTION_setBoardLayoutInfo = (IBinder.FIRST_CALL_TRANSACTION + 53);
        static final int TRANSACTION_goToSleep = (IBinder.FIRST_CALL_TRANSACTION + 54);
        static final int TRANSACTION_getSpInfo = (IBinder.FIRST_CALL_TRANSACTION + 55);
        static final int TRANSACTION_setSpInfo = (IBinder.FIRST_CALL_TRANSACTION + 56);
        static final int TRANSACTION_switchSimCard = (IBinder.FIRST_CALL_TRANSACTION + 57);
        static final int TRANSACTION_GetParamProp = (IBinder.FIRST_CALL_TRANSACTION + 58);
        static final int TRANSACTION_SetParamProp = (IBinder.FIRST_CALL_TRANSACTION + 59);
        static final int TRANSACTION_addApns = (IBinder.FIRST_CALL_TRANSACTION + 60);
        static final int TRANSACTION_setSystemProperty = (IBinder.FIRST_CALL_TRANSACTION + 61);
        static final int TRANSACTION_setAdbEnabled = (IBinder.FIRST_CALL_TRANSACTION + 62);
        static final int TRANSACTION_isAdbEnabled = (IBinder.FIRST_CALL_TRANSACTION + 63);
        /**
         * The highest code handled here. onTransact passes any other code to Binder's own handler.
         */
        static final int TRANSACTION_getModemVersion = (IBinder.FIRST_CALL_TRANSACTION + 64);

        /**
         * attachInterface links this object to DESCRIPTOR. That link is what lets
         * queryLocalInterface in asInterface return the object directly for callers in the same
         * process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is registered under DESCRIPTOR
         * and implements IPaxDeviceManager is returned as is, so in-process calls skip parceling
         * entirely. Any other binder, including every binder from another process, is wrapped in a
         * new IPaxDeviceManager$Stub$Proxy, so repeated calls give distinct proxy objects for the
         * same remote service.
         */
        public static IPaxDeviceManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queried = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test covers a local interface registered under this descriptor but of
            // some other type. Such a binder is treated like a remote one and goes through the
            // proxy.
            if (queried == null || !(queried instanceof IPaxDeviceManager)) {
                return new IPaxDeviceManager$Stub$Proxy(obj);
            }
            return (IPaxDeviceManager)queried;
        }

        /**
         * The stub is itself the Binder, so it returns this. The proxy instead returns the remote
         * IBinder it wraps.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on code. Each handled case checks the interface token first, reads the
         * arguments in the order the proxy wrote them and calls the subclass's method. It then
         * writes writeNoException before any result, because the proxy reads that header with
         * readException before the payload. If a method throws, the remaining writes are skipped
         * and the exception propagates out of onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel replay, int flags) throws RemoteException {
            // Starts as true and is overwritten only in the default branch, so every recognised
            // code reports that it was handled.
            boolean result = true;
            switch (code) {
            // Answers a descriptor query. This transaction carries no token, so it skips
            // enforceInterface, and it writes no status header.
            case INTERFACE_TRANSACTION:
                replay.writeString(DESCRIPTOR);
                break;
            // Cases that declare locals wrap them in braces, so names such as bDisable, enabled or
            // result1 can be reused in later cases without clashing.
            case TRANSACTION_getDeviceTSN: {
                // enforceInterface reads the token that the proxy wrote and throws if it is not
                // DESCRIPTOR, so the method below never runs for a caller using another interface.
                data.enforceInterface(DESCRIPTOR);
                String tsn = getDeviceTSN();
                // Header first, then payload. The proxy calls readException before readString, so
                // any other order would make it misread the reply.
                replay.writeNoException();
                replay.writeString(tsn);
            }
            break;
            case TRANSACTION_getFormattedCustomVersion: {
                data.enforceInterface(DESCRIPTOR);
                String version = getFormattedCustomVersion();
                replay.writeNoException();
                replay.writeString(version);
            }
            break;
            // Declares no locals, so unlike its neighbours this case needs no block of its own.
            case TRANSACTION_resetStatusBar:
                data.enforceInterface(DESCRIPTOR);
                resetStatusBar();
                replay.writeNoException();
                break;
            case TRANSACTION_setStatusBarInvisible: {
                data.enforceInterface(DESCRIPTOR);
                // Any nonzero int reads as true; the proxy always sends 1 or 0.
                boolean isInvisible = data.readInt() != 0;
                setStatusBarInvisible(isInvisible);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_isStatusBarInvisible: {
                data.enforceInterface(DESCRIPTOR);
                boolean isInvisible = isStatusBarInvisible();
                replay.writeNoException();
                // Encoded as 1 or 0 for the proxy's readInt() != 0.
                replay.writeInt(isInvisible ? 1 : 0);
            }
            break;
            case TRANSACTION_setNavigationBarInvisible: {
                data.enforceInterface(DESCRIPTOR);
                boolean isInvisible = data.readInt() != 0;
                setNavigationBarInvisible(isInvisible);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_isNavigationBarInvisible: {
                data.enforceInterface(DESCRIPTOR);
                boolean isInvisible = isNavigationBarInvisible();
                replay.writeNoException();
                replay.writeInt(isInvisible ? 1 : 0);
            }
            break;
            case TRANSACTION_setStatusBarDisable: {
                data.enforceInterface(DESCRIPTOR);
                // The same 1/0 decoding, but under code 8. It is routed to setStatusBarDisable,
                // not to setStatusBarInvisible.
                boolean bDisable = data.readInt() != 0;
                setStatusBarDisable(bDisable);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_isStatusBarDisabled: {
                data.enforceInterface(DESCRIPTOR);
                boolean isDisabled = isStatusBarDisabled();
                replay.writeNoException();
                replay.writeInt(isDisabled ? 1 : 0);
            }
            break;
            case TRANSACTION_setNavigationBarDisable: {
                data.enforceInterface(DESCRIPTOR);
                boolean bDisable = data.readInt() != 0;
                setNavigationBarDisable(bDisable);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_isNavigationBarDisabled: {
                data.enforceInterface(DESCRIPTOR);
                boolean isDisabled = isNavigationBarDisabled();
                replay.writeNoException();
                replay.writeInt(isDisabled ? 1 : 0);
            }
            break;
            case TRANSACTION_setBackKeyDisable: {
                data.enforceInterface(DESCRIPTOR);
                boolean bDisable = data.readInt() != 0;
                setBackKeyDisable(bDisable);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_isBackKeyDisabled: {
                data.enforceInterface(DESCRIPTOR);
                boolean isDisabled = isBackKeyDisabled();
                replay.writeNoException();
                replay.writeInt(isDisabled ? 1 : 0);
            }
            break;
            case TRANSACTION_setRecentKeyDisable: {
                data.enforceInterface(DESCRIPTOR);
                boolean bDisable = data.readInt() != 0;
                setRecentKeyDisable(bDisable);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_isRecentKeyDisabled: {
                data.enforceInterface(DESCRIPTOR);
                boolean isDisabled = isRecentKeyDisabled();
                replay.writeNoException();
                replay.writeInt(isDisabled ? 1 : 0);
            }
            break;
            case TRANSACTION_setHomeKeyDisable: {
                data.enforceInterface(DESCRIPTOR);
                boolean bDisable = data.readInt() != 0;
                setHomeKeyDisable(bDisable);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_isHomeKeyDisabled: {
                data.enforceInterface(DESCRIPTOR);
                boolean isDisabled = isHomeKeyDisabled();
                replay.writeNoException();
                replay.writeInt(isDisabled ? 1 : 0);
            }
            break;
            case TRANSACTION_setPowerKeyDisable: {
                data.enforceInterface(DESCRIPTOR);
                boolean bDisable = data.readInt() != 0;
                setPowerKeyDisable(bDisable);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_isPowerKeyDisabled: {
                data.enforceInterface(DESCRIPTOR);
                boolean isDisabled = isPowerKeyDisabled();
                replay.writeNoException();
                replay.writeInt(isDisabled ? 1 : 0);
            }
            break;
            case TRANSACTION_setEnterDefaultLauncherUnconditional: {
                data.enforceInterface(DESCRIPTOR);
                // For example, a received 1 sets bUnconditional to true before the call.
                boolean bUnconditional = data.readInt() != 0;
                setEnterDefaultLauncherUnconditional(bUnconditional);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_isEnterDefaultLauncherUnconditional: {
                data.enforceInterface(DESCRIPTOR);
                boolean isUnconditional = isEnterDefaultLauncherUnconditional();
                replay.writeNoException();
                replay.writeInt(isUnconditional ? 1 : 0);
            }
            break;
            case TRANSACTION_getDefaultLauncherPackageName: {
                data.enforceInterface(DESCRIPTOR);
                String packageName = getDefaultLauncherPackageName();
                replay.writeNoException();
                replay.writeString(packageName);
            }
            break;
            case TRANSACTION_getDefaultLauncherActivityName: {
                data.enforceInterface(DESCRIPTOR);
                String activityName = getDefaultLauncherActivityName();
                replay.writeNoException();
                replay.writeString(activityName);
            }
            break;
            case TRANSACTION_reboot: {
                data.enforceInterface(DESCRIPTOR);
                reboot();
                replay.writeNoException();
            }
            break;
            case TRANSACTION_checkPermission: {
                data.enforceInterface(DESCRIPTOR);
                // createByteArray reads a length prefix and returns null for -1, so a null array
                // from the caller arrives as null. r is read before w, matching the proxy.
                byte[] r = data.createByteArray();
                byte[] w = data.createByteArray();
                int ret = checkPermission(r, w);
                replay.writeNoException();
                replay.writeInt(ret);
            }
            break;
            case TRANSACTION_forceCMWapConnection: {
                data.enforceInterface(DESCRIPTOR);
                // Three strings in the proxy's order: apn, username, password.
                String apn = data.readString();
                String username = data.readString();
                String password = data.readString();
                int ret = forceCMWapConnection(apn, username, password);
                replay.writeNoException();
                replay.writeInt(ret);
            }
            break;
            case TRANSACTION_setPedTitle: {
                data.enforceInterface(DESCRIPTOR);
                String title = data.readString();
                setPedTitle(title);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_setPedAmount: {
                data.enforceInterface(DESCRIPTOR);
                String amount = data.readString();
                setPedAmount(amount);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_setWifiSleepPolicy: {
                data.enforceInterface(DESCRIPTOR);
                // The raw int is passed straight through, with no range check at this layer.
                int policy = data.readInt();
                setWifiSleepPolicy(policy);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_setSettingsNeedPassword: {
                data.enforceInterface(DESCRIPTOR);
                boolean needPassword = data.readInt() != 0;
                setSettingsNeedPassword(needPassword);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_shutdown: {
                data.enforceInterface(DESCRIPTOR);
                shutdown();
                replay.writeNoException();
            }
            break;
            case TRANSACTION_addService: {
                data.enforceInterface(DESCRIPTOR);
                String name = data.readString();
                // readStrongBinder gives the sender's object in this process, or a proxy to it; a
                // null binder stays null.
                IBinder service = data.readStrongBinder();
                addService(name, service);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_setDisplayPedBody: {
                data.enforceInterface(DESCRIPTOR);
                // Named bShow here, but it carries the proxy's show flag, 1 or 0.
                boolean bShow = data.readInt() != 0;
                setDisplayPedBody(bShow);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_recovery: {
                data.enforceInterface(DESCRIPTOR);
                recovery();
                replay.writeNoException();
            }
            break;
            case TRANSACTION_setShareNetworkEnabled: {
                data.enforceInterface(DESCRIPTOR);
                boolean enabled = data.readInt() != 0;
                setShareNetworkEnabled(enabled);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_isShareNetworkEnabled: {
                data.enforceInterface(DESCRIPTOR);
                boolean enabled = isShareNetworkEnabled();
                replay.writeNoException();
                replay.writeInt(enabled ? 1 : 0);
            }
            break;
            case TRANSACTION_setMobileDataEnabled: {
                data.enforceInterface(DESCRIPTOR);
                boolean enabled = data.readInt() != 0;
                setMobileDataEnabled(enabled);
                replay.writeNoException();
            }
            break;
            case TRANSACTION_isMobileDataEnabled: {
                data.enforceInterface(DESCRIPTOR);
                boolean enabled = isMobileDataEnabled();
                replay.writeNoException();
                replay.writeInt(enabled ? 1 : 0);
            }
            break;
            case TRANSACTION_getService: {
                data.enforceInterface(DESCRIPTOR);
                String name = data.readString();
                IBinder service = getService(name);
                replay.writeNoException();
                // A null service is written as a null binder and reads back as null in the proxy.
                replay.writeStrongBinder(service);
            }
            break;
            case TRANSACTION_checkService: {
                data.enforceInterface(DESCRIPTOR);
                String name = data.readString();
                IBinder service = checkService(name);
                replay.writeNoException();
                replay.writeStrongBinder(service);
            }
            break;
            case TRANSACTION_listServices: {
                data.enforceInterface(DESCRIPTOR);
                String[] services = listServices();
                replay.writeNoException();
                // writeStringArray writes -1 for a null array, which the proxy's createStringArray
                // turns back into null.
                replay.writeStringArray(services);
            }
            break;
            case TRANSACTION_update: {
                data.enforceInterface(DESCRIPTOR);
                // device as an int, then path as a string, the proxy's write order.
                int device = data.readInt();
                String path = data.readString();
                int updated = update(device, path);
                replay.writeNoException();
                replay.writeInt(updated);
            }
            break;
            case TRANSACTION_packageDataBackup: {
                data.enforceInterface(DESCRIPTOR);
                String packageName = data.readString();
                String backupFile = data.readString();
                // Named result1 because result already holds onTransact's own handled flag in this
                // scope.
                int result1 = packageDataBackup(packageName, backupFile);
                replay.writeNoException();
                replay.writeInt(result1);
            }
            break;
            case TRANSACTION_packageDataRestore: {
                data.enforceInterface(DESCRIPTOR);
                String packageName = data.readString();
                String restoreFile = data.readString();
                int result1 = packageDataRestore(packageName, restoreFile);
                replay.writeNoException();
                replay.writeInt(result1);
            }
            break;
             case TRANSACTION_setMobileDataUidRule: {
                data.enforceInterface(DESCRIPTOR);
                // uid is read before the flag, matching setMobileDataUidRule in the proxy.
                int uid = data.readInt();
                boolean allow = data.readInt() != 0;
                setMobileDataUidRule(uid, allow);
                replay.writeNoException();
             }
             break;
             case TRANSACTION_setWifiDataUidRule: {
                data.enforceInterface(DESCRIPTOR);
                int uid = data.readInt();
                boolean allow = data.readInt() != 0;
                setWifiDataUidRule(uid, allow);
                replay.writeNoException();
             }
             break;
             case TRANSACTION_cleanFirewallRule: {
                data.enforceInterface(DESCRIPTOR);
                cleanFirewallRule();
                replay.writeNoException();
             }
             break;
            case TRANSACTION_getPackagePermissionList: {
                data.enforceInterface(DESCRIPTOR);
                String pkg = data.readString();
                List permissionList = getPackagePermissionList(pkg);
                replay.writeNoException();
                // writeStringList writes each element as a string, so the raw list must hold only
                // Strings. A null list goes out as -1, and the proxy reads it as null.
                replay.writeStringList(permissionList);
            }
            break;
             case TRANSACTION_execShellCmd: {
                 data.enforceInterface(DESCRIPTOR);
                 // cmd is passed unchanged to execShellCmd, and the int it returns is sent back as
                 // is.
                 String cmd = data.readString();
                 int ret = execShellCmd(cmd);
                 replay.writeNoException();
                 replay.writeInt(ret);
             }
             break;
             case TRANSACTION_setVolumeKeyDisable: {
                 data.enforceInterface(DESCRIPTOR);
                 boolean bDisable = data.readInt() != 0;
                 setVolumeKeyDisable(bDisable);
                 replay.writeNoException();
             }
             break;
             case TRANSACTION_isVolumeKeyDisable: {
                 data.enforceInterface(DESCRIPTOR);
                 boolean isDisable = isVolumeKeyDisable();
                 replay.writeNoException();
                 replay.writeInt(isDisable ? 1 : 0);
             }
             break;
            case TRANSACTION_changeApn: {
                data.enforceInterface(DESCRIPTOR);
                String type = data.readString();
                String url = data.readString();
                String name = data.readString();
                String proxy = data.readString();
                // port is read last, after the four strings, exactly as the proxy writes them.
                int port = data.readInt();
                int ret = changeApn(type, url, name, proxy, port);
                replay.writeNoException();
                replay.writeInt(ret);
            }
            break;
           case TRANSACTION_getBoradLayoutInfo: {
               data.enforceInterface(DESCRIPTOR);
               boolean showHardkey = data.readInt() != 0;
               byte[] result1 = getBoradLayoutInfo(showHardkey);
               replay.writeNoException();
               // A null array is written as length -1 and read as null by the proxy's
               // createByteArray.
               replay.writeByteArray(result1);
            }
           break;
           case TRANSACTION_setBoardLayoutInfo: {
               data.enforceInterface(DESCRIPTOR);
               // A null array sent by the proxy arrives here as null.
               byte[] boardlayout = data.createByteArray();
               setBoardLayoutInfo(boardlayout);
               replay.writeNoException();
            }
           break;
           case TRANSACTION_goToSleep: {
               data.enforceInterface(DESCRIPTOR);
               goToSleep();
               replay.writeNoException();
            }
           break;
           case TRANSACTION_getSpInfo: {
               data.enforceInterface(DESCRIPTOR);
               Bundle result1 = getSpInfo();
               replay.writeNoException();
               // Marker int 1 followed by the Bundle, or just 0 for null. This is the layout the
               // proxy's getSpInfo checks before calling Bundle.CREATOR.
               if (result1 != null) {
                   replay.writeInt(1);
                   // PARCELABLE_WRITE_RETURN_VALUE marks this write as a return value, which a
                   // Parcelable may use as a point to release resources after writing.
                   result1.writeToParcel(replay, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
               } else {
                   replay.writeInt(0);
               }
            }
           break;
           case TRANSACTION_setSpInfo: {
               data.enforceInterface(DESCRIPTOR);
               // Reads the proxy's marker first. A 0 yields a null Bundle without reading any
               // further from the parcel.
               Bundle sp = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
               setSpInfo(sp);
               replay.writeNoException();
            }
           break;
           case TRANSACTION_switchSimCard: {
               data.enforceInterface(DESCRIPTOR);
               // index is read before the binder, the proxy's order.
               int index = data.readInt();
               // Wraps the received binder so the implementation can call back into the client
               // through ISwitchSimCallback.
               ISwitchSimCallback callback = ISwitchSimCallback.Stub.asInterface(data.readStrongBinder());
               switchSimCard(index, callback);
               replay.writeNoException();
            }
           break;
           case TRANSACTION_GetParamProp: {
               data.enforceInterface(DESCRIPTOR);
               String key = data.readString();
               byte[] result1 = GetParamProp(key);
               replay.writeNoException();
               replay.writeByteArray(result1);
            }
           break;
           case TRANSACTION_SetParamProp: {
               data.enforceInterface(DESCRIPTOR);
               String key = data.readString();
               // key first, then the array, the order in which the proxy's SetParamProp writes
               // them.
               byte[] value = data.createByteArray();
               int result1 = SetParamProp(key, value);
               replay.writeNoException();
               replay.writeInt(result1);
            }
           break;
           case TRANSACTION_addApns: {
               data.enforceInterface(DESCRIPTOR);
               byte[] value = data.createByteArray();
               boolean result1 = addApns(value);
               replay.writeNoException();
               // The boolean reply goes out as 1 or 0 for the proxy's != 0 check.
               replay.writeInt(result1 ? 1 : 0);
            }
           break;
            case TRANSACTION_setSystemProperty: {
                data.enforceInterface(DESCRIPTOR);
                // key then value, both strings, as the proxy writes them.
                String key = data.readString();
                String value = data.readString();
                setSystemProperty(key, value);
                replay.writeNoException();
             }
            break;
            case TRANSACTION_setAdbEnabled: {
                data.enforceInterface(DESCRIPTOR);
                boolean enabled = data.readInt() != 0;
                setAdbEnabled(enabled);
                replay.writeNoException();
             }
            break;
            case TRANSACTION_isAdbEnabled: {
                data.enforceInterface(DESCRIPTOR);
                // Encoded as 1 or 0, the last boolean reply in this switch.
                boolean adbEnabled = isAdbEnabled();
                replay.writeNoException();
                replay.writeInt(adbEnabled ? 1 : 0);
             }
            break;
            case TRANSACTION_getModemVersion: {
                data.enforceInterface(DESCRIPTOR);
                // The string may be null; writeString and the proxy's readString carry null
                // through.
                String version = getModemVersion();
                replay.writeNoException();
                replay.writeString(version);
             }
            break;
            default:
                // Any other code goes to Binder's own handler, and its answer becomes onTransact's
                // return value.
                result = super.onTransact(code, data, replay, flags);
                break;
            }
            // true for every case handled above. A false return tells the Binder layer that the
            // code was not recognised.
            return result;
        }
    }
}
