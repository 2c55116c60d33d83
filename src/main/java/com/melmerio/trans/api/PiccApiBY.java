/*
 * Drives the contactless reader through one Contactless object created from PosManager when the
 * class loads. PiccOpen_Api sets openFlag and PiccClose_Api clears it. Every card operation checks
 * the flag, directly or through PiccIsoCommand_Api, and stops before using the reader when it is
 * clear. PiccCheck_Api picks the detection mode and sets or clears mAutoFlag, which decides
 * whether PiccIsoCommand_Api follows 61xx and 6Cxx status words with further commands.
 * SidCardCommand_Api parses a raw short APDU into that same exchange, while CommCardCommand_Api
 * sends bytes to the reader unframed.
 */
package com.melmerio.trans.api;

import cn.com.lornelix.Contactless;
import cn.com.lornelix.PosManager;

import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;

class PiccApiBY{

	private static final String TAG="PICCAPIBY";
	private static byte[] TempSerialNo=new byte[64];
	private static Contactless mPicc = PosManager.create().contactless();
	private static int openFlag=0;
	private static int searchFlag=0;
	/**
	 * Set by PiccCheck_Api with cardmode 0 and cleared only by cardmode 'I'/'i'; PiccClose_Api
	 * leaves it as it is.
	 */
	private static int mAutoFlag=0;
	/**
	 * Holds the low two bits of the current command's CLA, reused as the CLA of the GET RESPONSE
	 * sent after a 61xx status.
	 */
	static byte g_autosend = 0;
	public static int PiccOpen_Api()
	{
		int intRet=1;
		int iRet=mPicc.open(null);
		
		if(iRet < 0)
		{
			openFlag=0;
			Log.WriteApiLog.e(TAG, TAG+" ---mPicc.open--- Ret = "+iRet);
		}
		else
		{
			openFlag=1;
			intRet=0;
		}
		
		return intRet;
	}
	
