/*
 * Holds the dial and line settings for an asynchronous modem in HDLC mode and converts them to and
 * from a fixed byte image. toBytes() writes the fields in declaration order into an array sized by
 * size(), and toBean() reads them back in the same order. All three methods use the current length
 * of sunny, so they stay in step only while they see the same array. Each scalar field other than
 * baud is one byte, baud takes 4, and the total is rounded up to a multiple of 4.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 * 异步调制解调器-HDLC设置参数
 *
 */
public class HdlcSet implements StructInterface{
	/** 拨号方式：0-脉冲、1-双音 */
	public byte dialMode;        
	/** 呼叫方式：0-拨号呼叫、1-直接呼叫 */
	public byte linkType;          
	/** 是否检测被叫用户挂机：0-否、1-是 */
	public byte ifCheckPhone;       
	/** 拨号前是否检测拨号音：0-否、1-是 */
	public byte ifCheckDialTone;    
	/** 检测拨号音时间：单位：秒 */
	public byte checkToneTime;   
	/** 拨号前延时：单位：秒 */
	public byte delayBeforeDial;	  
	/** DTMF拨号时:送号持续时间:单位:10ms */
	public byte dtmfOnTime;  
	/** DTMF拨号时:送号停顿时间:单位:10ms */
	public byte dtmfOffTime;  
	/** 载波丢失控制信号维持的时间，10ms的倍数，范围保持在10～250ms内 */
	public byte waveLostTime; 
	/** 检测空闲信号维持的时间为10ms的倍数，范围保持在0～250ms内 */
	public byte idleTime;  
	/** 发送电平的设定电平小于0dBm时以-0dBm计算，为了减小误差，电平的设定保持在0～-15dBm之间 */
	public byte sendLevel; 	            
	/** 该参数为异步时的波特率 */
	public long  baud;              	
	/** 通讯数据格式，具体参见接口定义 */
	public byte asyncFormat;         
    /**  延时开双向通道 */
	public byte holdHandTime;
	/** 保留字段:4字节对齐 */	
	public byte sunny[] = new byte[3];
	
	/**
	 * The accessors below read or write the public fields directly with no range checks, so any
	 * byte value reaches toBytes() unchanged.
	 */
	public byte getDialMode() {
		return dialMode;
	}
	public void setDialMode(byte dialMode) {
		this.dialMode = dialMode;
	}
	public byte getLinkType() {
		return linkType;
	}
	public void setLinkType(byte linkType) {
		this.linkType = linkType;
	}
	public byte getIfCheckPhone() {
		return ifCheckPhone;
	}
	public void setIfCheckPhone(byte ifCheckPhone) {
		this.ifCheckPhone = ifCheckPhone;
	}
	public byte getIfCheckDialTone() {
		return ifCheckDialTone;
	}
	public void setIfCheckDialTone(byte ifCheckDialTone) {
		this.ifCheckDialTone = ifCheckDialTone;
	}
	public byte getCheckToneTime() {
		return checkToneTime;
	}
	public void setCheckToneTime(byte checkToneTime) {
		this.checkToneTime = checkToneTime;
	}
	public byte getDelayBeforeDial() {
		return delayBeforeDial;
	}
	public void setDelayBeforeDial(byte delayBeforeDial) {
		this.delayBeforeDial = delayBeforeDial;
	}
	public byte getDtmfOnTime() {
		return dtmfOnTime;
	}
	public void setDtmfOnTime(byte dtmfOnTime) {
		this.dtmfOnTime = dtmfOnTime;
	}
	public byte getDtmfOffTime() {
		return dtmfOffTime;
	}
	public void setDtmfOffTime(byte dtmfOffTime) {
		this.dtmfOffTime = dtmfOffTime;
	}
	public byte getWaveLostTime() {
		return waveLostTime;
	}
	public void setWaveLostTime(byte waveLostTime) {
		this.waveLostTime = waveLostTime;
	}
	public byte getIdleTime() {
		return idleTime;
	}
	public void setIdleTime(byte idleTime) {
		this.idleTime = idleTime;
	}
	public byte getSendLevel() {
		return sendLevel;
	}
	public void setSendLevel(byte sendLevel) {
		this.sendLevel = sendLevel;
	}
	public long getBaud() {
		return baud;
	}
	public void setBaud(long baud) {
		this.baud = baud;
	}
	public byte getAsyncFormat() {
		return asyncFormat;
	}
	public void setAsyncFormat(byte asyncFormat) {
		this.asyncFormat = asyncFormat;
	}
	public byte getHoldHandTime() {
		return holdHandTime;
	}
	public void setHoldHandTime(byte holdHandTime) {
		this.holdHandTime = holdHandTime;
	}
	public byte[] getSunny() {
		return sunny;
	}
	/**
	 * Stores the caller's array itself, so later changes to it show up in toBytes(). Its length
	 * also changes size(), and a null array makes size() throw NullPointerException.
	 */
	public void setSunny(byte sunny[]) {
		this.sunny = sunny;
	}

