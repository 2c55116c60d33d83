package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 * Mirrors a fixed-layout binary record: toBytes, size and toBean must visit the fields in exactly
 * this declaration order with the same widths, so a field added, removed or moved has to be
 * changed in all three methods together.
 */
public class EmvClapplist implements StructInterface {
	public byte[] AppName = new byte[33];		//应用名称
	public byte[] AID = new byte[17];			//应用AID
	public byte AidLen;					//AID长度
	public byte SelFlag;				//应用选择标志
	public byte Priority;				//应用优先级
	public byte TargetPer;			//目标百分比
	public byte MaxTargetPer;		//最大目标百分比
	public byte FloorLimitCheck;		//是否需要进行floor Limit检查
	public byte RandTransSel;		//是否进行随机选择处理
	public byte VelocityCheck;		//是否频度检测
	/**
	 * Held as a long but stored as 4 bytes in the record; only the low 4 bytes' worth of range
	 * survives a round trip through toBytes and toBean.
	 */
	public long FloorLimit;				//Floor限额，按4字节存放
	/**
	 * Same 4-byte storage rule as FloorLimit.
	 */
	public long Threshold;				//阈值，按4字节存放
	public byte[] TACDenial = new byte[6];				//终端行为, Denial码
	public byte[] TACOnline = new byte[6];				//终端行为, Online码
	public byte[] TACDefault = new byte[6];			//终端行为, Default码
	public byte[] AcquierId = new byte[7];				//收单行标识
	public byte[] dDOL = new byte[100];					//默认的DDOL表
	public byte[] PreferAppName = new byte[17];			//首选应用名称
	public byte[] AppLabel = new byte[17];				//应用标签
	public byte[] PreferLang = new byte[9];				//首选语言
	public byte codeIdx;				//金额、商户名称，字符编码索引码
	public byte TerminalType;			//终端设备信息
	public byte bUseIntParam;
	public byte TargetPerInt;			//目标百分比
	public byte MaxTargetPerInt;		//最大目标百分比
	public byte[] FloorLimitInt = new byte[4];			//Floor限额
	public byte[] ThresholdInt = new byte[4];			//阈值
	public byte[] Capability = new byte[3];				//终端能力
	public byte[] ExCapability = new byte[5];			//扩展能力
	public byte[] MerCateCode = new byte[2];			//商户类别码
	public byte TransCateCode;			//交易属性
	public byte[] CountryCode = new byte[2];			//国家代码
	public byte[] TransCurrCode = new byte[2];			//交易货币代码
	public byte TransCurrExp;			//交易货币指数
	/**
	 * Reserved bytes are still written and read so that tDOL and every later field keep their
	 * offsets.
	 */
	public byte[] reserved_0 = new byte[84];
	public byte[] tDOL = new byte[82];					//交易默认DOL
	public byte CL_bNoZeroAmtCheck;
	public byte CL_zeroAmtCheckOpt;
	public byte CL_bTransLimitCheck;
	public byte CL_bCVMLimitCheck;
	public byte CL_bFloorLimitCheck;
	public byte CL_bCLFloorLimit;
	public byte CL_bAppNotAllowed;
	public byte bSupCVN17;
	public byte TermQuali_byte3;
	public byte TermQuali_byte4;
	public byte[] reserved_for_paywave = new byte[14];
	public byte[] MagStripeAVN = new byte[2];			//应用版本号（磁条）
	public byte KernelID;				//交易支持的Kernel ID
	public byte KernelConfig;
	public byte CVMCapabilityCVM;
	public byte CVMCapabilityNoCVM;
	public byte MagCVMCapabilityCVM;
	public byte MagCVMCapabilityNoCVM;
	public byte[] TransLimitODCVM = new byte[4];
	public byte[] TransLimitNoODCVM = new byte[4];
	public byte[] uDOL = new byte[81];
	public byte[] reserved_for_paypass = new byte[7];
	public byte[] reserved_2 = new byte[46];
	public byte[] Version = new byte[3];				//应用版本号
	public byte[] RiskManData = new byte[10];			//风险管理
	public byte EC_bTermLimitCheck;
	/**
	 * Stored as 4 bytes, like FloorLimit.
	 */
	public long EC_TermLimit;
	public byte CL_bStatusCheck;
	/**
	 * The three CL limits below are each stored as 4 bytes, in this order.
	 */
	public long CL_FloorLimit;
	public long CL_TransLimit;
	public long CL_CVMLimit;
	public byte TermQuali_byte2;
	public byte bOnlinePin;
	public byte CL_TermQuali_byte1;
	public byte[] CL_CountryCode = new byte[2];
	public byte[] CL_TransCurrCode = new byte[2];
	public byte[] CL_LimitForNoTicket = new byte[6];
	/**
	 * The array getters return the field itself, so writing into the result changes what toBytes
	 * emits.
	 */
	public byte[] getAppName() {
		return AppName;
	}
	/**
	 * The array setters keep the passed array and do no length check; size, toBytes and toBean all
	 * take the width from the current array, so a different length shifts every later offset.
	 */
	public void setAppName(byte[] appName) {
		AppName = appName;
	}
	public byte[] getAID() {
		return AID;
	}
	public void setAID(byte[] aID) {
		AID = aID;
	}
	public byte getAidLen() {
		return AidLen;
	}
	public void setAidLen(byte aidLen) {
		AidLen = aidLen;
	}
	public byte getSelFlag() {
		return SelFlag;
	}
	public void setSelFlag(byte selFlag) {
		SelFlag = selFlag;
	}
	public byte getPriority() {
		return Priority;
	}
	public void setPriority(byte priority) {
		Priority = priority;
	}
	public byte getTargetPer() {
		return TargetPer;
	}
	public void setTargetPer(byte targetPer) {
		TargetPer = targetPer;
	}
	public byte getMaxTargetPer() {
		return MaxTargetPer;
	}
	public void setMaxTargetPer(byte maxTargetPer) {
		MaxTargetPer = maxTargetPer;
	}
	public byte getFloorLimitCheck() {
		return FloorLimitCheck;
	}
	public void setFloorLimitCheck(byte floorLimitCheck) {
		FloorLimitCheck = floorLimitCheck;
	}
	public byte getRandTransSel() {
		return RandTransSel;
	}
	public void setRandTransSel(byte randTransSel) {
		RandTransSel = randTransSel;
	}
	public byte getVelocityCheck() {
		return VelocityCheck;
	}
	public void setVelocityCheck(byte velocityCheck) {
		VelocityCheck = velocityCheck;
	}
	public long getFloorLimit() {
		return FloorLimit;
	}
	public void setFloorLimit(long floorLimit) {
		FloorLimit = floorLimit;
	}
	public long getThreshold() {
		return Threshold;
	}
	public void setThreshold(long threshold) {
		Threshold = threshold;
	}
	public byte[] getTACDenial() {
		return TACDenial;
	}
	public void setTACDenial(byte[] tACDenial) {
		TACDenial = tACDenial;
	}
	public byte[] getTACOnline() {
		return TACOnline;
	}
	public void setTACOnline(byte[] tACOnline) {
		TACOnline = tACOnline;
	}
	public byte[] getTACDefault() {
		return TACDefault;
	}
	public void setTACDefault(byte[] tACDefault) {
		TACDefault = tACDefault;
	}
	public byte[] getAcquierId() {
		return AcquierId;
	}
	public void setAcquierId(byte[] acquierId) {
		AcquierId = acquierId;
	}
	public byte[] getdDOL() {
		return dDOL;
	}
	public void setdDOL(byte[] dDOL) {
		this.dDOL = dDOL;
	}
	public byte[] getPreferAppName() {
		return PreferAppName;
	}
	public void setPreferAppName(byte[] preferAppName) {
		PreferAppName = preferAppName;
	}
	public byte[] getAppLabel() {
		return AppLabel;
	}
	public void setAppLabel(byte[] appLabel) {
		AppLabel = appLabel;
	}
	public byte[] getPreferLang() {
		return PreferLang;
	}
	public void setPreferLang(byte[] preferLang) {
		PreferLang = preferLang;
	}
	public byte getCodeIdx() {
		return codeIdx;
	}
	public void setCodeIdx(byte codeIdx) {
		this.codeIdx = codeIdx;
	}
	public byte getTerminalType() {
		return TerminalType;
	}
	public void setTerminalType(byte terminalType) {
		TerminalType = terminalType;
	}
	public byte getbUseIntParam() {
		return bUseIntParam;
	}
	public void setbUseIntParam(byte bUseIntParam) {
		this.bUseIntParam = bUseIntParam;
	}
	public byte getTargetPerInt() {
		return TargetPerInt;
	}
	public void setTargetPerInt(byte targetPerInt) {
		TargetPerInt = targetPerInt;
	}
	public byte getMaxTargetPerInt() {
		return MaxTargetPerInt;
	}
	public void setMaxTargetPerInt(byte maxTargetPerInt) {
		MaxTargetPerInt = maxTargetPerInt;
	}
	public byte[] getFloorLimitInt() {
		return FloorLimitInt;
	}
	public void setFloorLimitInt(byte[] floorLimitInt) {
		FloorLimitInt = floorLimitInt;
	}
	public byte[] getThresholdInt() {
		return ThresholdInt;
	}
	public void setThresholdInt(byte[] thresholdInt) {
		ThresholdInt = thresholdInt;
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
	public byte[] getMerCateCode() {
		return MerCateCode;
	}
	public void setMerCateCode(byte[] merCateCode) {
		MerCateCode = merCateCode;
	}
	public byte getTransCateCode() {
		return TransCateCode;
	}
	public void setTransCateCode(byte transCateCode) {
		TransCateCode = transCateCode;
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
	public byte getTransCurrExp() {
		return TransCurrExp;
	}
	public void setTransCurrExp(byte transCurrExp) {
		TransCurrExp = transCurrExp;
	}
	public byte[] getReserved_0() {
		return reserved_0;
	}
	public void setReserved_0(byte[] reserved_0) {
		this.reserved_0 = reserved_0;
	}
	public byte[] gettDOL() {
		return tDOL;
	}
	public void settDOL(byte[] tDOL) {
		this.tDOL = tDOL;
	}
	public byte getCL_bNoZeroAmtCheck() {
		return CL_bNoZeroAmtCheck;
	}
	public void setCL_bNoZeroAmtCheck(byte cL_bNoZeroAmtCheck) {
		CL_bNoZeroAmtCheck = cL_bNoZeroAmtCheck;
	}
	public byte getCL_zeroAmtCheckOpt() {
		return CL_zeroAmtCheckOpt;
	}
	public void setCL_zeroAmtCheckOpt(byte cL_zeroAmtCheckOpt) {
		CL_zeroAmtCheckOpt = cL_zeroAmtCheckOpt;
	}
	public byte getCL_bTransLimitCheck() {
		return CL_bTransLimitCheck;
	}
	public void setCL_bTransLimitCheck(byte cL_bTransLimitCheck) {
		CL_bTransLimitCheck = cL_bTransLimitCheck;
	}
	public byte getCL_bCVMLimitCheck() {
		return CL_bCVMLimitCheck;
	}
	public void setCL_bCVMLimitCheck(byte cL_bCVMLimitCheck) {
		CL_bCVMLimitCheck = cL_bCVMLimitCheck;
	}
	public byte getCL_bFloorLimitCheck() {
		return CL_bFloorLimitCheck;
	}
	public void setCL_bFloorLimitCheck(byte cL_bFloorLimitCheck) {
		CL_bFloorLimitCheck = cL_bFloorLimitCheck;
	}
	public byte getCL_bCLFloorLimit() {
		return CL_bCLFloorLimit;
	}
	public void setCL_bCLFloorLimit(byte cL_bCLFloorLimit) {
		CL_bCLFloorLimit = cL_bCLFloorLimit;
	}
	public byte getCL_bAppNotAllowed() {
		return CL_bAppNotAllowed;
	}
	public void setCL_bAppNotAllowed(byte cL_bAppNotAllowed) {
		CL_bAppNotAllowed = cL_bAppNotAllowed;
	}
	public byte getbSupCVN17() {
		return bSupCVN17;
	}
	public void setbSupCVN17(byte bSupCVN17) {
		this.bSupCVN17 = bSupCVN17;
	}
	public byte getTermQuali_byte3() {
		return TermQuali_byte3;
	}
	public void setTermQuali_byte3(byte termQuali_byte3) {
		TermQuali_byte3 = termQuali_byte3;
	}
	public byte getTermQuali_byte4() {
		return TermQuali_byte4;
	}
	public void setTermQuali_byte4(byte termQuali_byte4) {
		TermQuali_byte4 = termQuali_byte4;
	}
	public byte[] getReserved_for_paywave() {
		return reserved_for_paywave;
	}
	public void setReserved_for_paywave(byte[] reserved_for_paywave) {
		this.reserved_for_paywave = reserved_for_paywave;
	}
	public byte[] getMagStripeAVN() {
		return MagStripeAVN;
	}
	public void setMagStripeAVN(byte[] magStripeAVN) {
		MagStripeAVN = magStripeAVN;
	}
	public byte getKernelID() {
		return KernelID;
	}
	public void setKernelID(byte kernelID) {
		KernelID = kernelID;
	}
	public byte getKernelConfig() {
		return KernelConfig;
	}
	public void setKernelConfig(byte kernelConfig) {
		KernelConfig = kernelConfig;
	}
	public byte getCVMCapabilityCVM() {
		return CVMCapabilityCVM;
	}
	public void setCVMCapabilityCVM(byte cVMCapabilityCVM) {
		CVMCapabilityCVM = cVMCapabilityCVM;
	}
	public byte getCVMCapabilityNoCVM() {
		return CVMCapabilityNoCVM;
	}
	public void setCVMCapabilityNoCVM(byte cVMCapabilityNoCVM) {
		CVMCapabilityNoCVM = cVMCapabilityNoCVM;
	}
	public byte getMagCVMCapabilityCVM() {
		return MagCVMCapabilityCVM;
	}
	public void setMagCVMCapabilityCVM(byte magCVMCapabilityCVM) {
		MagCVMCapabilityCVM = magCVMCapabilityCVM;
	}
	public byte getMagCVMCapabilityNoCVM() {
		return MagCVMCapabilityNoCVM;
	}
	public void setMagCVMCapabilityNoCVM(byte magCVMCapabilityNoCVM) {
		MagCVMCapabilityNoCVM = magCVMCapabilityNoCVM;
	}
	public byte[] getTransLimitODCVM() {
		return TransLimitODCVM;
	}
	public void setTransLimitODCVM(byte[] transLimitODCVM) {
		TransLimitODCVM = transLimitODCVM;
	}
	public byte[] getTransLimitNoODCVM() {
		return TransLimitNoODCVM;
	}
	public void setTransLimitNoODCVM(byte[] transLimitNoODCVM) {
		TransLimitNoODCVM = transLimitNoODCVM;
	}
	public byte[] getuDOL() {
		return uDOL;
	}
	public void setuDOL(byte[] uDOL) {
		this.uDOL = uDOL;
	}
	public byte[] getReserved_for_paypass() {
		return reserved_for_paypass;
	}
	public void setReserved_for_paypass(byte[] reserved_for_paypass) {
		this.reserved_for_paypass = reserved_for_paypass;
	}
	public byte[] getReserved_2() {
		return reserved_2;
	}
	public void setReserved_2(byte[] reserved_2) {
		this.reserved_2 = reserved_2;
	}
	public byte[] getVersion() {
		return Version;
	}
	public void setVersion(byte[] version) {
		Version = version;
	}
	public byte[] getRiskManData() {
		return RiskManData;
	}
	public void setRiskManData(byte[] riskManData) {
		RiskManData = riskManData;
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
	public byte getTermQuali_byte2() {
		return TermQuali_byte2;
	}
	public void setTermQuali_byte2(byte termQuali_byte2) {
		TermQuali_byte2 = termQuali_byte2;
	}
	public byte getbOnlinePin() {
		return bOnlinePin;
	}
	public void setbOnlinePin(byte bOnlinePin) {
		this.bOnlinePin = bOnlinePin;
	}
	public byte getCL_TermQuali_byte1() {
		return CL_TermQuali_byte1;
	}
	public void setCL_TermQuali_byte1(byte cL_TermQuali_byte1) {
		CL_TermQuali_byte1 = cL_TermQuali_byte1;
	}
	public byte[] getCL_CountryCode() {
		return CL_CountryCode;
	}
	public void setCL_CountryCode(byte[] cL_CountryCode) {
		CL_CountryCode = cL_CountryCode;
	}
	public byte[] getCL_TransCurrCode() {
		return CL_TransCurrCode;
	}
	public void setCL_TransCurrCode(byte[] cL_TransCurrCode) {
		CL_TransCurrCode = cL_TransCurrCode;
	}
	public byte[] getCL_LimitForNoTicket() {
		return CL_LimitForNoTicket;
	}
	public void setCL_LimitForNoTicket(byte[] cL_LimitForNoTicket) {
		CL_LimitForNoTicket = cL_LimitForNoTicket;
	}
	/**
	 * Writes each field in declaration order at a running offset, then pads to a multiple of 4.
	 * With the default array sizes the fields take 647 bytes and the result is 648.
	 */
	@Override
	public byte[] toBytes() {
		int nOffset = 0;
		// The buffer is sized by size(), so the copies below must add up to the same total or
		// arraycopy throws.
		byte[] result = new byte[size()];
		byte[] data = null;
		byte[] tmp_data = null;
		// START COPY AppName
		data = new byte[AppName.length];
		data = AppName;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY AppName
		// START COPY AID
		data = new byte[AID.length];
		data = AID;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY AID
		// START COPY AidLen
		data = new byte[1];
		data[0] = AidLen;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY AidLen
		// START COPY SelFlag
		data = new byte[1];
		data[0] = SelFlag;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY SelFlag
		// START COPY Priority
		data = new byte[1];
		data[0] = Priority;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY Priority
		// START COPY TargetPer
		data = new byte[1];
		data[0] = TargetPer;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TargetPer
		// START COPY MaxTargetPer
		data = new byte[1];
		data[0] = MaxTargetPer;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY MaxTargetPer
		// START COPY FloorLimitCheck
		data = new byte[1];
		data[0] = FloorLimitCheck;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY FloorLimitCheck
		// START COPY RandTransSel
		data = new byte[1];
		data[0] = RandTransSel;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY RandTransSel
		// START COPY VelocityCheck
		data = new byte[1];
		data[0] = VelocityCheck;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY VelocityCheck
		// START COPY FloorLimit
		tmp_data = CommonConvert.longToBytes(FloorLimit);
		// The offset advances by exactly 4 whatever longToBytes returns, so its output must be 4
		// bytes long or this value overlaps or leaves a gap before Threshold.
		data = tmp_data;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += 4;
		// END COPY FloorLimit
		// START COPY Threshold
		tmp_data = CommonConvert.longToBytes(Threshold);
		// Same 4-byte rule as FloorLimit.
		data = tmp_data;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += 4;
		// END COPY Threshold
		// START COPY TACDenial
		data = new byte[TACDenial.length];
		data = TACDenial;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TACDenial
		// START COPY TACOnline
		data = new byte[TACOnline.length];
		data = TACOnline;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TACOnline
		// START COPY TACDefault
		data = new byte[TACDefault.length];
		data = TACDefault;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TACDefault
		// START COPY AcquierId
		data = new byte[AcquierId.length];
		data = AcquierId;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY AcquierId
		// START COPY dDOL
		data = new byte[dDOL.length];
		data = dDOL;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY dDOL
		// START COPY PreferAppName
		data = new byte[PreferAppName.length];
		data = PreferAppName;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY PreferAppName
		// START COPY AppLabel
		data = new byte[AppLabel.length];
		data = AppLabel;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY AppLabel
		// START COPY PreferLang
		data = new byte[PreferLang.length];
		data = PreferLang;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY PreferLang
		// START COPY codeIdx
		data = new byte[1];
		data[0] = codeIdx;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY codeIdx
		// START COPY TerminalType
		data = new byte[1];
		data[0] = TerminalType;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TerminalType
		// START COPY bUseIntParam
		data = new byte[1];
		data[0] = bUseIntParam;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY bUseIntParam
		// START COPY TargetPerInt
		data = new byte[1];
		data[0] = TargetPerInt;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TargetPerInt
		// START COPY MaxTargetPerInt
		data = new byte[1];
		data[0] = MaxTargetPerInt;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY MaxTargetPerInt
		// START COPY FloorLimitInt
		data = new byte[FloorLimitInt.length];
		data = FloorLimitInt;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY FloorLimitInt
		// START COPY ThresholdInt
		data = new byte[ThresholdInt.length];
		data = ThresholdInt;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY ThresholdInt
		// START COPY Capability
		data = new byte[Capability.length];
		data = Capability;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY Capability
		// START COPY ExCapability
		data = new byte[ExCapability.length];
		data = ExCapability;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY ExCapability
		// START COPY MerCateCode
		data = new byte[MerCateCode.length];
		data = MerCateCode;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY MerCateCode
		// START COPY TransCateCode
		data = new byte[1];
		data[0] = TransCateCode;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TransCateCode
		// START COPY CountryCode
		data = new byte[CountryCode.length];
		data = CountryCode;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CountryCode
		// START COPY TransCurrCode
		data = new byte[TransCurrCode.length];
		data = TransCurrCode;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TransCurrCode
		// START COPY TransCurrExp
		data = new byte[1];
		data[0] = TransCurrExp;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TransCurrExp
		// START COPY reserved_0
		data = new byte[reserved_0.length];
		data = reserved_0;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY reserved_0
		// START COPY tDOL
		data = new byte[tDOL.length];
		data = tDOL;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY tDOL
		// START COPY CL_bNoZeroAmtCheck
		data = new byte[1];
		data[0] = CL_bNoZeroAmtCheck;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CL_bNoZeroAmtCheck
		// START COPY CL_zeroAmtCheckOpt
		data = new byte[1];
		data[0] = CL_zeroAmtCheckOpt;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CL_zeroAmtCheckOpt
		// START COPY CL_bTransLimitCheck
		data = new byte[1];
		data[0] = CL_bTransLimitCheck;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CL_bTransLimitCheck
		// START COPY CL_bCVMLimitCheck
		data = new byte[1];
		data[0] = CL_bCVMLimitCheck;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CL_bCVMLimitCheck
		// START COPY CL_bFloorLimitCheck
		data = new byte[1];
		data[0] = CL_bFloorLimitCheck;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CL_bFloorLimitCheck
		// START COPY CL_bCLFloorLimit
		data = new byte[1];
		data[0] = CL_bCLFloorLimit;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CL_bCLFloorLimit
		// START COPY CL_bAppNotAllowed
		data = new byte[1];
		data[0] = CL_bAppNotAllowed;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CL_bAppNotAllowed
		// START COPY bSupCVN17
		data = new byte[1];
		data[0] = bSupCVN17;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY bSupCVN17
		// START COPY TermQuali_byte3
		data = new byte[1];
		data[0] = TermQuali_byte3;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TermQuali_byte3
		// START COPY TermQuali_byte4
		data = new byte[1];
		data[0] = TermQuali_byte4;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TermQuali_byte4
		// START COPY reserved_for_paywave
		data = new byte[reserved_for_paywave.length];
		data = reserved_for_paywave;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY reserved_for_paywave
		// START COPY MagStripeAVN
		data = new byte[MagStripeAVN.length];
		data = MagStripeAVN;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY MagStripeAVN
		// START COPY KernelID
		data = new byte[1];
		data[0] = KernelID;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY KernelID
		// START COPY KernelConfig
		data = new byte[1];
		data[0] = KernelConfig;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY KernelConfig
		// START COPY CVMCapabilityCVM
		data = new byte[1];
		data[0] = CVMCapabilityCVM;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CVMCapabilityCVM
		// START COPY CVMCapabilityNoCVM
		data = new byte[1];
		data[0] = CVMCapabilityNoCVM;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CVMCapabilityNoCVM
		// START COPY MagCVMCapabilityCVM
		data = new byte[1];
		data[0] = MagCVMCapabilityCVM;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY MagCVMCapabilityCVM
		// START COPY MagCVMCapabilityNoCVM
		data = new byte[1];
		data[0] = MagCVMCapabilityNoCVM;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY MagCVMCapabilityNoCVM
		// START COPY TransLimitODCVM
		data = new byte[TransLimitODCVM.length];
		data = TransLimitODCVM;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TransLimitODCVM
		// START COPY TransLimitNoODCVM
		data = new byte[TransLimitNoODCVM.length];
		data = TransLimitNoODCVM;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TransLimitNoODCVM
		// START COPY uDOL
		data = new byte[uDOL.length];
		data = uDOL;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY uDOL
		// START COPY reserved_for_paypass
		data = new byte[reserved_for_paypass.length];
		data = reserved_for_paypass;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY reserved_for_paypass
		// START COPY reserved_2
		data = new byte[reserved_2.length];
		data = reserved_2;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY reserved_2
		// START COPY Version
		data = new byte[Version.length];
		data = Version;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY Version
		// START COPY RiskManData
		data = new byte[RiskManData.length];
		data = RiskManData;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY RiskManData
		// START COPY EC_bTermLimitCheck
		data = new byte[1];
		data[0] = EC_bTermLimitCheck;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY EC_bTermLimitCheck
		// START COPY EC_TermLimit
		tmp_data = CommonConvert.longToBytes(EC_TermLimit);
		// Same 4-byte rule as FloorLimit.
		data = tmp_data;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += 4;
		// END COPY EC_TermLimit
		// START COPY CL_bStatusCheck
		data = new byte[1];
		data[0] = CL_bStatusCheck;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CL_bStatusCheck
		// START COPY CL_FloorLimit
		tmp_data = CommonConvert.longToBytes(CL_FloorLimit);
		// Same 4-byte rule as FloorLimit; CL_TransLimit and CL_CVMLimit follow it directly.
		data = tmp_data;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += 4;
		// END COPY CL_FloorLimit
		// START COPY CL_TransLimit
		tmp_data = CommonConvert.longToBytes(CL_TransLimit);
		data = tmp_data;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += 4;
		// END COPY CL_TransLimit
		// START COPY CL_CVMLimit
		tmp_data = CommonConvert.longToBytes(CL_CVMLimit);
		data = tmp_data;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += 4;
		// END COPY CL_CVMLimit
		// START COPY TermQuali_byte2
		data = new byte[1];
		data[0] = TermQuali_byte2;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY TermQuali_byte2
		// START COPY bOnlinePin
		data = new byte[1];
		data[0] = bOnlinePin;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY bOnlinePin
		// START COPY CL_TermQuali_byte1
		data = new byte[1];
		data[0] = CL_TermQuali_byte1;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CL_TermQuali_byte1
		// START COPY CL_CountryCode
		data = new byte[CL_CountryCode.length];
		data = CL_CountryCode;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CL_CountryCode
		// START COPY CL_TransCurrCode
		data = new byte[CL_TransCurrCode.length];
		data = CL_TransCurrCode;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CL_TransCurrCode
		// START COPY CL_LimitForNoTicket
		data = new byte[CL_LimitForNoTicket.length];
		data = CL_LimitForNoTicket;
		System.arraycopy(data, 0, result, nOffset, data.length);
		nOffset += data.length;
		// END COPY CL_LimitForNoTicket
		// START COPY mod 4 
		if (nOffset % 4 != 0) {
			data = new byte[4 - nOffset % 4];
			System.arraycopy(data, 0, result, nOffset, data.length);
			nOffset += data.length;
		}
		// END COPY mod 4
		return result;
	}
	@Override
	public int size() {
		int nOffset = 0;
		// AppName
		nOffset += AppName.length;
		// AID
		nOffset += AID.length;
		// AidLen
		nOffset += 1;
		// SelFlag
		nOffset += 1;
		// Priority
		nOffset += 1;
		// TargetPer
		nOffset += 1;
		// MaxTargetPer
		nOffset += 1;
		// FloorLimitCheck
		nOffset += 1;
		// RandTransSel
		nOffset += 1;
		// VelocityCheck
		nOffset += 1;
		// FloorLimit
		nOffset += 4;
		// Threshold
		nOffset += 4;
		// TACDenial
		nOffset += TACDenial.length;
		// TACOnline
		nOffset += TACOnline.length;
		// TACDefault
		nOffset += TACDefault.length;
		// AcquierId
		nOffset += AcquierId.length;
		// dDOL
		nOffset += dDOL.length;
		// PreferAppName
		nOffset += PreferAppName.length;
		// AppLabel
		nOffset += AppLabel.length;
		// PreferLang
		nOffset += PreferLang.length;
		// codeIdx
		nOffset += 1;
		// TerminalType
		nOffset += 1;
		// bUseIntParam
		nOffset += 1;
		// TargetPerInt
		nOffset += 1;
		// MaxTargetPerInt
		nOffset += 1;
		// FloorLimitInt
		nOffset += FloorLimitInt.length;
		// ThresholdInt
		nOffset += ThresholdInt.length;
		// Capability
		nOffset += Capability.length;
		// ExCapability
		nOffset += ExCapability.length;
		// MerCateCode
		nOffset += MerCateCode.length;
		// TransCateCode
		nOffset += 1;
		// CountryCode
		nOffset += CountryCode.length;
		// TransCurrCode
		nOffset += TransCurrCode.length;
		// TransCurrExp
		nOffset += 1;
		// reserved_0
		nOffset += reserved_0.length;
		// tDOL
		nOffset += tDOL.length;
		// CL_bNoZeroAmtCheck
		nOffset += 1;
		// CL_zeroAmtCheckOpt
		nOffset += 1;
		// CL_bTransLimitCheck
		nOffset += 1;
		// CL_bCVMLimitCheck
		nOffset += 1;
		// CL_bFloorLimitCheck
		nOffset += 1;
		// CL_bCLFloorLimit
		nOffset += 1;
		// CL_bAppNotAllowed
		nOffset += 1;
		// bSupCVN17
		nOffset += 1;
		// TermQuali_byte3
		nOffset += 1;
		// TermQuali_byte4
		nOffset += 1;
		// reserved_for_paywave
		nOffset += reserved_for_paywave.length;
		// MagStripeAVN
		nOffset += MagStripeAVN.length;
		// KernelID
		nOffset += 1;
		// KernelConfig
		nOffset += 1;
		// CVMCapabilityCVM
		nOffset += 1;
		// CVMCapabilityNoCVM
		nOffset += 1;
		// MagCVMCapabilityCVM
		nOffset += 1;
		// MagCVMCapabilityNoCVM
		nOffset += 1;
		// TransLimitODCVM
		nOffset += TransLimitODCVM.length;
		// TransLimitNoODCVM
		nOffset += TransLimitNoODCVM.length;
		// uDOL
		nOffset += uDOL.length;
		// reserved_for_paypass
		nOffset += reserved_for_paypass.length;
		// reserved_2
		nOffset += reserved_2.length;
		// Version
		nOffset += Version.length;
		// RiskManData
		nOffset += RiskManData.length;
		// EC_bTermLimitCheck
		nOffset += 1;
		// EC_TermLimit
		nOffset += 4;
		// CL_bStatusCheck
		nOffset += 1;
		// CL_FloorLimit
		nOffset += 4;
		// CL_TransLimit
		nOffset += 4;
		// CL_CVMLimit
		nOffset += 4;
		// TermQuali_byte2
		nOffset += 1;
		// bOnlinePin
		nOffset += 1;
		// CL_TermQuali_byte1
		nOffset += 1;
		// CL_CountryCode
		nOffset += CL_CountryCode.length;
		// CL_TransCurrCode
		nOffset += CL_TransCurrCode.length;
		// CL_LimitForNoTicket
		nOffset += CL_LimitForNoTicket.length;
		// The same rounding as in toBytes: 647 gives 648, and a total that is already a multiple
		// of 4 is left unchanged.
		if (nOffset % 4 != 0)
			nOffset += 4 - nOffset % 4;
		return nOffset;
	}
	@Override
	public void toBean(byte[] data) {
		int offset = 0;
		// START READ AppName
		byte[] appname = new byte[AppName.length];
		System.arraycopy(data, offset, appname, 0, appname.length);
		AppName = appname;
		offset += AppName.length;
		// END READ AppName
		// START READ AID
		byte[] aid = new byte[AID.length];
		System.arraycopy(data, offset, aid, 0, aid.length);
		AID = aid;
		offset += AID.length;
		// END READ AID
		// START READ AidLen
		byte[] aidlen = new byte[1];
		System.arraycopy(data, offset, aidlen, 0, aidlen.length);
		AidLen = aidlen[0];
		offset += 1;
		// END READ AidLen
		// START READ SelFlag
		byte[] selflag = new byte[1];
		System.arraycopy(data, offset, selflag, 0, selflag.length);
		SelFlag = selflag[0];
		offset += 1;
		// END READ SelFlag
		// START READ Priority
		byte[] priority = new byte[1];
		System.arraycopy(data, offset, priority, 0, priority.length);
		Priority = priority[0];
		offset += 1;
		// END READ Priority
		// START READ TargetPer
		byte[] targetper = new byte[1];
		System.arraycopy(data, offset, targetper, 0, targetper.length);
		TargetPer = targetper[0];
		offset += 1;
		// END READ TargetPer
		// START READ MaxTargetPer
		byte[] maxtargetper = new byte[1];
		System.arraycopy(data, offset, maxtargetper, 0, maxtargetper.length);
		MaxTargetPer = maxtargetper[0];
		offset += 1;
		// END READ MaxTargetPer
		// START READ FloorLimitCheck
		byte[] floorlimitcheck = new byte[1];
		System.arraycopy(data, offset, floorlimitcheck, 0, floorlimitcheck.length);
		FloorLimitCheck = floorlimitcheck[0];
		offset += 1;
		// END READ FloorLimitCheck
		// START READ RandTransSel
		byte[] randtranssel = new byte[1];
		System.arraycopy(data, offset, randtranssel, 0, randtranssel.length);
		RandTransSel = randtranssel[0];
		offset += 1;
		// END READ RandTransSel
		// START READ VelocityCheck
		byte[] velocity = new byte[1];
		System.arraycopy(data, offset, velocity, 0, velocity.length);
		VelocityCheck = velocity[0];
		offset += 1;
		// END READ VelocityCheck
		// START READ FloorLimit
		byte[] floorlimit = new byte[4];
		System.arraycopy(data, offset, floorlimit, 0, floorlimit.length);
		// Reads 4 bytes; the byte order is whatever CommonConvert uses, and it must match
		// longToBytes for a round trip.
		FloorLimit =  CommonConvert.bytesToLong(floorlimit);
		offset += 4;
		// END READ FloorLimit
		// START READ Threshold
		byte[] threshold = new byte[4];
		System.arraycopy(data, offset, threshold, 0, threshold.length);
		Threshold =  CommonConvert.bytesToLong(threshold);
		offset += 4;
		// END READ Threshold
		// START READ TACDenial
		byte[] tacdenial = new byte[TACDenial.length];
		System.arraycopy(data, offset, tacdenial, 0, tacdenial.length);
		TACDenial = tacdenial;
		offset += TACDenial.length;
		// END READ TACDenial
		// START READ TACOnline
		byte[] taconline = new byte[TACOnline.length];
		System.arraycopy(data, offset, taconline, 0, taconline.length);
		TACOnline = taconline;
		offset += TACOnline.length;
		// END READ TACOnline
		// START READ TACDefault
		byte[] tacdefault = new byte[TACDefault.length];
		System.arraycopy(data, offset, tacdefault, 0, tacdefault.length);
		TACDefault = tacdefault;
		offset += TACDefault.length;
		// END READ TACDefault
		// START READ AcquierId
		byte[] acquierid = new byte[AcquierId.length];
		System.arraycopy(data, offset, acquierid, 0, acquierid.length);
		AcquierId = acquierid;
		offset += AcquierId.length;
		// END READ AcquierId
		// START READ dDOL
		byte[] ddol = new byte[dDOL.length];
		System.arraycopy(data, offset, ddol, 0, ddol.length);
		dDOL = ddol;
		offset += dDOL.length;
		// END READ dDOL
		// START READ PreferAppName
		byte[] preferappname = new byte[PreferAppName.length];
		System.arraycopy(data, offset, preferappname, 0, preferappname.length);
		PreferAppName = preferappname;
		offset += PreferAppName.length;
		// END READ PreferAppName
		// START READ AppLabel
		byte[] applabel = new byte[AppLabel.length];
		System.arraycopy(data, offset, applabel, 0, applabel.length);
		AppLabel = applabel;
		offset += AppLabel.length;
		// END READ AppLabel
		// START READ PreferLang
		byte[] preferlang = new byte[PreferLang.length];
		System.arraycopy(data, offset, preferlang, 0, preferlang.length);
		PreferLang = preferlang;
		offset += PreferLang.length;
		// END READ PreferLang
		// START READ codeIdx
		byte[] codeidx = new byte[1];
		System.arraycopy(data, offset, codeidx, 0, codeidx.length);
		codeIdx = codeidx[0];
		offset += 1;
		// END READ codeIdx
		// START READ TerminalType
		byte[] terminaltype = new byte[1];
		System.arraycopy(data, offset, terminaltype, 0, terminaltype.length);
		TerminalType = terminaltype[0];
		offset += 1;
		// END READ TerminalType
		// START READ bUseIntParam
		byte[] buseintparam = new byte[1];
		System.arraycopy(data, offset, buseintparam, 0, buseintparam.length);
		bUseIntParam = buseintparam[0];
		offset += 1;
		// END READ bUseIntParam
		// START READ TargetPerInt
		byte[] targetperint = new byte[1];
		System.arraycopy(data, offset, targetperint, 0, targetperint.length);
		TargetPerInt = targetperint[0];
		offset += 1;
		// END READ TargetPerInt
		// START READ MaxTargetPerInt
		byte[] maxtargetperint = new byte[1];
		System.arraycopy(data, offset, maxtargetperint, 0, maxtargetperint.length);
		MaxTargetPerInt = maxtargetperint[0];
		offset += 1;
		// END READ MaxTargetPerInt
		// START READ FloorLimitInt
		byte[] floorlimitint = new byte[FloorLimitInt.length];
		System.arraycopy(data, offset, floorlimitint, 0, floorlimitint.length);
		FloorLimitInt = floorlimitint;
		offset += FloorLimitInt.length;
		// END READ FloorLimitInt
		// START READ ThresholdInt
		byte[] thresholdint = new byte[ThresholdInt.length];
		System.arraycopy(data, offset, thresholdint, 0, thresholdint.length);
		ThresholdInt = thresholdint;
		offset += ThresholdInt.length;
		// END READ ThresholdInt
		// START READ Capability
		byte[] capability = new byte[Capability.length];
		System.arraycopy(data, offset, capability, 0, capability.length);
		Capability = capability;
		offset += Capability.length;
		// END READ Capability
		// START READ ExCapability
		byte[] excapability = new byte[ExCapability.length];
		System.arraycopy(data, offset, excapability, 0, excapability.length);
		ExCapability = excapability;
		offset += ExCapability.length;
		// END READ ExCapability
		// START READ MerCateCode
		byte[] mercatecode = new byte[MerCateCode.length];
		System.arraycopy(data, offset, mercatecode, 0, mercatecode.length);
		MerCateCode = mercatecode;
		offset += MerCateCode.length;
		// END READ MerCateCode
		// START READ TransCateCode
		byte[] transcatecode = new byte[1];
		System.arraycopy(data, offset, transcatecode, 0, transcatecode.length);
		TransCateCode = transcatecode[0];
		offset += 1;
		// END READ TransCateCode
		// START READ CountryCode
		byte[] countrycode = new byte[CountryCode.length];
		System.arraycopy(data, offset, countrycode, 0, countrycode.length);
		CountryCode = countrycode;
		offset += CountryCode.length;
		// END READ CountryCode
		// START READ TransCurrCode
		byte[] transcurrcode = new byte[TransCurrCode.length];
		System.arraycopy(data, offset, transcurrcode, 0, transcurrcode.length);
		TransCurrCode = transcurrcode;
		offset += TransCurrCode.length;
		// END READ TransCurrCode
		// START READ TransCurrExp
		byte[] transcurrexp = new byte[1];
		System.arraycopy(data, offset, transcurrexp, 0, transcurrexp.length);
		TransCurrExp = transcurrexp[0];
		offset += 1;
		// END READ TransCurrExp
		// START READ reserved_0
		byte[] reserved = new byte[reserved_0.length];
		System.arraycopy(data, offset, reserved, 0, reserved.length);
		reserved_0 = reserved;
		offset += reserved_0.length;
		// END READ reserved_0
		// START READ tDOL
		byte[] tdol = new byte[tDOL.length];
		System.arraycopy(data, offset, tdol, 0, tdol.length);
		tDOL = tdol;
		offset += tDOL.length;
		// END READ tDOL
		// START READ CL_bNoZeroAmtCheck
		byte[] clbnozeroamtcheck = new byte[1];
		System.arraycopy(data, offset, clbnozeroamtcheck, 0, clbnozeroamtcheck.length);
		CL_bNoZeroAmtCheck = clbnozeroamtcheck[0];
		offset += 1;
		// END READ CL_bNoZeroAmtCheck
		// START READ CL_zeroAmtCheckOpt
		byte[] clzeroamtcheckopt = new byte[1];
		System.arraycopy(data, offset, clzeroamtcheckopt, 0, clzeroamtcheckopt.length);
		CL_zeroAmtCheckOpt = clzeroamtcheckopt[0];
		offset += 1;
		// END READ CL_zeroAmtCheckOpt
		// START READ CL_bTransLimitCheck
		byte[] cltranslimitcheck = new byte[1];
		System.arraycopy(data, offset, cltranslimitcheck, 0, cltranslimitcheck.length);
		CL_bTransLimitCheck = cltranslimitcheck[0];
		offset += 1;
		// END READ CL_bTransLimitCheck
		// START READ CL_bCVMLimitCheck
		byte[] clcvmlimitcheck = new byte[1];
		System.arraycopy(data, offset, clcvmlimitcheck, 0, clcvmlimitcheck.length);
		CL_bCVMLimitCheck = clcvmlimitcheck[0];
		offset += 1;
		// END READ CL_bCVMLimitCheck
		// START READ CL_bFloorLimitCheck
		byte[] clfloorlimitcheck = new byte[1];
		System.arraycopy(data, offset, clfloorlimitcheck, 0, clfloorlimitcheck.length);
		CL_bFloorLimitCheck = clfloorlimitcheck[0];
		offset += 1;
		// END READ CL_bFloorLimitCheck
		// START READ CL_bCLFloorLimit
		byte[] clcllimit = new byte[1];
		System.arraycopy(data, offset, clcllimit, 0, clcllimit.length);
		CL_bCLFloorLimit = clcllimit[0];
		offset += 1;
		// END READ CL_bCLFloorLimit
		// START READ CL_bAppNotAllowed
		byte[] clappnotallowed = new byte[1];
		System.arraycopy(data, offset, clappnotallowed, 0, clappnotallowed.length);
		CL_bAppNotAllowed = clappnotallowed[0];
		offset += 1;
		// END READ CL_bAppNotAllowed
		// START READ bSupCVN17
		byte[] bsupcvn17 = new byte[1];
		System.arraycopy(data, offset, bsupcvn17, 0, bsupcvn17.length);
		bSupCVN17 = bsupcvn17[0];
		offset += 1;
		// END READ bSupCVN17
		// START READ TermQuali_byte3
		byte[] termquali_byte3 = new byte[1];
		System.arraycopy(data, offset, termquali_byte3, 0, termquali_byte3.length);
		TermQuali_byte3 = termquali_byte3[0];
		offset += 1;
		// END READ TermQuali_byte3
		// START READ TermQuali_byte4
		byte[] termquali_byte4 = new byte[1];
		System.arraycopy(data, offset, termquali_byte4, 0, termquali_byte4.length);
		TermQuali_byte4 = termquali_byte4[0];
		offset += 1;
		// END READ TermQuali_byte4
		// START READ reserved_for_paywave
		byte[] reservedforpaywave = new byte[reserved_for_paywave.length];
		System.arraycopy(data, offset, reservedforpaywave, 0, reservedforpaywave.length);
		reserved_for_paywave = reservedforpaywave;
		offset += reserved_for_paywave.length;
		// END READ reserved_for_paywave
		// START READ MagStripeAVN
		byte[] magstripeavn = new byte[MagStripeAVN.length];
		System.arraycopy(data, offset, magstripeavn, 0, magstripeavn.length);
		MagStripeAVN = magstripeavn;
		offset += MagStripeAVN.length;
		// END READ MagStripeAVN
		// START READ KernelID
		byte[] kernelid = new byte[1];
		System.arraycopy(data, offset, kernelid, 0, kernelid.length);
		KernelID = kernelid[0];
		offset += 1;
		// END READ KernelID
		// START READ KernelConfig
		byte[] kernelconfig = new byte[1];
		System.arraycopy(data, offset, kernelconfig, 0, kernelconfig.length);
		KernelConfig = kernelconfig[0];
		offset += 1;
		// END READ KernelConfig
		// START READ CVMCapabilityCVM
		byte[] cvmcapabilitycvm = new byte[1];
		System.arraycopy(data, offset, cvmcapabilitycvm, 0, cvmcapabilitycvm.length);
		CVMCapabilityCVM = cvmcapabilitycvm[0];
		offset += 1;
		// END READ CVMCapabilityCVM
		// START READ CVMCapabilityNoCVM
		byte[] cvmcapabilitynocvm = new byte[1];
		System.arraycopy(data, offset, cvmcapabilitynocvm, 0, cvmcapabilitynocvm.length);
		CVMCapabilityNoCVM = cvmcapabilitynocvm[0];
		offset += 1;
		// END READ CVMCapabilityNoCVM
		// START READ MagCVMCapabilityCVM
		byte[] magcvmcapabilitycvm = new byte[1];
		System.arraycopy(data, offset, magcvmcapabilitycvm, 0, magcvmcapabilitycvm.length);
		MagCVMCapabilityCVM = magcvmcapabilitycvm[0];
		offset += 1;
		// END READ MagCVMCapabilityCVM
		// START READ MagCVMCapabilityNoCVM
		byte[] magcvmcapabilitynocvm = new byte[1];
		System.arraycopy(data, offset, magcvmcapabilitynocvm, 0, magcvmcapabilitynocvm.length);
		MagCVMCapabilityNoCVM = magcvmcapabilitynocvm[0];
		offset += 1;
		// END READ MagCVMCapabilityNoCVM
		// START READ TransLimitODCVM
		byte[] translimitodcvm = new byte[TransLimitODCVM.length];
		System.arraycopy(data, offset, translimitodcvm, 0, translimitodcvm.length);
		TransLimitODCVM = translimitodcvm;
		offset += TransLimitODCVM.length;
		// END READ TransLimitODCVM
		// START READ TransLimitNoODCVM
		byte[] translimitnoodcvm = new byte[TransLimitNoODCVM.length];
		System.arraycopy(data, offset, translimitnoodcvm, 0, translimitnoodcvm.length);
		TransLimitNoODCVM = translimitnoodcvm;
		offset += TransLimitNoODCVM.length;
		// END READ TransLimitNoODCVM
		// START READ uDOL
		byte[] udol = new byte[uDOL.length];
		System.arraycopy(data, offset, udol, 0, udol.length);
		uDOL = udol;
		offset += uDOL.length;
		// END READ uDOL
		// START READ reserved_for_paypass
		byte[] reservedforpaypass = new byte[reserved_for_paypass.length];
		System.arraycopy(data, offset, reservedforpaypass, 0, reservedforpaypass.length);
		reserved_for_paypass = reservedforpaypass;
		offset += reserved_for_paypass.length;
		// END READ reserved_for_paypass
		// START READ reserved_2
		byte[] reserved_2 = new byte[this.reserved_2.length];
		System.arraycopy(data, offset, reserved_2, 0, reserved_2.length);
		this.reserved_2 = reserved_2;
		offset += this.reserved_2.length;
		// END READ reserved_2
		// START READ Version
		byte[] version = new byte[Version.length];
		System.arraycopy(data, offset, version, 0, version.length);
		Version = version;
		offset += Version.length;
		// END READ Version
		// START READ RiskManData
		byte[] riskmandata = new byte[RiskManData.length];
		System.arraycopy(data, offset, riskmandata, 0, riskmandata.length);
		RiskManData = riskmandata;
		offset += RiskManData.length;
		// END READ RiskManData
		// START READ EC_bTermLimitCheck
		byte[] ecbtermlimitcheck = new byte[1];
		System.arraycopy(data, offset, ecbtermlimitcheck, 0, ecbtermlimitcheck.length);
		EC_bTermLimitCheck = ecbtermlimitcheck[0];
		offset += 1;
		// END READ EC_bTermLimitCheck
		// START READ EC_TermLimit
		byte[] ectermlimit = new byte[4];
		System.arraycopy(data, offset, ectermlimit, 0, ectermlimit.length);
		// Reads 4 bytes, like FloorLimit.
		EC_TermLimit =  CommonConvert.bytesToLong(ectermlimit);
		offset += 4;
		// END READ EC_TermLimit
		// START READ CL_bStatusCheck
		byte[] clstatuscheck = new byte[1];
		System.arraycopy(data, offset, clstatuscheck, 0, clstatuscheck.length);
		CL_bStatusCheck = clstatuscheck[0];
		offset += 1;
		// END READ CL_bStatusCheck
		// START READ CL_FloorLimit
		byte[] clfloorlimit = new byte[4];
		System.arraycopy(data, offset, clfloorlimit, 0, clfloorlimit.length);
		// The three CL limits are read as 4 bytes each, in the order toBytes wrote them.
		CL_FloorLimit =  CommonConvert.bytesToLong(clfloorlimit);
		offset += 4;
		// END READ CL_FloorLimit
		// START READ CL_TransLimit
		byte[] cltranslimit = new byte[4];
		System.arraycopy(data, offset, cltranslimit, 0, cltranslimit.length);
		CL_TransLimit =  CommonConvert.bytesToLong(cltranslimit);
		offset += 4;
		// END READ CL_TransLimit
		// START READ CL_CVMLimit
		byte[] clcvmlimit = new byte[4];
		System.arraycopy(data, offset, clcvmlimit, 0, clcvmlimit.length);
		CL_CVMLimit =  CommonConvert.bytesToLong(clcvmlimit);
		offset += 4;
		// END READ CL_CVMLimit
		// START READ TermQuali_byte2
		byte[] termquali_byte2 = new byte[1];
		System.arraycopy(data, offset, termquali_byte2, 0, termquali_byte2.length);
		TermQuali_byte2 = termquali_byte2[0];
		offset += 1;
		// END READ TermQuali_byte2
		// START READ bOnlinePin
		byte[] bonlinepin = new byte[1];
		System.arraycopy(data, offset, bonlinepin, 0, bonlinepin.length);
		bOnlinePin = bonlinepin[0];
		offset += 1;
		// END READ bOnlinePin
		// START READ CL_TermQuali_byte1
		byte[] cltermquali_byte1 = new byte[1];
		System.arraycopy(data, offset, cltermquali_byte1, 0, cltermquali_byte1.length);
		CL_TermQuali_byte1 = cltermquali_byte1[0];
		offset += 1;
		// END READ CL_TermQuali_byte1
		// START READ CL_CountryCode
		byte[] clcountrycode = new byte[CL_CountryCode.length];
		System.arraycopy(data, offset, clcountrycode, 0, clcountrycode.length);
		CL_CountryCode = clcountrycode;
		offset += CL_CountryCode.length;
		// END READ CL_CountryCode
		// START READ CL_TransCurrCode
		byte[] cltranscurrcode = new byte[CL_TransCurrCode.length];
		System.arraycopy(data, offset, cltranscurrcode, 0, cltranscurrcode.length);
		CL_TransCurrCode = cltranscurrcode;
		offset += CL_TransCurrCode.length;
		// END READ CL_TransCurrCode
		// START READ CL_LimitForNoTicket
		byte[] cllimitfornoticket = new byte[CL_LimitForNoTicket.length];
		System.arraycopy(data, offset, cllimitfornoticket, 0, cllimitfornoticket.length);
		CL_LimitForNoTicket = cllimitfornoticket;
		// offset ends at the data length without the pad; nothing checks that the input was
		// longer.
		offset += CL_LimitForNoTicket.length;
		// END READ CL_LimitForNoTicket
	}
}
