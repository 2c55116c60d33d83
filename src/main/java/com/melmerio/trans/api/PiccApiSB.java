/*
 * Serves the contactless card calls through the CardService helper, whose static cardMgr,
 * SerialNo, CheckCard and CardType carry state from one call to the next. PiccOpen_Api and
 * PiccClose_Api start and close that service, and PiccCheck_Api runs detection and copies out the
 * serial and check data CardService holds. The command and Mifare methods build request bytes,
 * call cardMgr and return its result. When cardMgr is null they return 0 or 1, or leave the
 * response untouched, without any call. The APDU pass-through methods catch and log exceptions
 * from cardMgr instead of throwing.
 */
package com.melmerio.trans.api;

import android.os.Bundle;

import com.pos.sdk.accessory.PosAccessoryManager;
import com.pos.sdk.utils.PosByteArray;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

class PiccApiSB{

	/**
	 * Set to true by PiccCheck_Api and not cleared anywhere in this class.
	 */
	public static boolean piccOpenflag = false;

	public static void SetDevParam(int slot)
	{

	}
	public static int PiccOpen_Api()
	{
		CardService.startService();
		return 0;
	}
	
	public static int PiccClose_Api()
	{
		CardService.Close();

		return 0;
	}
	public static int PiccCheck_Api(int mode, byte[] CheckInfo, byte[] SerialNoOut)
	{
		piccOpenflag = true;

		CardService.detectCard(mode, false);
		// Only a contactless card counts. CardType then goes back to -1 and detectCardFlag to
		// false so the next check detects afresh, and anything else returns 0xff.
		if(CardService.CardType == CardService.CardType_PICC){
			CardService.initOpenFlag();
			// Uses the same layout as PiccApiBY: a length byte from ByteUtils.strlen of the
			// serial, then the serial bytes.
			SerialNoOut[0] = (byte)ByteUtils.strlen(CardService.SerialNo);
			ByteUtils.memcpy(SerialNoOut, 1, CardService.SerialNo, 0, ByteUtils.strlen(CardService.SerialNo));
			ByteUtils.memcpy(CheckInfo, CardService.CheckCard, ByteUtils.strlen(CardService.CheckCard));
			CardService.CardType = -1;
			CardService.detectCardFlag = false;
			return 0;
		}else
		{
			return 0xff;
		}
	}
	/**
	 * Input is CLA INS P1 P2, Lc, the Lc data bytes, Le, then EnableCancel, so with Lc 3 Le is
	 * byte 8. Output is readCardDataOk, lenOut, data, SW1, SW2.
	 */
	public static void PiccIsoCommand_Api (byte[] ApduSendData, byte[] ApduRespData)
	{
		int intRet;
		ApduSend stApduSend=new ApduSend();
		ApduResp stApduResp=new ApduResp();
		//====Get Apdu Data======
		ByteUtils.memcpy(stApduSend.Command,0, ApduSendData, 0, 4);
		stApduSend.Lc=(short)(ApduSendData[4] & 0xff);
		ByteUtils.memcpy(stApduSend.DataIn, 0, ApduSendData, 5, stApduSend.Lc);
		stApduSend.Le=(short)(ApduSendData[5+stApduSend.Lc] & 0xff);
		stApduSend.EnableCancel=ApduSendData[5+stApduSend.Lc+1];
		PiccIsoCommand_Api(stApduSend, stApduResp);
		ApduRespData[0]=stApduResp.readCardDataOk;
		// Only the low eight bits of lenOut fit this byte.
		ApduRespData[1]=(byte)stApduResp.lenOut;
		ByteUtils.memcpy(ApduRespData, 2, stApduResp.dataOut, 0, stApduResp.lenOut);
		ApduRespData[2+stApduResp.lenOut]=stApduResp.sWA;
		ApduRespData[2+stApduResp.lenOut+1]=stApduResp.sWB;
		intRet=2+stApduResp.lenOut+2;
	}
	public static void PiccIsoCommand_Api(ApduSend ApduSendData, ApduResp ApduRespData)
	{
		byte[] data;
		int rLen;

		if(CardService.cardMgr != null){
			try {
				PosByteArray outdata = new PosByteArray();
				PosByteArray outSW = new PosByteArray();

				// 310 bytes hold the largest frame a one-byte Lc allows, 4 + 1 + 255 + 1 = 261.
				byte[] apduSend = new byte[310];

				ByteUtils.memcpy(apduSend, 0, ApduSendData.Command, 0, 4);
				// As in IcApiSB, Lc and the data are sent only when Lc > 0, and Le only when
				// Le > 0. With neither, the frame is the 4 header bytes.
				int  intSW =4 ;
				if(ApduSendData.Lc > 0)
				{
					apduSend[4] = (byte)ApduSendData.Lc;
					ByteUtils.memcpy(apduSend, 5, ApduSendData.DataIn, 0, ApduSendData.Lc);
					intSW = 5+ApduSendData.Lc;
				}
				if(ApduSendData.Le > 0)
				{
					apduSend[intSW] = (byte)ApduSendData.Le;
					intSW += 1;
				}
				// The frame is trimmed to what was built, so Lc 2 with Le 0 sends 4 + 1 + 2 = 7
				// bytes.
				data = new byte[intSW];
				ByteUtils.memcpy(data, 0, apduSend, 0, intSW);
				int ret = CardService.cardMgr.transmitApduToCard(data, data.length, outdata, outSW);
				rLen = outSW.len+outdata.len;

				int offset = 0;
				// Any non-zero result marks the reply 0xAA; on 0, SW1 and SW2 are the first two
				// bytes of outSW.
				if(ret != 0){
					Log.writeLog("transmitApduToCard ret = "+ret);
					ApduRespData.setReadCardDataOk((byte)0xAA);
				}else{
					ApduRespData.sWA  = outSW.buffer[offset++];				
					ApduRespData.sWB  = outSW.buffer[offset++];
					ApduRespData.setLenOut((short)outdata.len);
					if(outdata.len != 0){
						ByteUtils.memcpy(ApduRespData.dataOut, 0, outdata.buffer, 0, ApduRespData.getLenOut());				
					}
					ApduRespData.readCardDataOk = 1;
				}
			}catch (Exception e) {
				// The exception is printed and not rethrown, and fields already set before it stay
				// set.
				e.printStackTrace();
			}
		}
	}

