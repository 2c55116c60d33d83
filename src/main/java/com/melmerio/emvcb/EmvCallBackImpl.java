/*
 * Routes EMV kernel callback requests to application-supplied handlers held in static slots, one
 * slot per callback interface. Each CEmv dispatcher checks its slot: when it is set, the
 * dispatcher forwards its arguments unchanged and passes back the handler's result. When it is
 * empty, the dispatcher applies a built-in default, does nothing, or logs its own name and returns
 * -55. Handlers are registered one slot at a time through the setters, five at once through the
 * simple-mode setEmvCallBack, or all at once through the full-mode overload, and emvClear empties
 * every slot. Because the slots are static, registrations are shared by every caller in the
 * process and persist until they are replaced or cleared.
 */
package com.melmerio.emvcb;

import com.melmerio.trans.api.MathsApi;
import com.melmerio.trans.api.PedApi;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;

public class EmvCallBackImpl {
	
	/**
	 * Every slot starts null. A dispatcher reads its slot at the moment it is called, so a slot
	 * can be set or cleared at any point between calls and the next call picks up the change.
	 */
	private static IWaitAppSelect pcbfWaitAppSel = null;				/*等待选择应用*/
	private static IGetUnknowTLV pcbfGetUnknowTLV = null;			/*返回未知标签数据*/
	private static IGetDateTime pcbfGetDateTime = null;				/*返回日期时间*/
	private static IIoCtrl pcbfIoCtrl = null;						/*向外通知事件,若为NULL则不通知*/
	private static IInputAmt pcbfInputAmt = null;					/*请求输入金额*/
	private static IAdviceProc pcbfAdviceProc = null;				/*上送处理*/
	private static IVerifyCert pcbfVerifyCert = null;				/*证书验证*/
	private static IVerifyPINOK pcbfVerifyPINOK = null;				/*PIN验证成功通知*/
	private static IGetHolderPwd pcbfGetHolderPwd = null;			/*取持卡人密码*/
	private static IReferProc pcbfReferProc = null;					/*参考处理*/
	private static IGetAllAmt pcbfGetAllAmt = null;					/*取总金额*/
	private static IDispCardNo pcbfDispCardNo = null; 				/*显示主账号*/
	private static IAppConfirmBeforeSelect pcbfAppConfirmBeforeSelect = null; /*应用选择之前确认*/
	private static IReadAndHandleQPbocExData pcbfReadAndHandleQPbocExData = null; /*读取及处理扩展数据*/
	private static IUpdateQPbocExData pcbfUpdateQPbocExData = null;  /*更新扩展数据*/
	private static IAccountTypeSelect pcbfAccountTypeSelect = null;  /* 账户类型选择*/
	private static IGetIFDSerialNum pcbfGetIFDSerialNum = null; /*获取终端设备序列号*/
	private static IGetEccSignAndAmt pcbfGetEccSignAndAmt = null; /*获取电子现金脱机余额签名和金额*/
	private static IHandleBeforeGPO pcbfHandleBeforeGPO = null;    /*GPO之前的处理*/
	private static ICardInQPSBinList pcbfCardInQPSBinList = null; /*卡片是否为QPS卡*/
	private static ISpecifyQPSHandle pcbfSpecifyQPSHandle = null; /*QPS卡片处理*/
	private static IHandleAfterReadCardNo pcbfHandleAfterReadCardNo = null; /*读完卡号之后的处理*/
	
