/*
 * Event notification callback; CEmvIoCtrl silently skips it when unregistered.
 */
package com.melmerio.emvcb;

public interface IIoCtrl {
	int EMVCBF_INDEX = 4;
	
	void onIoCtrl(int IOCMD, byte[]Param);
}