	public static int SidCardCommand_Api(byte[] SendApduData, byte[] RecvApduData) {
		int lenOut = 0;

		if(CardService.cardMgr != null){
			try {
				PosByteArray outdata = new PosByteArray();

				Log.writeLog("apduSend:"+CommonConvert.bytes2HexString(SendApduData));

				// The whole array is sent, since there is no length parameter, unlike
				// MifareCardTransmitCmd_Api.
				int ret = CardService.cardMgr.SidCardTransmitCmd(SendApduData, outdata);
				Log.writeLog("ret="+ret);
				if(outdata.len != 0){
					Log.writeLog("recv:"+CommonConvert.bytes2HexString(outdata.buffer));
				}

				// The reply is copied and its length returned only for ret 0 and a non-empty
				// reply; otherwise 0 is returned.
				if(ret == 0 && outdata.len > 0){
					ByteUtils.memcpy(RecvApduData, outdata.buffer);
					lenOut = outdata.len;
				}
			}catch (Exception e) {
				Log.writeLog(e);
			}
		}

		return lenOut;
	}
	
	public static int MifareCardTransmitCmd_Api(byte[] SendApduData, int SendApduLen, byte[] RecvApduData) {
		int lenOut = 0;

		if(CardService.cardMgr != null){
			try {
				PosByteArray outdata = new PosByteArray();

				Log.writeLog("apduSend:"+CommonConvert.bytes2HexString(SendApduData));

				int ret = CardService.cardMgr.MifareCardTransmitCmd(ByteUtils.subBytes(SendApduData, 0, SendApduLen), outdata);
				Log.writeLog("ret="+ret);
				if(outdata.len != 0){					
					Log.writeLog("recv:"+CommonConvert.bytes2HexString(outdata.buffer));
				}

				if(ret == 0 && outdata.len > 0){
					ByteUtils.memcpy(RecvApduData, outdata.buffer);
					lenOut = outdata.len;
				}
			}catch (Exception e) {
				Log.writeLog(e);
			}
		}

		return lenOut;
	}