	/**
	 * @return the pcbfWaitAppSel
	 */
	public static IWaitAppSelect getPcbfWaitAppSel() {
		return pcbfWaitAppSel;
	}
	/**
	 * @param pcbfWaitAppSel the pcbfWaitAppSel to set
	 */
	public static void setPcbfWaitAppSel(IWaitAppSelect pcbfWaitAppSel) {
		// Each setter replaces a single slot and leaves the others alone, so it can override one
		// handler after a bulk setEmvCallBack. Passing null brings back that slot's fallback
		// behaviour.
		EmvCallBackImpl.pcbfWaitAppSel = pcbfWaitAppSel;
	}
	/**
	 * @return the pcbfGetUnknowTLV
	 */
	public  static IGetUnknowTLV getPcbfGetUnknowTLV() {
		return pcbfGetUnknowTLV;
	}
	/**
	 * @param pcbfGetUnknowTLV the pcbfGetUnknowTLV to set
	 */
	public static void setPcbfGetUnknowTLV(IGetUnknowTLV pcbfGetUnknowTLV) {
		EmvCallBackImpl.pcbfGetUnknowTLV = pcbfGetUnknowTLV;
	}
	/**
	 * @return the pcbfGetDateTime
	 */
	public static IGetDateTime getPcbfGetDateTime() {
		return pcbfGetDateTime;
	}
	/**
	 * @param pcbfGetDateTime the pcbfGetDateTime to set
	 */
	public static void setPcbfGetDateTime(IGetDateTime pcbfGetDateTime) {
		EmvCallBackImpl.pcbfGetDateTime = pcbfGetDateTime;
	}
	/**
	 * @return the pcbfIoCtrl
	 */
	public static IIoCtrl getPcbfIoCtrl() {
		return pcbfIoCtrl;
	}
	/**
	 * @param pcbfIoCtrl the pcbfIoCtrl to set
	 */
	public static void setPcbfIoCtrl(IIoCtrl pcbfIoCtrl) {
		EmvCallBackImpl.pcbfIoCtrl = pcbfIoCtrl;
	}
	/**
	 * @return the pcbfInputAmt
	 */
	public static IInputAmt getPcbfInputAmt() {
		return pcbfInputAmt;
	}
	/**
	 * @param pcbfInputAmt the pcbfInputAmt to set
	 */
	public static void setPcbfInputAmt(IInputAmt pcbfInputAmt) {
		EmvCallBackImpl.pcbfInputAmt = pcbfInputAmt;
	}
	/**
	 * @return the pcbfAdviceProc
	 */
	public static IAdviceProc getPcbfAdviceProc() {
		return pcbfAdviceProc;
	}
	/**
	 * @param pcbfAdviceProc the pcbfAdviceProc to set
	 */
	public static void setPcbfAdviceProc(IAdviceProc pcbfAdviceProc) {
		EmvCallBackImpl.pcbfAdviceProc = pcbfAdviceProc;
	}
	/**
	 * @return the pcbfVerifyCert
	 */
	public static IVerifyCert getPcbfVerifyCert() {
		return pcbfVerifyCert;
	}
	/**
	 * @param pcbfVerifyCert the pcbfVerifyCert to set
	 */
	public static void setPcbfVerifyCert(IVerifyCert pcbfVerifyCert) {
		EmvCallBackImpl.pcbfVerifyCert = pcbfVerifyCert;
	}
	/**
	 * @return the pcbfVerifyPINOK
	 */
	public static IVerifyPINOK getPcbfVerifyPINOK() {
		return pcbfVerifyPINOK;
	}
	/**
	 * @param pcbfVerifyPINOK the pcbfVerifyPINOK to set
	 */
	public static void setPcbfVerifyPINOK(IVerifyPINOK pcbfVerifyPINOK) {
		EmvCallBackImpl.pcbfVerifyPINOK = pcbfVerifyPINOK;
	}
	/**
	 * @return the pcbfGetHolderPwd
	 */
	public static IGetHolderPwd getPcbfGetHolderPwd() {
		return pcbfGetHolderPwd;
	}
	/**
	 * @param pcbfGetHolderPwd the pcbfGetHolderPwd to set
	 */
	public static void setPcbfGetHolderPwd(IGetHolderPwd pcbfGetHolderPwd) {
		EmvCallBackImpl.pcbfGetHolderPwd = pcbfGetHolderPwd;
	}
	/**
	 * @return the pcbfReferProc
	 */
	public static IReferProc getPcbfReferProc() {
		return pcbfReferProc;
	}
	/**
	 * @param pcbfReferProc the pcbfReferProc to set
	 */
	public static void setPcbfReferProc(IReferProc pcbfReferProc) {
		EmvCallBackImpl.pcbfReferProc = pcbfReferProc;
	}
	/**
	 * @return the pcbfGetAllAmt
	 */
	public static IGetAllAmt getPcbfGetAllAmt() {
		return pcbfGetAllAmt;
	}
	/**
	 * @param pcbfGetAllAmt the pcbfGetAllAmt to set
	 */
	public static void setPcbfGetAllAmt(IGetAllAmt pcbfGetAllAmt) {
		EmvCallBackImpl.pcbfGetAllAmt = pcbfGetAllAmt;
	}
	/**
	 * @return the pcbfDispCardNo
	 */
	public static IDispCardNo getPcbfDispCardNo() {
		return pcbfDispCardNo;
	}
	/**
	 * @param pcbfDispCardNo the pcbfDispCardNo to set
	 */
	public static void setPcbfDispCardNo(IDispCardNo pcbfDispCardNo) {
		EmvCallBackImpl.pcbfDispCardNo = pcbfDispCardNo;
	}
	/**
	 * @return the pcbfAppConfirmBeforeSelect
	 */
	public static IAppConfirmBeforeSelect getPcbfAppConfirmBeforeSelect() {
		return pcbfAppConfirmBeforeSelect;
	}
	/**
	 * @param pcbfAppConfirmBeforeSelect the pcbfAppConfirmBeforeSelect to set
	 */
	public static void setPcbfAppConfirmBeforeSelect(
			IAppConfirmBeforeSelect pcbfAppConfirmBeforeSelect) {
		EmvCallBackImpl.pcbfAppConfirmBeforeSelect = pcbfAppConfirmBeforeSelect;
	}
	
