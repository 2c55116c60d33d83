/*
 * Holds thirteen one-byte modem settings and converts them to and from a 16-byte image. toBytes()
 * writes the fields in declaration order at offsets 0 to 12 and zero-fills the rest, and toBean()
 * reads the same 13 offsets back. size() decides the buffer length, so both methods rely on the
 * field order being the same on both sides.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class ModemPara implements StructInterface{

	/**
	 * The fields are private and reached only through the accessors. Their offsets follow this
	 * order, from SetPT at 0 to TransLevel at 12, so reordering or adding a field means editing
	 * toBytes(), toBean() and size() together.
	 */
	private byte SetPT;
	private byte SetTone;
	private byte SetLine;
	private byte SetCallee;
	private byte DialWaitTime;
	private byte OutLineTime;
	private byte DTMFHoldTime;
	private byte DTMFSpaceTime;
	private byte DialTimes;
	private byte IdleTime;
	private byte SetModemMode;
	private byte SetModemSpeed;
	private byte TransLevel;
	/**
	 * Each accessor stores or returns the byte as given, with no range checks, so any value
	 * reaches the image unchanged.
	 */
	public byte getSetPT() {
		return SetPT;
	}
	public void setSetPT(byte setPT) {
		SetPT = setPT;
	}
	public byte getSetTone() {
		return SetTone;
	}
	public void setSetTone(byte setTone) {
		SetTone = setTone;
	}
	public byte getSetLine() {
		return SetLine;
	}
	public void setSetLine(byte setLine) {
		SetLine = setLine;
	}
	public byte getSetCallee() {
		return SetCallee;
	}
	public void setSetCallee(byte setCallee) {
		SetCallee = setCallee;
	}
	public byte getDialWaitTime() {
		return DialWaitTime;
	}
	public void setDialWaitTime(byte dialWaitTime) {
		DialWaitTime = dialWaitTime;
	}
	public byte getOutLineTime() {
		return OutLineTime;
	}
	public void setOutLineTime(byte outLineTime) {
		OutLineTime = outLineTime;
	}
	public byte getDTMFHoldTime() {
		return DTMFHoldTime;
	}
	public void setDTMFHoldTime(byte dTMFHoldTime) {
		DTMFHoldTime = dTMFHoldTime;
	}
	public byte getDTMFSpaceTime() {
		return DTMFSpaceTime;
	}
	public void setDTMFSpaceTime(byte dTMFSpaceTime) {
		DTMFSpaceTime = dTMFSpaceTime;
	}
	public byte getDialTimes() {
		return DialTimes;
	}
	public void setDialTimes(byte dialTimes) {
		DialTimes = dialTimes;
	}
	public byte getIdleTime() {
		return IdleTime;
	}
	public void setIdleTime(byte idleTime) {
		IdleTime = idleTime;
	}
	public byte getSetModemMode() {
		return SetModemMode;
	}
	public void setSetModemMode(byte setModemMode) {
		SetModemMode = setModemMode;
	}
	public byte getSetModemSpeed() {
		return SetModemSpeed;
	}
	public void setSetModemSpeed(byte setModemSpeed) {
		SetModemSpeed = setModemSpeed;
	}
	public byte getTransLevel() {
		return TransLevel;
	}
	public void setTransLevel(byte transLevel) {
		TransLevel = transLevel;
	}

	/**
	 * Each field is wrapped in a one-byte array and copied at the running offset, which reaches 13
	 * after TransLevel.
	 */
	@Override
	public byte[] toBytes() {
		byte buf[];
		byte byteData[] = new byte[this.size()];
		int offset = 0;
		buf = new byte[]{SetPT};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{SetTone};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{SetLine};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{SetCallee};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{DialWaitTime};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{OutLineTime};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{DTMFHoldTime};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{DTMFSpaceTime};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{DialTimes};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{IdleTime};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{SetModemMode};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{SetModemSpeed};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{TransLevel};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		// Thirteen bytes leave offset at 13, and 13 % 4 = 1, so 3 zero bytes are added to reach
		// 16, the array length taken from size().
		if(offset%4!=0){
			buf = new byte[4-offset%4];
			System.arraycopy(buf, 0, byteData, offset, buf.length);
			offset += buf.length;
		}
		return byteData;
	}

	/**
	 * Returns a fixed 16 rather than counting fields. 14 + 2 is already a multiple of 4, so the
	 * rounding step changes nothing, and the image has 3 bytes after the 13 field bytes.
	 */
	@Override
	public int size() {
		int ret = 0;
		ret += 14;
		ret+=2;
		if(ret%4!=0) ret+=(4-ret%4);
		return ret;
	}

	/**
	 * Reads one byte per field from offsets 0 to 12, in the order toBytes() writes them. byteData
	 * needs at least 13 bytes, and the trailing padding is never read.
	 */
	@Override
	public void toBean(byte[] byteData) {
		int offset=0;
		byte[] buf;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.SetPT = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.SetTone = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.SetLine = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.SetCallee = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.DialWaitTime = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.OutLineTime = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.DTMFHoldTime = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.DTMFSpaceTime = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.DialTimes = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.IdleTime = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.SetModemMode = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.SetModemSpeed = buf[0];
		offset+=buf.length;
		// TransLevel comes from offset 12, the last field byte. offset ends at 13 and is not used
		// afterwards.
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.TransLevel = buf[0];
		offset+=buf.length;
	}
	
}
