/*
 * Holds one flat record of terminal and transaction settings as public bytes, byte arrays and
 * longs, and converts it to and from a fixed-order byte block. size() adds up the slot widths,
 * toBytes() allocates that many bytes and writes each field at a running offset, and toBean()
 * reads the fields back from a caller's buffer in the same order. The three methods share no state
 * beyond the fields, so their field order and widths must agree: each long takes 4 bytes, each
 * byte takes 1, and each array takes its current length. Fields are packed with no gaps, and only
 * the end is zero-padded to a multiple of 4. With the declared array lengths the fields fill 375
 * bytes and the block is 376.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 * Each value can be reached two ways: through its public field or through its accessor pair. The
 * serialization methods read the fields directly, so a change made either way shows up in the next
 * toBytes().
 */
public class EmvParam implements StructInterface {
	// 商户名称
	public byte[] MerchName = new byte[128];
	// 终端最低限额
	public long FloorLimit;
	/**
	 * This flag and the one-byte fields after it, through bOpenNoSign, fill offsets 132 to 150 in
	 * declaration order. size() counts them as 19 separate one-byte steps.
	 */
	public byte bCheckFloorLimit;// 检查终端最低限额
	public byte bSupCandFromAidList_CL;// 是否支持从AidList中获取
	// 芯片卡
	public byte IfSupportOnline;// 终端是否支持联机
	public byte IfSupportRFPBOC;// 终端是否支持非接
	public byte IfSupportContactMode;// 终端是否支持联机时手输卡号卡有效期进行交易
	public byte IfRequireCVM;// 是否需要校验CVM
	// 联机PIN
	public byte IfSupportOnlinePIN;// 终端是否支持联机密码
	public byte IfSupportSign;// 终端是否支持签批
	public byte maxNumFashCardRec;// 最大记录闪卡返回节数
	public byte FlashCardTimeout;// 闪卡采集结束超时时间 秒
	public byte IfSupFlashCardHandle;// 是否支持闪卡处理
	public byte IfSkipCardHolderVerify;
	public byte pureECCSupportState;// 纯国密算法终端
	public byte takePriorityForOrg;
	public byte indShowCardNoForOnlineQpboc;
	public byte bSupCDCVM;// 是否支持CDCVM
	public byte openQPSState;
	public byte stageForQPS;
	public byte bOpenNoSign;
	/**
	 * Six raw bytes at offsets 151 to 156, with limitForNoSign following at 157 to 162. Both are
	 * copied whole, and this class never interprets their contents.
	 */
	public byte[] limitForQPS = new byte[6];
	public byte[] limitForNoSign = new byte[6];
	public byte currFlashTimeout;
	public byte bCheckCapkExp;
	public byte FlashCardTimeoutHigh;
	public byte currFlashTimeoutHigh;
	/**
	 * Four raw bytes at offsets 167 to 170. The three single bytes after it sit at 171, 172 and
	 * 173.
	 */
	public byte[] Paywave_ttq = new byte[4];
	public byte Paywave_bDRL;
	public byte Paywave_bCheckBlacklist;
	public byte TransCategoryCode;
	/**
	 * Offsets 174 to 194. reserv_1 follows at 195 to 255 and is copied like any other field, so
	 * its bytes survive a toBean/toBytes round trip unchanged.
	 */
	public byte[] MerchantCustomData = new byte[21];
	public byte[] reserv_1 = new byte[61];
	/**
	 * MerchCateCode sits at offsets 256 to 257, MerchId at 258 to 272 and TermId at 273 to 280,
	 * each copied at its full length.
	 */
	public byte[] MerchCateCode = new byte[2];
	public byte[] MerchId = new byte[15];
	public byte[] TermId = new byte[8];
	public byte TerminalType;
	public byte[] Capability = new byte[3];
	public byte[] ExCapability = new byte[5];
	public byte TransCurrExp;
	public byte ReferCurrExp;
	public byte[] ReferCurrCode = new byte[2];
	public byte[] CountryCode = new byte[2];
	public byte[] TransCurrCode = new byte[2];
	/**
	 * Its 4-byte slot is at offsets 298 to 301, which is not a multiple of 4. No alignment is
	 * inserted before longs; padding is added only after the last field.
	 */
	public long ReferCurrCon;
	public byte TransType;
	public byte ForceOnline;
	public byte GetDataPIN;
	public byte SupportPSESel;
	public byte[] TermTransQuali = new byte[4];
	public byte TermIsSupEct;
	public byte ECTSI;
	public byte bSurportSM;
	public byte EC_bTermLimitCheck;
	/**
	 * Slot at offsets 314 to 317. The three CL_ limits below take consecutive 4-byte slots at 319,
	 * 323 and 327, with CL_bStatusCheck at 318 between this slot and them.
	 */
	public long EC_TermLimit;
	public byte CL_bStatusCheck;
	public long CL_FloorLimit;
	public long CL_TransLimit;
	public long CL_CVMLimit;
	public byte[] TermVersion = new byte[2];
	public byte TermTargetPer;
	public byte TermMaxTargetPer;
	/**
	 * Slot at offsets 335 to 338.
	 */
	public long TermThreshold;
	/**
	 * Written as all 16 bytes at offsets 339 to 354. The length byte that follows sits at 355 and
	 * is not used to limit how much of this array is written or read.
	 */
	public byte[] AIDForECCOnly = new byte[16];
	public byte AidLenForECCOnly;
	public byte[] AcquierId = new byte[12];
	public byte bSupportQPBOCEx;
	public byte bSupportAccTypeSel;
	public byte qpbocExMacKeyIdx;
	/**
	 * The last field, at offsets 371 to 374. toBytes then appends one zero padding byte at 375 to
	 * reach 376.
	 */
	public byte[] Reserve = new byte[4];

