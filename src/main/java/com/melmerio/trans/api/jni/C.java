/*
 * Converts a byte to its unsigned or signed int value, and packs or unpacks little-endian 32-bit
 * and 16-bit values in byte arrays.
 */
package com.melmerio.trans.api.jni;

public class C 
{
	public static int u8(byte data)
	{
		// Adds 256 to negative bytes, so byte -1 gives 255 and 127 stays 127.
		int i=data<0?data+256:data;
		return i;
	}
	public static int s8(byte data)
	{
		return data;
	}
	
	public static int lArry2int(byte[] iarry)
	{
		int result = 0;
		try
		{
			// Byte 0 is the least significant byte, so {0x01,0x02,0,0} gives 513. A null or
			// too-short array throws, the exception is dropped, and the method returns 0.
			result = ( (iarry[0]&0xFF) | (iarry[1]&0xFF)<<8 | (iarry[2]&0xFF)<<16 | (iarry[3]&0xFF)<<24);
		}
		catch(Exception e)
		{
		}
		return result;
	}
	
	public static void int2lArry(byte[] iarry, int value)
	{
		try
		{
			iarry[0] = (byte) value;
			iarry[1] = (byte) (value >> 8);
			iarry[2] = (byte) (value >> 16);
			iarry[3] = (byte) (value >> 24);
		}
		catch(Exception e)
		{
		}
	}
	
	public static short lArry2short(byte[] sarry)
	{
		short result = 0;
		try
		{
			result = (short) ( (sarry[0]&0xFF) | (sarry[1]&0xFF)<< 8);
		}
		catch(Exception e)
		{
		}
		return result;
	}
	
	public static void short2lArry(byte[] iarry, short value)
	{
		try
		{
			iarry[0] = (byte) value;
			iarry[1] = (byte) ( value >> 8 );
		}
		catch(Exception e)
		{
		}
	}
	
	public static int sizeof(byte[] data)
	{
		int res=0;
		if (data==null)
		{
			return res;
		}
		res=data.length;
		return res;
	}
}
