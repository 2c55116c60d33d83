/*
 * Declares a binder interface whose getters each return an untyped IBinder for a separate remote
 * object, such as the beeper, card reader, printer or PBOC. The caller chooses which interface to
 * wrap each binder in. Every call, including startService and stopService, can throw
 * RemoteException when the remote side fails.
 */
package com.daldelin.pboc.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Each getter returns a raw IBinder for another remote object. The order of methods here does not
 * set transaction codes; the stub and proxy fix them.
 */
public abstract interface DeviceService
  extends IInterface
{
  public abstract IBinder getBeeper()
    throws RemoteException;
  
  public abstract IBinder getCardReader()
    throws RemoteException;
  
  public abstract IBinder getDeviceInfo()
    throws RemoteException;
  
  public abstract IBinder getIcCard()
    throws RemoteException;
  
  public abstract IBinder getLed()
    throws RemoteException;
  
  public abstract IBinder getMagneticCard()
    throws RemoteException;
  
  public abstract IBinder getPBOC()
    throws RemoteException;
  
  public abstract IBinder getPrinter()
    throws RemoteException;
  
  public abstract void startService()
    throws RemoteException;
  
  public abstract void stopService()
    throws RemoteException;
}
