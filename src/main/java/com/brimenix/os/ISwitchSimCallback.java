package com.brimenix.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Result of IPaxDeviceManager.switchSimCard.
 */
public interface ISwitchSimCallback extends IInterface {

    /** success: 切换是否成功 */
    void switchSimDone(boolean success) throws RemoteException;

    /**
     * Service side: unpacks each transaction and calls the method of the same number.
     */
    public abstract class Stub extends Binder implements ISwitchSimCallback {
        /**
         * The sending side must use this exact string, or enforceInterface throws
         * SecurityException.
         */
        private static final String DESCRIPTOR = "com.brimenix.os.ISwitchSimCallback";
        /**
         * This is the only code so far. A method added later must take the next number so existing
         * calls keep theirs.
         */
        static final int TRANSACTION_switchSimDone = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * This returns the local object within one process, a Proxy across processes, and null for
         * a null binder.
         */
        public static ISwitchSimCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISwitchSimCallback) {
                return (ISwitchSimCallback) iin;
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
                case TRANSACTION_switchSimDone: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints. Any nonzero reads as true, matching the 1 or 0 the
                    // proxy writes.
                    boolean _success = data.readInt() != 0;
                    // Calls from another process run on a binder thread, not the main thread.
                    switchSimDone(_success);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISwitchSimCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void switchSimDone(boolean success) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(success ? 1 : 0);
                    // Flag 0 makes the caller wait until switchSimDone has run on the receiving
                    // side.
                    mRemote.transact(Stub.TRANSACTION_switchSimDone, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
