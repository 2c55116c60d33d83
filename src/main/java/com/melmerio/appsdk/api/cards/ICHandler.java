/*
 * Declares the six calls that ICHandler$Stub$Proxy sends and ICHandler$Stub dispatches;
 * IccInit_Api's byte arrays and IccIsoCommand_Api's Apdu are filled in place with the service's
 * results.
 */
package com.melmerio.appsdk.api.cards;

import android.os.IInterface;
import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;

public interface ICHandler extends IInterface {

	public int IccDetect_Api(int nSlot) throws RemoteException;

	public int IccDetectOut_Api(int nSlot) throws RemoteException;

	public int IccInit_Api(int nSlot, int nVoltage, byte[] psATRData,
			byte[] psATRDataLen) throws RemoteException;

	public void IccPowerOff_Api(int nSlot) throws RemoteException;

	public void IccIsoCommand_Api(int nSlot, Apdu stApdu);

	public int IccGetCardType_Api() throws RemoteException;
}
