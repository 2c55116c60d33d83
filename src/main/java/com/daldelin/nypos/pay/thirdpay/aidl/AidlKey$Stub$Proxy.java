/*
 * Client side of the AidlKey binder call: initKey writes the token, a presence flag with the
 * ThirdParam, and the listener binder, sends them as transaction 1, and rethrows any exception the
 * remote side wrote into the reply.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AidlKey$Stub$Proxy
  implements AidlKey
{
  private IBinder mRemote;
  
  AidlKey$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }
  
  public IBinder asBinder()
  {
    return this.mRemote;
  }
  
  public String getInterfaceDescriptor()
  {
    return "com.daldelin.nypos.pay.thirdpay.aidl.AidlKey";
  }
  
  public void initKey(ThirdParam param, AidlThirdListener listener)
    throws RemoteException
  {
    // The finally block returns both pooled Parcels even if the transaction fails.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.daldelin.nypos.pay.thirdpay.aidl.AidlKey");
      if (param != null)
      {
        // The stub reads this flag to decide whether to unpack a ThirdParam, so the two sides must
        // agree.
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
      this.mRemote.transact(AidlKey$Stub.TRANSACTION_initKey, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
