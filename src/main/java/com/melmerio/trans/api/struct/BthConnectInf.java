/*
 * Holds a name and mac as an 80-byte record (64 + 16) that converts to and from bytes. Its setters
 * validate and truncate input the same way BthConfig's do.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;
import java.util.Arrays;

public class BthConnectInf implements StructInterface {
	private byte[] name;
	private byte[] mac;

	public byte[] toBytes() {
		byte[] result = new byte[size()];
		int offSet = 0;
		ByteUtils.memcpy(result, offSet, name, 0, name.length);
		offSet += name.length;

		ByteUtils.memcpy(result, offSet, mac, 0, mac.length);
		offSet += mac.length;

		return result;
	}

	public int size() {
		int iLen = 0;
		iLen += name.length;
		iLen += mac.length;
		return iLen;
	}

	/**
	 * When bean is null or under 80 bytes this returns with nothing changed; otherwise it copies
	 * into the existing arrays in place.
	 */
	public void toBean(byte[] bean) {
		if(bean==null || bean.length < size() )
		{
			  return;
		}
		int offSet = 0;
		ByteUtils.memcpy(name, 0, bean, offSet, name.length);
		offSet += name.length;
		ByteUtils.memcpy(mac, 0, bean, offSet, mac.length);
		offSet += mac.length;
	}

	public BthConnectInf() {
		name = new byte[64];
		mac = new byte[16];
	}
	/**
	 * Returns 1 for null, 2 for an empty string, else 0; input is truncated to 64 bytes and older
	 * bytes past it are cleared.
	 */
	public int SetName( byte[] vaule){
		if (vaule == null)
			return 1;
		if (ByteUtils.strlen(vaule) == 0)
			return 2;
		int len = ByteUtils.strlen(vaule);
		len = len > name.length? name.length:len;
		Arrays.fill(name, (byte) 0);
		ByteUtils.memcpy(name, 0, vaule, 0, len);
		return 0;
	}

	public byte[] GetName(){
		byte[] result = new byte[name.length];
		ByteUtils.memcpy(result, name);
		return result;
	}
	
	
	/**
	 * Returns 1 for null, 2 when strlen reports 0, otherwise 0. At most 16 bytes are kept, and the
	 * field is zeroed before the copy.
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
	/**
	 * Returns a fresh 16-byte array rather than the field itself.
	 */
	public byte[] GetMac(){
		byte[] result = new byte[mac.length];
		ByteUtils.memcpy(result, mac);
		return result;
	}
}
