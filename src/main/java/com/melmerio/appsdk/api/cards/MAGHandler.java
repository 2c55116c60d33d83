/*
 * Declares the seven calls that MAGHandler$Stub$Proxy marshals and MAGHandler$Stub dispatches;
 * MagRead_Api returns an int and fills both caller-supplied track arrays in place.
 */
package com.melmerio.appsdk.api.cards;

import android.os.IInterface;
import android.os.RemoteException;

public interface MAGHandler extends IInterface {
    
	public int MagOpen_Api() throws RemoteException;
	public int MagClose_Api() throws RemoteException;
	public void MagReset_Api() throws RemoteException;
	public int MagSwiped_Api() throws RemoteException;
	public int MagRead_Api(byte[] pTrack1,byte[] pTrack2) throws RemoteException;
	public int MagGetTradCode_Api(int nTrad) throws RemoteException;
	public int MagSetCheckLrc_Api(boolean bCheckLrc) throws RemoteException;
}
