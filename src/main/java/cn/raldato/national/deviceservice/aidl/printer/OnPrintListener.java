package cn.raldato.national.deviceservice.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 打印结果回调 of IPrinter.startPrint.
 */
public interface OnPrintListener extends IInterface {

    /** 打印完成 */
    void onFinish() throws RemoteException;

    /** 打印出错, error 为错误码 */
    void onError(int error) throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls the method of the same number.
     */
    public abstract class Stub extends Binder implements OnPrintListener {
        /**
         * The sending side must use the same descriptor string, or enforceInterface throws
         * SecurityException.
         */
        private static final String DESCRIPTOR = "cn.raldato.national.deviceservice.aidl.printer.OnPrintListener";
        /**
         * Codes follow method order, and both processes must agree, so new methods go last.
         */
        static final int TRANSACTION_onFinish = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * This returns the local object within one process, a Proxy across processes, and null for
         * a null binder.
         */
        public static OnPrintListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof OnPrintListener) {
                return (OnPrintListener) iin;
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
                case TRANSACTION_onFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    // Calls from another process run on a binder thread, not the main thread.
                    onFinish();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    // The error code is passed on as read. Its meaning is set by the sender.
                    int _error = data.readInt();
                    onError(_error);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements OnPrintListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onFinish() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this blocking: the caller waits until the listener method has
                    // run in the other process.
                    mRemote.transact(Stub.TRANSACTION_onFinish, _data, _reply, 0);
                    // An exception thrown by the remote listener comes back here and is rethrown.
                    _reply.readException();
                } finally {
                    // Recycling happens in finally, so a failed transact does not leak the
                    // parcels.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(int error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(error);
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
