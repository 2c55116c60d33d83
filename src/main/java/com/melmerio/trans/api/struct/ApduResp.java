/*
 * Packs a response record into a fixed binary layout and reads it back. toBytes writes
 * readCardDataOk, lenOut, dataOut, sWA and sWB in that order, then zero-pads the end to a multiple
 * of 4. toBean reads the same fields in the same order. size() must agree with both, because
 * toBytes allocates its buffer from it. With the default 300-byte dataOut, the fields take 305
 * bytes and 3 pad bytes make 308.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

public class ApduResp implements StructInterface {

	public byte readCardDataOk;
	public short lenOut;
	/**
	 * The default length is 300, but size(), toBytes and toBean all use the current array length,
	 * so setDataOut with another length shifts sWA and sWB.
	 */
	public byte[] dataOut = new byte[300];
	public byte sWA;
	public byte sWB;

	public byte getReadCardDataOk() {
		return readCardDataOk;
	}
	public void setReadCardDataOk(byte readCardDataOk) {
		this.readCardDataOk = readCardDataOk;
	}
	public short getLenOut() {
		return lenOut;
	}
	public void setLenOut(short lenOut) {
		this.lenOut = lenOut;
	}
	public byte[] getDataOut() {
		return dataOut;
	}
	public void setDataOut(byte[] dataOut) {
		this.dataOut = dataOut;
	}
	public byte getsWA() {
		return sWA;
	}
	public void setsWA(byte sWA) {
		this.sWA = sWA;
	}
	public byte getsWB() {
		return sWB;
	}
	public void setsWB(byte sWB) {
		this.sWB = sWB;
	}

	public byte[] toBytes() {
		byte[] result = new byte[size()];
		int offSet = 0;
		ByteUtils.memcpy(result, offSet, new byte[] { readCardDataOk }, 0, 1);
		offSet += 1;
		byte[] byLenOut = CommonConvert.shortToBytes(lenOut);
		ByteUtils.memcpy(result, offSet, byLenOut, 0, byLenOut.length);
		// The offset steps a fixed 2 for lenOut, the same width size() counts.
		offSet += 2;
		ByteUtils.memcpy(result, offSet, dataOut, 0, dataOut.length);
		offSet += dataOut.length;
		ByteUtils.memcpy(result, offSet, new byte[] { sWA }, 0, 1);
		offSet += 1;
		ByteUtils.memcpy(result, offSet, new byte[] { sWB }, 0, 1);
		offSet += 1;
		// pad to a 4-byte boundary
		if (offSet % 4 != 0) {
			int len = 4 - offSet % 4;
			ByteUtils.memcpy(result, offSet, new byte[len], 0, len);
			offSet += len;
		}
		return result;
	}

	/**
	 * Counts 3 bytes for readCardDataOk and lenOut and 2 for sWA and sWB, then rounds up, so 305
	 * becomes 308.
	 */
	public int size() {
		int iLen = 3;
		iLen += dataOut.length;
		iLen += 2;
		if (iLen % 4 != 0) {
			iLen += 4 - iLen % 4;
		}
		return iLen;
	}

	/**
	 * With the default dataOut this reads 305 bytes and skips the trailing pad; dataOut is
	 * replaced by a new array of its previous length.
	 */
	public void toBean(byte[] bean) {
		int offSet = 0;
		byte[] byVal_readCardDataOk = new byte[1];
		ByteUtils.memcpy(byVal_readCardDataOk, 0, bean, offSet, byVal_readCardDataOk.length);
		this.readCardDataOk = byVal_readCardDataOk[0];
		offSet += byVal_readCardDataOk.length;
		byte[] byVal_lenOut = new byte[2];
		ByteUtils.memcpy(byVal_lenOut, 0, bean, offSet, byVal_lenOut.length);
		this.lenOut = CommonConvert.bytesToShort(byVal_lenOut);
		offSet += byVal_lenOut.length;
		byte[] byVal_dataOut = new byte[dataOut.length];
		ByteUtils.memcpy(byVal_dataOut, 0, bean, offSet, byVal_dataOut.length);
		this.dataOut = byVal_dataOut;
		offSet += byVal_dataOut.length;
		byte[] byVal_sWA = new byte[1];
		ByteUtils.memcpy(byVal_sWA, 0, bean, offSet, byVal_sWA.length);
		this.sWA = byVal_sWA[0];
		offSet += byVal_sWA.length;
		byte[] byVal_sWB = new byte[1];
		ByteUtils.memcpy(byVal_sWB, 0, bean, offSet, byVal_sWB.length);
		this.sWB = byVal_sWB[0];
		offSet += byVal_sWB.length;
	}
}
