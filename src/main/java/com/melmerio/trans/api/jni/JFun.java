/*
 * Declares the Java side of a native library: a static initializer loads A90JavahCore and runs its
 * init entry point, and every other member is a static native method with no Java body. The file's
 * section comments group the natives into display, keypad, encryption and IC card parts, followed
 * by EMV, contactless, file, image, signature-pad and SSL entry points. Results come back through
 * the int or long return value, or through bytes the native code writes into byte arrays the
 * caller passes in. The class declares no Java fields.
 */
package com.melmerio.trans.api.jni;

import android.util.Log;

public class JFun {

	/**
	 * Runs once, when the class is first used. By the time Java can enter any native below, the
	 * library is loaded and InitJFun_jni has run.
	 */
	static
	{
		try
		{
			System.loadLibrary("A90JavahCore");
			// Must come after loadLibrary, because a native method cannot be linked before the
			// library that implements it is loaded.
			InitJFun_jni();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.d("JFUN", "System.loadLibrary(A90JavahCore) failed");
		}
	}
	/**
	 * The library binds to each native by its Java name and signature. Renaming a method or
	 * changing a parameter type here breaks the link unless the native side changes to match, and
	 * this holds for the mixed _jni, _Api and unsuffixed names alike.
	 */
	public static native void 	    InitJFun_jni();
	/**
	 * A void native can report its result only by writing into the array it is given, so Ver must
	 * be allocated by the caller.
	 */
	public static native void        	GetJFunVersion_jni(byte[] Ver); 
	public static native void			SetDbgOutDest_jni(int Dest);
	/**
	 * InitParam is a raw byte array, and no Java type here describes its layout.
	 */
	public static native int			SystemInit_jni(int mode, byte[] InitParam);
	public static native int			PPReadPinPadSn_jni(byte[] PinPadSn);
	public static native int			PPSavePinPadSn_jni(byte[] PinPadSn);

	public static native int			ScanOpenEx_jni();
	public static native int			ScanCloseEx_jni();
	/**
	 * Native code cannot grow a Java array, so ScanData's size is fixed by the caller before the
	 * call.
	 */
	public static native int			ScanGetDataEx_jni(byte[] ScanData, int TimeOut);
	public static native void			ScanSetTypeEx_jni(int Scantype);

	public static native int			LedLightOnEx_jni(int Light);
	public static native int			LedLightOffEx_jni(int Light);
	
	
	//显示部分
	public static native void			ScrBackLightEx_jni(int Light);
	public static native void			ScrClsEx_jni();
	public static native void			ScrClrLineEx_jni(int LineStartNum, int LineEndNum);
	public static native void			ScrDispEx_jni(int line, int column, byte[] DispData, int Mode);
	public static native void			ScrFontSetEx_jni(int font);
	public static native int			ScrDispSetEx_jni(int Attr, byte[] para, byte[] GphArry);
	public static native void		    ScrFrameSetColorEx_jni(int Frame, int Words, int Back);
	public static native void		    ScrGrayEx_jni(int Mode);
	
	//键盘部分
	public static native void			PPPowerOn_jni();
	public static native void			PPPowerOff_jni();
	public static native void			PPScrCls_jni();
	public static native int			PPDisAmt_jni(byte[] Xdisamt, int row);
    public static native int			PPGetPwd_jni(int nLenLimit, int Border, int Timeout ,byte[] Xdisamt,byte[] Xout, int workkey);
    /**
     * Unlike PPGetPwd_jni, this variant takes DispRow and workkey as Java byte, which is signed: a
     * row or key of 200 is passed as (byte)200, which Java holds as -56.
     */
    public static native int			PPPreGetPwd_jni(byte[] Xdisamt, byte DispRow,byte[] Xout, byte workkey);
	/**
	 * InLen and OutLen are passed separately from the arrays, and Java does not check them against
	 * the arrays' real sizes.
	 */
	public static native int 			PPMac_jni(int Mode, int Index, byte[] Indata, int InLen ,byte[] Outdata, int OutLen);          //Mode为算法类型
	public static native int			PPDes_jni(int Mode, int Index, int DataLen, byte[] Indata, int InLen, byte[] Outdata);          //Mode为算法类型
	
