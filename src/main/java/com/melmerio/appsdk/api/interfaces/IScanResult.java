package com.melmerio.appsdk.api.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of the scan service (ScanHandler.ScanOpen_Api): one call per code read.
 */
public interface IScanResult extends IInterface {

    /** retCode 0 读到条码, data 为条码内容; 其它为错误码 */
    void onScanResult(int retCode, String data) throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls the method of the same number.
     */
    public abstract class Stub extends Binder implements IScanResult {
        /**
         * Must match on both sides; enforceInterface rejects calls whose token differs.
         */
        private static final String DESCRIPTOR = "com.melmerio.appsdk.api.interfaces.IScanResult";
        /**
         * Proxy and Stub must use the same code. Methods are numbered up from
         * FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onScanResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IScanResult asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the local object is returned and called directly without
            // parcels; otherwise calls go through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IScanResult) {
                return (IScanResult) iin;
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
                // Answers the framework's query for the interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onScanResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the Proxy's write order: int first, then string.
                    int _retCode = data.readInt();
                    String _data = data.readString();
                    onScanResult(_retCode, _data);
                    // Lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IScanResult {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onScanResult(int retCode, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(retCode);
                    _data.writeString(data);
                    // Flags 0 make a blocking call. readException rethrows what the remote side
                    // wrote.
                    mRemote.transact(Stub.TRANSACTION_onScanResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels are recycled even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
