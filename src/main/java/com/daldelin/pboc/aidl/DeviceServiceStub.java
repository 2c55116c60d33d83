/*
 * Service-side dispatcher for the device service. A subclass supplies the DeviceService methods,
 * and onTransact checks the interface token, calls the method chosen by the transaction code and
 * writes an exception-free header followed by any returned binder. asInterface chooses between a
 * direct local reference and a DeviceServiceProxy for the same descriptor.
 */
package com.daldelin.pboc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Abstract: subclasses implement the ten DeviceService methods that onTransact calls.
 */
public abstract class DeviceServiceStub
  extends Binder
  implements DeviceService
{
  /**
   * Returns the object directly when it is in this process and implements DeviceService;
   * otherwise it wraps it in a proxy. A null binder gives null.
   */
  public static DeviceService asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
    // The instanceof check keeps a local owner of another type, registered under the same
    // descriptor, from being cast wrongly.
    if ((localInterface != null) && ((localInterface instanceof DeviceService))) {
      return (DeviceService)localInterface;
    }
    return new DeviceServiceProxy(binder);
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    IBinder result;
    switch (code)
    {
    default: 
      // Codes not listed here go to Binder.onTransact, which handles the framework's own codes and
      // returns false for the rest.
      return super.onTransact(code, data, reply, flags);
    case INTERFACE_TRANSACTION: 
      // Answers descriptor queries from the framework, so this string must stay identical to the
      // token checked below.
      reply.writeString("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      return true;
    case 1: 
      // Reads the token the proxy wrote first; a mismatch throws SecurityException before
      // getBeeper runs.
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      result = getBeeper();
      // The header is written before the binder, matching the proxy's order of readException and
      // then readStrongBinder.
      reply.writeNoException();
      reply.writeStrongBinder(result);
      return true;
    case 2: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      result = getPBOC();
      reply.writeNoException();
      reply.writeStrongBinder(result);
      return true;
    case 3: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      result = getCardReader();
      reply.writeNoException();
      reply.writeStrongBinder(result);
      return true;
    case 4: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      result = getPrinter();
      reply.writeNoException();
      reply.writeStrongBinder(result);
      return true;
    case 5: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      result = getDeviceInfo();
      reply.writeNoException();
      reply.writeStrongBinder(result);
      return true;
    case 6: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      result = getMagneticCard();
      reply.writeNoException();
      reply.writeStrongBinder(result);
      return true;
    case 7: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      result = getLed();
      reply.writeNoException();
      reply.writeStrongBinder(result);
      return true;
    case 8: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      result = getIcCard();
      reply.writeNoException();
      reply.writeStrongBinder(result);
      return true;
    case 9: 
      // Codes 9 and 10 write only the header, since startService and stopService return nothing.
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      startService();
      reply.writeNoException();
      return true;
    case 10: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      stopService();
      reply.writeNoException();
      return true;
    }
  }
}
