/*
 * Receives the card number; unregistered, the dispatcher logs and returns -55.
 */
package com.melmerio.emvcb;

public interface IHandleAfterReadCardNo {
	int EMVCBF_INDEX = 22;
	
	int  onHandleAfterReadCardNo(String sCardNo);
}
