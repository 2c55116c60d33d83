/*
 * Thin static facade over JFun for an EMV card-processing kernel: most methods forward their
 * arguments unchanged to the JFun method with the matching name and return its int status. A few
 * convert between Java objects and byte buffers: EmvParam and EmvClapplist are serialized with
 * toBytes() or filled from a buffer of their size() with toBean(). The rest manages callbacks on
 * EmvCallBackImpl: EmvInit_Api registers and backs up the main callback before initializing,
 * EmvClear_Api clears and then re-registers that backup, and EmvSetEmvCBObject_Api routes any
 * callback object to its setter by type.
 */
package com.melmerio.trans.api;

import com.melmerio.emvcb.EmvCallBackImpl;
import com.melmerio.emvcb.IAccountTypeSelect;
import com.melmerio.emvcb.IAdviceProc;
import com.melmerio.emvcb.IAppConfirmBeforeSelect;
import com.melmerio.emvcb.ICardInQPSBinList;
import com.melmerio.emvcb.IDispCardNo;
import com.melmerio.emvcb.IEmvAllCallBack;
import com.melmerio.emvcb.IEmvSimpleCallBack;
import com.melmerio.emvcb.IGetAllAmt;
import com.melmerio.emvcb.IGetDateTime;
import com.melmerio.emvcb.IGetEccSignAndAmt;
import com.melmerio.emvcb.IGetHolderPwd;
import com.melmerio.emvcb.IGetIFDSerialNum;
import com.melmerio.emvcb.IGetUnknowTLV;
import com.melmerio.emvcb.IHandleAfterReadCardNo;
import com.melmerio.emvcb.IHandleBeforeGPO;
import com.melmerio.emvcb.IInputAmt;
import com.melmerio.emvcb.IIoCtrl;
import com.melmerio.emvcb.IReadAndHandleQPbocExData;
import com.melmerio.emvcb.IReferProc;
import com.melmerio.emvcb.ISpecifyQPSHandle;
import com.melmerio.emvcb.IUpdateQPbocExData;
import com.melmerio.emvcb.IVerifyCert;
import com.melmerio.emvcb.IVerifyPINOK;
import com.melmerio.emvcb.IWaitAppSelect;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.EmvClapplist;
import com.melmerio.trans.api.struct.EmvParam;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

public class EmvLibApi {
	private static final String TAG = "EmvLibApi";

	/**
	 * Passes all eight arguments straight through; byte arrays are handed over as given, so the
	 * caller allocates and sizes them.
	 */
	public static int EmvProcTransComplete_Api(int iTranResult,
                                               byte[] psBDAmount, byte[] psCheckCode, int iAtc, byte[] psTransTime,
                                               int iProcFlag, byte[] psRFU, int iProcFlagExt) {
		return JFun.EmvProcTransComplete_jni(iTranResult, psBDAmount,
				psCheckCode, iAtc, psTransTime, iProcFlag, psRFU, iProcFlagExt);
	}

	// IC卡 API
	public static int EmvGetTLV_Api(short nTag, byte[] pheTLVData,
			byte[] pnLen) {
		return JFun.EmvGetTLV_jni(nTag, pheTLVData, pnLen);
	}

	public static void EmvGetParam_Api(EmvParam param) {
		// The buffer is sized from param.size() so it matches the layout toBean reads; JFun fills
		// it and toBean then overwrites param's fields. No status is checked, so param is decoded
		// from whatever the buffer holds afterwards.
		byte pB[] = new byte[param.size()];
		JFun.EmvGetParam_jni(pB);
		param.toBean(pB);
	}

	public static void EmvSetParam_Api(EmvParam param) {
		JFun.EmvSetParam_jni(param.toBytes());
	}

	public static int EmvSetTLV_Api(short nTag, byte[] phePack, int nLen) {
		return JFun.EmvSetTLV_jni(nTag, phePack, nLen);
	}

	public static int EmvAppSel_Api(int iCardErrAllowed, long timeOut) {
		return JFun.EmvAppSel_jni(iCardErrAllowed, timeOut);
	}

	public static int EmvReadAppData_Api() {
		return JFun.EmvReadAppData_jni();
	}

