/*
 * Receiving side of AidlLoadAppSource: a subclass implements the method named AidlLoadAppSource,
 * and onTransact unpacks transaction 1 in the proxy's write order and calls it. asInterface gives
 * same-process callers the local object and wraps anything else in a proxy.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlLoadAppSource$Stub
  extends Binder
  implements AidlLoadAppSource
{
  private static final String DESCRIPTOR = "com.daldelin.nypos.pay.thirdpay.aidl.AidlLoadAppSource";
  static final int TRANSACTION_AidlLoadAppSource = 1;
  
  public AidlLoadAppSource$Stub()
  {
    // Attaching the descriptor makes this object findable through queryLocalInterface, which
    // asInterface checks first.
    attachInterface(this, "com.daldelin.nypos.pay.thirdpay.aidl.AidlLoadAppSource");
  }
  
  public static AidlLoadAppSource asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.daldelin.nypos.pay.thirdpay.aidl.AidlLoadAppSource");
    if ((localInterface != null) && ((localInterface instanceof AidlLoadAppSource))) {
      return (AidlLoadAppSource)localInterface;
    }
    // A binder with no matching local interface is wrapped, so each call goes through Parcel
    // marshalling.
    return new AidlLoadAppSource$Stub$Proxy(binder);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    if (code != TRANSACTION_AidlLoadAppSource)
    {
      // INTERFACE_TRANSACTION is the interface descriptor query
      if (code != INTERFACE_TRANSACTION) {
        return super.onTransact(code, data, reply, flags);
      }
      reply.writeString("com.daldelin.nypos.pay.thirdpay.aidl.AidlLoadAppSource");
      return true;
    }
    // Reads follow the proxy's write order: token check, flag, the ThirdParam when the flag is
    // nonzero, then the listener binder.
    data.enforceInterface("com.daldelin.nypos.pay.thirdpay.aidl.AidlLoadAppSource");
    ThirdParam param;
    if (data.readInt() != 0) {
      param = ThirdParam.CREATOR.createFromParcel(data);
    } else {
      param = null;
    }
    // The listener arrives as a binder; a null binder becomes a null listener through asInterface.
    AidlLoadAppSource(param, AidlThirdListener.Stub.asInterface(data.readStrongBinder()));
    reply.writeNoException();
    return true;
  }
}
