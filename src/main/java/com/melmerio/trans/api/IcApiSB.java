/*
 * Wraps the PosCardManager SDK calls for chip cards behind static methods. Contact IC work uses
 * CardService's shared manager: IccDetect_Api polls for a card, IccInit_Api resets it and reports
 * its attribute bytes, IccIsoCommand_Api exchanges APDUs and IccPowerOff_Api closes the service.
 * Memory-card work uses a separate manager in memCardMgr, which MemIccPowerOn_Api must create
 * before MemIccCheck_Api or the read, write, password and counter calls. Each of those calls sends
 * a tag-length-value request through MemoryCardTransmitCmd. The static flags carry detection and
 * open state from one call to the next.
 */
package com.melmerio.trans.api;

import android.os.Bundle;

import com.basewin.utils.AppUtil;
import com.pos.sdk.card.PosCardInfo;
import com.pos.sdk.card.PosCardManager;
import com.pos.sdk.utils.PosByteArray;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

class IcApiSB {
	/**
	 * ic卡API
	 */
	
	public static final int BAUDRATE_9600 = 17;
	public static final int BAUDRATE_19200 = 18;
	public static final int BAUDRATE_38400 = 19;
	public static final int BAUDRATE_76800 = 20;	
	public static final int CARDAREAMM = 0;
	public static final int CARDAREAPM = 1;
	public static final int CARDAREASM = 2;
	/**
	 * Tag numbers that key each item of a memory-card request; the CARDTYPE and CMD_ values are
	 * the one-byte payloads sent under CARDTYPETAG and CMDTYPETAG.
	 */
	private static final int CARDTYPETAG = 16;
	private static final int CMDTYPETAG = 17;
	private static final int CARDAREATAG = 18;
	private static final int CARDFLAGTAG = 19;
	private static final int CARDTYPESLE4428 = 6;
	private static final int CARDTYPESLE4442 = 7;
	private static final int OPERADDRESSTAG = 21;
	private static final int OPERADDRESSLENTAG = 22;
	private static final int CMD_OPEN = 1;
	private static final int CMD_CLOSE = 0;
	private static final int CMD_READ = 2;
	private static final int CMD_WRITE = 3;
	private static final int CMD_VERIFY = 4;
	private static final int CMD_UPDATE = 5;
	private static final int CMD_PAC = 6;
	private static final int CMD_AUTH = 7;
	private static final int CMD_CONFIG=8;
	private static final int CMD_STATUS=9;
	private static final int OPERDATATAG=23;
	public static boolean icOpenflag = false;
	/**
	 * Manager for memory-card requests, separate from CardService.cardMgr; it is null until
	 * MemIccPowerOn_Api runs and again after MemIccPowerOff_Api.
	 */
	private static PosCardManager memCardMgr = null;
	private static boolean memOpenFlag = false;
	/**
	 * Set once MemIccCheck_Api has started a detection, so later polls do not start another; it is
	 * cleared when a memory card is found.
	 */
	private static boolean detectCardFlag = false;
	public static int gBaudrate = 0;

	/**
	 * Runs one detection on a freshly started CardService and closes the service before and after,
	 * so true means a card was seen at that moment.
	 */
	private static boolean isCardInster(int cardarea) {
		CardService.Close();
		CardService.startService();
		CardService.cardMgr.removeCard(null);
		Bundle bparam = new Bundle();
		bparam.putInt("icccard-reset-after-detect", 0);
		int rst = CardService.cardMgr.detectCard(bparam, 0);
		CardService.Close();
		return rst == 1;
	}

	/**
	 * Returns 0 when CardService reports an IC card and 1 otherwise. On success it clears
	 * CardService's type, its detection flag and gBaudrate, so the next call starts a fresh
	 * detection.
	 */
	public static int IccDetect_Api(int cardarea) {
		int rtrunValue = 0;

		icOpenflag = true;
		CardService.startService();
		CardService.detectCard(0, false);

		if (CardService.CardType != CardService.CardType_IC) {
			rtrunValue = 1;
		} else {
			CardService.initOpenFlag();
			CardService.CardType = -1;
			CardService.detectCardFlag = false;
			gBaudrate = 0;
		}
		return rtrunValue;
	}
	
