/*
 * Drives the magnetic-stripe reader in callback mode and keeps the swipe state in static fields
 * shared with MagCallback. MagOpen_Api opens the reader and registers the callback. On a swipe the
 * callback runs MagRead, which packs tracks 2, 3 and 1 into swipBuf, sets swipFlag, and reopens
 * the reader. Callers then poll MagSwiped_Api and collect the result with MagRead_Api, which
 * clears swipFlag again. MagClose_Api releases the reader.
 */
package com.melmerio.trans.api;

import android.util.Log;

import cn.com.lornelix.MagCard;
import cn.com.lornelix.MagCard.MagcardCallback;
import cn.com.lornelix.PosManager;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;

class MagCardApiBY {

	static final String TAG="MAGAPI";
	/**
	 * A single reader handle is created when the class loads and shared by every method here and
	 * by MagCallback.
	 */
	static MagCard mMagCard = PosManager.create().magcard();

	static int swipFlag= 0;   //刷卡状态: 0-未刷卡 1-成功 2-失败
	/**
	 * This is 1 while the reader is open and the callback is registered. MagOpen_Lib and
	 * MagClose_Lib check it to skip repeated opens or closes.
	 */
	static int openFlag= 0;
	/**
	 * MagRead fills these from the swipe callback, and MagRead_Api hands them out later. swipRLen
	 * holds the length of the packed layout, written through C.
	 */
	static byte swipBuf[]= new byte[1024];
	static byte swipRLen[]= new byte[4];

	/**
	 * Each field holds the status of one track from the last read: 1 means data present, 0 means
	 * no error but empty, and 2 means an error was reported. MagGetTradCode_Api returns them.
	 */
	static int trad1= 0;
	static int trad2= 0;
	static int trad3= 0;

	static MagcardCallback magCall = new MagCallback();

	static int MagOpen_Lib()
	{
		int iRet=0;
		if(openFlag!=1) {
			// When open() returns 1 it is a success and is reported as 0. Any other value is
			// passed back unchanged, and the reader stays marked as closed.
			iRet = mMagCard.open();
			Log.i(TAG, String.format("open=%d", iRet));
			if(iRet==1) {
				mMagCard.registerNotifier(magCall);
				openFlag = 1;
				iRet=0;
			}

		}
		return iRet;
	}
	/**
	 * 		//open 磁卡
	 * @return
	 */
	public static int MagOpen_Api()
	{
		int iRet=MagOpen_Lib();
		swipFlag = 0;
		// The track status codes are cleared when the caller opens the reader, not on the reopen
		// after each swipe, so the codes of that swipe stay readable.
		trad1=trad2=trad3 = 0;
		return iRet;
	}
	/**
	 * 		//close 磁卡
	 * @return
	 */
	static int MagClose_Lib()
	{
		int iRet=0;
		if(openFlag!=0) {
			mMagCard.unRegisterNotifier();
			//close 磁卡
			iRet = mMagCard.close();
			Log.i(TAG, String.format("close=%d", iRet));
			if(iRet==1) {
				openFlag=0;
				iRet = 0;
			}
		}
		return iRet;
	}
	public static int MagClose_Api()
	{
		int iRet = MagClose_Lib();
		if(iRet==0)
			swipFlag = 0;
		return iRet;
	}
	/**
	 * 		start 磁卡 读
	 */
	public static void MagReset_Api()
	{
		swipFlag = 0;
		trad1 = 0;
		trad2 = 0;
		trad3 = 0;
	}
	/**
	 * 		is Swip card
	 * @return
	 */
	public static int MagSwiped_Api()
	{
		// Returns 0 once a swipe has finished, whether it succeeded or failed. Returns 255 while
		// the reader is closed or still waiting.
		int iRet = openFlag!=0 && swipFlag!=0 ? 0:255;
		return iRet;

	}
	/**
	 * 		read Swip card
	 * @param data
	 * @param dataLen
	 * @return
	 */
	public static int MagRead_Api(byte data[], byte dataLen[])
	{
		int nRet = 0;
		//49:read data,55:read error,0 no card

		if(openFlag!=0 && swipFlag!=0){
			
			// Each finished swipe is delivered only once: both branches set swipFlag back to 0, so
			// a second call returns 0.
			if (swipFlag==2) {
				swipFlag = 0;
				nRet = 55;
			}else
			{
				// Two length bytes go to dataLen. The length taken from swipRLen decides how many
				// bytes of swipBuf are copied into data.
				ByteUtils.memcpy(dataLen, swipRLen, 2);
				short iTemp = C.lArry2short(swipRLen);
				ByteUtils.memcpy(data, swipBuf, iTemp);
				swipFlag = 0;
				nRet = 49;
			}
		}
		
		return nRet;

	}
	public static int MagGetTradCode_Api(int index)
	{
		switch (index) {
			case 1:
				return trad1;
			case 2:
				return trad2;
			case 3:
				return trad3;
		}
		return -1;
	}
	public static int MagSetCheckLrc_Api(boolean enableFlag)
	{
		// Returns 1 without touching the reader while it is closed.
		if(openFlag==0)
			return 1;
		mMagCard.enableLRC(enableFlag);
		return 0;
	}

