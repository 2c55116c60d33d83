// Stand-in for the PAX ROM network manager AIDL (service PaxNetWorkControlService); not on any registry.

package com.pax.networkmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Network filter rules of the PAX ROM.
 */
public interface IPaxNetWorkControlManager extends IInterface {

    int addAppFilterItem(FilterItem item) throws RemoteException;

    int addSysForbidItem(String addr) throws RemoteException;

    List listAppFilterItems(String pkgName) throws RemoteException;

    List listAllAppFilterItems() throws RemoteException;

    List listSysForbidItems() throws RemoteException;

    int delAppFilterItem(FilterItem item) throws RemoteException;

    int delAppFilterItemByName(String pkgName) throws RemoteException;

    int delAppFilterItemByNameAndUid(String pkgName, long uid) throws RemoteException;

    int delSysForbidItem(String addr) throws RemoteException;

    void delAllItems() throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls the method of the same number.
     */
    public abstract class Stub extends Binder implements IPaxNetWorkControlManager {
        private static final String DESCRIPTOR = "com.pax.networkmanager.aidl.IPaxNetWorkControlManager";
        static final int TRANSACTION_addAppFilterItem = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_addSysForbidItem = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_listAppFilterItems = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_listAllAppFilterItems = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_listSysForbidItems = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_delAppFilterItem = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_delAppFilterItemByName = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_delAppFilterItemByNameAndUid = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_delSysForbidItem = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_delAllItems = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPaxNetWorkControlManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPaxNetWorkControlManager) {
                return (IPaxNetWorkControlManager) iin;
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
                case TRANSACTION_addAppFilterItem: {
                    data.enforceInterface(DESCRIPTOR);
                    FilterItem _item = (data.readInt() != 0 ? FilterItem.CREATOR.createFromParcel(data) : null);
                    int _result = addAppFilterItem(_item);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_addSysForbidItem: {
                    data.enforceInterface(DESCRIPTOR);
                    String _addr = data.readString();
                    int _result = addSysForbidItem(_addr);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_listAppFilterItems: {
                    data.enforceInterface(DESCRIPTOR);
                    String _pkgName = data.readString();
                    List _result = listAppFilterItems(_pkgName);
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_listAllAppFilterItems: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = listAllAppFilterItems();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_listSysForbidItems: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = listSysForbidItems();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_delAppFilterItem: {
                    data.enforceInterface(DESCRIPTOR);
                    FilterItem _item = (data.readInt() != 0 ? FilterItem.CREATOR.createFromParcel(data) : null);
                    int _result = delAppFilterItem(_item);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_delAppFilterItemByName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _pkgName = data.readString();
                    int _result = delAppFilterItemByName(_pkgName);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_delAppFilterItemByNameAndUid: {
                    data.enforceInterface(DESCRIPTOR);
                    String _pkgName = data.readString();
                    long _uid = data.readLong();
                    int _result = delAppFilterItemByNameAndUid(_pkgName, _uid);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_delSysForbidItem: {
                    data.enforceInterface(DESCRIPTOR);
                    String _addr = data.readString();
                    int _result = delSysForbidItem(_addr);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_delAllItems: {
                    data.enforceInterface(DESCRIPTOR);
                    delAllItems();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPaxNetWorkControlManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int addAppFilterItem(FilterItem item) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (item != null) {
                        _data.writeInt(1);
                        item.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_addAppFilterItem, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int addSysForbidItem(String addr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(addr);
                    mRemote.transact(Stub.TRANSACTION_addSysForbidItem, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List listAppFilterItems(String pkgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgName);
                    mRemote.transact(Stub.TRANSACTION_listAppFilterItems, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List listAllAppFilterItems() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_listAllAppFilterItems, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List listSysForbidItems() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_listSysForbidItems, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int delAppFilterItem(FilterItem item) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (item != null) {
                        _data.writeInt(1);
                        item.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_delAppFilterItem, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int delAppFilterItemByName(String pkgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgName);
                    mRemote.transact(Stub.TRANSACTION_delAppFilterItemByName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int delAppFilterItemByNameAndUid(String pkgName, long uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgName);
                    _data.writeLong(uid);
                    mRemote.transact(Stub.TRANSACTION_delAppFilterItemByNameAndUid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int delSysForbidItem(String addr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(addr);
                    mRemote.transact(Stub.TRANSACTION_delSysForbidItem, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void delAllItems() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_delAllItems, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