	/**
	 * Returns the field's own array, not a copy, so writing into the result changes what the next
	 * toBytes() emits.
	 */
	public byte[] getMerchName() {
		return MerchName;
	}

	/**
	 * Keeps the caller's array reference. Its length then becomes this field's slot width in
	 * size(), toBytes() and toBean(), and a null here makes size() throw NullPointerException.
	 */
	public void setMerchName(byte[] merchName) {
		MerchName = merchName;
	}

	public long getFloorLimit() {
		return FloorLimit;
	}

	public void setFloorLimit(long floorLimit) {
		FloorLimit = floorLimit;
	}

	public byte getbCheckFloorLimit() {
		return bCheckFloorLimit;
	}

	public void setbCheckFloorLimit(byte bCheckFloorLimit) {
		this.bCheckFloorLimit = bCheckFloorLimit;
	}

	public byte getbSupCandFromAidList_CL() {
		return bSupCandFromAidList_CL;
	}

	public void setbSupCandFromAidList_CL(byte bSupCandFromAidList_CL) {
		this.bSupCandFromAidList_CL = bSupCandFromAidList_CL;
	}

	public byte getIfSupportOnline() {
		return IfSupportOnline;
	}

	public void setIfSupportOnline(byte ifSupportOnline) {
		IfSupportOnline = ifSupportOnline;
	}

	public byte getIfSupportRFPBOC() {
		return IfSupportRFPBOC;
	}

	public void setIfSupportRFPBOC(byte ifSupportRFPBOC) {
		IfSupportRFPBOC = ifSupportRFPBOC;
	}

	public byte getIfSupportContactMode() {
		return IfSupportContactMode;
	}

	public void setIfSupportContactMode(byte ifSupportContactMode) {
		IfSupportContactMode = ifSupportContactMode;
	}

	public byte getIfRequireCVM() {
		return IfRequireCVM;
	}

	public void setIfRequireCVM(byte ifRequireCVM) {
		IfRequireCVM = ifRequireCVM;
	}

	public byte getIfSupportOnlinePIN() {
		return IfSupportOnlinePIN;
	}

	public void setIfSupportOnlinePIN(byte ifSupportOnlinePIN) {
		IfSupportOnlinePIN = ifSupportOnlinePIN;
	}

	public byte getIfSupportSign() {
		return IfSupportSign;
	}

	public void setIfSupportSign(byte ifSupportSign) {
		IfSupportSign = ifSupportSign;
	}

	public byte getMaxNumFashCardRec() {
		return maxNumFashCardRec;
	}

	public void setMaxNumFashCardRec(byte maxNumFashCardRec) {
		this.maxNumFashCardRec = maxNumFashCardRec;
	}

	public byte getFlashCardTimeout() {
		return FlashCardTimeout;
	}

	public void setFlashCardTimeout(byte flashCardTimeout) {
		FlashCardTimeout = flashCardTimeout;
	}

	public byte getIfSupFlashCardHandle() {
		return IfSupFlashCardHandle;
	}

	public void setIfSupFlashCardHandle(byte ifSupFlashCardHandle) {
		IfSupFlashCardHandle = ifSupFlashCardHandle;
	}

