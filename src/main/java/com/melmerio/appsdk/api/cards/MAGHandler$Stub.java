/*
 * Service-side half of MAGHandler. onTransact matches the transaction code, checks the interface
 * token, reads arguments in the order MAGHandler$Stub$Proxy writes them, calls the subclass's
 * implementation, and writes an exception-free status plus any result and track data. asInterface
 * returns the in-process object when one is registered under DESCRIPTOR, and otherwise wraps the
 * binder in a Proxy. Unlike ICHandler$Stub, this onTransact lets RemoteException propagate as
 * declared.
 */
package com.melmerio.appsdk.api.cards;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MAGHandler$Stub extends Binder implements MAGHandler {

	private static final String DESCRIPTOR = "com.melmerio.appsdk.api.cards.MAGHandler";
	/**
	 * Codes follow interface order from FIRST_CALL_TRANSACTION; the proxy sends these same
	 * constants.
	 */
	static final int TRANSACTION_MagOpen_Api = (IBinder.FIRST_CALL_TRANSACTION);
	static final int TRANSACTION_MagClose_Api = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_MagReset_Api = (IBinder.FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_MagSwiped_Api = (IBinder.FIRST_CALL_TRANSACTION + 3);
	static final int TRANSACTION_MagRead_Api = (IBinder.FIRST_CALL_TRANSACTION + 4);
	static final int TRANSACTION_MagGetTradCode_Api = (IBinder.FIRST_CALL_TRANSACTION + 5);
	static final int TRANSACTION_MagSetCheckLrc_Api = (IBinder.FIRST_CALL_TRANSACTION + 6);

	public MAGHandler$Stub() {
		// Lets queryLocalInterface find this object, so same-process callers skip marshalling.
		attachInterface(this, DESCRIPTOR);
	}
	
	/**
	 * Returns null for a null binder; a binder from another process has no local interface and
	 * gets a Proxy.
	 */
	public static MAGHandler  asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && (iin instanceof MAGHandler)) {
			return ((MAGHandler) iin);
		}
		return new MAGHandler$Stub$Proxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case TRANSACTION_MagOpen_Api: {
			// Throws SecurityException when the token differs from DESCRIPTOR.
			data.enforceInterface(DESCRIPTOR);
			int _result = this.MagOpen_Api();
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_MagClose_Api: {
			data.enforceInterface(DESCRIPTOR);
			int _result = this.MagClose_Api();
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_MagReset_Api: {
			data.enforceInterface(DESCRIPTOR);
			this.MagReset_Api();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_MagSwiped_Api: {
			data.enforceInterface(DESCRIPTOR);
			int _result = this.MagSwiped_Api();
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_MagRead_Api: {
			data.enforceInterface(DESCRIPTOR);
			// A negative length means the caller passed null; otherwise the implementation fills a
			// zeroed array of that length, which is then sent back.
			int _length_track1 = data.readInt();
			byte [] _track1 = _length_track1 < 0 ? null:new byte[_length_track1];
			int _length_track2 = data.readInt();
			byte [] _track2 = _length_track2 < 0 ? null:new byte[_length_track2];
			int _result = this.MagRead_Api(_track1,_track2);
			reply.writeNoException();
			reply.writeInt(_result);
			// A null array is written as -1 alone, matching the proxy's readInt skip.
			reply.writeByteArray(_track1);
			reply.writeByteArray(_track2);
			return true;
		}
		case TRANSACTION_MagGetTradCode_Api: {
			data.enforceInterface(DESCRIPTOR);
			int _arg0 = data.readInt();
			int _result = this.MagGetTradCode_Api(_arg0);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_MagSetCheckLrc_Api: {
			data.enforceInterface(DESCRIPTOR);
			// Any nonzero int counts as true.
			boolean _bCheckLrc = 0 != data.readInt();
			int _result = this.MagSetCheckLrc_Api(_bCheckLrc);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		}
		// Unrecognised codes fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
