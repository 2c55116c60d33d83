/*
 * Server-side base for the two string calls: a service subclasses it and implements getTermParam
 * and setTermParam, and onTransact sends transaction code 1 to the getter and code 2 to the
 * setter. asInterface returns the local object in the same process, or wraps a remote binder in
 * the proxy.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlTermParam$Stub extends Binder implements AidlTermParam {
    private static final String DESCRIPTOR = "com.daldelin.nypos.pay.thirdpay.aidl.AidlTermParam";
    static final int TRANSACTION_getTermParam = 1;
    static final int TRANSACTION_setTermParam = 2;

    public AidlTermParam$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static AidlTermParam asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        return (queryLocalInterface == null || !(queryLocalInterface instanceof AidlTermParam)) ? new AidlTermParam$Stub$Proxy(iBinder) : (AidlTermParam) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (i) {
            case TRANSACTION_getTermParam:
                parcel.enforceInterface(DESCRIPTOR);
                // The reply is the status from writeNoException followed by the returned string,
                // the layout the proxy reads back.
                String termParam = getTermParam(parcel.readString());
                parcel2.writeNoException();
                parcel2.writeString(termParam);
                return true;
            case TRANSACTION_setTermParam:
                parcel.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the first readString becomes str and
                // the second becomes str2, matching the proxy's write order.
                setTermParam(parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                return true;
            // Replies with DESCRIPTOR.
            case INTERFACE_TRANSACTION:
                parcel2.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
