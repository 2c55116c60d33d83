/*
 * Client side of the AidlActive binder call: active writes the interface token, a presence flag
 * with the ThirdParam, and the listener's binder into a Parcel, sends it with transaction code 1,
 * then rethrows any exception the remote side wrote into the reply.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AidlActive$Stub$Proxy
  implements AidlActive
{
  private IBinder mRemote;
  
  AidlActive$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }
  
  public void active(ThirdParam param, AidlThirdListener listener)
    throws RemoteException
  {
    // Both Parcels come from the shared pool, and the finally block recycles them even when
    // transact or readException throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.daldelin.nypos.pay.thirdpay.aidl.AidlActive");
      if (param != null)
      {
        // This 1 or 0 flag tells the stub whether a ThirdParam follows; a null param sends only
        // the 0.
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
      this.mRemote.transact(AidlActive$Stub.TRANSACTION_active, data, reply, 0);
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
    return "com.daldelin.nypos.pay.thirdpay.aidl.AidlActive";
  }
}
