/*
 * Binder interface with a getter that takes one string and returns one, and a setter that takes
 * two strings.
 */
package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface AidlTermParam extends IInterface {
    String getTermParam(String str) throws RemoteException;

    void setTermParam(String str, String str2) throws RemoteException;
}
