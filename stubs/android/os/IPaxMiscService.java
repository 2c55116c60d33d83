// Stand-in for the PAX ROM AIDL android.os.IPaxMiscService (service PaxMiscService), compile and test only: the ROM provides it on a terminal.

package android.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Key event control of the PAX ROM.
 */
public interface IPaxMiscService extends IInterface {

    void enableKeyEvent() throws RemoteException;

    void disableKeyEvent() throws RemoteException;

    boolean mapKeyEvent(int keyCode, int action) throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls the method of the same number.
     */
    public abstract class Stub extends Binder implements IPaxMiscService {
        private static final String DESCRIPTOR = "android.os.IPaxMiscService";
        static final int TRANSACTION_enableKeyEvent = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_disableKeyEvent = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_mapKeyEvent = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPaxMiscService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPaxMiscService) {
                return (IPaxMiscService) iin;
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
                case TRANSACTION_enableKeyEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    enableKeyEvent();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disableKeyEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    disableKeyEvent();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_mapKeyEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    int _keyCode = data.readInt();
                    int _action = data.readInt();
                    boolean _result = mapKeyEvent(_keyCode, _action);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPaxMiscService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void enableKeyEvent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_enableKeyEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disableKeyEvent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_disableKeyEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean mapKeyEvent(int keyCode, int action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyCode);
                    _data.writeInt(action);
                    mRemote.transact(Stub.TRANSACTION_mapKeyEvent, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