	public static int EmvCardAuth_Api() {
		return JFun.EmvCardAuth_jni();
	}

	public static int EmvGetBalance_Api(byte[] balanceStr) {
		return JFun.EmvGetBalance_jni(balanceStr);
	}

	public static int EmvSetIcCardType_Api(int type) {
		return JFun.EmvSetIcCardType_jni(type);
	}

	public static int EmvProcTrans_Api(byte[] retCode, byte[] pheTLVData,
			byte[] pnLen) {
		return JFun.EmvProcTrans_jni(retCode, pheTLVData, pnLen);
	}

	public static int EmvGetScriptResult_Api(byte[] phePack, byte[] pnLen) {
		return JFun.EmvGetScriptResult_jni(phePack, pnLen);
	}

	public static int EmvAddCapk_Api(byte[] key) {
		return JFun.EmvAddCapk_jni(key);
	}

	public static int EmvDelCapk_Api(int index, byte[] key) {
		return JFun.EmvDelCapk_jni(index, key);
	}

	public static int EmvAddApp_Api(byte[] app) {
		return JFun.EmvAddApp_jni(app);
	}

	public static int EmvGetVer_Api() {
		return JFun.EmvGetVer_jni();
	}

	public static int EmvGetApp_Api(int index, byte[] app) {
		return JFun.EmvGetApp_jni(index, app);
	}

	public static int EmvDelApp_Api(byte[] AID, int AIDLen) {
		return JFun.EmvDelApp_jni(AID, AIDLen);
	}

	public static int EmvGetCapk_Api(int index, byte[] key) {
		return JFun.EmvGetCapk_jni(index, key);
	}

	public static int EmvCheckCapk_Api(int idx, byte[] path) {
		return JFun.EmvCheckCapk_jni(idx, path);
	}

	public static int EmvQPBOCPreProcess_Api() {
		return JFun.EmvQPBOCPreProcess_jni();
	}

	public static int EmvProcCLTrans_Api(byte[] pbRxMsg) {
		return JFun.EmvProcCLTrans_jni(pbRxMsg);
	}

	public static int EmvAppSelForLog_Api(int cardErrPrn) {
		return JFun.EmvAppSelForLog_jni(cardErrPrn);
	}

	public static int EmvGetLogItem_Api(short tag, byte[] outLen, byte[] phePack) {
		return JFun.EmvGetLogItem_jni(tag, outLen, phePack);
	}

	public static int EmvReadLogRecord_Api(int iRecordNo) {
		return JFun.EmvReadLogRecord_jni(iRecordNo);
	}

	public static int EmvGetPath_Api() {
		return JFun.EmvGetPath_jni();
	}

	public static void EmvSaveParam_Api(EmvParam param) {
		// Same toBytes() serialization as EmvSetParam_Api, passed to a different JFun method.
		JFun.EmvSaveParam_jni(param.toBytes());
	}

	public static int EmvGetEcBalanceLimit_Api(byte[] limitBalance) {
		return JFun.EmvGetEcBalanceLimit_jni(limitBalance);
	}

	public static void SetDbgOutDest(int dbgOutDest) {
		JFun.SetDbgOutDest_jni(dbgOutDest);
	}

	public static void EmvClearBlacklist_Api() {
		JFun.EmvClearBlacklist_jni();
	}

	public static int EmvAddCLApp_Api(byte[] pClApp) {
		// Takes raw bytes, like EmvAddApp_Api, unlike EmvAddAppEx_Api which serializes an
		// EmvClapplist itself.
		return JFun.EmvAddCLApp_jni(pClApp);
	}

	public static int EmvAddBlackList_Api(byte[] cardEle) {
		return JFun.EmvAddBlackList_jni(cardEle);
	}

	public static int EmvDelBlackList_Api(byte[] cardEle) {
		return JFun.EmvDelBlackList_jni(cardEle);
	}

	public static void EmvSetTradeAmt_Api(byte[] Amount, byte[] OtherAmount) {
		JFun.EmvSetTradeAmt_jni(Amount, OtherAmount);
	}

	public static int EmvGetEmvReleaseVer_Api(byte[] phePack) {
		return JFun.EmvGetEmvReleaseVer_jni(phePack);
	}