	static int MagRead(byte data[], byte dataLen[])
	{
		int nRet = 49;
		byte arrTrack1Data[] = new byte[300];
		byte arrTrack2Data[] = new byte[300];
		byte arrTrack3Data[] = new byte[300];
		byte arrOutData[] = new byte[900];
		int iTrack1Len, iTrack2Len, iTrack3Len;
		int errno1 = 0, errno2 = 4, errno3 = 4;
		int EretFlag = 0;

		ByteUtils.memset(arrTrack1Data,0, arrTrack1Data.length);
		ByteUtils.memset(arrTrack2Data,0, arrTrack2Data.length);
		ByteUtils.memset(arrTrack3Data,0, arrTrack3Data.length);

		iTrack1Len = 0;
		iTrack2Len = 0;
		iTrack3Len = 0;

		nRet = 49;

		// Track 2 is checked first. A negative error means no usable card, and errno3 takes that
		// value so the error byte built below describes track 2.
		errno2 = mMagCard.getTrackError(2);
		Log.i(TAG, String.format("MagCard.SECOND_TRACK=%d", errno2));
		if(errno2 < 0)		//if 2
		{	//no data
			errno3 = errno2;	//错误位取自最后读取的磁道
			nRet = 55;
		}else
		{	//have data

			//读取1磁道
			errno1 = mMagCard.getTrackError(1);
			Log.i(TAG, String.format("MagCard.FIRST_TRACK=%d", errno1));
			trad1 = 0x02;
			if(errno1 < 0)
			{	//no data
				trad1 = 0x02;
			}else
			{	//have data
				trad1 = 0;
				iTrack1Len = mMagCard.getTrackDataLength(1);
				mMagCard.getTrackData(1, arrTrack1Data);
				prnMsg(1, arrTrack1Data, iTrack1Len);
				if (iTrack1Len > 0) trad1 = 1;
				else trad1 = 0;

			}

			//读取2磁道
			errno2 = mMagCard.getTrackError(2);
			Log.i(TAG, String.format("MagCard.SECOND_TRACK=%d", errno2));
			trad2 = 0x02;
			if(errno2 < 0)		//if 2
			{	//no data
				trad2 = 0x02;
			}else
			{	//have data
				trad2 = 0;
				iTrack2Len = mMagCard.getTrackDataLength(2);
				mMagCard.getTrackData(2, arrTrack2Data);
				prnMsg(2, arrTrack2Data, iTrack2Len);
				if (iTrack2Len> 0) trad2 = 1;
			}

			//读取3磁道
			errno3 = mMagCard.getTrackError(3);
			Log.i(TAG, String.format("MagCard.THIRD_TRACK=%d", errno3));
			trad3 = 0x02;
			if(errno3 < 0)
			{	//no data
				trad3 = 0x02;
			}else
			{	//have data
				trad3 = 0;
				iTrack3Len = mMagCard.getTrackDataLength(3);
				mMagCard.getTrackData(3, arrTrack3Data);
				prnMsg(3, arrTrack3Data, iTrack3Len);
				if (iTrack3Len > 0) trad3 = 1;
			}
			// Success needs data on track 2. Tracks 1 and 3 may be empty, in which case their
			// length byte is 0.
			if (iTrack2Len == 0){
				EretFlag = 1;
			}



			if (EretFlag==1) {
				nRet = 55;	//磁道错误
			}else
			{	//格式
				
				// The layout is [len][BCD track 2][len][BCD track 3][len][ASCII track 1], where
				// each len counts the bytes after it. For example, a 37-digit track 2, an empty
				// track 3 and a 76-character track 1 give 1+19, 1+0 and 1+76, so iTotalLen ends at
				// 98.
				int iTotalLen = 0;
				
				FormAscToBcd(arrTrack2Data, 0, arrOutData, iTotalLen + 1, ByteUtils.strlen(arrTrack2Data));
				if (0 != (ByteUtils.strlen(arrTrack2Data) % 2))
				{
					arrOutData[iTotalLen] = (byte)((ByteUtils.strlen(arrTrack2Data) / 2) + 1);
				}else
				{
					arrOutData[iTotalLen] = (byte)((ByteUtils.strlen(arrTrack2Data) / 2));
				}
				iTotalLen += (arrOutData[iTotalLen] + 1);

				FormAscToBcd(arrTrack3Data, 0, arrOutData, iTotalLen + 1, ByteUtils.strlen(arrTrack3Data));
				if (0 != (ByteUtils.strlen(arrTrack3Data) % 2))
				{
					arrOutData[iTotalLen] = (byte)((ByteUtils.strlen(arrTrack3Data) / 2) + 1);
				}else
				{
					arrOutData[iTotalLen] = (byte)((ByteUtils.strlen(arrTrack3Data) / 2));
				}
				iTotalLen += (arrOutData[iTotalLen] + 1);

				ByteUtils.memcpy(arrOutData, iTotalLen + 1, arrTrack1Data, 0, ByteUtils.strlen(arrTrack1Data));
				arrOutData[iTotalLen] = (byte)(ByteUtils.strlen(arrTrack1Data));
				iTotalLen += (arrOutData[iTotalLen] + 1);

				ByteUtils.memcpy(data, arrOutData, iTotalLen);
				C.short2lArry(dataLen, (short)iTotalLen);

				nRet = 49;
			}

		}

		// On failure, data[0] becomes an error byte holding one bit pair per group of errno3. The
		// bits 0x10, 0x20 and 0x40 select the pair, and the matching 0x100, 0x200 or 0x400 picks
		// the pair's low bit, otherwise its high bit. For example, errno3 0x110 gives 0x01 and
		// 0x020 gives 0x08. dataLen is then set to 1.
		if (nRet == 55)
		{
			int iTemp = 0;

			if (0x10 == (errno3 & 0x10)) //checklrc
			{
				if (0x100 == (errno3 & 0x100)) //NodataErr
					data[iTemp] |= 0x01;
				else
					data[iTemp] |= 0x02;  //LrcErr
			}
			if (0x20 == (errno3 & 0x20))
			{
				if (0x200 == (errno3 & 0x200))
					data[iTemp] |= 0x04;
				else
					data[iTemp] |= 0x08;
			}
			if (0x40 == (errno3 & 0x40))
			{
				if (0x400 == (errno3 & 0x400))
					data[iTemp] |= 0x10;
				else
					data[iTemp] |= 0x20;
			}


			iTemp = 0;
			C.short2lArry(dataLen, (short)(iTemp + 1));
		}

		return nRet;
	}


