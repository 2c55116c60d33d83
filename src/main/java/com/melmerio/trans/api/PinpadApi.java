/*
 * Forwards pinpad operations to native functions in JFun. Every method is static, passes its
 * arguments to the matching JFun call unchanged and returns that call's int result as is. The
 * power and clear-screen calls are void and return nothing. The class keeps no state and checks
 * nothing itself, so buffer lengths, key indexes, algorithm flags and timeouts reach the native
 * layer exactly as the caller gives them. Byte arrays are passed by reference, so any bytes the
 * native side writes into them are what the caller sees afterwards. No order of calls is enforced
 * here.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;

public class PinpadApi {

	public static void PPPowerOn_Api()
	{
		JFun.PPPowerOn_jni();
	}
	public static void PPPowerOff_Api()
	{
		JFun.PPPowerOff_jni();
	}
	
	public static void PPScrCls_Api()
	{
		JFun.PPScrCls_jni();
	}
	
	/**
	 * Unlike the other wrappers, this one calls JFun.CoveDispAmt rather than a *_jni function; its
	 * result still comes back unchanged.
	 */
	public static int CoveDispAmt(byte[]pbBuf,byte[]pheBuf)
	{
		return JFun.CoveDispAmt(pbBuf,pheBuf);
	}
	
	public static int PPDisAmt_Api(byte[]pbAmtOut,int length)
	{
		return JFun.PPDisAmt_jni(pbAmtOut, length);
	}
	
	/**
	 * algoFlag, min, max and iTimeOut go to the native call without range checks, so any limits on
	 * PIN length or timeout are applied only there.
	 */
	public static int PPGetPwd_Api(int algoFlag, int min, int max, byte[] szCardNo, byte[] pbPinPwd, int iTimeOut){
		return JFun.PPGetPwd_jni( algoFlag,  min,  max,  szCardNo,  pbPinPwd,  iTimeOut);
	}
	
	public static int PPGetExpress_Api(byte[] pbPinBlock)
	{
		return JFun.PPGetExpress_jni(pbPinBlock);
	}
	
	public static int PPWriteMKey_Api(int algoFlag, int mkIndex, byte[]pbMKey)
	{
		return JFun.PPWriteMKey_jni(algoFlag, mkIndex, pbMKey);
	}
	
	public static int PPWriteWKey_Api(int algoFlag, int mkIndex, int wkIndex, byte[]pbWKey)
	{
		return JFun.PPWriteWKey_jni(algoFlag, mkIndex, wkIndex, pbWKey);
	}
	
	public static int PPMac_Api(int algoFlag, int wkIndex, byte[] pbInData, int length, byte[] pbMac, int macLen)
	{
		return JFun.PPMac_jni(algoFlag, wkIndex, pbInData, length, pbMac, macLen);
	}
	
	/**
	 * The parameter order here (Kid, indexes, type, length, timeout, data) must match
	 * PPWriteIcBcKey_jni exactly, because all but two arguments are ints and a swap would still
	 * compile.
	 */
	public static int PPWriteIcBcKey_Api(byte[] Kid, int MkIndex, int WkIndex, int WkType, int iLen, int iTimeOut, byte[] pbIn)
	{
		return JFun.PPWriteIcBcKey_jni(Kid, MkIndex, WkIndex, WkType, iLen, iTimeOut, pbIn);
	}
	
	public static int PPDes_Api(int ecb_cbc, int mkIndex, int wkIndex, byte[] pbIn, int length, byte[] pbOut)
	{
		return JFun.PPDes_jni(ecb_cbc, mkIndex, wkIndex, pbIn, length, pbOut);
	}

	public static int PPSavePinPadSn_Api(byte[] sn) {
		return JFun.PPSavePinPadSn_jni(sn);
	}

	public static int PPReadPinPadSn_Api(byte[] sn) {
		return JFun.PPReadPinPadSn_jni(sn);
	}
	
	public static int PPGetVersion_Api(byte[] bAppVersion, byte[] bLibVersion){
		return JFun.PPGetVersion_jni(bAppVersion, bLibVersion);
	}
	
	public static int PPWriteKey_Api(int mkIndex, int wkType, byte[] pbInData, int dataLen, int currWk, byte[] pbInBackupWk){
		return JFun.PPWriteKey_jni(mkIndex, wkType, pbInData, dataLen,currWk,pbInBackupWk);
	}
	
	public static int PPSetBaude_Api(int BaudeRate){
		return JFun.PPSetBaude_jni(BaudeRate);
	}
	
	/**
	 * iParam and bAttenFlag are single bytes, so a caller holding an int must cast it, and values
	 * outside -128..127 wrap.
	 */
	public static int PPPreGetPwd_Api(byte[] CardNo,byte iParam,byte[] acPinBlock,byte bAttenFlag){
		return JFun.PPPreGetPwd_jni(CardNo, iParam, acPinBlock,bAttenFlag);
	}




}