	public static int EmvGetELoadLogItem_Api(short nTag, byte[] phePack,
			byte[] pnLen) {
		return JFun.EmvGetELoadLogItem_jni(nTag, phePack, pnLen);
	}

	public static int EmvReadELoadLogRecord_Api(int iNum) {
		return JFun.EmvReadELoadLogRecord_jni(iNum);
	}

	public static void EmvClearCapk_Api() {
		JFun.EmvClearCapk_jni();
	}

	public static void EmvClearApp_Api() {
		JFun.EmvClearApp_jni();
	}

	public static int IccCmd_GetDataEx(short nTag, byte[] heData, byte[] nLen) {
		return JFun.IccCmd_GetDataEx_jni(nTag, heData, nLen);
	}

	public static int IccCmd_Select(int Len, byte[] AID, int BufMax,
			byte[] ucOut, byte[] nRecvLen) {
		return JFun.IccCmd_Select_jni(Len, AID, BufMax, ucOut, nRecvLen);
	}

	public static int SetTLVEx(short tag, byte[] data, int iLen) {
		return JFun.SetTLVEx_jni(tag, data, iLen);
	}

	public static long EmvGetCurrCLAppPrintTicketLimit_Api() {
		return JFun.EmvGetCurrCLAppPrintTicketLimit_jni();
	}

	public static int EmvSaveLog_Api(String filePath, int iSaveMode) {
		// A NUL character (\0) is appended before conversion so the path reaches JFun
		// zero-terminated; for example "/log" becomes the five characters '/', 'l', 'o', 'g' and
		// NUL.
		return JFun.EmvSaveLog_jni(CommonConvert.StringToBytes(filePath + "\0"), iSaveMode);
	}

	public static int EmvGetIcCardType_Api() {
		return JFun.EmvGetIcCardType_jni();
	}

	public static void GetCurrSelectedApp(byte[] pheAid) {
		JFun.GetCurrSelectedApp_jni(pheAid);
	}

	public static int EmvUpFlashGetFailRecForUpload_Api(byte[] buff) {
		return JFun.EmvUpFlashGetFailRecForUpload_jni(buff);
	}

	public static int EmvUpFlashClearCurrent_Api() {
		return JFun.EmvUpFlashClearCurrent_jni();
	}

	public static int IsUPForeigCard() {
		return JFun.IsUPForeigCard_jni();
	}

	/** ************************ for elec cash ************************* */
	public static int EmvQPBOCGetBalance(byte[] balanceStr) {
		return JFun.EmvQPBOCGetBalance_jni(balanceStr);
	}

	public static int EmvCardSupportECash() {
		return JFun.EmvCardSupportECash_jni();
	}

	public static int EmvCheckQpbocFlashState_Api() {
		return JFun.EmvCheckQpbocFlashState_jni();
	}

	// 是否是MS卡模式
	public static int EmvIsMSMode_Api() {
		return JFun.EmvIsMSMode_jni();
	}

	public static int EmvGetMSData_Api(byte[] Len, byte[] phePack) {
		return JFun.EmvGetMSData_jni(Len, phePack);
	}

	public static int EmvCLPreProcess_Api(int AmtEntered, int clss) {
		return JFun.EmvCLPreProcess_jni(AmtEntered, clss);
	}

	public static int EmvCLProprietaryProc_Api() {
		return JFun.EmvCLProprietaryProc_jni();
	}

	public static int EmvGetCLApp_Api(int index, byte[] clApp) {
		return JFun.EmvGetCLApp_jni(index, clApp);
	}

	/** ************************ for PBOCLite *******************/
	public static int EmvAddAppEx_Api(EmvClapplist pClApp) {
		// Serializes the EmvClapplist with toBytes() before handing it over.
		return JFun.EmvAddAppEx_Api(pClApp.toBytes());
	}

	public static int EmvGetAppEx_Api(int iNum, EmvClapplist clApp) {
		int iRet;
		// Sized from clApp.size() to match the layout toBean reads.
		byte pB[] = new byte[clApp.size()];
		iRet = JFun.EmvGetAppEx_Api(iNum, pB);
		// clApp is decoded only when JFun returns 0; on any other status it keeps its previous
		// field values and that status is returned unchanged.
		if (iRet == 0)
			clApp.toBean(pB);
		return iRet;
	}

