// Stand-in for the PAX ROM network monitor AIDL (service PaxNetWorkMonitorService); not on any registry.

package com.pax.networkmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Network visit records of the PAX ROM.
 */
public interface IPaxNetworkMonitorManager extends IInterface {

    List listVisitItems(String pkgName, String startTime, String endTime, int maxCount) throws RemoteException;

    List listAllVisitItems(String startTime, String endTime, int maxCount) throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls the method of the same number.
     */
    public abstract class Stub extends Binder implements IPaxNetworkMonitorManager {
        private static final String DESCRIPTOR = "com.pax.networkmanager.aidl.IPaxNetworkMonitorManager";
        static final int TRANSACTION_listVisitItems = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_listAllVisitItems = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPaxNetworkMonitorManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPaxNetworkMonitorManager) {
                return (IPaxNetworkMonitorManager) iin;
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
                case TRANSACTION_listVisitItems: {
                    data.enforceInterface(DESCRIPTOR);
                    String _pkgName = data.readString();
                    String _startTime = data.readString();
                    String _endTime = data.readString();
                    int _maxCount = data.readInt();
                    List _result = listVisitItems(_pkgName, _startTime, _endTime, _maxCount);
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_listAllVisitItems: {
                    data.enforceInterface(DESCRIPTOR);
                    String _startTime = data.readString();
                    String _endTime = data.readString();
                    int _maxCount = data.readInt();
                    List _result = listAllVisitItems(_startTime, _endTime, _maxCount);
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPaxNetworkMonitorManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public List listVisitItems(String pkgName, String startTime, String endTime, int maxCount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgName);
                    _data.writeString(startTime);
                    _data.writeString(endTime);
                    _data.writeInt(maxCount);
                    mRemote.transact(Stub.TRANSACTION_listVisitItems, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List listAllVisitItems(String startTime, String endTime, int maxCount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(startTime);
                    _data.writeString(endTime);
                    _data.writeInt(maxCount);
                    mRemote.transact(Stub.TRANSACTION_listAllVisitItems, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
