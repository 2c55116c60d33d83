/*
 * Declares the two scan calls carried over binder; each returns an int and throws RemoteException
 * when the remote call fails.
 */
package com.melmerio.appsdk.api.scan;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IScanResult;

/**
 * Binder interface of the scan service.
 */

public interface ScanHandler extends IInterface {

	int ScanOpen_Api(Bundle ScanParam, IScanResult ScanRecall)
			throws RemoteException;

	int ScanClose_Api() throws RemoteException;
}
