/*
 * Pre-GPO hook; unregistered, CEmvHandleBeforeGPO logs and returns -55.
 */
package com.melmerio.emvcb;

public interface IHandleBeforeGPO {
	int EMVCBF_INDEX = 19;
	
	int onHandleBeforeGPO();
}
