/*
 * Declares active, the one call that the stub and its proxy carry over binder.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface AidlActive
  extends IInterface
{
  public abstract void active(ThirdParam param, AidlThirdListener listener)
    throws RemoteException;
}