	public static native int			PPWriteMKey_jni(int KeyType, int Index, byte[] keyin);     //KeyType密钥类型  
	public static native int			PPWriteWKey_jni(int KeyType, int DesIndex,int KeyIndex, byte[] keyin);
	public static native int			PPWriteKey_jni(int KeyType, int MKeyIndex, byte[] ZKey, int DesIndex, int flag,byte[] keyin);
	public static native int			PPWriteIcBcKey_jni(byte[] KmsKeyIn, int KmsInLen, int MKeyInd, int SKeyInd, int DesInd, int Mode, byte[] LCashBcCode);

	
	public static native int			PPGetVersion_jni(byte[] version, byte[] updatetime);
	public static native int	 	    PPGetExpress_jni(byte[] express);
	public static native int	 	    PPSetBaude_jni(int Baude);
	
	//加密算法
	public static native int			Sm4Calc_jni(byte[] InHex, int InHexLen, byte[] Key, byte[] OutHex, int Doode);
	
	//IC卡部分
	public static native int			IccDetectEx_jni(int Slot);
	/**
	 * Infolen and rsplen are byte arrays, so these lengths come back as bytes written into the
	 * arrays, not as return values.
	 */
	public static native int			IccInitEx_jni(int Slot, int Vol, byte[] Infolen, byte[] rsplen);
	/**
	 * Returns void, so any status word has to be read from the bytes written into Recv.
	 */
	public static native void			IccIsoCommandEx_jni(int Slot, byte[] Send, byte[] Recv);
    public static native int			IccCmd_Select_jni(int c_or_b, byte[] cmd, int len, byte[] rsp, byte[] rsplen);
	public static native void			IccPowerOffEx_jni(int Slot);
	public static native int 			EmvInit_jni();
	
	public static native  int 			EmvGetIcCardType_jni();
	public static native  int 			EmvSetIcCardType_jni(int CardType);
	
	/**
	 * LogDataId is a signed Java short, like the tag parameters below.
	 */
	public static native int 			EmvGetLogItem_jni(short LogDataId, byte[] LogData, byte[] LogSize);
	public static native int 			EmvAddApp_jni(byte[] AppList);                                     //byte *AppList
	public static native int 			EmvAddCapk_jni(byte[] CapkDat);                                    //byte *CapkDat
	public static native int 		    EmvAddBlackList_jni(byte[] Blacklist);                               //byte *Blacklist
	public static native int 		    EmvDelBlackList_jni(byte[] Blacklist);
	public static native  void 			EmvClear_jni();
	public static native  void 			EmvClearApp_jni();
	public static native  void 			EmvClearCapk_jni();
	public static native  void 			EmvClearBlacklist_jni();	
	public static native  void			EmvSaveParam_jni(byte[] Param);
	public static native  void			EmvGetParam_jni(byte[] Param);
	public static native  void			EmvSetParam_jni(byte[] Param);
	public static native  void			EmvSetPCBFuncs_jni(int FuncId, byte[] FuncData);
	/**
	 * Java short is signed, so a 16-bit tag above 0x7FFF must be cast: (short)0x9F02 is -24830 in
	 * Java but keeps the same 16 bits.
	 */
	public static native  int 			EmvGetTLV_jni(short tag, byte[] OutBuf, byte[] outbuflen);
	public static native  int 			EmvSetTLV_jni(short tag, byte[] Value, int Length);
	public static native  int 			SetTLVEx_jni(short tag, byte[] Value, int Length);
	/**
	 * Carries the _Api suffix rather than _jni, and that exact name is what the native side must
	 * export.
	 */
	public static native  int 			EmvGetAppEx_Api(int i, byte[] OutApp);
	public static native  int 			EmvDelApp_jni(byte[] Aid, int nlen);
	public static native  int 			EmvDelCapk_jni(int KeyId, byte[] KeyRid);
	/**
	 * Amount is a 64-bit long here, while PiccQPBOCSaleEx_jni takes an int, which tops out at
	 * 2147483647.
	 */
	public static native  int 			EmvAppSel_jni(int Flag, long Amount);
	public static native  void 		    GetCurrSelectedApp_jni(byte[] CurApp);
	public static native  int 			EmvCardAuth_jni();
	/**
	 * The track and PAN lengths travel separately from their arrays and are not checked against
	 * them on the Java side.
	 */
	public static native  int 			EmvProcTransComplete_jni(int Flag, byte[] Track2, byte[] Track3, int Track2Len, byte[] Pan, int PanLen,byte[] Out,int OutLen);
	public static native  void 		    EmvSetTradeAmt_jni(byte[] Amount, byte[] OtherAmt);
	