	public static int IccDetectOut_Api(int cardarea){
		return isCardInster(cardarea) ? 1 : 0;
	}

	/**
	 * Returns 1 at once if resetCard fails. Otherwise atr receives the attribute length as two
	 * bytes from shortToBytes and cardFlag receives the attribute bytes; if getCardInfo fails,
	 * both buffers stay untouched and 0 is still returned.
	 */
	public static int IccInit_Api(int cardarea, int cardtype, byte[] cardFlag, byte[] atr) {
		int rtn = 1;
		if (CardService.cardMgr == null) {
			CardService.cardMgr = PosCardManager.getDefault();
		}
		if (CardService.cardMgr.resetCard() != 0) {
			return rtn;
		}
		rtn = 0;
		PosCardInfo cardInfo = new PosCardInfo();
		if (CardService.cardMgr.getCardInfo(1, cardInfo) == 0) {
			int attrLen = cardInfo.mAttribute.length;
			byte[] lenBytes = CommonConvert.shortToBytes((short) attrLen);
			System.arraycopy(lenBytes, 0, atr, 0, lenBytes.length);
			ByteUtils.memcpy(cardFlag, cardInfo.mAttribute, cardInfo.mAttribute.length);
		}
		return rtn;
	}

	public static void IccPowerOff_Api(int cardarea) {
		CardService.Close();

		return;
	}

	/**
	 * Flat-buffer form of the APDU call. The input has 4 header bytes, Lc at [4], the data from
	 * [5], Le at [5+Lc] and EnableCancel at [6+Lc]; for example, Lc=2 puts the data at 5–6, Le at
	 * 7 and EnableCancel at 8. The output has the status flag at [0], lenOut at [1] and the data
	 * from [2], followed by SW1 and SW2.
	 */
	public static void IccIsoCommand_Api(int cardarea, byte[] apduSend, byte[] apduResponse) {
		ApduSend send = new ApduSend();
		ApduResp resp = new ApduResp();
		ByteUtils.memcpy(send.Command, 0, apduSend, 0, 4);
		send.Lc = (short) (apduSend[4] & 0xff);
		ByteUtils.memcpy(send.DataIn, 0, apduSend, 5, send.Lc);
		send.Le = (short) (apduSend[5 + send.Lc] & 0xff);
		send.EnableCancel = apduSend[6 + send.Lc];
		IccIsoCommand_Api(cardarea, send, resp);
		apduResponse[0] = resp.readCardDataOk;
		apduResponse[1] = (byte) resp.lenOut;
		ByteUtils.memcpy(apduResponse, 2, resp.dataOut, 0, resp.lenOut);
		apduResponse[2 + resp.lenOut] = resp.sWA;
		apduResponse[3 + resp.lenOut] = resp.sWB;
	}

