/*
 * Serial callback; unregistered, CEmvGetIFDSerialNum reads the PIN pad serial.
 */
package com.melmerio.emvcb;

public interface IGetIFDSerialNum {
	int EMVCBF_INDEX = 17;
	
	int onGetIFDSerialNum(byte[] pInBuf);
}
