/*
 * Holds a card index and a card type as two bytes and converts them to and from a 4-byte image:
 * CardNo at offset 0, CardType at offset 1, then two zero padding bytes.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class MemCardInfo implements StructInterface {

	public byte CardNo;              /**< 卡序号, 对应海伯卡类型的资源编号 ，0 第1个MID资源，1 第2个...*/ 

	public byte CardType;            /**< 卡类型，0-切换到AT24cxx256卡座；1-切换到ST4442卡座;  2- SL4428卡座 ;3-FM1204卡座 */
	public byte getCardNo() {
		return CardNo;
	}
	public void setCardNo(byte cardNo) {
		CardNo = cardNo;
	}
	public byte getCardType() {
		return CardType;
	}
	public void setCardType(byte cardType) {
		CardType = cardType;
	}

	@Override
	public byte[] toBytes() {
		byte buf[];
		byte byteData[] = new byte[this.size()];
		int offset = 0;
		buf = new byte[]{CardNo};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{CardType};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		// Writing two bytes leaves offset at 2, so 4 - 2 = 2 zero bytes are added to reach the 4
		// bytes returned by size().
		if(offset%4!=0){
			buf = new byte[4-offset%4];
			System.arraycopy(buf, 0, byteData, offset, buf.length);
			offset += buf.length;
		}
		return byteData;
	}

	@Override
	public int size() {
		int ret = 0;
		ret += 2;
		if(ret%4!=0) ret+=(4-ret%4);
		return ret;
	}

	/**
	 * Reads only the first two bytes, so byteData needs at least 2 bytes and the padding is
	 * ignored.
	 */
	@Override
	public void toBean(byte[] byteData) {
		int offset=0;
		byte[] buf;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.CardNo = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.CardType = buf[0];
		offset+=buf.length;
	}

}