	public byte getIfSkipCardHolderVerify() {
		return IfSkipCardHolderVerify;
	}

	public void setIfSkipCardHolderVerify(byte ifSkipCardHolderVerify) {
		IfSkipCardHolderVerify = ifSkipCardHolderVerify;
	}

	public byte getPureECCSupportState() {
		return pureECCSupportState;
	}

	public void setPureECCSupportState(byte pureECCSupportState) {
		this.pureECCSupportState = pureECCSupportState;
	}

	public byte getTakePriorityForOrg() {
		return takePriorityForOrg;
	}

	public void setTakePriorityForOrg(byte takePriorityForOrg) {
		this.takePriorityForOrg = takePriorityForOrg;
	}

	public byte getIndShowCardNoForOnlineQpboc() {
		return indShowCardNoForOnlineQpboc;
	}

	public void setIndShowCardNoForOnlineQpboc(byte indShowCardNoForOnlineQpboc) {
		this.indShowCardNoForOnlineQpboc = indShowCardNoForOnlineQpboc;
	}

	public byte getbSupCDCVM() {
		return bSupCDCVM;
	}

	public void setbSupCDCVM(byte bSupCDCVM) {
		this.bSupCDCVM = bSupCDCVM;
	}

	public byte getOpenQPSState() {
		return openQPSState;
	}

	public void setOpenQPSState(byte openQPSState) {
		this.openQPSState = openQPSState;
	}

	public byte getStageForQPS() {
		return stageForQPS;
	}

	public void setStageForQPS(byte stageForQPS) {
		this.stageForQPS = stageForQPS;
	}

	public byte getbOpenNoSign() {
		return bOpenNoSign;
	}

	public void setbOpenNoSign(byte bOpenNoSign) {
		this.bOpenNoSign = bOpenNoSign;
	}

	public byte[] getLimitForQPS() {
		return limitForQPS;
	}

	/**
	 * An array of another length moves every later offset by the difference. For example, a 4-byte
	 * array cuts the field total from 375 to 373, and 373 % 4 = 1 adds 3 padding bytes, so the
	 * block stays 376 while everything from offset 157 on shifts back by 2.
	 */
	public void setLimitForQPS(byte[] limitForQPS) {
		this.limitForQPS = limitForQPS;
	}

	public byte[] getLimitForNoSign() {
		return limitForNoSign;
	}

	public void setLimitForNoSign(byte[] limitForNoSign) {
		this.limitForNoSign = limitForNoSign;
	}

	public byte getCurrFlashTimeout() {
		return currFlashTimeout;
	}

	public void setCurrFlashTimeout(byte currFlashTimeout) {
		this.currFlashTimeout = currFlashTimeout;
	}

	public byte getbCheckCapkExp() {
		return bCheckCapkExp;
	}

	public void setbCheckCapkExp(byte bCheckCapkExp) {
		this.bCheckCapkExp = bCheckCapkExp;
	}

	public byte getFlashCardTimeoutHigh() {
		return FlashCardTimeoutHigh;
	}

	public void setFlashCardTimeoutHigh(byte flashCardTimeoutHigh) {
		FlashCardTimeoutHigh = flashCardTimeoutHigh;
	}

	public byte getCurrFlashTimeoutHigh() {
		return currFlashTimeoutHigh;
	}

	public void setCurrFlashTimeoutHigh(byte currFlashTimeoutHigh) {
		this.currFlashTimeoutHigh = currFlashTimeoutHigh;
	}

	public byte[] getPaywave_ttq() {
		return Paywave_ttq;
	}

	public void setPaywave_ttq(byte[] paywave_ttq) {
		Paywave_ttq = paywave_ttq;
	}

	public byte getPaywave_bDRL() {
		return Paywave_bDRL;
	}

	public void setPaywave_bDRL(byte paywave_bDRL) {
		Paywave_bDRL = paywave_bDRL;
	}

	public byte getPaywave_bCheckBlacklist() {
		return Paywave_bCheckBlacklist;
	}

	public void setPaywave_bCheckBlacklist(byte paywave_bCheckBlacklist) {
		Paywave_bCheckBlacklist = paywave_bCheckBlacklist;
	}

	public byte getTransCategoryCode() {
		return TransCategoryCode;
	}

	public void setTransCategoryCode(byte transCategoryCode) {
		TransCategoryCode = transCategoryCode;
	}

	public byte[] getMerchantCustomData() {
		return MerchantCustomData;
	}

	public void setMerchantCustomData(byte[] merchantCustomData) {
		MerchantCustomData = merchantCustomData;
	}

