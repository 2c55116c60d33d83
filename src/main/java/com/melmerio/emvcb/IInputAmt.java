/*
 * Amount entry callback; unregistered, CEmvInputAmt logs and returns -55.
 */
package com.melmerio.emvcb;

public interface IInputAmt {
	int EMVCBF_INDEX = 5;
	
	int onInputAmt(byte[] pAmount, byte[] pCashBack);
}