	/**
	 * @return the pcbfReadAndHandleQPbocExData
	 */
	public static IReadAndHandleQPbocExData getPcbfReadAndHandleQPbocExData() {
		return pcbfReadAndHandleQPbocExData;
	}
	/**
	 * @param pcbfReadAndHandleQPbocExData the pcbfReadAndHandleQPbocExData to set
	 */
	public static void setPcbfReadAndHandleQPbocExData(
			IReadAndHandleQPbocExData pcbfReadAndHandleQPbocExData) {
		EmvCallBackImpl.pcbfReadAndHandleQPbocExData = pcbfReadAndHandleQPbocExData;
	}
	/**
	 * @return the pcbfUpdateQPbocExData
	 */
	public static IUpdateQPbocExData getPcbfUpdateQPbocExData() {
		return pcbfUpdateQPbocExData;
	}
	/**
	 * @param pcbfUpdateQPbocExData the pcbfUpdateQPbocExData to set
	 */
	public static void setPcbfUpdateQPbocExData(
			IUpdateQPbocExData pcbfUpdateQPbocExData) {
		EmvCallBackImpl.pcbfUpdateQPbocExData = pcbfUpdateQPbocExData;
	}
	/**
	 * @return the pcbfAccountTypeSelect
	 */
	public static IAccountTypeSelect getPcbfAccountTypeSelect() {
		return pcbfAccountTypeSelect;
	}
	/**
	 * @param pcbfAccountTypeSelect the pcbfAccountTypeSelect to set
	 */
	public static void setPcbfAccountTypeSelect(
			IAccountTypeSelect pcbfAccountTypeSelect) {
		EmvCallBackImpl.pcbfAccountTypeSelect = pcbfAccountTypeSelect;
	}
	/**
	 * @return the pcbfGetIFDSerialNum
	 */
	public static IGetIFDSerialNum getPcbfGetIFDSerialNum() {
		return pcbfGetIFDSerialNum;
	}
	/**
	 * @param pcbfGetIFDSerialNum the pcbfGetIFDSerialNum to set
	 */
	public static void setPcbfGetIFDSerialNum(
			IGetIFDSerialNum pcbfGetIFDSerialNum) {
		EmvCallBackImpl.pcbfGetIFDSerialNum = pcbfGetIFDSerialNum;
	}
	/**
	 * @return the pcbfGetEccSignAndAmt
	 */
	public static IGetEccSignAndAmt getPcbfGetEccSignAndAmt() {
		return pcbfGetEccSignAndAmt;
	}
	/**
	 * @param pcbfGetEccSignAndAmt the pcbfGetEccSignAndAmt to set
	 */
	public static void setPcbfGetEccSignAndAmt(
			IGetEccSignAndAmt pcbfGetEccSignAndAmt) {
		EmvCallBackImpl.pcbfGetEccSignAndAmt = pcbfGetEccSignAndAmt;
	}
	/**
	 * @return the pcbfHandleBeforeGPO
	 */
	public static IHandleBeforeGPO getPcbfHandleBeforeGPO() {
		return pcbfHandleBeforeGPO;
	}
	/**
	 * @param pcbfHandleBeforeGPO the pcbfHandleBeforeGPO to set
	 */
	public static void setPcbfHandleBeforeGPO(
			IHandleBeforeGPO pcbfHandleBeforeGPO) {
		EmvCallBackImpl.pcbfHandleBeforeGPO = pcbfHandleBeforeGPO;
	}
	/**
	 * @return the pcbfCardInQPSBinList
	 */
	public static ICardInQPSBinList getPcbfCardInQPSBinList() {
		return pcbfCardInQPSBinList;
	}
	/**
	 * @param pcbfCardInQPSBinList the pcbfCardInQPSBinList to set
	 */
	public static void setPcbfCardInQPSBinList(
			ICardInQPSBinList pcbfCardInQPSBinList) {
		EmvCallBackImpl.pcbfCardInQPSBinList = pcbfCardInQPSBinList;
	}
	/**
	 * @return the pcbfSpecifyQPSHandle
	 */
	public static ISpecifyQPSHandle getPcbfSpecifyQPSHandle() {
		return pcbfSpecifyQPSHandle;
	}
	/**
	 * @param pcbfSpecifyQPSHandle the pcbfSpecifyQPSHandle to set
	 */
	public static void setPcbfSpecifyQPSHandle(
			ISpecifyQPSHandle pcbfSpecifyQPSHandle) {
		EmvCallBackImpl.pcbfSpecifyQPSHandle = pcbfSpecifyQPSHandle;
	}
	/**
	 * @return the pcbfHandleAfterReadCardNo
	 */
	public static IHandleAfterReadCardNo getPcbfHandleAfterReadCardNo() {
		return pcbfHandleAfterReadCardNo;
	}
	/**
	 * @param pcbfHandleAfterReadCardNo the pcbfHandleAfterReadCardNo to set
	 */
	public static void setPcbfHandleAfterReadCardNo(
			IHandleAfterReadCardNo pcbfHandleAfterReadCardNo) {
		EmvCallBackImpl.pcbfHandleAfterReadCardNo = pcbfHandleAfterReadCardNo;
	}
	/**
	 * 设置回调方法简易模式下通过本方法
	 * @param callBack
	 */
	public static void setEmvCallBack(IEmvSimpleCallBack callBack){
		// Only these five slots change. Any other slot keeps whatever was set before, so an
		// earlier full-mode registration stays active for the rest; call emvClear first to get
		// only the simple handlers.
		EmvCallBackImpl.pcbfDispCardNo = callBack;
		EmvCallBackImpl.pcbfInputAmt = callBack;
		EmvCallBackImpl.pcbfGetHolderPwd = callBack;
		EmvCallBackImpl.pcbfVerifyCert = callBack;
		EmvCallBackImpl.pcbfWaitAppSel = callBack;
	}
	/**
	 * 设置回调方法完整模式通过本方法
	 * @param callBack
	 */
	public static void setEmvCallBack(IEmvAllCallBack callBack){
		// The same object fills all 22 slots, overwriting any single-slot setters called earlier.
		// Setters that should win must therefore be called after this method.
		EmvCallBackImpl.pcbfAccountTypeSelect = callBack;
		EmvCallBackImpl.pcbfAdviceProc = callBack;
		EmvCallBackImpl.pcbfAppConfirmBeforeSelect = callBack;
		EmvCallBackImpl.pcbfCardInQPSBinList = callBack;
		EmvCallBackImpl.pcbfDispCardNo = callBack;
		EmvCallBackImpl.pcbfGetAllAmt = callBack;
		EmvCallBackImpl.pcbfGetDateTime = callBack;
		EmvCallBackImpl.pcbfGetEccSignAndAmt = callBack;
		EmvCallBackImpl.pcbfGetHolderPwd = callBack;
		EmvCallBackImpl.pcbfGetIFDSerialNum = callBack;
		EmvCallBackImpl.pcbfGetUnknowTLV = callBack;
		EmvCallBackImpl.pcbfHandleAfterReadCardNo = callBack;
		EmvCallBackImpl.pcbfHandleBeforeGPO = callBack;
		EmvCallBackImpl.pcbfInputAmt = callBack;
		EmvCallBackImpl.pcbfIoCtrl = callBack;
		EmvCallBackImpl.pcbfReadAndHandleQPbocExData = callBack;
		EmvCallBackImpl.pcbfReferProc = callBack;
		EmvCallBackImpl.pcbfSpecifyQPSHandle = callBack;
		EmvCallBackImpl.pcbfUpdateQPbocExData = callBack;
		EmvCallBackImpl.pcbfVerifyCert = callBack;
		EmvCallBackImpl.pcbfVerifyPINOK = callBack;
		EmvCallBackImpl.pcbfWaitAppSel = callBack;
	}
	
