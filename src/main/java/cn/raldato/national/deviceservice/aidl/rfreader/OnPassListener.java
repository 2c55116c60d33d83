package cn.raldato.national.deviceservice.aidl.rfreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 寻卡回调 of IRFCardReader.waitCard.
 */
public interface OnPassListener extends IInterface {

    /** 检测到卡, cardType 见 CardType */
    void onCardPass(int cardType) throws RemoteException;

    /** 寻卡失败, error 见 ErrorCode */
    void onFail(int error) throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls the method of the same number.
     */
    public abstract class Stub extends Binder implements OnPassListener {
        /**
         * The sending side must use this same string, or enforceInterface throws
         * SecurityException.
         */
        private static final String DESCRIPTOR = "cn.raldato.national.deviceservice.aidl.rfreader.OnPassListener";
        /**
         * Codes follow method order. Both sides must agree, so any new method goes after onFail.
         */
        static final int TRANSACTION_onCardPass = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onFail = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * This returns the local object within one process, a Proxy across processes, and null for
         * a null binder.
         */
        public static OnPassListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof OnPassListener) {
                return (OnPassListener) iin;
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
                case TRANSACTION_onCardPass: {
                    data.enforceInterface(DESCRIPTOR);
                    int _cardType = data.readInt();
                    // Calls from another process run on a binder thread, not the main thread.
                    onCardPass(_cardType);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFail: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is handed on as read, with no check against ErrorCode.
                    int _error = data.readInt();
                    onFail(_error);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements OnPassListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCardPass(int cardType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(cardType);
                    // This is a blocking call that returns after the listener method finishes in
                    // the other process. An exception there comes back through readException.
                    mRemote.transact(Stub.TRANSACTION_onCardPass, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling happens in finally, so a failed transact does not leak the
                    // parcels.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFail(int error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(error);
                    mRemote.transact(Stub.TRANSACTION_onFail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