	/**
	 * Builds the APDU in a 310-byte buffer: the header, then Lc and the data only when Lc > 0,
	 * then Le only when Le > 0; for example, Lc=2 and Le=0 give length 7. A nonzero transmit
	 * result sets readCardDataOk to 0xAA and logs the request. Success copies both status bytes,
	 * the length and the data, then sets readCardDataOk to 1. Exceptions are logged and the
	 * response is left as it was.
	 */
	public static void IccIsoCommand_Api(int cardarea, ApduSend apduSend, ApduResp apduResponse) {
		int rtn = -1;
		if (CardService.cardMgr == null) {
			return ;
		}
		
		try {
			PosByteArray recvData = new PosByteArray();
			PosByteArray recvStatus = new PosByteArray();

			byte[] command = new byte[300 + 10];
			int length = 0;
			ByteUtils.memcpy(command, 0, apduSend.Command, 0, 4);
			length = 4;
			if (apduSend.Lc > 0) {
				command[length] = (byte) apduSend.Lc;
				length += 1;
				ByteUtils.memcpy(command, 5, apduSend.DataIn, 0, apduSend.Lc);
				length += apduSend.Lc;
			}
			if (apduSend.Le > 0) {
				command[length] = (byte) apduSend.Le;
				length += 1;
			}
			String request = CommonConvert.bytes2HexString(ByteUtils.subBytes(command, 0, length));
			rtn = CardService.cardMgr.transmitApduToCard(command, length, recvData, recvStatus);
			int slen = recvStatus.len;
			int len = recvData.len;
			int lenout = recvData.len;
			byte[] Outbuff = recvData.buffer;
			if (rtn != 0) {
				Log.writeLog("icsend:" + request);
				Log.writeLog("transmitApduToCard ret = " + rtn);
				apduResponse.setReadCardDataOk((byte) ((byte) -1 & 0xaa));
			} else {
				apduResponse.sWA = recvStatus.buffer[0];
				apduResponse.sWB = recvStatus.buffer[1];
				apduResponse.setLenOut((short) lenout);
				if (lenout != 0) {
					ByteUtils.memcpy(apduResponse.dataOut, 0, Outbuff, 0, apduResponse.getLenOut());
				}
				apduResponse.readCardDataOk = 1;
			}
		} catch (Exception e) {
			Log.writeLog(e);
			e.printStackTrace();
		}
		
		return ;
	}

	/**
	 * Unregisters CardService's listener and drops the manager, so MemIccPowerOn_Api can open a
	 * new one; returns 0 even when nothing was open.
	 */
	public static int MemIccPowerOff_Api(MemCardInfo memCardInfo) {
		if (memCardMgr != null) {
			memCardMgr.removeCard(null);
			memCardMgr.unregisterListener(CardService.mListener);
			memCardMgr.close();
			memCardMgr = null;
			memOpenFlag = false;
		}
		return 0;
	}

	/**
	 * Opens the default manager with type 8 and CardService's listener. It returns 0 whatever the
	 * open result; memOpenFlag records success, so later calls are skipped only after a successful
	 * open.
	 */
	public static int MemIccPowerOn_Api(MemCardInfo memCardInfo) {
		if (memOpenFlag) {
			return 0;
		}
		int ret = -1;
		memCardMgr = PosCardManager.getDefault();
		memCardMgr.removeCard(null);
		Bundle param = new Bundle();
		memCardMgr.registerListener(CardService.mListener);
		ret = memCardMgr.open(8, param);
		if (ret == 0) {
			memOpenFlag = true;
		}
		return 0;
	}

	/**
	 * Polled after MemIccPowerOn_Api. Returns 1 while CardService.CardType is not the memory-card
	 * type and 2 if the card found fails reset. Returns 0 after a successful reset, copying the
	 * attribute bytes and their count into memCardOut when getCardInfo succeeds. Finding a card
	 * clears the type and detectCardFlag, so the next call detects again.
	 */
	public static int MemIccCheck_Api(MemCardInfo memCardInfo, int type, MemCardOut memCardOut) {
		int ret = 0;
		if (!detectCardFlag) {
			Bundle bparam = new Bundle();
			memCardMgr.detectCard(bparam, -1);
			detectCardFlag = true;
		}
		if (CardService.CardType == CardService.CardType_MEMCARD) {
			CardService.CardType = -1;
			detectCardFlag = false;
			ret = memCardMgr.resetCard();
			if (ret != 0) {
				ret = 2;
			} else {
				PosCardInfo cardInfo = new PosCardInfo();
				if (memCardMgr.getCardInfo(8, cardInfo) == 0) {
					memCardOut.setOutLen(cardInfo.mAttribute.length);
					ByteUtils.memcpy(memCardOut.OutBufHex, cardInfo.mAttribute);
				}
			}
		} else {
			ret = 1;
		}
		return ret;
	}

