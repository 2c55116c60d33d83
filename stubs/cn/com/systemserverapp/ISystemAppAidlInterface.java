// Stand-in for the AIDL of the terminal system-server app (package cn.com.systemserverapp, action cn.com.systemserverapp.systemappservice); not on any registry.

package cn.com.systemserverapp;

import android.content.ContentValues;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import cn.com.lornelix.config.MyIpConfiguration;
import java.util.List;

/**
 * System service of the terminal: app install, OS update, reboot, usage stats, ethernet and APN\nsettings, key locks. A Binder extending Stub stands in for the service under Robolectric.
 */
public interface ISystemAppAidlInterface extends IInterface {

    int installApp(String apkPath, String appName) throws RemoteException;

    void unInstallApp(String packageName) throws RemoteException;

    int updateAndroid(String otaPath) throws RemoteException;

    void reboot() throws RemoteException;

    void Trackstart() throws RemoteException;

    void Trackstop() throws RemoteException;

    List queryUsageStats(int intervalType, long beginTime, long endTime) throws RemoteException;

    MyIpConfiguration getConfiguration() throws RemoteException;

    void saveDhcpConfig() throws RemoteException;

    int saveStaticConfig(String ip, String mask, String gateway, String dns1) throws RemoteException;

    void disableHome(boolean disable) throws RemoteException;

    void disableMenu(boolean disable) throws RemoteException;

    void disableStatusbar(boolean disable) throws RemoteException;

    boolean setDefaultApn(int id) throws RemoteException;

    int addApn(ContentValues values) throws RemoteException;

    void setDataEnabled(boolean enable) throws RemoteException;

    void setDataEnabled2(int subId, boolean enable) throws RemoteException;

    boolean getDataEnabled() throws RemoteException;

    boolean getDataEnabled1(int subId) throws RemoteException;

    void setDefaultDataSubId(int subId) throws RemoteException;

