package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Result of a call to the payment app services (AidlActive, AidlKey, AidlQueryOrder…).
 */
public interface AidlThirdListener extends IInterface {

    /** respCode "00" 成功 (ResponseCode), data 为 JSON */
    void onResult(String respCode, String respMsg, String data) throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls the method of the same number.
     */
    public abstract class Stub extends Binder implements AidlThirdListener {
        /**
         * Proxy writes this token and Stub checks it with enforceInterface. Both processes must
         * use the identical string, or every onResult call fails with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.daldelin.nypos.pay.thirdpay.aidl.AidlThirdListener";
        /**
         * This code is the wire contract with the peer, so both sides must agree on it.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlThirdListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the caller's own process this returns the Stub itself, and calls skip parcelling.
            // Across processes, a Proxy wraps the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof AidlThirdListener) {
                return (AidlThirdListener) iin;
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
                // This answers an interface-name query without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow Proxy.onResult's write order: code, message, then data.
                    String _respCode = data.readString();
                    String _respMsg = data.readString();
                    String _data = data.readString();
                    onResult(_respCode, _respMsg, _data);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AidlThirdListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResult(String respCode, String respMsg, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(respCode);
                    _data.writeString(respMsg);
                    _data.writeString(data);
                    mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // This rethrows any exception the listener side reported. Both parcels are
                    // recycled in finally, even when transact throws.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