	/**
	 * Offset and length are each truncated to one byte in the request. Returns 2 for a length of
	 * 256 or more, 0 when the transmit succeeds and data comes back (copied to OutBufHex), and 1
	 * otherwise.
	 */
	public static int MemIccReadData_Api(MemCardInfo posMemCardInfo, int offset, int length, MemCardOut posMemCardOut) {
		int ret = -1;
		PosByteArray recvData = new PosByteArray();
		if (length >= 256) {
			ret = 2;
			Log.writeLog("readMemory4442出错，读取数据长度不能超过256字节");
			return ret;
		}

		byte[] tmp = new byte[1024];
		int taglen = 0;
		// Each TLVAppend writes one item into tmp at taglen and returns the next write position,
		// so the order of the calls fixes the order of items in the request.
		taglen = AppUtil.TLVAppend((short) CARDTYPETAG, new byte[] { CARDTYPESLE4442 }, 0, tmp, taglen, 1);
		taglen = AppUtil.TLVAppend((short) CMDTYPETAG, new byte[] { CMD_READ }, 0, tmp, taglen, 1);
		taglen = AppUtil.TLVAppend((short) CARDAREATAG, new byte[] { (byte) posMemCardInfo.CardNo }, 0, tmp, taglen, 1);
		taglen = AppUtil.TLVAppend((short) OPERADDRESSTAG, new byte[] { (byte) offset }, 0, tmp, taglen, 1);
		taglen = AppUtil.TLVAppend((short) OPERADDRESSLENTAG, new byte[] { (byte) length }, 0, tmp, taglen, 1);

        byte[] tmp1 = new byte[taglen];
        System.arraycopy(tmp,0,tmp1,0,taglen);
        ret = memCardMgr.MemoryCardTransmitCmd(tmp1, recvData);

		Log.writeLog("MemIccReadData_Api MemoryCardTransmitCmd ret = " + ret);
		if (ret == 0 && recvData.len > 0) {
			Log.writeLog("MemIccReadData_Api MemoryCardTransmitCmd buffer = " + CommonConvert.bytes2HexString(recvData.buffer));
			ByteUtils.memcpy(posMemCardOut.OutBufHex, 0, recvData.buffer, 0, recvData.len);
		} else {
			ret = 1;
		}

		return ret;
	}

	public static int MemIccWriteData_Api(MemCardInfo posMemCardInfo, byte[] dataBuff, int offset, int length, MemCardOut posMemCardOut) {
		int ret = -1;
		if (dataBuff.length >= 256) {
			ret = 2;
			Log.writeLog("writeMemory4442出错，写数据长度不能超过256字节");
			return ret;
		}

		PosByteArray recvData = new PosByteArray();
		byte[] tmp = new byte[1024];
		int taglen = 0;
		taglen = AppUtil.TLVAppend((short) CARDTYPETAG, new byte[] { CARDTYPESLE4442 }, 0, tmp, taglen, 1);
		taglen = AppUtil.TLVAppend((short) CMDTYPETAG, new byte[] { CMD_WRITE }, 0, tmp, taglen, 1);
		taglen = AppUtil.TLVAppend((short) CARDAREATAG, new byte[] { (byte) posMemCardInfo.CardNo }, 0, tmp, taglen, 1);
		taglen = AppUtil.TLVAppend((short) OPERADDRESSTAG, new byte[] { (byte) offset }, 0, tmp, taglen, 1);
        // The data sent is length bytes long, with dataBuff at the front and zeros after it; for
        // example, 3 bytes with length 5 send two trailing zeros. A length smaller than
        // dataBuff.length makes arraycopy throw.
        byte[] tmp2 = new byte[length];
        System.arraycopy(dataBuff,0,tmp2,0,dataBuff.length);
		taglen = AppUtil.TLVAppend((short) OPERDATATAG, tmp2, 0, tmp, taglen, tmp2.length);

		byte[] tmp1 = new byte[taglen];
		System.arraycopy(tmp, 0, tmp1, 0, taglen);
		ret = memCardMgr.MemoryCardTransmitCmd(tmp1, recvData);

		Log.writeLog("MemIccWriteData_Api MemoryCardTransmitCmd ret = " + ret);
		if (ret == 0) {
			ret = 0;
		} else {
			ret = 1;
		}
		return ret;
	}

