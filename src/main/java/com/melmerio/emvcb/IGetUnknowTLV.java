/*
 * Unknown-tag callback; unregistered, CEmvGetUnknowTLV answers only tag 0x9f53.
 */
package com.melmerio.emvcb;

public interface IGetUnknowTLV {
	int EMVCBF_INDEX = 2;
	
	int onGetUnknowTLV(int tag,byte[] buf,int buflen);
}
