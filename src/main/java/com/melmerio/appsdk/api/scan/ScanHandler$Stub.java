/*
 * Service-side dispatcher for ScanHandler: a service subclasses it and implements the two scan
 * methods. onTransact reads each incoming code, checks the interface token and calls the matching
 * method. It then writes a no-exception marker followed by the int result. asInterface is the
 * client entry point: it returns the local object when the binder is in the same process, and
 * otherwise wraps the binder in ScanHandler$Stub$Proxy, whose parcel layout mirrors the reads
 * here.
 */
package com.melmerio.appsdk.api.scan;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IScanResult;

/**
 * Service-side binder stub of {@link ScanHandler}.
 */

public abstract class ScanHandler$Stub extends Binder implements ScanHandler {
	private static final String DESCRIPTOR = "com.melmerio.appsdk.api.scan.ScanHandler";
	/**
	 * The proxy sends these same codes, so changing a value on one side alone sends calls to the
	 * wrong method.
	 */
	static final int TRANSACTION_ScanOpen_Api = 1;
	static final int TRANSACTION_ScanClose_Api = 2;

	public ScanHandler$Stub() {
		// Registers this object so that queryLocalInterface in asInterface finds it for
		// same-process callers, which then skip parcel marshalling.
		attachInterface(this, "com.melmerio.appsdk.api.scan.ScanHandler");
	}

	public static ScanHandler asInterface(IBinder paramIBinder) {
		if (paramIBinder == null) {
			return null;
		}
		IInterface localIInterface = paramIBinder
				.queryLocalInterface("com.melmerio.appsdk.api.scan.ScanHandler");
		if ((localIInterface != null)
				&& ((localIInterface instanceof ScanHandler))) {
			return (ScanHandler) localIInterface;
		}
		return new ScanHandler$Stub$Proxy(paramIBinder);
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int paramInt1, Parcel paramParcel1,
			Parcel paramParcel2, int paramInt2) throws RemoteException {
		switch (paramInt1) {
		// interface transaction: reply with the descriptor
		case INTERFACE_TRANSACTION:
			paramParcel2
					.writeString("com.melmerio.appsdk.api.scan.ScanHandler");
			return true;

		case TRANSACTION_ScanOpen_Api: {
			// Throws if the parcel's interface token differs from the descriptor, so a call meant
			// for another interface is not misread.
			paramParcel1
					.enforceInterface("com.melmerio.appsdk.api.scan.ScanHandler");

			Bundle bundle = null;
			// Mirrors the proxy's presence flag: 0 means the caller passed a null Bundle.
			if (paramParcel1.readInt() != 0) {
				bundle = Bundle.CREATOR
						.createFromParcel(paramParcel1);
			}

			int i = ScanOpen_Api(bundle, IScanResult.Stub.asInterface(paramParcel1
					.readStrongBinder()));
			paramParcel2.writeNoException();
			paramParcel2.writeInt(i);
			return true;
		}

		case TRANSACTION_ScanClose_Api: {
			paramParcel1
					.enforceInterface("com.melmerio.appsdk.api.scan.ScanHandler");
			int i = ScanClose_Api();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(i);
			return true;
		}

		}

		// Unknown codes fall through to Binder's default handling.
		return super.onTransact(paramInt1, paramParcel1, paramParcel2,
				paramInt2);
	}
}
