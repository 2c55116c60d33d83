/*
 * Receiving side of AidlKey: onTransact answers descriptor queries and turns code 1 into a call to
 * the subclass's initKey, reading arguments in the proxy's write order. asInterface chooses
 * between a local object and a new proxy for a binder from elsewhere.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlKey$Stub
  extends Binder
  implements AidlKey
{
  private static final String DESCRIPTOR = "com.daldelin.nypos.pay.thirdpay.aidl.AidlKey";
  static final int TRANSACTION_initKey = 1;
  
  public AidlKey$Stub()
  {
    // Attaching the descriptor lets a same-process queryLocalInterface return this object in place
    // of a proxy.
    attachInterface(this, "com.daldelin.nypos.pay.thirdpay.aidl.AidlKey");
  }
  
  public static AidlKey asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.daldelin.nypos.pay.thirdpay.aidl.AidlKey");
    if ((localInterface != null) && ((localInterface instanceof AidlKey))) {
      return (AidlKey)localInterface;
    }
    // Without a local AidlKey, the binder is wrapped so calls are marshalled through Parcels.
    return new AidlKey$Stub$Proxy(binder);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    if (code != TRANSACTION_initKey)
    {
      // INTERFACE_TRANSACTION is the interface descriptor query
      if (code != INTERFACE_TRANSACTION) {
        return super.onTransact(code, data, reply, flags);
      }
      reply.writeString("com.daldelin.nypos.pay.thirdpay.aidl.AidlKey");
      return true;
    }
    // The token check comes before any read, and the flag, optional ThirdParam and listener binder
    // follow in the same order the proxy wrote them.
    data.enforceInterface("com.daldelin.nypos.pay.thirdpay.aidl.AidlKey");
    ThirdParam param;
    if (data.readInt() != 0) {
      param = ThirdParam.CREATOR.createFromParcel(data);
    } else {
      param = null;
    }
    initKey(param, AidlThirdListener.Stub.asInterface(data.readStrongBinder()));
    reply.writeNoException();
    return true;
  }
}
