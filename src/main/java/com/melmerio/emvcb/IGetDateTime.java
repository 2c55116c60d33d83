/*
 * Date-time callback; unregistered, CEmvGetDateTime copies six system-time bytes.
 */
package com.melmerio.emvcb;

public interface IGetDateTime {
		int EMVCBF_INDEX = 3;
		
		int onGetDateTime(byte[]buf);
}