	public static int PiccRemove_Api()
	{
		// 0x00 matches neither the 'B' nor the 'M' case, so detection runs with picccard-mode 0.
		boolean bRet = isCardInster(0x00);
		if(bRet == true)
			return 0x02;
		else
			return 0x00;
	}
	
	private static boolean isCardInster(int cardmode){
		// The service is restarted for this detection and closed again afterwards with the same
		// call PiccClose_Api makes.
		CardService.Close();
		CardService.startService();
		Bundle bundle = new Bundle();
		int ret = 0;
		if (cardmode == 'b' || cardmode == 'B') {
			PosAccessoryManager.getDefault().setRFRegister(0x3E,0x27, 0x0);
			bundle.putInt("picccard-mode", 1);
			ret = CardService.cardMgr.detectCard(bundle, 0);
		} else if (cardmode == 'm' || cardmode == 'M') {
			bundle = new Bundle();
			bundle.putInt("picccard-mode", 'm');
			ret = CardService.cardMgr.detectCard(bundle, 0);
		}else {
			bundle.putInt("picccard-mode", 0);
			ret = CardService.cardMgr.detectCard(bundle, 0);
		}
		CardService.Close();
		// Only a detectCard result of 2 counts as a card present.
		if(ret == 2){
			return true;
		}
		return false;
	}

	public static int M1Authority_Api(int keymode, int AuthBlock,  byte[] blkkey)
	{
		int ret = 1;
		
		if (CardService.cardMgr != null){
			byte[] CardNO = new byte[20];
			// CardService.SerialNo, the serial PiccCheck_Api copies out, goes into authentication.
			// keymode is passed unchanged, with no 'A'/'B' mapping as in PiccApiBY.
			ByteUtils.memcpy(CardNO, CardService.SerialNo);
			ret = CardService.cardMgr.M1CardKeyAuth(keymode, AuthBlock, blkkey, CardNO);
		}

		return ret;
	}

	public static int M1ReadBlock_Api(int isoSerialNum/*unused*/, int AuthBlock, byte[] blkkey/*unused*/, int blkno/*unused*/){
		int ret = 0;
		return ret;
	}
	public static int M1ReadBlock_Api(int AuthBlock, byte[] ReadBlkData)
	{
		int ret = 1;
		
		if (CardService.cardMgr != null){
			PosByteArray m1data = new PosByteArray();
			
			int readRet = CardService.cardMgr.M1CardReadBlock(AuthBlock, m1data);
			// Success needs result 0 and a non-null buffer, and then m1data.len bytes are copied.
			if(readRet == 0 && m1data.buffer != null){
				ByteUtils.memcpy(ReadBlkData, m1data.buffer, m1data.len);
				ret = 0;
			}
		}

		return ret;
	}
	public static int M1WriteBlock_Api(int isoSerialNum/*unused*/, int AuthBlock, byte[] blkkey/*unused*/, int blkno/*unused*/)
	{
		int ret = 0;
		return ret;
	}

	public static int M1WriteBlock_Api(int AuthBlock, byte[] ReadBlkData)
	{
		int ret = 1;
		
		if (CardService.cardMgr != null){
			
			ret = CardService.cardMgr.M1CardWriteBlock(AuthBlock, ReadBlkData); 
		}

		return ret;
	}
	public static int M1GetSerialNo_Api(byte[] SerialNoOut)
	{
		int ret = 0;
		return ret;
	}
	public static int M1IncreaseValue_Api(int SourceBlk, int DstBlk)
	{
		int ret = 1;
		// 0x2b here and 0x2d in the decrease method are passed with SourceBlk as both the first
		// and the last block argument.
		int op = 0x2b;
		
		if (CardService.cardMgr != null){
			ret = CardService.cardMgr.M1CardOperateBlock(op, SourceBlk, DstBlk, SourceBlk); 
		}

		return ret;
	}

	public static int M1DecreaseValue_Api(int SourceBlk, int DstBlk)
	{
		int ret = 1;
		int op = 0x2d;
		
		if (CardService.cardMgr != null){
			ret = CardService.cardMgr.M1CardOperateBlock(op, SourceBlk, DstBlk, SourceBlk); 
		}

		return ret;
	}

}