    int getDefaultDataSubId() throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls the method of the same number.
     */
    public abstract class Stub extends Binder implements ISystemAppAidlInterface {
        private static final String DESCRIPTOR = "cn.com.systemserverapp.ISystemAppAidlInterface";
        static final int TRANSACTION_installApp = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unInstallApp = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_updateAndroid = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_reboot = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_Trackstart = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_Trackstop = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_queryUsageStats = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getConfiguration = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_saveDhcpConfig = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_saveStaticConfig = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_disableHome = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_disableMenu = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_disableStatusbar = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_setDefaultApn = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_addApn = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setDataEnabled = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_setDataEnabled2 = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getDataEnabled = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getDataEnabled1 = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_setDefaultDataSubId = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getDefaultDataSubId = IBinder.FIRST_CALL_TRANSACTION + 20;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISystemAppAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISystemAppAidlInterface) {
                return (ISystemAppAidlInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_installApp: {
                    data.enforceInterface(DESCRIPTOR);
                    String _apkPath = data.readString();
                    String _appName = data.readString();
                    int _result = installApp(_apkPath, _appName);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_unInstallApp: {
                    data.enforceInterface(DESCRIPTOR);
                    String _packageName = data.readString();
                    unInstallApp(_packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateAndroid: {
                    data.enforceInterface(DESCRIPTOR);
                    String _otaPath = data.readString();
                    int _result = updateAndroid(_otaPath);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_reboot: {
                    data.enforceInterface(DESCRIPTOR);
                    reboot();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_Trackstart: {
                    data.enforceInterface(DESCRIPTOR);
                    Trackstart();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_Trackstop: {
                    data.enforceInterface(DESCRIPTOR);
                    Trackstop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryUsageStats: {
                    data.enforceInterface(DESCRIPTOR);
                    int _intervalType = data.readInt();
                    long _beginTime = data.readLong();
                    long _endTime = data.readLong();
                    List _result = queryUsageStats(_intervalType, _beginTime, _endTime);
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_getConfiguration: {
                    data.enforceInterface(DESCRIPTOR);
                    MyIpConfiguration _result = getConfiguration();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_saveDhcpConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    saveDhcpConfig();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_saveStaticConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    String _ip = data.readString();
                    String _mask = data.readString();
                    String _gateway = data.readString();
                    String _dns1 = data.readString();
                    int _result = saveStaticConfig(_ip, _mask, _gateway, _dns1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_disableHome: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _disable = data.readInt() != 0;
                    disableHome(_disable);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disableMenu: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _disable = data.readInt() != 0;
                    disableMenu(_disable);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disableStatusbar: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _disable = data.readInt() != 0;
                    disableStatusbar(_disable);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDefaultApn: {
                    data.enforceInterface(DESCRIPTOR);
                    int _id = data.readInt();
                    boolean _result = setDefaultApn(_id);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addApn: {
                    data.enforceInterface(DESCRIPTOR);
                    ContentValues _values = (data.readInt() != 0 ? ContentValues.CREATOR.createFromParcel(data) : null);
                    int _result = addApn(_values);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setDataEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _enable = data.readInt() != 0;
                    setDataEnabled(_enable);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDataEnabled2: {
                    data.enforceInterface(DESCRIPTOR);
                    int _subId = data.readInt();
                    boolean _enable = data.readInt() != 0;
                    setDataEnabled2(_subId, _enable);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDataEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = getDataEnabled();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getDataEnabled1: {
                    data.enforceInterface(DESCRIPTOR);
                    int _subId = data.readInt();
                    boolean _result = getDataEnabled1(_subId);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setDefaultDataSubId: {
                    data.enforceInterface(DESCRIPTOR);
                    int _subId = data.readInt();
                    setDefaultDataSubId(_subId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDefaultDataSubId: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getDefaultDataSubId();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISystemAppAidlInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int installApp(String apkPath, String appName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(apkPath);
                    _data.writeString(appName);
                    mRemote.transact(Stub.TRANSACTION_installApp, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void unInstallApp(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_unInstallApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int updateAndroid(String otaPath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(otaPath);
                    mRemote.transact(Stub.TRANSACTION_updateAndroid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void reboot() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_reboot, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void Trackstart() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_Trackstart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void Trackstop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_Trackstop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List queryUsageStats(int intervalType, long beginTime, long endTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(intervalType);
                    _data.writeLong(beginTime);
                    _data.writeLong(endTime);
                    mRemote.transact(Stub.TRANSACTION_queryUsageStats, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public MyIpConfiguration getConfiguration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MyIpConfiguration _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getConfiguration, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0 ? MyIpConfiguration.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void saveDhcpConfig() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_saveDhcpConfig, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int saveStaticConfig(String ip, String mask, String gateway, String dns1) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ip);
                    _data.writeString(mask);
                    _data.writeString(gateway);
                    _data.writeString(dns1);
                    mRemote.transact(Stub.TRANSACTION_saveStaticConfig, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void disableHome(boolean disable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(disable ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_disableHome, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disableMenu(boolean disable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(disable ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_disableMenu, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disableStatusbar(boolean disable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(disable ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_disableStatusbar, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setDefaultApn(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(id);
                    mRemote.transact(Stub.TRANSACTION_setDefaultApn, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int addApn(ContentValues values) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (values != null) {
                        _data.writeInt(1);
                        values.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_addApn, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setDataEnabled(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setDataEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setDataEnabled2(int subId, boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(subId);
                    _data.writeInt(enable ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setDataEnabled2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getDataEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDataEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getDataEnabled1(int subId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(subId);
                    mRemote.transact(Stub.TRANSACTION_getDataEnabled1, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setDefaultDataSubId(int subId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(subId);
                    mRemote.transact(Stub.TRANSACTION_setDefaultDataSubId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getDefaultDataSubId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDefaultDataSubId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
