/*
 * Binder client for the device service. Each getter sends a request that carries only the
 * interface token, under a fixed transaction code, then checks the reply's exception header and
 * returns the binder the service wrote. startService and stopService follow the same path but
 * return nothing. The codes must match the switch in DeviceServiceStub.onTransact: 1 beeper, 2
 * PBOC, 3 card reader, 4 printer, 5 device info, 6 magnetic card, 7 LED, 8 IC card, 9 start, 10
 * stop.
 */
package com.daldelin.pboc.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of DeviceService. Each call writes the interface token, sends a fixed transaction
 * code and unpacks the reply.
 */
class DeviceServiceProxy
  implements DeviceService
{
  /**
   * The remote binder that every transaction goes to; asBinder returns this same object.
   */
  private IBinder mRemote;
  
  /**
   * Package-private; DeviceServiceStub.asInterface builds one when the binder has no matching
   * local DeviceService.
   */
  DeviceServiceProxy(IBinder remote)
  {
    this.mRemote = remote;
  }
  
  @Override
  public IBinder asBinder()
  {
    return this.mRemote;
  }
  
  @Override
  public IBinder getBeeper()
    throws RemoteException
  {
    // Both parcels come from a pool and are recycled in the finally block, so they are returned
    // even when transact or readException throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // This token must equal the descriptor that the stub passes to enforceInterface, or the
      // service side throws SecurityException before running the method.
      data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      // Flags 0 make the call synchronous, so reply is filled before transact returns; code 1
      // reaches getBeeper on the service side.
      this.mRemote.transact(1, data, reply, 0);
      // Rethrows any exception the service recorded; it must be read before the binder, because
      // the header comes first in the reply.
      reply.readException();
      // Gives null if the service wrote a null binder.
      IBinder binder = reply.readStrongBinder();
      return binder;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public IBinder getCardReader()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      // Codes are not in method order here; code 3 is getCardReader in the stub's switch, so check
      // each code against it when editing.
      this.mRemote.transact(3, data, reply, 0);
      reply.readException();
      IBinder binder = reply.readStrongBinder();
      return binder;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public IBinder getDeviceInfo()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      // Code 5 maps to getDeviceInfo.
      this.mRemote.transact(5, data, reply, 0);
      reply.readException();
      IBinder binder = reply.readStrongBinder();
      return binder;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public IBinder getIcCard()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      // Code 8 maps to getIcCard.
      this.mRemote.transact(8, data, reply, 0);
      reply.readException();
      IBinder binder = reply.readStrongBinder();
      return binder;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public IBinder getLed()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      // Code 7 maps to getLed.
      this.mRemote.transact(7, data, reply, 0);
      reply.readException();
      IBinder binder = reply.readStrongBinder();
      return binder;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public IBinder getMagneticCard()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      // Code 6 maps to getMagneticCard.
      this.mRemote.transact(6, data, reply, 0);
      reply.readException();
      IBinder binder = reply.readStrongBinder();
      return binder;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public IBinder getPBOC()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      // Code 2 maps to getPBOC.
      this.mRemote.transact(2, data, reply, 0);
      reply.readException();
      IBinder binder = reply.readStrongBinder();
      return binder;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public IBinder getPrinter()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      // Code 4 maps to getPrinter.
      this.mRemote.transact(4, data, reply, 0);
      reply.readException();
      IBinder binder = reply.readStrongBinder();
      return binder;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public void startService()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      // Code 9 carries no arguments, and the reply holds only the exception header.
      this.mRemote.transact(9, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public void stopService()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.daldelin.ypos.usdk.aidl.AidlDeviceService");
      // Code 10 is stopService; like code 9, only the exception header is read back.
      this.mRemote.transact(10, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
