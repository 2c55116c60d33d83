/*
 * Binder interface with one call that passes a ThirdParam and an AidlThirdListener and returns
 * nothing.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface AidlQueryOrder
  extends IInterface
{
  public void queryOrder(ThirdParam paramThirdParam, AidlThirdListener paramAidlThirdListener)
    throws RemoteException;
}
