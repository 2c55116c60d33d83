/*
 * Holds Bluetooth settings as a 104-byte record: name (64), pin (16), mac (16) and an 8-byte RFU
 * area, with no padding. The arrays are never replaced, so the lengths stay fixed. toBean and the
 * Set methods copy into those arrays in place, and the Get methods return new arrays.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;

import java.util.Arrays;

public class BthConfig implements StructInterface {
	private byte[] name;
	private byte[] pin;
	private byte[] mac;
	private byte[] RFU;

	public byte[] toBytes() {
		byte[] result = new byte[size()];
		int offSet = 0;
		ByteUtils.memcpy(result, offSet, name, 0, name.length);
		offSet += name.length;
		
		ByteUtils.memcpy(result, offSet, pin, 0, pin.length);
		offSet += pin.length;
		
		ByteUtils.memcpy(result, offSet, mac, 0, mac.length);
		offSet += mac.length;
		
		ByteUtils.memcpy(result, offSet, RFU, 0, RFU.length);
		offSet += RFU.length;
		return result;
	}

	public int size() {
		int iLen = 0;
		iLen += name.length;
		iLen += pin.length;
		iLen += mac.length;
		iLen += RFU.length;
		return iLen;
	} 

	public void toBean(byte[] bean) {
		// A null or short buffer is ignored with no signal, and every field stays as it was.
		if(bean==null || bean.length < size() )
		{
			  return;
		}
		int offSet = 0;
		ByteUtils.memcpy(name, 0, bean, offSet, name.length);
		offSet += name.length;
		ByteUtils.memcpy(pin, 0, bean, offSet, pin.length);
		offSet += pin.length;
		ByteUtils.memcpy(mac, 0, bean, offSet, mac.length);
		offSet += mac.length;
		ByteUtils.memcpy(RFU, 0, bean, offSet, RFU.length);
		offSet += RFU.length;
	}

	public BthConfig() {
		name = new byte[64];
		pin = new byte[16];
		mac = new byte[16];
		RFU = new byte[8];
	}
	/**
	 * Returns 1 for null, 2 when ByteUtils.strlen reports 0, otherwise 0 after copying at most 64
	 * bytes. For example, a 70-byte name is cut to 64 and fills the field with no zero byte left.
	 */
	public int SetName( byte[] vaule){
		if (vaule == null)
			return 1;
		if (ByteUtils.strlen(vaule) == 0)
			return 2;
		int len = ByteUtils.strlen(vaule);
		len = len > name.length? name.length:len;
		// Bytes past len are cleared, so a shorter name leaves nothing of the previous one in
		// place.
		Arrays.fill(name, (byte) 0);
		ByteUtils.memcpy(name, 0, vaule, 0, len);
		return 0;
	}

	/**
	 * Returns a newly allocated array, not the field, so the caller cannot change the stored name
	 * through it.
	 */
	public byte[] GetName(){
		byte[] result = new byte[name.length];
		ByteUtils.memcpy(result, name);
		return result;
	}
	
	/**
	 * Same rules as SetName, limited to 16 bytes; old bytes past the new length are cleared.
	 */
	public int SetPin( byte[] vaule){
		if (vaule == null)
			return 1;
		if (ByteUtils.strlen(vaule) == 0)
			return 2;
		int len = ByteUtils.strlen(vaule);
		len = len > pin.length? pin.length:len;
		Arrays.fill(pin, (byte) 0);
		ByteUtils.memcpy(pin, 0, vaule, 0, len);
		return 0;
	}

	public byte[] GetPin(){
		byte[] result = new byte[pin.length];
		ByteUtils.memcpy(result, pin);
		return result;
	}

	/**
	 * Uses the same checks as SetName against the 16-byte mac. RFU has no setter and changes only
	 * through toBean.
	 */
	public int SetMac( byte[] vaule){
		if (vaule == null)
			return 1;
		if (ByteUtils.strlen(vaule) == 0)
			return 2;
		int len = ByteUtils.strlen(vaule);
		len = len > mac.length? mac.length:len;
		Arrays.fill(mac, (byte) 0);
		ByteUtils.memcpy(mac, 0, vaule, 0, len);
		return 0;
	}
	public byte[] GetMac(){
		byte[] result = new byte[mac.length];
		ByteUtils.memcpy(result, mac);
		return result;
	}
}