	/**
	 * CheckOrModify 为0时校验密码(OldPwd)，为1时修改密码(NewPwd)
	 * 
	 * 返回：0 成功，1 命令执行失败，2 CheckOrModify 参数无效
	 */
	public static int MemIccPwdProc_Api(MemCardInfo posMemCardInfo, MemCardPwd posMemCardPwd, MemCardOut posMemCardOut) {
		int ret = -1;

		PosByteArray recvData = new PosByteArray();
		byte[] tmp = new byte[1024];
		int taglen = 0;
		taglen = AppUtil.TLVAppend((short) CARDTYPETAG, new byte[] { CARDTYPESLE4442 }, 0, tmp, taglen, 1);

		if (posMemCardPwd.CheckOrModify == 0) {
			taglen = AppUtil.TLVAppend((short) CMDTYPETAG, new byte[] { CMD_VERIFY }, 0, tmp, taglen, 1);
            // Only the bytes counted by ByteUtils.strlen are sent, so the password length comes
            // from the content and not from the array size.
            byte[] tmp2 = new byte[ByteUtils.strlen(posMemCardPwd.OldPwd)];
            System.arraycopy(posMemCardPwd.OldPwd,0,tmp2,0,tmp2.length);
			taglen = AppUtil.TLVAppend((short) OPERDATATAG, tmp2, 0, tmp, taglen, tmp2.length);
		} else if (posMemCardPwd.CheckOrModify == 1) {
			taglen = AppUtil.TLVAppend((short) CMDTYPETAG, new byte[] { CMD_UPDATE }, 0, tmp, taglen, 1);
            byte[] tmp2 = new byte[ByteUtils.strlen(posMemCardPwd.NewPwd)];
            System.arraycopy(posMemCardPwd.NewPwd,0,tmp2,0,tmp2.length);
			taglen = AppUtil.TLVAppend((short) OPERDATATAG, tmp2, 0, tmp, taglen, tmp2.length);
		} else {
			return 2;
		}

        byte[] tmp1 = new byte[taglen];
        System.arraycopy(tmp,0,tmp1,0,taglen);
        ret = memCardMgr.MemoryCardTransmitCmd(tmp1, recvData);
        Log.writeLog("MemIccPwdProc_Api MemoryCardTransmitCmd ret = " + ret);
        if (ret == 0) {
            ret = 0;
        } else {
            ret = 1;
        }

		return ret;
	}

	/**
	 * <p>
	 * 获取密码保护区的密码输入错误次数
	 * <p>
	 * 命令字为6
	 * <p>
	 * 
	 * @retValue 0 成功，结果写入posMemCardOut；-1 获取失败
	 */
	public static int Mem4442IccGetPwdCount_Api(MemCardOut posMemCardOut) {
		// The request holds only the card type and CMD_PAC. On success OutLen gets the reply
		// length and the reply is copied to OutBufHex.
		int ret = -1;

		PosByteArray recvData = new PosByteArray();
		byte[] tmp = new byte[1024];
		int taglen = 0;
		taglen = AppUtil.TLVAppend((short) CARDTYPETAG, new byte[] { CARDTYPESLE4442 }, 0, tmp, taglen, 1);
		taglen = AppUtil.TLVAppend((short) CMDTYPETAG, new byte[] { CMD_PAC }, 0, tmp, taglen, 1);
        byte[] tmp1 = new byte[taglen];
        System.arraycopy(tmp,0,tmp1,0,taglen);
        ret = memCardMgr.MemoryCardTransmitCmd(tmp1, recvData);

		Log.writeLog("Mem4442IccGetPwdCount_Api MemoryCardTransmitCmd ret = " + ret);
		if (ret == 0) {
			posMemCardOut.OutLen = recvData.len;
			ByteUtils.memcpy(posMemCardOut.OutBufHex, recvData.buffer);
		} else {
			ret = -1;
		}

		return ret;
	}
	
    public static void setBaudrate(int baudrate) {
        gBaudrate = baudrate;
    }
}