	/**
	 * emv需要的回调函数传递过来，初始化
	 */
	public static int EmvInit_Api(IEmvSimpleCallBack iEmvCallBack) {
		// The callback is registered and backed up before JFun.EmvInit_jni runs, so it is already
		// set on EmvCallBackImpl during initialization and EmvClear_Api can restore it later.
		EmvCallBackImpl.setEmvCallBack(iEmvCallBack);
		backEmvCallBackObj(iEmvCallBack);
		return JFun.EmvInit_jni();
	}

	/**
	 * emv需要的回调函数传递过来，初始化
	 */
	public static int EmvInit_Api(IEmvAllCallBack iEmvCallBack) {
		// Same steps as the IEmvSimpleCallBack overload; backing up this type clears the simple
		// backup, so only the latest init's callback is kept.
		EmvCallBackImpl.setEmvCallBack(iEmvCallBack);
		backEmvCallBackObj(iEmvCallBack);
		return JFun.EmvInit_jni();
	}

	/**
	 * emv清除
	 */
	public static void EmvClear_Api() {
		// Runs in this order: EmvCallBackImpl.emvClear(), then the last init's callback is set
		// again, then JFun.EmvClear_jni. Only that main callback is restored; handlers set one by
		// one through EmvSetEmvCBObject_Api are not backed up here. If EmvInit_Api was never
		// called, nothing is restored.
		EmvCallBackImpl.emvClear();
		restoreEmvCallBackObj();
		JFun.EmvClear_jni();
	}

	/**
	 * emv需要的回调函数传递过来
	 */
	public static void EmvSetEmvCBObject_Api(Object funObj) {
		// The instanceof chain is checked top to bottom and stops at the first match, so an object
		// implementing several of these interfaces is registered only once, under the earliest
		// one. For example, an object that is both IGetAllAmt and IInputAmt reaches
		// setPcbfGetAllAmt only, so reordering the branches changes where overlapping objects go.
		if (funObj instanceof IEmvSimpleCallBack) {
			EmvCallBackImpl.setEmvCallBack((IEmvSimpleCallBack) funObj);
		} else if (funObj instanceof IEmvAllCallBack) {
			EmvCallBackImpl.setEmvCallBack((IEmvAllCallBack) funObj);
		} else if (funObj instanceof IAccountTypeSelect) {
			EmvCallBackImpl.setPcbfAccountTypeSelect((IAccountTypeSelect) funObj);
		} else if (funObj instanceof IAdviceProc) {
			EmvCallBackImpl.setPcbfAdviceProc((IAdviceProc) funObj);
		} else if (funObj instanceof IAppConfirmBeforeSelect) {
			EmvCallBackImpl.setPcbfAppConfirmBeforeSelect((IAppConfirmBeforeSelect) funObj);
		} else if (funObj instanceof ICardInQPSBinList) {
			EmvCallBackImpl.setPcbfCardInQPSBinList((ICardInQPSBinList) funObj);
		} else if (funObj instanceof IDispCardNo) {
			EmvCallBackImpl.setPcbfDispCardNo((IDispCardNo) funObj);
		} else if (funObj instanceof IGetAllAmt) {
			EmvCallBackImpl.setPcbfGetAllAmt((IGetAllAmt) funObj);
		} else if (funObj instanceof IGetDateTime) {
			EmvCallBackImpl.setPcbfGetDateTime((IGetDateTime) funObj);
		} else if (funObj instanceof IGetEccSignAndAmt) {
			EmvCallBackImpl.setPcbfGetEccSignAndAmt((IGetEccSignAndAmt) funObj);
		} else if (funObj instanceof IGetHolderPwd) {
			EmvCallBackImpl.setPcbfGetHolderPwd((IGetHolderPwd) funObj);
		} else if (funObj instanceof IGetIFDSerialNum) {
			EmvCallBackImpl.setPcbfGetIFDSerialNum((IGetIFDSerialNum) funObj);
		} else if (funObj instanceof IGetUnknowTLV) {
			EmvCallBackImpl.setPcbfGetUnknowTLV((IGetUnknowTLV) funObj);
		} else if (funObj instanceof IHandleAfterReadCardNo) {
			EmvCallBackImpl.setPcbfHandleAfterReadCardNo((IHandleAfterReadCardNo) funObj);
		} else if (funObj instanceof IHandleBeforeGPO) {
			EmvCallBackImpl.setPcbfHandleBeforeGPO((IHandleBeforeGPO) funObj);
		} else if (funObj instanceof IInputAmt) {
			EmvCallBackImpl.setPcbfInputAmt((IInputAmt) funObj);
		} else if (funObj instanceof IIoCtrl) {
			EmvCallBackImpl.setPcbfIoCtrl((IIoCtrl) funObj);
		} else if (funObj instanceof IReadAndHandleQPbocExData) {
			EmvCallBackImpl.setPcbfReadAndHandleQPbocExData((IReadAndHandleQPbocExData) funObj);
		} else if (funObj instanceof IReferProc) {
			EmvCallBackImpl.setPcbfReferProc((IReferProc) funObj);
		} else if (funObj instanceof ISpecifyQPSHandle) {
			EmvCallBackImpl.setPcbfSpecifyQPSHandle((ISpecifyQPSHandle) funObj);
		} else if (funObj instanceof IUpdateQPbocExData) {
			EmvCallBackImpl.setPcbfUpdateQPbocExData((IUpdateQPbocExData) funObj);
		} else if (funObj instanceof IVerifyCert) {
			EmvCallBackImpl.setPcbfVerifyCert((IVerifyCert) funObj);
		} else if (funObj instanceof IVerifyPINOK) {
			EmvCallBackImpl.setPcbfVerifyPINOK((IVerifyPINOK) funObj);
		} else if (funObj instanceof IWaitAppSelect) {
			EmvCallBackImpl.setPcbfWaitAppSel((IWaitAppSelect) funObj);
		} else {
			// Also reached for null, since instanceof is false for null; the object is then only
			// logged and registered nowhere.
			Log.writeLog("EmvSetEmvCBObject_Api funObj is not found");
		}
	}

