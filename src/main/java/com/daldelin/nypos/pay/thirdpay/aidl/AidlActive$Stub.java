/*
 * Receiving side of AidlActive: a subclass supplies active, and onTransact reads each incoming
 * call in the order the proxy wrote it and passes the values to that method. asInterface hands
 * callers either this object directly or a proxy around a binder from elsewhere.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlActive$Stub
  extends Binder
  implements AidlActive
{
  private static final String DESCRIPTOR = "com.daldelin.nypos.pay.thirdpay.aidl.AidlActive";
  static final int TRANSACTION_active = 1;
  
  public AidlActive$Stub()
  {
    // Attaching the descriptor is what lets queryLocalInterface in asInterface find this object
    // and skip Parcel marshalling.
    attachInterface(this, "com.daldelin.nypos.pay.thirdpay.aidl.AidlActive");
  }
  
  public static AidlActive asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.daldelin.nypos.pay.thirdpay.aidl.AidlActive");
    if ((localInterface != null) && ((localInterface instanceof AidlActive))) {
      return (AidlActive)localInterface;
    }
    // Without a matching local object, calls go through the proxy, which packs them into Parcels.
    return new AidlActive$Stub$Proxy(binder);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    if (code != TRANSACTION_active)
    {
      // INTERFACE_TRANSACTION is the interface descriptor query
      if (code != INTERFACE_TRANSACTION) {
        return super.onTransact(code, data, reply, flags);
      }
      reply.writeString("com.daldelin.nypos.pay.thirdpay.aidl.AidlActive");
      return true;
    }
    // The reads below mirror the proxy's writes: token, then the flag, then the ThirdParam only
    // when the flag is nonzero, then the listener binder; any other order would misread the data.
    data.enforceInterface("com.daldelin.nypos.pay.thirdpay.aidl.AidlActive");
    ThirdParam param;
    if (data.readInt() != 0) {
      param = ThirdParam.CREATOR.createFromParcel(data);
    } else {
      param = null;
    }
    // A null listener binder gives a null listener here, because asInterface returns null for a
    // null binder.
    active(param, AidlThirdListener.Stub.asInterface(data.readStrongBinder()));
    reply.writeNoException();
    return true;
  }
}
