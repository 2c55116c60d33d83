/*
 * Service-side half of ICHandler, where a concrete subclass implements the six methods. onTransact
 * decodes each incoming Parcel by transaction code, calls the matching method on this object and
 * writes the reply in the layout ICHandler$Stub$Proxy reads. asInterface gives callers the local
 * object when the binder lives in the same process, and otherwise a Proxy that marshals calls.
 * Both sides must agree on the codes and on the order of fields.
 */
package com.melmerio.appsdk.api.cards;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;

public abstract class ICHandler$Stub extends Binder implements ICHandler {
	private static final String DESCRIPTOR = "com.melmerio.appsdk.api.cards.ICHandler";
	/**
	 * Codes run from FIRST_CALL_TRANSACTION upward in interface order; renumbering one breaks any
	 * caller that still sends the old value.
	 */
	static final int TRANSACTION_IccDetect_Api = (IBinder.FIRST_CALL_TRANSACTION);
	static final int TRANSACTION_IccDetectOut_Api = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_IccInit_Api = (IBinder.FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_IccPowerOff_Api = (IBinder.FIRST_CALL_TRANSACTION + 3);
	static final int TRANSACTION_IccIsoCommand_Api = (IBinder.FIRST_CALL_TRANSACTION + 4);
	static final int TRANSACTION_IccGetCardType_Api = (IBinder.FIRST_CALL_TRANSACTION + 5);

	public ICHandler$Stub() {
		// Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface can return
		// it directly within the same process.
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Returns null for a null binder. queryLocalInterface finds only an object in this process, so
	 * a remote binder falls through to a new Proxy.
	 */
	public static ICHandler asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}

		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && (iin instanceof ICHandler)) {
			return ((ICHandler) iin);
		}

		return new ICHandler$Stub$Proxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		try {
			switch (code) {
			case TRANSACTION_IccDetect_Api: {
				// Throws SecurityException if the caller's token differs from DESCRIPTOR, before
				// any argument is read.
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				int _result = this.IccDetect_Api(_arg0);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_IccDetectOut_Api: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				int _result = this.IccDetectOut_Api(_arg0);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_IccInit_Api: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				int _arg1;
				_arg1 = data.readInt();
				// A length of -1 marks a null argument; 32 instead yields a zeroed byte[32] that
				// the implementation fills and that is then written back.
				int _length_psATRData = data.readInt();
				byte[] _arg2 = _length_psATRData < 0 ? null : new byte[_length_psATRData];
				int _length_psATRDataLen = data.readInt();
				byte[] _arg3 = _length_psATRDataLen < 0 ? null : new byte[_length_psATRDataLen];
				int _result = this.IccInit_Api(_arg0, _arg1, _arg2, _arg3);
				reply.writeNoException();
				reply.writeInt(_result);
				// A null array is written as -1 alone, which the proxy skips with readInt.
				reply.writeByteArray(_arg2);
				reply.writeByteArray(_arg3);
				return true;
			}
			case TRANSACTION_IccPowerOff_Api: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.IccPowerOff_Api(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_IccIsoCommand_Api: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				Apdu _arg1;
				// Flag 0 means the proxy sent no Apdu, so the implementation receives null.
				if (0 != data.readInt()) {
					_arg1 = Apdu.CREATOR.createFromParcel(data);
				} else {
					_arg1 = null;
				}
				this.IccIsoCommand_Api(_arg0, _arg1);
				reply.writeNoException();
	            if (null != _arg1) {
	                  reply.writeInt(1);
	                  // Writes the possibly modified Apdu as a return value; the proxy copies
	                  // these fields back into the caller's object.
	                  _arg1.writeToParcel(reply,
	                              Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	              }else {
	                  reply.writeInt(0);
	              }
				return true;
			}
			case TRANSACTION_IccGetCardType_Api: {
				data.enforceInterface(DESCRIPTOR);
				int _result = this.IccGetCardType_Api();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			// A request for the descriptor is answered without any token check.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			}
			// Unknown codes go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		} catch (RemoteException e) {
			// RemoteException from an implementation is rethrown unchecked, because this override
			// declares none.
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception from a method that does not declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
