/*
 * Binder interface for the PBOC service, implemented on the service side by subclasses of
 * IPBOCServiceStub and reached by callers through IPBOCServiceStub.asInterface. Every method can
 * throw RemoteException when the cross-process call fails.
 */
package com.daldelin.pboc.aidl;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface PbocService
  extends IInterface
{
  public abstract void commit()
    throws RemoteException;
  
  public abstract void finish()
    throws RemoteException;
  
  public abstract String getAppTLVList(String[] tags)
    throws RemoteException;
  
  public abstract void handleIntent(Intent intent)
    throws RemoteException;
  
  public abstract void init()
    throws RemoteException;
  
  /**
   * In the stub, response arrives as a fresh empty Intent that the implementation fills; it is
   * sent back together with the int result.
   */
  public abstract int process(Intent request, Intent response)
    throws RemoteException;
  
  public abstract void reset()
    throws RemoteException;
  
  public abstract void sendData(byte[] data)
    throws RemoteException;
  
  public abstract void setAmount(int amount)
    throws RemoteException;
  
  public abstract void setMerchantId(String merchantId)
    throws RemoteException;
  
  public abstract void setMerchantName(String merchantName)
    throws RemoteException;
  
  public abstract void setTerminalId(String terminalId)
    throws RemoteException;
  
  public abstract void setTransactionType(int type)
    throws RemoteException;
  
  /**
   * The listener crosses processes as a binder, and the stub rebuilds it with
   * PbocListenerStub.asInterface.
   */
  public abstract void startTransaction(int type, Intent intent, PbocListener listener)
    throws RemoteException;
  
  /**
   * The stub reads action and then aid, and sends the boolean back as 1 or 0.
   */
  public abstract boolean updateAID(int action, String aid)
    throws RemoteException;
  
  public abstract boolean updateRID(int action, String rid)
    throws RemoteException;
}
