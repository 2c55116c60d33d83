/*
 * Static bridge methods that take raw byte arrays and primitive arguments and pass them on to the
 * contact and contactless card, file, serial port, system and external-communication APIs. Each
 * APDU call unpacks the send buffer into a new ApduSend, runs the command, and copies the
 * serialized ApduResp back into the caller's receive array. Each file call decodes its names from
 * GBK bytes and returns a fixed fallback code if decoding or the call throws. The other methods
 * hand their arguments on unchanged, and the class keeps no fields.
 */
package com.melmerio.trans.api.jni;

import com.melmerio.trans.api.ExComm;
import com.melmerio.trans.api.FileApi;
import com.melmerio.trans.api.IcApi;
import com.melmerio.trans.api.PiccApi;
import com.melmerio.trans.api.Rs232Api;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.utils.ByteUtils;

public class JCallback 
{

	public static int IccDetect_Api(int slot)
	{
		return IcApi.IccDetect_Api(slot);
	}
	
	public static int IccInit_Api(int slot, int vol, byte[] atrlen, byte[] talen)
	{
		return IcApi.IccInit_Api(slot, vol, atrlen, talen);
	}
	
	public static void IccIsoCommand_Api(byte Slot, byte[] Apdu_Send, byte[] ApduRecv)
	{
		// New beans are made on every call, so no command or response state carries over from one
		// call to the next.
		ApduSend send = new ApduSend();
		ApduResp recv = new ApduResp(); 
		// Apdu_Send holds the command in byte form, and toBean fills the new ApduSend from it
		// before the reader is called.
		send.toBean(Apdu_Send);
		IcApi.IccIsoCommand_Api(Slot, send, recv);
		// The method is void, so the response leaves only through ApduRecv. recv is serialized
		// only after IcApi has filled it.
		ByteUtils.memcpy(ApduRecv, recv.toBytes());
	}

	public static  void PiccIsoCommand_Api(byte[] ApduSend, byte[] ApduRecv)
	{
		ApduSend send = new ApduSend();
		ApduResp recv = new ApduResp(); 
		// Follows the same unpack, send and copy-back sequence as the contact version, but takes
		// no slot.
		send.toBean(ApduSend);
		PiccApi.PiccIsoCommand_Api(send, recv);
		ByteUtils.memcpy(ApduRecv, recv.toBytes());
	}
	
	public static void PiccIsoCommandEx_Api(byte[] ApduSend, byte[] ApduRecv)
	{
		/*TODO 未实现*/
	}

	public static int ReNameFile_Api(byte[] oldFileName,byte[] newFileName)
	{
		// Stays 1 if GBK decoding or the FileApi call throws. The exception is dropped, so 1 is
		// all the caller sees of such a failure.
		int result = 1;
		try
		{
			// Names are decoded as GBK, not UTF-8, so bytes in another encoding produce a
			// different Java file name.
			result = FileApi.ReNameFile_Api(new String(oldFileName, "GBK"), new String(newFileName, "GBK"));
		}
		catch(Exception e)
		{
		}
		return result;
	}

	public static int ReadFile_Api(byte[] oldFileName, byte[] readBuf, int readSize, byte[] readedSize)
	{
		int result = 1;
		try
		{
			result = FileApi.ReadFile_Api(new String(oldFileName, "GBK"), readBuf, readSize, readedSize);
		}
		catch(Exception e)
		{
		}
		return result;
	}

	public static int WriteFile_Api(byte[] oldFileName, byte[] wtiteBuf, int writeSize, int writeOffset)
	{
		int result = 1;
		try
		{
			result = FileApi.WriteFile_Api(new String(oldFileName, "GBK"), wtiteBuf, writeSize, writeOffset);
		}
		catch(Exception e)
		{
		}
		return result;
	}
	public static int SaveWholeFile_Api(byte[] filename,byte[] data,int dataSize)
	{
		int result = 1;
		try
		{
			result = FileApi.SaveWholeFile_Api(new String(filename, "GBK"), data, dataSize);
		}
		catch(Exception e)
		{
		}
		return result;
	}
	public static int GetFileSize_Api(byte[] filename)
	{
		// The fallback here is 0, not the 1 used by the other file helpers.
		int result = 0;
		try
		{
			result = FileApi.GetFileSize_Api(new String(filename, "GBK"));
		}
		catch(Exception e)
		{
		}
		return result;
	}
	
	public static int DelFile_Api(byte[] filename)
	{
		int result = 1;
		try
		{
			result = FileApi.DelFile_Api(new String(filename, "GBK"));
		}
		catch(Exception e)
		{
		}
		return result;
	}


	public static int PortSends_Api(int comport,byte[] dataBuf,int length)
	{
		return Rs232Api.PortSends_Api(comport, dataBuf, length);
	}
	
	public static void GetSysTime_Api(byte[] sysTime)
	{
		SystemApi.GetSysTime_Api(sysTime);
	}
	public static void Delay_Api(int nMs)
	{
		SystemApi.Delay_Api(nMs);
	}

	/**
	 * The serial and signature-pad helpers from here on pass their arguments straight to ExComm,
	 * with no conversion and no exception handling.
	 */
	public static int Rs232WriteC(byte[] data,int length)
	{
		return ExComm.Rs232Write(data, length);
	}
	public static int Rs232ReadC(int timeoutms, byte[] rxlen, byte[] rxbuf, int rxbufsize)
	{
		return ExComm.Rs232Read(timeoutms, rxlen, rxbuf, rxbufsize);
	}
	public static int SigPadCommandC(int requestId, byte[] inBuf, byte[] outBuf, int outBufLen)
	{
		return ExComm.SigPadCommand(requestId, inBuf, outBuf, outBufLen);
	}
	public static int PPPortSetBaudC(int port, int baud, int stopBit, int parity)
	{
		return ExComm.PPPortSetBaud(port, baud, stopBit, parity);
	}
}
