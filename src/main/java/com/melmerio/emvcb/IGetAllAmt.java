/*
 * Amount callback; without it, CEmvGetAllAmt copies buf into avl.
 */
package com.melmerio.emvcb;

public interface IGetAllAmt {
	int EMVCBF_INDEX = 11;
	
	void onGetAllAmt(byte[] tag, int isLen, byte[] buf, byte[] avl);
}
