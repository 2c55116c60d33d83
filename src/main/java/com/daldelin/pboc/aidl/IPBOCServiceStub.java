/*
 * Service-side dispatcher for the PBOC interface. onTransact checks the token, reads the arguments
 * in the exact order the caller wrote them, calls the subclass's PbocService method and writes the
 * exception header and any result. Nullable Intents travel as an int flag followed by the Intent.
 * A listener travels as a binder that PbocListenerStub turns back into an interface. asInterface
 * returns a local PbocService directly and wraps remote binders in PbocServiceProxy.
 */
package com.daldelin.pboc.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class IPBOCServiceStub
  extends Binder
  implements PbocService
{
  /**
   * Same choice as DeviceServiceStub, under the descriptor ending in AidlPBOC: null gives null, a
   * local PbocService is returned as is, anything else gets a proxy.
   */
  public static PbocService asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
    if ((localInterface != null) && ((localInterface instanceof PbocService))) {
      return (PbocService)localInterface;
    }
    return new PbocServiceProxy(binder);
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Shared by cases 1, 12 and 13; the braced cases scope their own locals, so two cases can each
    // declare updated.
    Intent intent;
    switch (code)
    {
    default: 
      return super.onTransact(code, data, reply, flags);
    case INTERFACE_TRANSACTION: 
      reply.writeString("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      return true;
    case 1: 
    {
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      // The type int comes first, then the Intent flag, then the listener binder; reading them in
      // another order would misparse the parcel.
      int type = data.readInt();
      // Nullable-parcelable convention: a flag of 0 means null, and any other value means the
      // Intent's fields follow.
      if (data.readInt() != 0) {
        intent = Intent.CREATOR.createFromParcel(data);
      } else {
        intent = null;
      }
      // PbocListenerStub.asInterface converts the binder, and a null binder gives a null listener.
      startTransaction(type, intent, PbocListenerStub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    }
    case 2: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      init();
      reply.writeNoException();
      return true;
    case 3: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      setMerchantName(data.readString());
      reply.writeNoException();
      return true;
    case 4: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      setMerchantId(data.readString());
      reply.writeNoException();
      return true;
    case 5: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      setTerminalId(data.readString());
      reply.writeNoException();
      return true;
    case 6: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      setAmount(data.readInt());
      reply.writeNoException();
      return true;
    case 7: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      setTransactionType(data.readInt());
      reply.writeNoException();
      return true;
    case 8: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      reset();
      reply.writeNoException();
      return true;
    case 9: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      // createByteArray reads a length-prefixed array and gives null when the sender wrote a
      // negative length.
      sendData(data.createByteArray());
      reply.writeNoException();
      return true;
    case 10: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      commit();
      reply.writeNoException();
      return true;
    case 11: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      finish();
      reply.writeNoException();
      return true;
    case 12: 
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      if (data.readInt() != 0) {
        intent = Intent.CREATOR.createFromParcel(data);
      } else {
        intent = null;
      }
      handleIntent(intent);
      reply.writeNoException();
      return true;
    case 13: 
    {
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      if (data.readInt() != 0) {
        intent = Intent.CREATOR.createFromParcel(data);
      } else {
        intent = null;
      }
      // An empty Intent is handed to process as an out parameter; whatever the implementation puts
      // in it is sent back after the int result.
      Intent response = new Intent();
      int result = process(intent, response);
      reply.writeNoException();
      // Reply layout is the exception header, the int result, flag 1, then the Intent written with
      // PARCELABLE_WRITE_RETURN_VALUE.
      reply.writeInt(result);
      if (response != null)
      {
        reply.writeInt(1);
        response.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        return true;
      }
      reply.writeInt(0);
      return true;
    }
    case 14: 
    {
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      // Java evaluates arguments left to right, so the action int is read before the string,
      // matching the order in which they were written.
      boolean updated = updateAID(data.readInt(), data.readString());
      reply.writeNoException();
      // Booleans travel as ints: true is written as 1 and false as 0.
      reply.writeInt(updated ? 1 : 0);
      return true;
    }
    case 15: 
    {
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      boolean updated = updateRID(data.readInt(), data.readString());
      reply.writeNoException();
      reply.writeInt(updated ? 1 : 0);
      return true;
    }
    case 16: 
    {
      data.enforceInterface("com.daldelin.ypos.usdk.aidl.AidlPBOC");
      // createStringArray reads a count-prefixed array of tags; the string that comes back may be
      // null, and writeString carries null too.
      String tlvList = getAppTLVList(data.createStringArray());
      reply.writeNoException();
      reply.writeString(tlvList);
      return true;
    }
    }
  }
}
