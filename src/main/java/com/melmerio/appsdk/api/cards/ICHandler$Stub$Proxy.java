/*
 * Client-side half of the ICHandler binder interface. Each method writes the interface token and
 * its arguments into a Parcel, sends it through the remote IBinder with the transaction code
 * ICHandler$Stub defines, then reads back the exception status, the int result and any out data.
 * Byte arrays travel as lengths only; the service fills arrays of those lengths, and the proxy
 * copies the returned contents into the caller's arrays. Every call obtains two Parcels and
 * recycles both in a finally block, even when the transaction throws.
 */
package com.melmerio.appsdk.api.cards;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;

class ICHandler$Stub$Proxy implements ICHandler {
	/**
	 * Binder of the remote service; every transaction goes through it, and asBinder returns it.
	 */
	private IBinder mRemote;

	ICHandler$Stub$Proxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		return mRemote;
	}

	/**
	 * Same token each method writes first; ICHandler$Stub checks it with enforceInterface before
	 * reading any argument.
	 */
	public String getInterfaceDescriptor() {
		return "com.melmerio.appsdk.api.cards.ICHandler";
	}

	@Override
	public int IccDetect_Api(int nSlot) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int _result;
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.ICHandler");
			data.writeInt(nSlot);
			// Flags 0 makes this a blocking two-way call that waits for the service's reply.
			mRemote.transact(ICHandler$Stub.TRANSACTION_IccDetect_Api, data,
					reply, 0);
			// The exception status comes first in the reply, so it must be read, and any service
			// exception rethrown, before the int result.
			reply.readException();
			_result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return _result;
	}

	@Override
	public int IccDetectOut_Api(int nSlot) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int _result;
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.ICHandler");
			data.writeInt(nSlot);
			mRemote.transact(ICHandler$Stub.TRANSACTION_IccDetectOut_Api, data,
					reply, 0);
			reply.readException();
			_result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return _result;
	}

	@Override
	public int IccInit_Api(int nSlot, int nVoltage, byte[] psATRData,
			byte[] psATRDataLen) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int _result;
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.ICHandler");
			data.writeInt(nSlot);
			data.writeInt(nVoltage);
			// Only the array length is sent, with -1 for null; a 32-byte psATRData sends 32, and
			// the stub allocates a new 32-byte array for the service to fill.
			if (psATRData == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(psATRData.length);
			}
			if (psATRDataLen == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(psATRDataLen.length);
			}
			mRemote.transact(ICHandler$Stub.TRANSACTION_IccInit_Api, data, reply,
					0);
			reply.readException();
			_result = reply.readInt();
			// Reads follow the stub's write order: result, then psATRData, then psATRDataLen. A
			// null argument comes back as a lone -1 length, skipped with readInt so the second
			// array is read from the right place.
			if (psATRData != null) {
				// Copies into the caller's array in place, and throws if the returned length
				// differs from its length.
				reply.readByteArray(psATRData);
			} else {
				reply.readInt();
			}
			if (psATRDataLen != null) {
				reply.readByteArray(psATRDataLen);
			} else {
				reply.readInt();
			}
		} finally {
			reply.recycle();
			data.recycle();
		}
		return _result;
	}

	@Override
	public void IccPowerOff_Api(int nSlot) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.ICHandler");
			data.writeInt(nSlot);
			mRemote.transact(ICHandler$Stub.TRANSACTION_IccPowerOff_Api, data,
					reply, 0);
			// Nothing follows the status for a void call.
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void IccIsoCommand_Api(int nSlot, Apdu stApdu) {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.ICHandler");
			data.writeInt(nSlot);
			  // A leading 1 or 0 tells the stub whether Apdu fields follow.
			  if (stApdu != null) {
                  data.writeInt(1);
                  stApdu.writeToParcel(data, 0);
              } else {
                  data.writeInt(0);
              }
			mRemote.transact(ICHandler$Stub.TRANSACTION_IccIsoCommand_Api, data,
					reply, 0);
			reply.readException();
			// A nonzero flag means the stub wrote the Apdu back after the call, and its fields are
			// copied into stApdu in place.
			if (0 != reply.readInt()) {
				  stApdu.readFromParcel(reply);
			}
		} catch (RemoteException e) {
			// This method declares no RemoteException, so a binder failure is rethrown unchanged
			// instead of being wrapped.
			throw sneakyThrow(e);
		} finally {
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public int IccGetCardType_Api() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int _result;
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.ICHandler");
			// Only the interface token is sent, because this call takes no arguments.
			mRemote.transact(
					ICHandler$Stub.TRANSACTION_IccGetCardType_Api, data,
					reply, 0);
			reply.readException();
			_result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return _result;
	}

	// Rethrows a checked exception from a method that does not declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