	/**
	 * Writes at fixed offsets: the eleven one-byte settings at 0 to 10, baud at 11 to 14,
	 * asyncFormat at 15, holdHandTime at 16 and sunny from 17. With the default 3-byte sunny the
	 * result is exactly 20 bytes.
	 */
	@Override
	public byte[] toBytes() {
		byte buf[];
		byte byteData[] = new byte[this.size()];
		int offset = 0;
		buf = new byte[]{dialMode};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{linkType};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{ifCheckPhone};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{ifCheckDialTone};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{checkToneTime};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{delayBeforeDial};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{dtmfOnTime};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{dtmfOffTime};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{waveLostTime};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{idleTime};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{sendLevel};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		// After the copy the offset moves by a fixed 4 rather than by buf.length, which keeps
		// asyncFormat at byte 15, where toBean() reads it.
		buf = CommonConvert.longToBytes(this.baud);
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		// baud occupies 4 bytes in the native struct
		offset += 4;
		buf = new byte[]{asyncFormat};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		buf = new byte[]{holdHandTime};
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		// The bytes come straight from sunny, so its current length, not the 3 it starts with,
		// decides how many bytes are written and where padding begins.
		buf = new byte[sunny.length];
		buf = sunny;
		System.arraycopy(buf, 0, byteData, offset, buf.length);
		offset += buf.length;
		// Pads with zero bytes up to the next multiple of 4, matching size(). For example, a
		// 5-byte sunny ends at offset 22 and gets 2 zero bytes to reach 24, while the default ends
		// at 20 and needs none.
		if(offset%4!=0){
			buf = new byte[4-offset%4];
			System.arraycopy(buf, 0, byteData, offset, buf.length);
			offset += buf.length;
		}
		return byteData;
	}

	/**
	 * Computed from the layout rather than from the fields: 17 fixed bytes plus sunny.length,
	 * rounded up to a multiple of 4. That gives 17 + 3 = 20 by default, and 17 + 6 = 23 rounds up
	 * to 24.
	 */
	@Override
	public int size() {
		int ret = 0;
		ret += 17;
		ret += sunny.length;
		if(ret%4!=0) ret+=(4-ret%4);
		return ret;
	}

	/**
	 * Reads the same offsets that toBytes() writes. byteData must hold at least 17 + sunny.length
	 * bytes or System.arraycopy throws IndexOutOfBoundsException, and any trailing padding is
	 * ignored.
	 */
	@Override
	public void toBean(byte[] byteData) {
		int offset=0;
		byte[] buf;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.dialMode = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.linkType = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.ifCheckPhone = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.ifCheckDialTone = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.checkToneTime = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.delayBeforeDial = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.dtmfOnTime = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.dtmfOffTime = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.waveLostTime = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.idleTime = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.sendLevel = buf[0];
		offset+=buf.length;
		// baud comes from exactly the 4 bytes at offsets 11 to 14, the span toBytes() reserves for
		// it.
		buf = new byte[4];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.baud = CommonConvert.bytesToLong(buf);
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.asyncFormat = buf[0];
		offset+=buf.length;
		buf = new byte[1];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.holdHandTime = buf[0];
		offset+=buf.length;
		// The number of bytes read comes from the current sunny, and a new array replaces the
		// field, so an array obtained earlier from getSunny() no longer reflects this object.
		buf = new byte[sunny.length];
		System.arraycopy(byteData, offset, buf, 0, buf.length);
		this.sunny = buf;
		offset+=buf.length;
	}
}
