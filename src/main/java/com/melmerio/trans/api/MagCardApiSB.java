/*
 * Offers the same magnetic-card calls as MagCardApiBY, built on CardService, which holds the track
 * buffers and does card detection. Opening starts the service, and closing clears its track
 * buffers before closing it. MagRead_Api polls for a card itself and packs the tracks into the
 * same [len][BCD track 2][len][BCD track 3][len][ASCII track 1] layout.
 */
package com.melmerio.trans.api;

import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

class MagCardApiSB {

	public static byte[] track1 = new byte[300];;
	public static byte[] track2 = new byte[300];;
	public static byte[] track3 = new byte[300];;
	public static boolean magOpenflag = false;
	/**
	 * 		//open 磁卡
	 * @return
	 */
	public static int MagOpen_Api()
	{
		CardService.startService();
		return 0;
	}
	/**
	 * 		//close 磁卡
	 * @return
	 */
	public static int MagClose_Api()
	{
		ByteUtils.memset(CardService.track1, 0, CardService.track1.length);
		ByteUtils.memset(CardService.track2, 0, CardService.track2.length);
		ByteUtils.memset(CardService.track3, 0, CardService.track3.length);
		CardService.Close();
		return 0;
	}
	/**
	 * 		start 磁卡 读
	 */
	public static void MagReset_Api()
	{
		ByteUtils.memset(CardService.track1, 0, CardService.track1.length);
		ByteUtils.memset(CardService.track2, 0, CardService.track2.length);
		ByteUtils.memset(CardService.track3, 0, CardService.track3.length);
		
	}
	/**
	 * 		is Swip card
	 * @return
	 */
	public static int MagSwiped_Api()
	{
		magOpenflag = true;
		// Each call polls CardService once. Only a magnetic card returns 0, and in that case the
		// service's open and detection flags are reset for the next poll.
		CardService.detectCard(0, false);
		if(CardService.CardType==CardService.CardType_MAG){
			CardService.initOpenFlag();
			CardService.detectCardFlag = false;
			return 0;
		}else {
			return 255;
		}
		
	}
	/**
	 * 		read Swip card
	 * @param data
	 * @param dataLen
	 * @return
	 */
	public static int MagRead_Api(byte data[], byte dataLen[])
	{
		//49:read data,55:no card
		int iLen = 0;
		// iRet stays 1 if any step below throws, because the catch ignores the exception.
		int iRet = 1;
		byte arrOutData[] = new byte[900];
		// 0x37 equals 55, the value callers treat as no card.
		if(MagSwiped_Api()!=0)
			return 0x37;
		// CardType is set back to -1 once this read has taken the swipe.
		CardService.CardType = -1;
		try {
			
			byte byBuff[]= new byte[900];
			if(ByteUtils.strlen(CardService.track2)!=0){
				FormAscToBcd(CardService.track2,byBuff, ByteUtils.strlen(CardService.track2));
				ByteUtils.memcpy(arrOutData, iLen + 1, byBuff, 0, ByteUtils.strlen(CardService.track2));
				if (0 != (ByteUtils.strlen(CardService.track2) % 2))
				{
					arrOutData[iLen] = (byte)((ByteUtils.strlen(CardService.track2) / 2) + 1);
				}else
				{
					arrOutData[iLen] = (byte)((ByteUtils.strlen(CardService.track2) / 2));
				}
				// Masking with 0xff keeps a length byte above 127 from being added as a negative
				// number.
				iLen += (arrOutData[iLen] & 0xff) + 1;
			}else{
				// An empty track still takes one zero length byte, so all three length fields are
				// always present.
				arrOutData[iLen] = 0;
				iLen++;
			}
			
			if(ByteUtils.strlen(CardService.track3)!=0){
				byBuff= new byte[900];
				FormAscToBcd(CardService.track3, byBuff,ByteUtils.strlen(CardService.track3));
				
				ByteUtils.memcpy(arrOutData, iLen + 1, byBuff, 0, ByteUtils.strlen(CardService.track3));
				if (0 != (ByteUtils.strlen(CardService.track3) % 2))
				{
					arrOutData[iLen] = (byte)((ByteUtils.strlen(CardService.track3) / 2) + 1);
				}else
				{
					arrOutData[iLen] = (byte)((ByteUtils.strlen(CardService.track3) / 2));
				}
				iLen += (arrOutData[iLen] & 0xff) + 1;
			}else{
				arrOutData[iLen] = 0;
				iLen++;
			}
			
			if(ByteUtils.strlen(CardService.track1)!=0){
				
				// Track 1 is copied as ASCII rather than packed.
				ByteUtils.memcpy(arrOutData, iLen + 1, CardService.track1, 0, ByteUtils.strlen(CardService.track1));
				arrOutData[iLen] = (byte)(ByteUtils.strlen(CardService.track1));
				iLen += (arrOutData[iLen] & 0xff) + 1;
			}else{
				arrOutData[iLen] = 0;
				iLen++;
			}
			
			ByteUtils.memcpy(data, arrOutData, iLen);
			ByteUtils.memcpy(dataLen, CommonConvert.intToBytes(iLen));
			iRet = 49;
		} catch (Exception e) {
		}
		return iRet;
	}

	
	/**
	 * Uses the same digit packing as MagCardApiBY.FormAscToBcd but has no catch of its own, so an
	 * exception reaches the handler in MagRead_Api.
	 */
	private static void FormAscToBcd(byte buf[], byte bcd[], int len)
	{

			byte byBuff[]= new byte[512];
			int i;

			for (i= 0; i< len; i++, i++)
			{

				byBuff[i/2]=(byte)(buf[i] << 4|(buf[i+1]&0x0F));
			}

			if (0 != (len % 2))
			{
				byBuff[len/2] |= 0x0f;
				ByteUtils.memcpy(bcd, byBuff, (len+1)/2);
			}else
			{
				ByteUtils.memcpy(bcd, byBuff, len/2);
			}
	}
	private static void init()
	{
		ByteUtils.memset(track1,0, track1.length);
		ByteUtils.memset(track2,0, track2.length);
		ByteUtils.memset(track3,0, track3.length);
	}

}