	/** 用于记录上次输入的回调接口 */
	private static IEmvSimpleCallBack simpleCallBack;

	/** 用于记录上次输入的回调接口 */
	private static IEmvAllCallBack allCallBack;

	/**
	 * 恢复Emv回调对象
	 */
	private static void restoreEmvCallBackObj() {
		// Only the callback of the latest init is backed up, so that one is restored.
		if (simpleCallBack != null) {
			// Goes through EmvSetEmvCBObject_Api rather than EmvInit_Api, so restoring neither
			// calls JFun.EmvInit_jni nor changes the backups.
			EmvSetEmvCBObject_Api(simpleCallBack);
		} else if (allCallBack != null) {
			EmvSetEmvCBObject_Api(allCallBack);
		}
	}

	/**
	 * 备份Emv回调对象
	 */
	private static void backEmvCallBackObj(IEmvSimpleCallBack iEmvCallBack) {
		// Sets one backup and nulls the other, so at most one is non-null and
		// restoreEmvCallBackObj's simple-first check never has to choose between two.
		EmvLibApi.simpleCallBack = iEmvCallBack;
		EmvLibApi.allCallBack = null;
	}

	/**
	 * 备份Emv回调对象
	 */
	private static void backEmvCallBackObj(IEmvAllCallBack iEmvCallBack) {
		// Mirror of the other overload: the all-callback backup is kept and the simple one is
		// cleared.
		EmvLibApi.allCallBack = iEmvCallBack;
		EmvLibApi.simpleCallBack = null;
	}

	public static int EmvNeedSignature_Api() {
		// This and the next two forward to JFun methods named with _Api rather than _jni, as
		// EmvAddAppEx_Api and EmvGetAppEx_Api also do.
		return JFun.EmvNeedSignature_Api();
	}

	public static int EmvNeedOnlinePin_Api() {
		return JFun.EmvNeedOnlinePin_Api();
	}

	public static int EmvDelCLApp_Api(byte[] aid, int len) {
		return JFun.EmvDelCLApp_Api(aid, len);
	}

}
