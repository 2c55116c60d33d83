/*
 * Handler for CEmvGetEccSignAndAmt; unregistered, the dispatcher logs and returns -55.
 */
package com.melmerio.emvcb;

public interface IGetEccSignAndAmt {
	int EMVCBF_INDEX = 18;
	
	int onGetEccSignAndAmt(byte[] pEccSignBuf, byte[] psnEcc, byte[] pEccAmtBuf);
}