	/**
	 * Packs ASCII digits two per byte, with the low nibble of the first digit becoming the high
	 * nibble, so "12" gives 0x12. For an odd length the last nibble is forced to F, so "123" gives
	 * 0x12 0x3F. Any exception silently ends the conversion.
	 */
	private static void FormAscToBcd(byte buf[], int buf_offset, byte bcd[], int bcd_offset, int len)
	{
		try {

			byte byBuff[]= new byte[512];
			ByteUtils.memset(byBuff,0, byBuff.length);
			int i;

			for (i= buf_offset; i< len+buf_offset; i++, i++)
			{

				byBuff[i/2]=(byte)(buf[i] << 4|(buf[i+1]&0x0F));
			}

			if (0 != (len % 2))
			{
				byBuff[len/2] |= 0x0f;
				ByteUtils.memcpy(bcd, bcd_offset, byBuff, 0, (len+1)/2);
			}else
			{
				ByteUtils.memcpy(bcd, bcd_offset, byBuff, 0, len/2);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Logs a track decoded as GBK. Exceptions are dropped, so logging cannot stop a read.
	 */
	private static void prnMsg(int track, byte[] buf, int len)
	{
		try {
			String string = new String(ByteUtils.subBytes(buf,0, len), "GBK");
			String temp = String.format("track%d:", track);
			Log.i(TAG,temp + string);
		} catch (Exception e) {
		}

	}
}