	public byte[] getReserv_1() {
		return reserv_1;
	}

	public void setReserv_1(byte[] reserv_1) {
		this.reserv_1 = reserv_1;
	}

	public byte[] getMerchCateCode() {
		return MerchCateCode;
	}

	public void setMerchCateCode(byte[] merchCateCode) {
		MerchCateCode = merchCateCode;
	}

	public byte[] getMerchId() {
		return MerchId;
	}

	public void setMerchId(byte[] merchId) {
		MerchId = merchId;
	}

	public byte[] getTermId() {
		return TermId;
	}

	public void setTermId(byte[] termId) {
		TermId = termId;
	}

	public byte getTerminalType() {
		return TerminalType;
	}

	public void setTerminalType(byte terminalType) {
		TerminalType = terminalType;
	}

	public byte[] getCapability() {
		return Capability;
	}

	public void setCapability(byte[] capability) {
		Capability = capability;
	}

	public byte[] getExCapability() {
		return ExCapability;
	}

	public void setExCapability(byte[] exCapability) {
		ExCapability = exCapability;
	}

	public byte getTransCurrExp() {
		return TransCurrExp;
	}

	public void setTransCurrExp(byte transCurrExp) {
		TransCurrExp = transCurrExp;
	}

	public byte getReferCurrExp() {
		return ReferCurrExp;
	}

	public void setReferCurrExp(byte referCurrExp) {
		ReferCurrExp = referCurrExp;
	}

	public byte[] getReferCurrCode() {
		return ReferCurrCode;
	}

	public void setReferCurrCode(byte[] referCurrCode) {
		ReferCurrCode = referCurrCode;
	}

	public byte[] getCountryCode() {
		return CountryCode;
	}

	public void setCountryCode(byte[] countryCode) {
		CountryCode = countryCode;
	}

	public byte[] getTransCurrCode() {
		return TransCurrCode;
	}

	public void setTransCurrCode(byte[] transCurrCode) {
		TransCurrCode = transCurrCode;
	}

	public long getReferCurrCon() {
		return ReferCurrCon;
	}

	public void setReferCurrCon(long referCurrCon) {
		ReferCurrCon = referCurrCon;
	}

	public byte getTransType() {
		return TransType;
	}

	public void setTransType(byte transType) {
		TransType = transType;
	}

	public byte getForceOnline() {
		return ForceOnline;
	}

	public void setForceOnline(byte forceOnline) {
		ForceOnline = forceOnline;
	}

	public byte getGetDataPIN() {
		return GetDataPIN;
	}

	public void setGetDataPIN(byte getDataPIN) {
		GetDataPIN = getDataPIN;
	}

	public byte getSupportPSESel() {
		return SupportPSESel;
	}

	public void setSupportPSESel(byte supportPSESel) {
		SupportPSESel = supportPSESel;
	}

	public byte[] getTermTransQuali() {
		return TermTransQuali;
	}

	public void setTermTransQuali(byte[] termTransQuali) {
		TermTransQuali = termTransQuali;
	}

	public byte getTermIsSupEct() {
		return TermIsSupEct;
	}

	public void setTermIsSupEct(byte termIsSupEct) {
		TermIsSupEct = termIsSupEct;
	}

	public byte getECTSI() {
		return ECTSI;
	}

	public void setECTSI(byte eCTSI) {
		ECTSI = eCTSI;
	}

	public byte getbSurportSM() {
		return bSurportSM;
	}

	public void setbSurportSM(byte bSurportSM) {
		this.bSurportSM = bSurportSM;
	}

	public byte getEC_bTermLimitCheck() {
		return EC_bTermLimitCheck;
	}

	public void setEC_bTermLimitCheck(byte eC_bTermLimitCheck) {
		EC_bTermLimitCheck = eC_bTermLimitCheck;
	}

	public long getEC_TermLimit() {
		return EC_TermLimit;
	}

	public void setEC_TermLimit(long eC_TermLimit) {
		EC_TermLimit = eC_TermLimit;
	}

	public byte getCL_bStatusCheck() {
		return CL_bStatusCheck;
	}

	public void setCL_bStatusCheck(byte cL_bStatusCheck) {
		CL_bStatusCheck = cL_bStatusCheck;
	}

	public long getCL_FloorLimit() {
		return CL_FloorLimit;
	}

	public void setCL_FloorLimit(long cL_FloorLimit) {
		CL_FloorLimit = cL_FloorLimit;
	}

