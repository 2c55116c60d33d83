/*
 * Carries a password check-or-change request as a 4-byte CheckOrModify followed by the OldPwd and
 * NewPwd arrays, converted to and from a byte image in that order. With the default 32-byte arrays
 * the image is 68 bytes, a multiple of 4, so the padding step adds nothing.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class MemCardPwd implements StructInterface {
	
	public int CheckOrModify;           /**< 0-仅校验密码, 1-修改新密码 */ 
	public byte OldPwd[] = new byte[32];              /**< 旧密码(威固卡)或密钥(海伯卡) */
	public byte NewPwd[] = new byte[32];              /**< 新密码       */
	
	public int getCheckOrModify() {
		return CheckOrModify;
	}
	public void setCheckOrModify(int checkOrModify) {
		CheckOrModify = checkOrModify;
	}
	public byte[] getOldPwd() {
		return OldPwd;
	}
	public void setOldPwd(byte[] oldPwd) {
		OldPwd = oldPwd;
	}
	public byte[] getNewPwd() {
		return NewPwd;
	}
	public void setNewPwd(byte[] newPwd) {
		NewPwd = newPwd;
	}

	@Override
	public byte[] toBytes() {
		byte buf[];
		int offset = 0;
		byte[] ret = new byte[size()];
		buf = CommonConvert.intToBytes(CheckOrModify);
		System.arraycopy(buf, 0, ret, offset, buf.length);
		offset+=4;
		// Each array is copied at its current length. A 16-byte OldPwd, for example, would put
		// NewPwd at offset 20 instead of 36 and make size() 52.
		buf = new byte[OldPwd.length]; 
		buf = OldPwd;
		System.arraycopy(buf, 0, ret, offset, buf.length);
		offset+=buf.length;
		buf = new byte[NewPwd.length]; 
		buf = NewPwd;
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
		ret += OldPwd.length;
		ret += NewPwd.length;
		if(ret%4!=0) ret+=(4-ret%4);
		return ret;
	}

	/**
	 * Reads back using the current array lengths rather than a fixed 32, and replaces both arrays
	 * with new ones taken from ret.
	 */
	@Override
	public void toBean(byte[] ret) {
		byte buf[];
		int offset=0;
		buf = new byte[4];
		System.arraycopy(ret, offset, buf, 0, buf.length);
		this.CheckOrModify = CommonConvert.bytesToInt(buf);
		offset+=buf.length;
		
		buf = new byte[OldPwd.length];
		System.arraycopy(ret, offset, buf, 0, buf.length);
		this.OldPwd = buf;
		offset+=buf.length;
		
		buf = new byte[NewPwd.length];
		System.arraycopy(ret, offset, buf, 0, buf.length);
		this.NewPwd = buf;
		offset+=buf.length;
	}
	
}
