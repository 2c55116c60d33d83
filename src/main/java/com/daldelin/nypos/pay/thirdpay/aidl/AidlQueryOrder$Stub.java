/*
 * Server-side base for the query-order interface: a service subclasses it and implements
 * queryOrder, and Binder hands each incoming call to onTransact, which unpacks the arguments and
 * invokes that method. asInterface gives a caller holding an IBinder either the object itself,
 * when it lives in the same process, or a proxy that sends each call over binder.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlQueryOrder$Stub extends Binder implements AidlQueryOrder {
    private static final String DESCRIPTOR = "com.daldelin.nypos.pay.thirdpay.aidl.AidlQueryOrder";
    static final int TRANSACTION_queryOrder = 1;

    public AidlQueryOrder$Stub() {
        // Registering the descriptor lets queryLocalInterface in asInterface find this object, so
        // same-process callers skip the proxy.
        attachInterface(this, DESCRIPTOR);
    }

    public static AidlQueryOrder asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        return (queryLocalInterface == null || !(queryLocalInterface instanceof AidlQueryOrder)) ? new AidlQueryOrder$Stub$Proxy(iBinder) : (AidlQueryOrder) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        ThirdParam params = null;
        switch (i) {
            case TRANSACTION_queryOrder:
                // A token that does not match DESCRIPTOR throws here, before any argument is read.
                parcel.enforceInterface(DESCRIPTOR);
                if (parcel.readInt() != 0) {
                    params = ThirdParam.CREATOR.createFromParcel(parcel);
                }
                queryOrder(params, AidlThirdListener.Stub.asInterface(parcel.readStrongBinder()));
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
