/*
 * Client-side proxy for a get and a set call carrying strings over binder. Each call writes the
 * interface token and its strings in the order the stub's onTransact reads them back, blocks on
 * transact, then checks the reply for a remote exception.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AidlTermParam$Stub$Proxy implements AidlTermParam {
    private IBinder mRemote;

    AidlTermParam$Stub$Proxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.daldelin.nypos.pay.thirdpay.aidl.AidlTermParam";
    }

    @Override
    public String getTermParam(String str) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.daldelin.nypos.pay.thirdpay.aidl.AidlTermParam");
            obtain.writeString(str);
            this.mRemote.transact(AidlTermParam$Stub.TRANSACTION_getTermParam, obtain, obtain2, 0);
            obtain2.readException();
            // The reply holds the status first and then the string the stub wrote after
            // writeNoException, so readString has to come after readException.
            return obtain2.readString();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public void setTermParam(String str, String str2) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.daldelin.nypos.pay.thirdpay.aidl.AidlTermParam");
            // str is written before str2, and the stub's two readString calls take them back in
            // that same order.
            obtain.writeString(str);
            obtain.writeString(str2);
            this.mRemote.transact(AidlTermParam$Stub.TRANSACTION_setTermParam, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
