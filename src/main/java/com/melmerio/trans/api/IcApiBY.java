/*
 * Drives up to three IC card slots through one SmartCard handle created at class load. It keeps a
 * per-slot open flag in mIcOpenFlag and one automatic-reply setting in mAutoFlag that every slot
 * shares. IccInit_Api must succeed first: it opens and powers the slot, reports the ATR length and
 * sets the flag that IccPowerOff_Api and IccIsoCommand_Api check before touching the card.
 * IccIsoCommand_Api frames each APDU for transmit and, when automatic replies are on, reissues
 * commands after 61xx or 6Cxx status words.
 */
package com.melmerio.trans.api;

import cn.com.lornelix.PosManager;
import cn.com.lornelix.SmartCard;

import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;
import com.melmerio.utils.Log.WriteApiLog;

/**
 * Backend for model "A90Z", built on the lornelix SmartCard.
 */
class IcApiBY {
	
	static final String TAG = "ICAPI";

	static final int MAXPORT = 3;
	public static final int AT24C02 = 1;
	public static final int AT24C08 = 2;
	public static final int AT24C16 = 3;
	public static final int AT88SC102 = 4;
	public static final int AT88SC1604 = 5;
	public static final int AT88C1608 = 6;
	public static final int CPUCARD = 7;
	public static final int SLE44X2 = 8;
	public static final int SLE44X8 = 9;
	
	static SmartCard mIcM = PosManager.create().smartCard();
	static int[] mIcOpenFlag = new int[MAXPORT];
	static byte g_autosend = 0;
	/**
	 * Set by every IccInit_Api call, even one that fails afterwards, and read by IccIsoCommand_Api
	 * for all slots; 0 means stop after the first response.
	 */
	private static int mAutoFlag = 0;    //是否自动处理61xx/6Cxx应答

	static int ChangeCardNo(int IcNo) {
		int Port;
		Port = IcNo;
		Port &= 0x0f;
		return Port;
	}

	public static int IccDetect_Api(int no) {
		int ret = -1;
		int port = ChangeCardNo(no);
		if (port == 0) {
			// Only slot 0 is ever queried for presence; card numbers such as 0x10 also reduce to
			// slot 0, and every other slot reports no card.
			ret = mIcM.queryPresence(port);
			// 1 表示有卡
			if (ret != 1) {
				WriteApiLog.e(TAG,"ICAPI IccDetect_Api,queryPresence Ret = " + ret);
				ret = 1;
			} else {
				ret = 0;
			} 
		} else {
			ret = 1;
		}
		return ret;
	}
	
	public static int IccDetectOut_Api(int no) {
		int ret = -1;
		int temp = IccDetect_Api(no);
		if (temp == 1) {
			ret = 0;
		} else {
			ret = 1;
		}
		return ret;
	}

	public static int IccInit_Api(int no, int vol, byte[] out, byte[] size) {
		int ret = -1;
		// Voltage choice sits in the low nibble of vol and must be 1 to 3; the 0x80 bit is tested
		// separately for automatic replies.
		int port = vol & 0x0f;
		if(out == null || size == null){
			return 0xee;
		}
		if ((vol & 0x80) != 0) {
			mAutoFlag = 0;
		} else {
			mAutoFlag = 1;
		}
		int slot = ChangeCardNo(no);
		if(slot > 0x2){
			ret = 1;
			return ret;
		}
		if((port >=1) && (port <= 3)){
			ret = mIcM.open(slot, null);
		}else{
			ret = 1;
			return ret;
		}
		// -112 也视为打开成功
		if(ret < 0 && ret != -112){		
			// Any negative open result other than -112 ends init with 1 before power-on is tried.
			WriteApiLog.e(TAG,"ICAPI IccInit_Api, open Ret = " + ret);
			ret = 1;
			return ret;
		}		
		// A positive powerOn result is taken as the ATR length and handed with size to
		// C.short2lArry; zero or negative closes the slot again so it is not left open.
		ret = mIcM.powerOn(slot, out, null);	
		if(ret <= 0){
			WriteApiLog.e(TAG,"ICAPI IccInit_Api, powerOn Ret = " + ret);
			mIcM.close(slot);
			ret = 1;
			return ret;
		}else{
			C.short2lArry(size, (short) ret);
		}
		// The library's own automatic reply is turned off because IccIsoCommand_Api handles
		// 61xx/6Cxx itself according to mAutoFlag.
		mIcM.enableAutoReply(slot, false);		
		mIcOpenFlag[slot] = 1;
		ret = 0;
		return ret;
	}
	