	public static int PiccClose_Api()
	{
		int intRet=0;
		if(openFlag != 0)
		{
			mPicc.close(0);
			openFlag=0;
		}
		return intRet;
	}
	public static int PiccCheck_Api(int cardmode, byte[] cardType, byte[] cardSerialNo)
	{
		int intRet=0xff;
		// presence-query mode of the reader: 1 auto, 2 type A, 3 type B, 4 Mifare, 5 presence only
		int mode=2;
		// An unknown cardmode returns 1 before the open check, so it reports 1 even with the
		// reader closed.
		switch(cardmode)
		{
		case 0: 
			mAutoFlag=1;
			mode=1;
			break;
		case 1: 
		case 'A': 
		case 'a': 
			mode=2;
			break;
		case 2: 
		case 'B': 
		case 'b': 
			mode=3;
			break;
		case 3: 
		case 'M': 
		case 'm': 
			mode=4;
			break;
		case 'I': 
		case 'i': 
			mAutoFlag=0;
			mode=5;
			break;
		default : 			
			mode=2;			
			intRet=1;
			return intRet;
		}
		
		if(openFlag == 0)
		{
			return 2;		
		}

		int iRet=mPicc.queryPresence(mode);
		
		Log.WriteApiLog.i(TAG, TAG+"PiccCheck_Api, queryPresence mode="+mode+" Ret = "+iRet);
		
		// Result 1 gives type "AC", 2 gives "BC" and 3 gives "AM"; other positive values leave
		// cardType as passed yet still return 0.
		if(iRet > 0)
		{
			if(iRet == 1)
			{
				cardType[0]='A';
				cardType[1]='C';
			}
			else if(iRet == 2)
			{
				cardType[0]='B';
				cardType[1]='C';
			}
			else if(iRet == 3)
			{
				cardType[0]='A';
				cardType[1]='M';
			}
			
			if(mode != 5)
			{
				// A failed attach is only logged; the serial is still read and the call still
				// succeeds.
				iRet=mPicc.attachTarget(0, cardSerialNo);
				
				if(iRet < 0)
				{
					Log.WriteApiLog.e(TAG, TAG+" ---mPicc.attachTarget--- Ret="+iRet);
				}
				byte[] temp=mPicc.getSerialNo();
				if(temp!=null)
				{
					// The layout is a length byte and then the serial: a 4-byte serial puts 4 at
					// index 0 and its bytes at 1 to 4, overwriting what attachTarget wrote there.
					cardSerialNo[0]=(byte)temp.length;
					ByteUtils.memcpy(cardSerialNo, 1, temp, 0, temp.length);
				}
			}
			
			intRet=0;
		}
		else if(iRet == -61532)
		{
			intRet=3;
		}
		return intRet;
	}
	public static void PiccIsoCommand_Api(ApduSend ApduSendData, ApduResp ApduRespData)
	{
		if(ApduSendData == null || ApduRespData ==null || openFlag == 0)
		{
			return;
		}
		int rLen;
		int sLen;
		// CLA high nibbles 0x0, 0x8, 0x9 and 0xA keep their low two bits for chained commands;
		// other classes chain with CLA 0.
		if((ApduSendData.Command[0] & 0XF0) == 0 || (ApduSendData.Command[0] & 0XF0) == 0X80 
				|| (ApduSendData.Command[0] & 0XF0) == 0X90 || (ApduSendData.Command[0] & 0XF0) == 0XA0)
		{
			g_autosend = (byte)(ApduSendData.Command[0]&0X03);
		}
		else
		{
			g_autosend = 0;
		}
		while(true)
		{
			// The frame is 4 header bytes, Lc as two bytes, the Lc data bytes, then Le as two
			// bytes, so Lc 5 gives 4+2+5+2 = 13 bytes.
			byte sendBuff[] = new byte[1024];
			byte lenbuff[] = new byte[2];
			ByteUtils.memcpy(sendBuff, 0, ApduSendData.Command, 0, 4);
			C.short2lArry(lenbuff, ApduSendData.Lc);
			ByteUtils.memcpy(sendBuff, 4, lenbuff, 0, 2);
			sLen = 6;
			if (ApduSendData.Lc > 0) {
				ByteUtils.memcpy(sendBuff, 6, ApduSendData.DataIn, 0, ApduSendData.Lc);
				sLen += ApduSendData.Lc;
			}
			C.short2lArry(lenbuff, ApduSendData.Le);
			ByteUtils.memcpy(sendBuff, sLen, lenbuff, 0, 2);
			sLen += 2;
			byte[] data = ByteUtils.subBytes(sendBuff, 0, sLen);
			byte[] result = new byte[1024];
			rLen = mPicc.transmit(0, data, result);
			if(rLen <= 2)
			{
				ApduRespData.readCardDataOk=(byte)0xAA;
				Log.writeApiLog(TAG + " ---mPicc.transmit--- Ret=" + rLen);
				return;
			}
			else
			{
				// The reply is a two-byte length, the data, then SW1 and SW2. A length that would
				// overrun dataOut or the 1024-byte buffer is rejected, so 1020 is the most the
				// buffer allows.
				ApduRespData.lenOut = C.lArry2short(result);
				if(ApduRespData.lenOut < 0 || ApduRespData.lenOut > ApduRespData.dataOut.length
						|| 2 + ApduRespData.lenOut + 2 > result.length)
				{
					ApduRespData.readCardDataOk=(byte)0xAA;
					Log.writeApiLog(TAG + " ---mPicc.transmit--- lenOut=" + ApduRespData.lenOut);
					return;
				}
				ApduRespData.readCardDataOk=1;
				ByteUtils.memcpy(ApduRespData.dataOut, 0, result, 2, ApduRespData.lenOut);
				rLen = 2 + ApduRespData.lenOut;
				ApduRespData.sWA = result[rLen];
				ApduRespData.sWB = result[rLen+1];
			}
			// Without auto mode only one exchange is done. In auto mode each pass overwrites
			// dataOut from index 0, so after chaining only the last reply remains.
			if(mAutoFlag == 0)
			{
				break;
			}
			// 相应分片数据
			if(ApduRespData.sWA == 0X61)
			{
				// ApduSendData is rewritten in place into GET RESPONSE (INS C0, P1 P2 0, no data)
				// asking for SW2 bytes, so the caller's command object changes.
				ApduSendData.Command[0] = g_autosend;
				ApduSendData.Command[1] = (byte)0XC0;
				ApduSendData.Command[2] = 0;
				ApduSendData.Command[3] = 0;
				ApduSendData.Lc = 0;
				ApduSendData.Le = (short)(ApduRespData.sWB & 0xFF);
			}
			else if(ApduRespData.sWA == 0X6C)
			{
				// For example, SW 6C 10 resends the same command with Le 16.
				ApduSendData.Le = (short)(ApduRespData.sWB & 0xFF);	
			}
			else
			{
				return;
			}
		}
	}

	public static int PiccRemove_Api()
	{
		if(openFlag == 0)
		{
			return 1;
		}
		// Mode 1 is automatic detection. A positive result means a card is still there and gives
		// 2, while 0 or an error gives 0.
		int i = mPicc.queryPresence(1);
		if(i > 0 )
		{
			return 2;
		}
		return 0;
	}
	
