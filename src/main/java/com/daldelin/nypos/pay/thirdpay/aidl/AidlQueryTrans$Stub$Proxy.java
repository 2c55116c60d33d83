/*
 * Client-side proxy for the query-transaction interface: aidlQueryTrans packs its arguments into a
 * Parcel, sends them through the wrapped IBinder and checks the reply for a remote exception.
 * AidlQueryTrans$Stub.asInterface builds it when the binder is not a local object, so the stub's
 * onTransact on the other side must read the fields in exactly the order they are written here.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AidlQueryTrans$Stub$Proxy implements AidlQueryTrans {
    private IBinder mRemote;

    AidlQueryTrans$Stub$Proxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public void aidlQueryTrans(ThirdParam params, AidlThirdListener aidlThirdListener) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.daldelin.nypos.pay.thirdpay.aidl.AidlQueryTrans");
            // A leading 1 or 0 tells the stub whether ThirdParam data follows, so a null params
            // arrives on the other side as null.
            if (params != null) {
                obtain.writeInt(1);
                params.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            obtain.writeStrongBinder(aidlThirdListener != null ? aidlThirdListener.asBinder() : null);
            // Flags 0 make this a blocking two-way call. readException rethrows any
            // failure raised by the remote side.
            this.mRemote.transact(AidlQueryTrans$Stub.TRANSACTION_aidlQueryTrans, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.daldelin.nypos.pay.thirdpay.aidl.AidlQueryTrans";
    }
}
