/*
 * Client-side binder proxy for ScanHandler. Each call packs its arguments into a fresh Parcel that
 * starts with the interface token. It sends that Parcel through the remote IBinder, using a
 * transaction code shared with ScanHandler$Stub. It then reads a possible exception and an int
 * result from the reply. The write order here must match the read order in
 * ScanHandler$Stub.onTransact.
 */
package com.melmerio.appsdk.api.scan;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IScanResult;

class ScanHandler$Stub$Proxy implements ScanHandler {
	private IBinder mRemote;

	ScanHandler$Stub$Proxy(IBinder paramIBinder) {
		this.mRemote = paramIBinder;
	}

	public IBinder asBinder() {
		return this.mRemote;
	}

	public String getInterfaceDescriptor() {
		return "com.melmerio.appsdk.api.scan.ScanHandler";
	}

	public int ScanOpen_Api(Bundle ScanParam, IScanResult ScanRecall)
			throws RemoteException {
		int i = 0;
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();

		try {
			localParcel1
					.writeInterfaceToken("com.melmerio.appsdk.api.scan.ScanHandler");
			// A leading 1 or 0 tells the stub whether a Bundle follows, so a null Bundle arrives
			// on the other side as null.
			if (ScanParam != null) {
				localParcel1.writeInt(1);
				ScanParam.writeToParcel(localParcel1, 0);
			} else {
				localParcel1.writeInt(0);
			}
			if (ScanRecall != null) {
				localParcel1.writeStrongBinder(ScanRecall.asBinder());
			} else {
				localParcel1.writeStrongBinder(null);
			}
			// Flags 0 makes the call block until the reply arrives.
			this.mRemote.transact(ScanHandler$Stub.TRANSACTION_ScanOpen_Api, localParcel1, localParcel2, 0);

			// Rethrows any exception the service wrote into the reply, before the int result is
			// read.
			localParcel2.readException();
			i = localParcel2.readInt();
		} finally {
			// Both parcels are recycled even when transact or readException throws.
			localParcel2.recycle();
			localParcel1.recycle();
		}
		return i;
	}

	public int ScanClose_Api() throws RemoteException {
		int i = 0;
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1
					.writeInterfaceToken("com.melmerio.appsdk.api.scan.ScanHandler");

			this.mRemote.transact(ScanHandler$Stub.TRANSACTION_ScanClose_Api, localParcel1, localParcel2, 0);

			localParcel2.readException();

			i = localParcel2.readInt();
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
		return i;
	}
}