	public static int M1Authority_Api(int keymode, int blkno,byte[] key)
	{
		int intRet=0;
		int keyType=-1;
		
		// 'A'/'a' selects key type 0, 'B'/'b' key type 1, other values are passed on as given
		switch(keymode)
		{
		case 'a':
		case 'A':
			keyType = 0;
			break;
		case 'b':
		case 'B':
			keyType = 1;
			break;
		default:
			keyType = keymode;
		}
		if(openFlag == 0)
		{
			return -4;
		}
		// The reader's 1 becomes 0 and any other value is returned as is. The block, value, halt
		// and reset methods below map results the same way and return 3 when the reader is not
		// open.
		intRet = mPicc.verifyKey(blkno, keyType, key);
		
		if(intRet != 1)
		{
			return intRet;
		}
		return 0;
	}
	public static int M1ReadBlock_Api(int blkno,byte[] blkDataOut)
	{
		int intRet=1;
		if(openFlag == 0)
		{
			return 3;
		}
		intRet = mPicc.readBlock(blkno, blkDataOut);
		
		if(intRet == 1)
			intRet = 0;
		
		return intRet;
	}
	public static int M1WriteBlock_Api(int blkno,byte[] blkData)
	{
		int intRet=1;
		if(openFlag == 0)
		{
			return 3;
		}
		intRet = mPicc.writeBlock(blkno, blkData);
		
		if(intRet == 1)
			intRet = 0;
		
		return intRet;
	}
	public static int M1IncreaseValue_Api(int blkno,int sourceBlkNo,int Value)
	{
		int intRet=1;
		if(openFlag == 0)
		{
			return 3;
		}
		intRet = mPicc.increaseValue(blkno, sourceBlkNo, Value);
		
		if(intRet == 1)
			intRet = 0;
		
		return intRet;
	}
	public static int M1DecreaseValue_Api(int blkno,int sourceBlkNo,int Value)
	{
		int intRet=1;

		if(openFlag == 0)
		{
			return 3;
		}
		intRet = mPicc.decreaseValue(blkno, sourceBlkNo, Value);
		
		if(intRet == 1)
			intRet = 0;
		
		return intRet;
	}

	public static int PiccHalt_Api()
	{
		int intRet=1;

		if(openFlag == 0)
		{
			return 3;
		}
		intRet = mPicc.halt();
		
		if(intRet == 1)
			intRet = 0;

		return intRet;
	}
	
	public static int PiccRest_Api(int mode, byte[] outpara)
	{
		int intRet=1;

		if(openFlag == 0)
		{
			return 3;
		}
		intRet = mPicc.reset(mode, outpara);
		
		if(intRet == 1)
			intRet = 0;
		
		return intRet;
	}
	
	public static int SidCardCommand_Api(byte[] SendApduData, int SendApduLen, byte[] RecvApduData) {
		int lenOut = 0;
		// Null buffers, or input of four bytes or fewer, return 0 without sending anything.
		if (SendApduData != null && RecvApduData != null && SendApduLen > 4) {
			ApduSend ApduSendData = new ApduSend();
			ApduResp ApduRespData = new ApduResp();
			ByteUtils.memcpy(ApduSendData.Command, SendApduData, 4);
			if(SendApduLen == 5) {
				ApduSendData.Lc = 0;
				ApduSendData.Le = (short)(SendApduData[4] & 0xFF);
			}else {
				ApduSendData.Lc = (short)(SendApduData[4] & 0xFF);
				// Returns 0 if Lc claims more data than the input holds. Lc is read as an unsigned
				// byte, so values from 0x80 to 0xFF are positive lengths.
				if(ApduSendData.Lc+5 > SendApduLen) {
					return 0;
				}
				ByteUtils.memcpy(ApduSendData.DataIn, 0, SendApduData, 5, ApduSendData.Lc);
				
				// Le exists only if a byte follows the data: Lc 5 with length 11 takes byte 10 as
				// Le, and with length 10 Le is 0.
				if(SendApduLen >= (ApduSendData.Lc+5+1) ){
					ApduSendData.Le = (short)(SendApduData[ApduSendData.Lc+5] & 0xFF);
				}else{
					ApduSendData.Le = 0;
				}
				
			}
			
			PiccIsoCommand_Api(ApduSendData, ApduRespData);
			// RecvApduData gets the data then SW1 and SW2, and the count includes both, so 8 data
			// bytes return 10; a failed exchange returns 0.
			if(ApduRespData.readCardDataOk == 1){
				if(ApduRespData.lenOut > 0){
					ByteUtils.memcpy(RecvApduData, 0, ApduRespData.dataOut, 0, ApduRespData.lenOut);
					lenOut += ApduRespData.lenOut;
				}
				RecvApduData[lenOut++] = ApduRespData.sWA;
				RecvApduData[lenOut++] = ApduRespData.sWB;
			}
		}
		return lenOut;
	}

	public static int CommCardCommand_Api(byte[] SendApduData, int SendApduLen, byte[] RecvApduData) {

		int lenOut;
		byte[] data;
		if(SendApduData == null || RecvApduData == null)
		{
			lenOut = -1;
		}
		else if(openFlag == 0)
		{
			lenOut = -2;
		}
		else
		{
			// The first SendApduLen bytes go out unframed, and the reader's return value is passed
			// back.
			data = ByteUtils.subBytes(SendApduData, 0, SendApduLen);

			lenOut = mPicc.transmitRawCommand(data, RecvApduData);
		}

		return lenOut;
	
	}
}