	public long getCL_TransLimit() {
		return CL_TransLimit;
	}

	public void setCL_TransLimit(long cL_TransLimit) {
		CL_TransLimit = cL_TransLimit;
	}

	public long getCL_CVMLimit() {
		return CL_CVMLimit;
	}

	public void setCL_CVMLimit(long cL_CVMLimit) {
		CL_CVMLimit = cL_CVMLimit;
	}

	public byte[] getTermVersion() {
		return TermVersion;
	}

	public void setTermVersion(byte[] termVersion) {
		TermVersion = termVersion;
	}

	public byte getTermTargetPer() {
		return TermTargetPer;
	}

	public void setTermTargetPer(byte termTargetPer) {
		TermTargetPer = termTargetPer;
	}

	public byte getTermMaxTargetPer() {
		return TermMaxTargetPer;
	}

	public void setTermMaxTargetPer(byte termMaxTargetPer) {
		TermMaxTargetPer = termMaxTargetPer;
	}

	public long getTermThreshold() {
		return TermThreshold;
	}

	public void setTermThreshold(long termThreshold) {
		TermThreshold = termThreshold;
	}

	public byte[] getAIDForECCOnly() {
		return AIDForECCOnly;
	}

	/**
	 * AidLenForECCOnly is not touched here; the array and its length byte are set independently.
	 */
	public void setAIDForECCOnly(byte[] aIDForECCOnly) {
		AIDForECCOnly = aIDForECCOnly;
	}

	public byte getAidLenForECCOnly() {
		return AidLenForECCOnly;
	}

	public void setAidLenForECCOnly(byte aidLenForECCOnly) {
		AidLenForECCOnly = aidLenForECCOnly;
	}

	public byte[] getAcquierId() {
		return AcquierId;
	}

	public void setAcquierId(byte[] acquierId) {
		AcquierId = acquierId;
	}

	public byte getbSupportQPBOCEx() {
		return bSupportQPBOCEx;
	}

	public void setbSupportQPBOCEx(byte bSupportQPBOCEx) {
		this.bSupportQPBOCEx = bSupportQPBOCEx;
	}

	public byte getbSupportAccTypeSel() {
		return bSupportAccTypeSel;
	}

	public void setbSupportAccTypeSel(byte bSupportAccTypeSel) {
		this.bSupportAccTypeSel = bSupportAccTypeSel;
	}

	public byte getQpbocExMacKeyIdx() {
		return qpbocExMacKeyIdx;
	}

	public void setQpbocExMacKeyIdx(byte qpbocExMacKeyIdx) {
		this.qpbocExMacKeyIdx = qpbocExMacKeyIdx;
	}

	public byte[] getReserve() {
		return Reserve;
	}

	public void setReserve(byte[] reserve) {
		Reserve = reserve;
	}

