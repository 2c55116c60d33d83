/*
 * Client-side half of MAGHandler. Each method writes the interface token and any arguments into a
 * Parcel, transacts through the remote binder with the code MAGHandler$Stub assigns, and reads
 * back the exception status and an int result. MagRead_Api sends only the two track array lengths
 * and copies the returned contents into the caller's arrays in place. Both Parcels are recycled in
 * a finally block on every path, including when transact or readException throws.
 */
package com.melmerio.appsdk.api.cards;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class MAGHandler$Stub$Proxy implements MAGHandler{

	/**
	 * Remote service binder; all seven methods transact through it.
	 */
	private IBinder mRemote;
	MAGHandler$Stub$Proxy(IBinder remote)
	{
		mRemote = remote;
	}
	
	public IBinder asBinder() {
		return mRemote;
	}
	
	public String getInterfaceDescriptor() {
		return "com.melmerio.appsdk.api.cards.MAGHandler";
	}
	@Override
	public int MagOpen_Api() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int _result;
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.MAGHandler");
			// Blocking two-way call; readException then rethrows any exception the service
			// recorded, before the result is read.
			mRemote.transact(MAGHandler$Stub.TRANSACTION_MagOpen_Api,data,reply,0);
			reply.readException();
			_result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		
		return _result;
	}

	@Override
	public int MagClose_Api() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int _result;
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.MAGHandler");
			mRemote.transact(MAGHandler$Stub.TRANSACTION_MagClose_Api,data,reply,0);
			reply.readException();
			_result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		
		return _result;
	}

	@Override
	public void MagReset_Api() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.MAGHandler");
			mRemote.transact(MAGHandler$Stub.TRANSACTION_MagReset_Api,data,reply,0);
			// No result to read, because the reply carries only the exception status.
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
		
	}

	@Override
	public int MagSwiped_Api() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int _result;
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.MAGHandler");
			mRemote.transact(MAGHandler$Stub.TRANSACTION_MagSwiped_Api,data,reply,0);
			reply.readException();
			_result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		
		return _result;
	}

	@Override
	public int MagRead_Api(byte[] pTrack1, byte[] pTrack2) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int _result;
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.MAGHandler");
			// Only lengths cross, with -1 for null; a 79-byte pTrack1 sends 79, and the stub hands
			// the implementation a fresh 79-byte array.
			if (pTrack1 == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(pTrack1.length);
			}
			if (pTrack2 == null) {
				data.writeInt(-1);
			} else {
				data.writeInt(pTrack2.length);
			}
			mRemote.transact(MAGHandler$Stub.TRANSACTION_MagRead_Api,data,reply,0);
			reply.readException();
			_result = reply.readInt();
			// Reads match the stub's write order: result, track 1, track 2. A null argument comes
			// back as a lone -1 length, consumed with readInt so track 2 is read from the right
			// place.
			if (pTrack1 != null) {
				// Copies into pTrack1 in place, and throws if the returned length differs from its
				// length.
				reply.readByteArray(pTrack1);
			} else {
				reply.readInt();
			}
			if (pTrack2 != null) {
				reply.readByteArray(pTrack2);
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
	public int MagGetTradCode_Api(int nTrad) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int _result;
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.MAGHandler");
			data.writeInt(nTrad);
			mRemote.transact(MAGHandler$Stub.TRANSACTION_MagGetTradCode_Api,data,reply,0);
			reply.readException();
			_result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		
		return _result;
	}

	@Override
	public int MagSetCheckLrc_Api(boolean bCheckLrc) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int _result;
		try {
			data.writeInterfaceToken("com.melmerio.appsdk.api.cards.MAGHandler");
			// A boolean travels as a 1 or 0 int; the stub treats any nonzero value as true.
			data.writeInt(bCheckLrc?1:0);
			mRemote.transact(MAGHandler$Stub.TRANSACTION_MagSetCheckLrc_Api,data,reply,0);
			reply.readException();
			_result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		
		return _result;
	}

}