	public static native  int 			EmvGetApp_jni(int AppIndex, byte[] AppData);
	public static native  int 			EmvGetCapk_jni(int KeyIndex, byte[] KeyData);
	public static native  int 			EmvGetPath_jni();
	public static native  int 			EmvGetVer_jni();
	public static native  int 			EmvIsMSMode_jni();
	public static native  int 			EmvSaveLog_jni(byte[] LogRsp ,int LogLen );
	public static native  int 			EmvReadLogRecord_jni(int LogRecordNo);
	public static native  int 			EmvCheckCapk_jni(int KeyIndex, byte[] KeyData);
	public static native  int           PiccRemoveEx_jni();
	public static native  int 			EmvReadAppData_jni();
	public static native 	int 			  EmvGetEmvReleaseVer_jni(byte[] PCI_EMV_VerNo);
	public static native  int 			EmvGetMSData_jni(byte[] Tag57,byte[] MsOutData);
	public static native  int 			EmvCardSupportECash_jni();
	public static native  int 			EmvQPBOCGetBalance_jni(byte[] Balance);
	public static native  int 			EmvGetBalance_jni(byte[] Balance);
	public static native  int 			EmvGetEcBalanceLimit_jni(byte[] BalanceLimit);

	public static native  int 		    IsUPForeigCard_jni();
	public static native  int 			EmvQPBOCPreProcess_jni();
	public static native  int 			EmvCheckQpbocFlashState_jni();
	public static native  int 			EmvUpFlashGetFailRecForUpload_jni(byte[] LogData);
	public static native  int 			EmvUpFlashClearCurrent_jni();
	
	public static native  int 			EmvGetScriptResult_jni(byte[] ScrData,byte[] ScrLen);

	public static native  int 			EmvGetELoadLogItem_jni(short LogType,byte[] ScrData,byte[] ScrLen);
	public static native  int 			EmvReadELoadLogRecord_jni(int Index);
	public static native  int 			EmvDelCLApp_Api(byte[] AppAid, int AppAid_Len);
	public static native  int 			EmvAppSelForLog_jni(int ForCmpFalg);
	
	public static native  int			PiccOpenEx_jni();
	public static native  int			PiccCloseEx_jni();
	public static native  int			PiccCheckEx_jni(int PiccMode, byte[] Atr, byte[] AtrLen);
	/**
	 * Like the contact version, it returns void, so Recv is its only output.
	 */
	public static native  void			PiccIsoCommandEx_jni(byte[] Send, byte[] Recv);	
	public static native  int			PiccQPBOCBalanceEx_jni(byte[] Balance);
	public static native  int			PiccQPBOCDetailEx_jni(byte[] Detail);
	/**
	 * Amount is an int here, unlike the long used by EmvAppSel_jni.
	 */
	public static native  int			PiccQPBOCSaleEx_jni(int Amount, byte[] Result);
	public static native  int 		    EmvAddCLApp_jni(byte[] appList);
	public static native  int 			EmvAddAppEx_Api(byte[] appList);
	