	/**
	 * 清空所有回调方法
	 */
	public static void emvClear(){
		// After this, every dispatcher takes its fallback path. Fifteen log and return -55, four
		// (unknown TLV, date-time, all-amount, serial number) use built-in defaults, and three
		// void notifications do nothing.
		EmvCallBackImpl.pcbfAccountTypeSelect = null;
		EmvCallBackImpl.pcbfAdviceProc = null;
		EmvCallBackImpl.pcbfAppConfirmBeforeSelect = null;
		EmvCallBackImpl.pcbfCardInQPSBinList = null;
		EmvCallBackImpl.pcbfDispCardNo = null;
		EmvCallBackImpl.pcbfGetAllAmt = null;
		EmvCallBackImpl.pcbfGetDateTime = null;
		EmvCallBackImpl.pcbfGetEccSignAndAmt = null;
		EmvCallBackImpl.pcbfGetHolderPwd = null;
		EmvCallBackImpl.pcbfGetIFDSerialNum = null;
		EmvCallBackImpl.pcbfGetUnknowTLV = null;
		EmvCallBackImpl.pcbfHandleAfterReadCardNo = null;
		EmvCallBackImpl.pcbfHandleBeforeGPO = null;
		EmvCallBackImpl.pcbfInputAmt = null;
		EmvCallBackImpl.pcbfIoCtrl = null;
		EmvCallBackImpl.pcbfReadAndHandleQPbocExData = null;
		EmvCallBackImpl.pcbfReferProc = null;
		EmvCallBackImpl.pcbfSpecifyQPSHandle = null;
		EmvCallBackImpl.pcbfUpdateQPbocExData = null;
		EmvCallBackImpl.pcbfVerifyCert = null;
		EmvCallBackImpl.pcbfVerifyPINOK = null;
		EmvCallBackImpl.pcbfWaitAppSel = null;
	}
	public static int CEmvWaitAppSel(int nApps,byte[] pAIDlist, int nTimeOut){
		// The application count, AID list and timeout go to the handler unchanged.
		if(pcbfWaitAppSel != null){
			return pcbfWaitAppSel.onWaitAppSel(nApps,pAIDlist,nTimeOut);
		}
		else{
			// This log line and -55 result form the shared empty-slot path for every dispatcher
			// that has no built-in default.
			Log.writeLog("CEmvWaitAppSel -55");
			return -55;
		}
	} 
	public static int CEmvGetUnknowTLV(int tag,byte[] buf,int buflen){
		// A registered handler answers every tag, including 0x9f53; the table below is used only
		// when no handler is set.
		if(null != pcbfGetUnknowTLV){
			return pcbfGetUnknowTLV.onGetUnknowTLV(tag,buf,buflen);
		}
		int nRet = 0;
		switch(tag){
		case 0x9f53:
			// Tag 0x9f53 gets one byte, 0x52, written to buf[0], and the method returns 0. buflen
			// is not consulted, so buf must hold at least one byte.
			buf[0] = 0x52;
			break;
		default:
			// Any other tag returns -1 and leaves buf untouched.
			nRet = -1;
			break;
		}
		return nRet;
	}
	public static int CEmvGetDateTime(byte[] buf){
		if(pcbfGetDateTime != null){
			return pcbfGetDateTime.onGetDateTime(buf);
		}
		else{
			// The system time goes into a 10-byte scratch buffer. Its first byte is skipped and
			// the next six are copied into buf, so buf must hold at least six bytes. This path
			// returns 0.
			byte[] tmp = new byte[10];
			SystemApi.GetSysTime_Api(tmp);
			ByteUtils.memcpy(buf,ByteUtils.subBytes(tmp,1),6);
			return 0;
		}
	}
	public static void CEmvIoCtrl(int IOCMD, byte[]Param){
		// There is no log and no fallback here: with no handler the event number and parameter are
		// dropped.
		if(pcbfIoCtrl  != null)
			pcbfIoCtrl.onIoCtrl(IOCMD,Param);
	}
	public static int CEmvInputAmt(byte[] pAmount, byte[] pCashBack){
		if(pcbfInputAmt != null){
			// The amount and cashback buffers are handed to the handler as given.
			return pcbfInputAmt.onInputAmt(pAmount, pCashBack);
		}
		else{
			Log.writeLog("CEmvInputAmt -55");
			return -55;
		}
	}
	public static int CEmvVerifyCert(){
		if(null != pcbfVerifyCert){
			// There are no arguments; only the handler's return value is reported.
			return pcbfVerifyCert.onVerifyCert();
		}else{
			Log.writeLog("CEmvVerifyCert -55");
			return -55;
		}
	}
	public static void CEmvVerifyPINOK(){
		// This is a notification only. Nothing is returned, and an empty slot is skipped silently.
		if(pcbfVerifyPINOK != null){
			pcbfVerifyPINOK.onVerifyPINOK();
		}
	}
	public static int CEmvGetHolderPwd(int nTryFlag, int nRemainCount, byte[]pPin){
		if(pcbfGetHolderPwd != null){
			// The try flag, remaining count and PIN buffer pass through unchanged.
			return pcbfGetHolderPwd.onGetHolderPwd(nTryFlag, nRemainCount, pPin);
		}else{
			Log.writeLog("CEmvGetHolderPwd -55");
			return -55;
		}
	}
	public static int CEmvReferProc(){
		if(pcbfReferProc != null){
			// The handler's return value is passed back as the result.
			return pcbfReferProc.onReferProc();
		}
		else{
			Log.writeLog("CEmvReferProc -55");
			return -55;
		}
	}
	public static void CEmvGetAllAmt(byte[] tag, int isLen, byte[] buf, byte[] avl){
		// tag and isLen reach only a registered handler. The fallback ignores them and copies buf
		// into avl, and only when avl is non-null.
		if(null != pcbfGetAllAmt){
			pcbfGetAllAmt.onGetAllAmt(tag,isLen,buf,avl);
		}else{
			if(null != avl){
				ByteUtils.memcpy(avl, buf);
			}
		}
	}
	public static int CEmvDispCardNo()
	{ 
		// The handler's result is returned directly, with no interpretation.
		if(pcbfDispCardNo != null)
			return pcbfDispCardNo.onDispCardNo(); 
		else
		{
			Log.writeLog("CEmvDispCardNo -55");
			return -55; 
		}
	}
	