	public static void IccPowerOff_Api(int no) {
		int port = ChangeCardNo(no);
		int ret;
		if (port <= 0x2) {
			if(mIcOpenFlag[port] == 0) return;
			ret = mIcM.powerOff(port);
			WriteApiLog.i(TAG,"ICAPI IccPowerOff_Api, close = " + mIcM.close(port) + " ,powerOff = " + ret);
			mIcOpenFlag[port] = 0;
		}
	}
	
	public static void IccIsoCommand_Api(int carno, ApduSend sendApdu, ApduResp receiveApdu) {		
		int len = 0;		
		int offset = 0, outlen = 0;
		int port = ChangeCardNo(carno);
		if((sendApdu == null) || (receiveApdu == null)){
			return;
		}
		if (port <= 0x2) {
			if (mIcOpenFlag[port] == 0){
				return;
			}
		} else {;
			return;
		}
		// A CLA high nibble of 0, 8, 9 or A keeps the low two bits for later GET RESPONSE
		// commands, e.g. CLA 0x82 gives 0x02, while CLA 0xC4 gives 0.
		byte temp = (byte) (sendApdu.Command[0] & 0xf0);
		
		if ((temp == 0x00) || (temp == (byte) 0x80)
				|| (temp == (byte) 0x90) || (temp == (byte) 0xa0)) {
			g_autosend = (byte) (sendApdu.Command[0] & 0x03);
		}else {
			g_autosend = 0;			
		}		
		while (true) {
			byte[] sendbuff = new byte[1024];
			byte[] recvbuff = new byte[1024];
			byte[] tmp = new byte[2];
			int len_out = 0;

			// The request frame is the four header bytes, two bytes made from Lc, the Lc data
			// bytes, then two bytes made from Le; Lc = 5 gives 4 + 2 + 5 + 2 = 13 bytes.
			ByteUtils.memcpy(sendbuff, 0, sendApdu.Command, 0, 4);
			len = 4;
	
			C.short2lArry(tmp, sendApdu.Lc);
			ByteUtils.memcpy(sendbuff, len, tmp, 0, 2);
			len += 2;
			if (sendApdu.Lc > 0) {
				ByteUtils.memcpy(sendbuff, len, sendApdu.DataIn, 0, sendApdu.Lc);
				len += sendApdu.Lc;
			}
			
			C.short2lArry(tmp, sendApdu.Le);
			ByteUtils.memcpy(sendbuff, len, tmp, 0, 2);
			len += 2;
			
			byte[] sendbuff1 = ByteUtils.subBytes(sendbuff, 0, len);

			try {
				len_out = mIcM.transmit(port, sendbuff1, recvbuff);
			} catch (Throwable e) {
				Log.writeApiLog(e);
				e.printStackTrace();
				len_out = 0;
			}
			Log.writeLog("ic transmit len=" + len_out);
			if (len_out == 0x55) {
				System.out.println();
			}
			outlen = len_out;
			// Two bytes or fewer cannot hold the length prefix plus both status bytes, so the
			// exchange is marked failed with 0xAA.
			if (outlen <= 2) {
				receiveApdu.readCardDataOk = (byte) 0xAA;
				return;
			}
			int respLen = C.lArry2short(recvbuff);
			// The first two response bytes give the data length, which must fit dataOut and, with
			// its prefix and two status bytes, the 1024-byte buffer, so at most 1020 bytes.
			if (respLen < 0 || respLen > receiveApdu.dataOut.length
					|| 2 + respLen + 2 > recvbuff.length) {
				WriteApiLog.e(TAG,"ICAPI IccIsoCommand_Api, invalid response length = " + respLen);
				receiveApdu.readCardDataOk = (byte) 0xAA;
				return;
			}
			receiveApdu.readCardDataOk = (byte) 0x01;
			receiveApdu.lenOut = (short) respLen;
			ByteUtils.memcpy(receiveApdu.dataOut, 0, recvbuff, 2,
					receiveApdu.lenOut);

			offset = 2 + receiveApdu.lenOut;
			receiveApdu.sWA = recvbuff[offset];
			receiveApdu.sWB = recvbuff[offset + 1];
			if (mAutoFlag == 0) {
				return;
			}
			// For 61xx the command becomes GET RESPONSE (INS C0, P1 P2 zero, no data) asking for
			// SW2 bytes, e.g. 61 1A gives Le 26; the caller's ApduSend is changed in place.
			if (receiveApdu.sWA == 0x61) {
				sendApdu.Command[0] = (byte) g_autosend;
				sendApdu.Command[1] = (byte) 0xC0;
				sendApdu.Command[2] = 0x00;
				sendApdu.Command[3] = 0x00;
				sendApdu.Lc = 0;
				sendApdu.Le = (short) (receiveApdu.sWB & 0xff);
				continue;
			} else if (receiveApdu.sWA == 0x6C) {
				// For 6Cxx the same command is resent with Le set to SW2, e.g. 6C 10 gives Le 16;
				// the loop repeats for as long as the card answers 61 or 6C.
				sendApdu.Le = (short) (receiveApdu.sWB & 0xff);
				continue;
			}
			return;
		}
	}
	