	/**
	 * Builds a new array sized by size() and writes every field into it at a running offset, in
	 * exactly the order toBean() reads them. System.arraycopy copies values, so changing a field
	 * afterwards does not alter an array already returned.
	 */
	@Override
	public byte[] toBytes() {
		// Sizing from size() keeps the buffer and the write sequence in step. A field written here
		// but not counted there would make a later arraycopy run past the end and throw
		// IndexOutOfBoundsException.
		int len = size();
		byte[] b = new byte[len];
		int index = 0;
		// The block runs once; nothing inside breaks out early.
		do {
			byte[] buf = null;
			buf = new byte[MerchName.length];
			// The field array itself is the copy source, and its full current length is written
			// and added to index.
			buf = MerchName;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			// long fields always occupy a 4-byte slot
			buf = CommonConvert.longToBytes(FloorLimit);
			// index advances by a fixed 4, matching the 4 bytes size() counts and the 4 bytes
			// toBean() reads back for each long.
			System.arraycopy(buf, 0, b, index, buf.length);
			index += 4;

			// Single bytes go through a one-element temporary so each field follows the same
			// copy-and-advance pattern.
			buf = new byte[1];
			buf[0] = bCheckFloorLimit;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = bSupCandFromAidList_CL;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = IfSupportOnline;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = IfSupportRFPBOC;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = IfSupportContactMode;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = IfRequireCVM;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = IfSupportOnlinePIN;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = IfSupportSign;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = maxNumFashCardRec;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = FlashCardTimeout;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = IfSupFlashCardHandle;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = IfSkipCardHolderVerify;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = pureECCSupportState;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = takePriorityForOrg;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = indShowCardNoForOnlineQpboc;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = bSupCDCVM;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = openQPSState;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = stageForQPS;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = bOpenNoSign;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			// Starts at offset 151, right after the 19 flag bytes.
			buf = new byte[limitForQPS.length];
			buf = limitForQPS;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[limitForNoSign.length];
			buf = limitForNoSign;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = currFlashTimeout;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = bCheckCapkExp;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = FlashCardTimeoutHigh;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = currFlashTimeoutHigh;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			// Starts at offset 167.
			buf = new byte[Paywave_ttq.length];
			buf = Paywave_ttq;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			// Paywave_bDRL

			buf = new byte[1];
			buf[0] = Paywave_bDRL;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = Paywave_bCheckBlacklist;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			// TransCategoryCode

			buf = new byte[1];
			buf[0] = TransCategoryCode;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			// Starts at offset 174. reserv_1 follows at 195, so 61 bytes later MerchCateCode
			// begins at 256.
			buf = new byte[MerchantCustomData.length];
			buf = MerchantCustomData;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[reserv_1.length];
			buf = reserv_1;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[MerchCateCode.length];
			buf = MerchCateCode;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[MerchId.length];
			buf = MerchId;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[TermId.length];
			buf = TermId;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = TerminalType;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[Capability.length];
			buf = Capability;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[ExCapability.length];
			buf = ExCapability;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = TransCurrExp;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = ReferCurrExp;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[ReferCurrCode.length];
			buf = ReferCurrCode;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[CountryCode.length];
			buf = CountryCode;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[TransCurrCode.length];
			buf = TransCurrCode;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			// ReferCurrCon lands at offset 298.
			buf = CommonConvert.longToBytes(ReferCurrCon);
			System.arraycopy(buf, 0, b, index, buf.length);
			index += 4;

			buf = new byte[1];
			buf[0] = TransType;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = ForceOnline;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = GetDataPIN;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = SupportPSESel;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[TermTransQuali.length];
			buf = TermTransQuali;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = TermIsSupEct;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = ECTSI;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = bSurportSM;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = EC_bTermLimitCheck;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			// EC_TermLimit lands at offset 314.
			buf = CommonConvert.longToBytes(EC_TermLimit);
			System.arraycopy(buf, 0, b, index, buf.length);
			index += 4;

			buf = new byte[1];
			buf[0] = CL_bStatusCheck;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			// The three contactless limits follow one another at offsets 319, 323 and 327, each
			// advancing index by 4.
			buf = CommonConvert.longToBytes(CL_FloorLimit);
			System.arraycopy(buf, 0, b, index, buf.length);
			index += 4;

			buf = CommonConvert.longToBytes(CL_TransLimit);
			System.arraycopy(buf, 0, b, index, buf.length);
			index += 4;

			buf = CommonConvert.longToBytes(CL_CVMLimit);
			System.arraycopy(buf, 0, b, index, buf.length);
			index += 4;

			buf = new byte[TermVersion.length];
			buf = TermVersion;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = TermTargetPer;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = TermMaxTargetPer;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			// TermThreshold lands at offset 335.
			buf = CommonConvert.longToBytes(TermThreshold);
			System.arraycopy(buf, 0, b, index, buf.length);
			index += 4;

			buf = new byte[AIDForECCOnly.length];
			// All 16 bytes are written whatever AidLenForECCOnly holds.
			buf = AIDForECCOnly;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = AidLenForECCOnly;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[AcquierId.length];
			buf = AcquierId;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = bSupportQPBOCEx;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = bSupportAccTypeSel;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[1];
			buf[0] = qpbocExMacKeyIdx;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			buf = new byte[Reserve.length];
			// Reserve ends the fields. With the declared lengths, index is 375 after this step.
			buf = Reserve;
			System.arraycopy(buf, 0, b, index, buf.length);
			index += buf.length;

			// Rounds the total up to a multiple of 4. At 375, 375 % 4 = 3, so one byte is added
			// and index ends at 376, equal to size(). A total already divisible by 4 adds nothing.
			int remain = index % 4;
			if (remain != 0) {
				// The new array is all zeros and b was zero-filled when allocated, so the padding
				// bytes are always 0.
				buf = new byte[(4 - remain)];
				System.arraycopy(buf, 0, b, index, buf.length);
				index += buf.length;
			}
		} while (false);
		return b;
	}

