/*
 * Declares initKey, the one call that the AidlKey stub and proxy carry over binder.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface AidlKey
  extends IInterface
{
  public abstract void initKey(ThirdParam param, AidlThirdListener listener)
    throws RemoteException;
}
