/*
 * Carries a card result as a 4-byte OutLen followed by a 512-byte OutBufHex, converted to and from
 * a 516-byte image. 516 is already a multiple of 4, so no padding is added.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class MemCardOut implements StructInterface {
   
	public int OutLen;				//out back
	public byte OutBufHex[] = new byte[512];
	
	public int getOutLen() {
		return OutLen;
	}
	public void setOutLen(int outLen) {
		OutLen = outLen;
	}
	public byte[] getOutBufHex() {
		return OutBufHex;
	}
	public void setOutBufHex(byte outBufHex[]) {
		OutBufHex = outBufHex;
	}

	@Override
	public byte[] toBytes() {
		byte buf[];
		int offset = 0;
		byte[] ret = new byte[size()];
		buf = CommonConvert.intToBytes(OutLen);
		System.arraycopy(buf, 0, ret, offset, buf.length);
		offset+=4;
		// The whole OutBufHex is copied whatever OutLen says, so all 512 bytes are written even
		// when OutLen is smaller.
		buf = new byte[OutBufHex.length]; 
		buf = OutBufHex;
		System.arraycopy(buf, 0, ret, offset, buf.length);
		offset+=buf.length;
		if(offset%4!=0){
			buf = new byte[4-offset%4];
			System.arraycopy(buf, 0, ret, offset, buf.length);
			offset += buf.length;
		}
		return ret;
	}

	@Override
	public int size() {
		int ret = 0;
		ret += 4;
		ret += OutBufHex.length;
		if(ret%4!=0) ret+=(4-ret%4);
		return ret;
	}

	@Override
	public void toBean(byte[] ret) {
		byte buf[];
		int offset=0;
		buf = new byte[4];
		System.arraycopy(ret, offset, buf, 0, buf.length);
		this.OutLen = CommonConvert.bytesToInt(buf);
		offset+=buf.length;
		
		// Reads as many bytes as the current OutBufHex holds and then replaces that array, so ret
		// must have at least 4 + OutBufHex.length bytes.
		buf = new byte[OutBufHex.length];
		System.arraycopy(ret, offset, buf, 0, buf.length);
		this.OutBufHex = buf;
		offset+=buf.length;
	}
	

}
