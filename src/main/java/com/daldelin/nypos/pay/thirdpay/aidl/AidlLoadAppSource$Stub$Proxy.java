/*
 * Client side of the AidlLoadAppSource binder call: the method of the same name writes the token,
 * a presence flag with the ThirdParam, and the listener binder, sends them as transaction 1, then
 * rethrows any exception reported in the reply.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AidlLoadAppSource$Stub$Proxy
  implements AidlLoadAppSource
{
  private IBinder mRemote;
  
  AidlLoadAppSource$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }
  
  public void AidlLoadAppSource(ThirdParam param, AidlThirdListener listener)
    throws RemoteException
  {
    // Pooled Parcels are recycled in the finally block, so a failed transact or readException does
    // not leak them.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.daldelin.nypos.pay.thirdpay.aidl.AidlLoadAppSource");
      if (param != null)
      {
        // The flag lets the stub tell a null param (0, nothing follows) from a present one (1,
        // then its fields).
        data.writeInt(1);
        param.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      IBinder listenerBinder;
      if (listener != null) {
        listenerBinder = listener.asBinder();
      } else {
        listenerBinder = null;
      }
      data.writeStrongBinder(listenerBinder);
      this.mRemote.transact(AidlLoadAppSource$Stub.TRANSACTION_AidlLoadAppSource, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public IBinder asBinder()
  {
    return this.mRemote;
  }
  
  public String getInterfaceDescriptor()
  {
    return "com.daldelin.nypos.pay.thirdpay.aidl.AidlLoadAppSource";
  }
}