	/**
	 * Adds each field's width in the same order toBytes() writes them, then rounds up to the next
	 * multiple of 4. The result changes only when a setter or direct assignment replaces an array
	 * with one of another length.
	 */
	@Override
	public int size() {
		int len = 0;
		do {
			// Reads the live array length, so a replaced MerchName changes the total and a null
			// one throws NullPointerException.
			len += MerchName.length;
			// The 4-byte slot for FloorLimit.
			len += 4;
			// This and the next 18 steps count the 19 one-byte flags from bCheckFloorLimit through
			// bOpenNoSign, bringing the running total to 151.
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += 1;

			// The two 6-byte limits take the total to 163.
			len += limitForQPS.length;
			len += limitForNoSign.length;
			len += 1;
			len += 1;
			len += 1;
			len += 1;
			len += Paywave_ttq.length;
			// Paywave_bDRL
			len += 1;
			// Paywave_bCheckBlacklist
			len += 1;
			// TransCategoryCode
			len += 1;
			// MerchantCustomData and reserv_1 together add 82, bringing the total from 174 to 256.
			len += MerchantCustomData.length;
			len += reserv_1.length;
			len += MerchCateCode.length;
			len += MerchId.length;
			len += TermId.length;
			// TerminalType
			len += 1;
			len += Capability.length;
			len += ExCapability.length;
			// TransCurrExp
			len += 1;
			// ReferCurrExp
			len += 1;
			len += ReferCurrCode.length;
			len += CountryCode.length;
			len += TransCurrCode.length;
			// ReferCurrCon
			len += 4;
			// TransType
			len += 1;
			// ForceOnline
			len += 1;
			// GetDataPIN
			len += 1;
			// SupportPSESel
			len += 1;
			len += TermTransQuali.length;
			// TermIsSupEct
			len += 1;
			// ECTSI
			len += 1;
			// bSurportSM
			len += 1;
			// EC_bTermLimitCheck
			len += 1;
			// EC_TermLimit
			len += 4;
			// CL_bStatusCheck
			len += 1;
			// CL_FloorLimit
			len += 4;
			// CL_TransLimit
			len += 4;
			// CL_CVMLimit
			len += 4;
			len += TermVersion.length;
			// TermTargetPer
			len += 1;
			// TermMaxTargetPer
			len += 1;
			// TermThreshold
			len += 4;
			len += AIDForECCOnly.length;
			// AidLenForECCOnly
			len += 1;
			len += AcquierId.length;
			// bSupportQPBOCEx
			len += 1;
			// bSupportAccTypeSel
			len += 1;
			// qpbocExMacKeyIdx
			len += 1;
			len += Reserve.length;
			// With the declared lengths len is 375 here and becomes 376. A total of 372 would stay
			// 372.
			int remain = len % 4;
			if (remain != 0) {
				len += 4 - remain;
			}
		} while (false);
		return len;
	}