	public static int IccGetCardType_Api() {
		// queryCardType codes 1 to 9 map to the constants of equal value; a positive code outside
		// that range is returned as it is.
		int cardType = CPUCARD;
		int ret;
		ret = mIcM.queryCardType();
		if (ret > 0) {
			
			switch (ret) {
				case 1:
					ret = AT24C02;
					break;
				case 2:
					ret = AT24C08;
					break;
				case 3:
					ret = AT24C16;
					break;
				case 5:
					ret = AT88SC1604;
					break;
				case 4:
					ret = AT88SC102;
					break;
				case 6:
					ret = AT88C1608;
					break;
				case 8:
					ret = SLE44X2;
					break;
				case 9:
					ret = SLE44X8;
					break;
				case 7:
					ret = CPUCARD;
					break;			
			}
			cardType = ret;
		} else {
			
			// With no type reported, a power-up on slot 0 at voltage 1 decides the result: success
			// keeps CPUCARD and leaves slot 0 open and powered, failure gives -2.
			byte[] g_out = new byte[1024];
			byte[] atrLen = new byte[16];
			int initRet = IccInit_Api(0, 1 , g_out, atrLen);
			if (initRet != 0) {
				cardType = -2;
				WriteApiLog.e(TAG,"ICAPI IccGetCardType_Api, queryCardType Ret = " + ret);
			}
		}
		return cardType;
	}
	public static int MemIccPowerOff_Api(MemCardInfo info)
	{
		return 0;
	}
	
	public static int MemIccPowerOn_Api(MemCardInfo info)
	{
		return 0;
	}
	
	public static int MemIccCheck_Api(MemCardInfo info, int add, MemCardOut out)
	{
		return 0;
	}
	
	public static int MemIccReadData_Api(MemCardInfo info, int add, int len, MemCardOut out)
	{
		return 0;
	}
	
	public static int MemIccWriteData_Api(MemCardInfo info, byte[] datain, int add, int len, MemCardOut out)
	{
		return 0;
	}
	
	public static int MemIccPwdProc_Api(MemCardInfo info, MemCardPwd pPwd, MemCardOut out)
	{
		return 0;
	}
	
	public static int Mem4442IccGetPwdCount_Api(MemCardOut out)
	{
		return 0;
	}
}
