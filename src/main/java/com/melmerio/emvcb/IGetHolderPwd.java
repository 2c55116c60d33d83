/*
 * Cardholder PIN callback; unregistered, CEmvGetHolderPwd logs and returns -55.
 */
package com.melmerio.emvcb;

public interface IGetHolderPwd {
	int EMVCBF_INDEX = 9;
	
	int onGetHolderPwd(int nTryFlag, int nRemainCount, byte[]pPin);
}