	public static int CEmvAppConfirmBeforeSelect(byte[]pReadEmvBuf,int nIndex)
	{ 
		if(pcbfAppConfirmBeforeSelect != null)	
		{
			// The buffer and index go to the handler unchanged.
			return pcbfAppConfirmBeforeSelect.onAppConfirmBeforeSelect(pReadEmvBuf, nIndex); 
		}
		else
		{
			Log.writeLog("CEmvAppConfirmBeforeSelect -55");
			return -55;
		}
	}
	
	public static int CEmvReadAndHandleQPbocExData(byte[] pPriorityIdx, byte[] pInBuf)
	{
		if(pcbfReadAndHandleQPbocExData != null)
		{
			// Both byte arrays are forwarded as given.
			return pcbfReadAndHandleQPbocExData.onReadAndHandleQPbocExData(pPriorityIdx, pInBuf);
		}
		else
		{
			Log.writeLog("CEmvReadAndHandleQPbocExData -55");
			return -55;
		}
	}
	
	public static int CEmvAccountTypeSelect(byte[][] pAccountTypeList, int nCount, byte[] pIdx)
	{
		if(pcbfAccountTypeSelect != null)
		{
			// The account type list, its count and the index buffer all pass through unchanged.
			return pcbfAccountTypeSelect.onAccountTypeSelect(pAccountTypeList, nCount, pIdx);
		}
		else
		{
			Log.writeLog("CEmvAccountTypeSelect -55");
			return -55;
		}
	}
	