	/**
	 * Overwrites every field from b starting at offset 0, using the same widths and order as
	 * toBytes(). Trailing padding is not read, so b needs at least 375 bytes at the declared
	 * lengths. A shorter b makes System.arraycopy throw IndexOutOfBoundsException partway, and the
	 * fields read before that point stay replaced.
	 */
	@Override
	public void toBean(byte[] b) {
		int index = 0;
		byte[] buf = null;
		do {
			// Each array field gets a new array of its current length. b's bytes are copied rather
			// than shared, and the slot width comes from the array the object already holds, not
			// from b.
			buf = new byte[MerchName.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			MerchName = buf;
			index += buf.length;

			// Reads the 4-byte slot at offset 128 and converts it with bytesToLong, the
			// counterpart of the longToBytes call in toBytes().
			buf = new byte[4];
			System.arraycopy(b, index, buf, 0, buf.length);
			FloorLimit = CommonConvert.bytesToLong(buf);
			index += buf.length;

			// Single-byte fields are read one at a time in declaration order, from offset 132 up
			// to bOpenNoSign at 150.
			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			bCheckFloorLimit = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			bSupCandFromAidList_CL = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			IfSupportOnline = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			IfSupportRFPBOC = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			IfSupportContactMode = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			IfRequireCVM = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			IfSupportOnlinePIN = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			IfSupportSign = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			maxNumFashCardRec = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			FlashCardTimeout = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			IfSupFlashCardHandle = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			IfSkipCardHolderVerify = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			pureECCSupportState = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			takePriorityForOrg = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			indShowCardNoForOnlineQpboc = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			bSupCDCVM = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			openQPSState = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			stageForQPS = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			bOpenNoSign = buf[0];
			index += buf.length;

			// Reads offsets 151 to 156. If the current array has another length, the read width
			// and all later offsets follow that length.
			buf = new byte[limitForQPS.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			limitForQPS = buf;
			index += buf.length;

			buf = new byte[limitForNoSign.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			limitForNoSign = buf;
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			currFlashTimeout = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			bCheckCapkExp = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			FlashCardTimeoutHigh = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			currFlashTimeoutHigh = buf[0];
			index += buf.length;

			buf = new byte[Paywave_ttq.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			Paywave_ttq = buf;
			index += buf.length;

			// Paywave_bDRL
			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			Paywave_bDRL = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			Paywave_bCheckBlacklist = buf[0];
			index += buf.length;

			// TransCategoryCode
			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			TransCategoryCode = buf[0];
			index += buf.length;

			// Reads offsets 174 to 194, then reserv_1 from 195 to 255.
			buf = new byte[MerchantCustomData.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			MerchantCustomData = buf;
			index += buf.length;

			buf = new byte[reserv_1.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			reserv_1 = buf;
			index += buf.length;

			buf = new byte[MerchCateCode.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			MerchCateCode = buf;
			index += buf.length;

			buf = new byte[MerchId.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			MerchId = buf;
			index += buf.length;

			buf = new byte[TermId.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			TermId = buf;
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			TerminalType = buf[0];
			index += buf.length;

			buf = new byte[Capability.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			Capability = buf;
			index += buf.length;

			buf = new byte[ExCapability.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			ExCapability = buf;
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			TransCurrExp = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			ReferCurrExp = buf[0];
			index += buf.length;

			buf = new byte[ReferCurrCode.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			ReferCurrCode = buf;
			index += buf.length;

			buf = new byte[CountryCode.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			CountryCode = buf;
			index += buf.length;

			buf = new byte[TransCurrCode.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			TransCurrCode = buf;
			index += buf.length;

			// Reads ReferCurrCon from offsets 298 to 301.
			buf = new byte[4];
			System.arraycopy(b, index, buf, 0, buf.length);
			ReferCurrCon = CommonConvert.bytesToLong(buf);
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			TransType = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			ForceOnline = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			GetDataPIN = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			SupportPSESel = buf[0];
			index += buf.length;

			buf = new byte[TermTransQuali.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			TermTransQuali = buf;
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			TermIsSupEct = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			ECTSI = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			bSurportSM = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			EC_bTermLimitCheck = buf[0];
			index += buf.length;

			// Reads EC_TermLimit from offsets 314 to 317.
			buf = new byte[4];
			System.arraycopy(b, index, buf, 0, buf.length);
			EC_TermLimit = CommonConvert.bytesToLong(buf);
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			CL_bStatusCheck = buf[0];
			index += buf.length;

			// The three contactless limits are read from offsets 319, 323 and 327.
			buf = new byte[4];
			System.arraycopy(b, index, buf, 0, buf.length);
			CL_FloorLimit = CommonConvert.bytesToLong(buf);
			index += buf.length;

			buf = new byte[4];
			System.arraycopy(b, index, buf, 0, buf.length);
			CL_TransLimit = CommonConvert.bytesToLong(buf);
			index += buf.length;

			buf = new byte[4];
			System.arraycopy(b, index, buf, 0, buf.length);
			CL_CVMLimit = CommonConvert.bytesToLong(buf);
			index += buf.length;

			buf = new byte[TermVersion.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			TermVersion = buf;
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			TermTargetPer = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			TermMaxTargetPer = buf[0];
			index += buf.length;

			// Reads TermThreshold from offsets 335 to 338.
			buf = new byte[4];
			System.arraycopy(b, index, buf, 0, buf.length);
			TermThreshold = CommonConvert.bytesToLong(buf);
			index += buf.length;

			// All 16 bytes are read regardless of the length byte that follows at offset 355.
			buf = new byte[AIDForECCOnly.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			AIDForECCOnly = buf;
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			AidLenForECCOnly = buf[0];
			index += buf.length;

			buf = new byte[AcquierId.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			AcquierId = buf;
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			bSupportQPBOCEx = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			bSupportAccTypeSel = buf[0];
			index += buf.length;

			buf = new byte[1];
			System.arraycopy(b, index, buf, 0, buf.length);
			qpbocExMacKeyIdx = buf[0];
			index += buf.length;

			// After Reserve, index is 375 at the declared lengths. The padding byte toBytes() adds
			// at 375 is never consumed.
			buf = new byte[Reserve.length];
			System.arraycopy(b, index, buf, 0, buf.length);
			Reserve = buf;
			index += buf.length;

		} while (false);
	}
};