	public static native  int 			EmvGetCLApp_jni(int i, byte[] appList);
	/**
	 * Returns a 64-bit long, unlike the int results of most natives in this class.
	 */
	public static native  long 			EmvGetCurrCLAppPrintTicketLimit_jni();
	public static native int 			EmvCLPreProcess_jni(int ZeroAmtNoAllowed, int StatusCheck);
	public static native int 			EmvProcTrans_jni(byte[] Tlv,byte[] termCap,byte[] authFlag);

	public static native int 			EmvProcCLTrans_jni(byte[] Tlv);
	public static native  int 			EmvCLProprietaryProc_jni();
	
	public static native  int 			SaveWholeFileEx_jni(byte[] OldName, byte[] NewName, int OldNameSize);
	public static native  int 			GetFileSizeEx_jni(byte[] OldName);
	public static native  int 			DelFileEx_jni(byte[] OldName); 
	public static native  int 			ReNameFileEx_jni(byte[] OldName, byte[] NewName); 
	/**
	 * realreadlen is an array, so the read count comes back in its bytes, separate from the int
	 * return value.
	 */
	public static native  int 			ReadFileEx_jni(byte[] Filename, byte[] OutData, int readlen,byte[] realreadlen);
	public static native  int 			WriteFileEx_jni(byte[] Filename, byte[] DataIn, int writelen,int offset);

	
	/**
	 * Tag is a signed short, so the same cast rule applies as for EmvGetTLV_jni.
	 */
	public static native  int				IccCmd_GetDataEx_jni(short Tag, byte[] Gdat, byte[] GdtLen);
	
	public static native  int 		    ScanBcr39BmpEx_jni(byte[] BCRData, byte[] BmpData);
	public static native  int 		    ScanBcr128BmpEx_jni(byte[] BCRData, byte[] BmpData);
	
	/**
	 * Native code cannot resize Java arrays, so output, pImgRtn and the width, height and bitplane
	 * arrays must all be allocated by the caller before these calls.
	 */
	public static native  int          JBIGEncode_jni(byte[] pInput, int bitplane,byte[] output,byte[] outlen);
	public static native  int			  JBIGMemDecode_jni(byte[] pDatain, int len,byte[] pImgRtn, byte[] rtnwidth,byte[] rtnheight,byte[] rtnbitplane);
	public static native  int 			SPadOpenEx_jni(int comport, int baude) ;
	/**
	 * len and buflen are passed apart from their arrays and are not checked against them on the
	 * Java side.
	 */
	public static native  int 			SPadMakeSignEx_jni(byte[] pinstr, int len,byte[] signbuf,int buflen);
	public static native  int 			SPadCalEx_jni();
	public static native  int 			SPadCloseEx_jni();
	public static native  int 		    SPadStatusEx_jni(byte[] SPadStatus, byte[] SPadVer);
		
	public static native  int 			    BmpTurn240To80_jni(byte[] input,byte[] output);
    
	public static native  int 			    ImageLower_jni(byte[] input,byte[] output);
	public static native  int 			    ToMakeBimap_jni(byte[] input,byte[] output);
       
	/**
	 * Declared without any suffix; the native side is matched on exactly this name.
	 */
	public static native  int 			    CoveDispAmt(byte[] In,byte[] Out); 

	/**
	 * The _Api suffix is part of the bound name, so it cannot be changed to match the _jni methods
	 * on the Java side alone.
	 */
	public static native  int 				SslSaveCertS_Api(byte[] CertPath);
	public static native  int          		SslGenCSR_jni(byte[] inData,int inDataLen,long Password,int KeyLen,byte[] KeyType,byte[] CSRData);
	public static native  int 				SslParsePKCS7_Api(byte[] PKCS7Cert, int CertLen);
	public static native  int          		SslSignPKCS7_Api(byte[] PKCS7Cert,byte[] KeyType, int iKeyType,byte[] OutBin,byte[] OutBinLen);
	/**
	 * Takes no arguments, so its int return is the only output.
	 */
	public static native int                EmvNeedOnlinePin_Api();
	public static native int                EmvNeedSignature_Api();
	
}