	public static int CEmvReadSN(byte[] pSn)
	{
		// The result starts at 1, so a null pSn or a failed PIN pad read returns 1; only a
		// completed copy sets it to 0.
		int nRet = 1;

		// The 50-byte scratch buffer receives the PIN pad serial as returned by the device API.
		byte [] readSn = new byte[50];	        	
		// With length L parsed from the first two bytes, the copy starts at offset 2+L-8 and takes
		// 8 bytes, so pSn must hold 8 bytes. Example: for L=12 the serial sits in bytes 2..13, and
		// the copy takes bytes 6..13, its last eight characters.
		if(pSn != null && PedApi.PEDReadPinPadSn_Api(readSn) == 0){
			/* 前两字节为ASCII长度，取序列号末尾8字节 */
			ByteUtils.memcpy(pSn, 0, readSn, 2+(int)MathsApi.AscToLong_Api(readSn, 2)-8, 8);
			nRet = 0;
		}

		return nRet;
	}
	
	public static void CEmvAdviceProc()
	{
		// Like the other notifications, an empty slot does nothing and logs nothing.
		if(pcbfAdviceProc != null)
		{
			pcbfAdviceProc.onAdviceProc(); 
		}
	}
	
	public static int CEmvUpdateQPbocExData()
	{
		// There are no arguments; the handler's status is returned unchanged.
		if(pcbfUpdateQPbocExData != null)
		{
			return pcbfUpdateQPbocExData.onUpdateQPbocExData();
		}else{
			Log.writeLog("CEmvUpdateQPbocExData -55");
			return -55;
		}
	}
	
	public static int CEmvGetIFDSerialNum(byte[] pInBuf)
	{
		// With no handler, this falls back to CEmvReadSN, which reports failure as 1 rather than
		// -55.
		if(pcbfGetIFDSerialNum != null)
		{
			return pcbfGetIFDSerialNum.onGetIFDSerialNum(pInBuf);
		}
		else
		{
			return CEmvReadSN(pInBuf);
		}
	}
	
	public static int CEmvGetEccSignAndAmt(byte[] pEccSignBuf, byte[] psnEcc, byte[] pEccAmtBuf)
	{
		// The signature, serial and amount buffers all go to the handler as given.
		if(pcbfGetEccSignAndAmt != null)
		{
			return pcbfGetEccSignAndAmt.onGetEccSignAndAmt(pEccSignBuf, psnEcc, pEccAmtBuf);
		}
		else
		{
			Log.writeLog("CEmvGetEccSignAndAmt -55");
			return -55;
		}
	}
	
	public static int CEmvHandleBeforeGPO()
	{
		// The handler's status is returned unchanged.
		if(pcbfHandleBeforeGPO != null)
		{
			return pcbfHandleBeforeGPO.onHandleBeforeGPO();
		}
		else
		{
			Log.writeLog("CEmvHandleBeforeGPO -55");
			return -55;
		}
	}
	
	public static int CEmvCardInQPSBinList(byte nIssRequ)
	{
		if(pcbfCardInQPSBinList != null)
		{
			// The single byte argument is forwarded unchanged.
			return pcbfCardInQPSBinList.onCardInQPSBinList(nIssRequ);
		}
		else
		{
			Log.writeLog("CEmvCardInQPSBinList -55");
			return -55;
		}
	}
	
	public static int CEmvSpecifyQPSHandle()
	{
		if(pcbfSpecifyQPSHandle != null)
		{
			// There are no arguments; the handler's result is returned.
			return pcbfSpecifyQPSHandle.onSpecifyQPSHandle();
		}
		else
		{
			Log.writeLog("CEmvSpecifyQPSHandle -55");
			return -55;
		}
	}
	
	public static int CEmvHandleAfterReadCardNo(String sCardNo)
	{
		if(pcbfHandleAfterReadCardNo != null)
		{
			// The card number string reaches the handler as received.
			return pcbfHandleAfterReadCardNo.onHandleAfterReadCardNo(sCardNo);
		}
		else
		{
			Log.writeLog("CEmvHandleAfterReadCardNo -55");
			return -55;
		}
	}
	
	
}
