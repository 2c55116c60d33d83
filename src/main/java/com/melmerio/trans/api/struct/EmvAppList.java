/*
 * Holds one EMV application parameter record in public fields and converts it to and from a flat
 * byte layout through the StructInterface methods. size() adds up the width of every field's slot.
 * toBytes() fills a zeroed buffer of that size field by field, and toBean() reads the fields back
 * in the same order through the setters. All three list the fields in the same order with the same
 * widths, so adding, removing or reordering a field means editing all three together. Array slots
 * take their width from the array's current length and each long field takes a 4-byte slot; with
 * the default array lengths the record is 636 bytes.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 *	@name 功能介绍:EMV应用表
 */
public class EmvAppList implements StructInterface
{
	/**
	 * Occupies offsets 0 to 32 of the layout. The width comes from this array's current length, so
	 * a setter that passes a different length moves every later field.
	 */
	public byte[] AppName = new byte[33];// 应用名称
	/**
	 * Occupies offsets 33 to 49, and all 17 bytes are written whatever AidLen says. AidLen has its
	 * own byte at offset 50 and is never compared with this array.
	 */
	public byte[] AID = new byte[17]; // 终端按AID识别应用，终端支持AID
	public byte AidLen;// AID长度
	public byte SelFlag;// 应用选择标志，终端按部分名称(PARITIAL NAME)匹配选择应用
	public byte Priority;// 优先级
	public byte TargetPer;// 脱机批准随机选择的目标百分比
	public byte MaxTargetPer;// 随机选择最大目标百分比
	public byte FloorLimitCheck;// 最低限额检查标志
	public byte RandTransSel;// 随机交易选择标志（如果支持随机选择或持卡人证实交易）
	public byte VelocityCheck;// 是否进行频度检查
	/**
	 * Held as a long but given a fixed 4-byte slot at offset 58 by size(), toBytes() and toBean(),
	 * which convert it through CommonConvert.
	 */
	public long FloorLimit;// 最低限额
	/**
	 * Also a long with a 4-byte slot, at offset 62, directly after FloorLimit.
	 */
	public long Threshold;// 选择随机交易阈值
	// 终端行为
	public byte[] TACDenial = new byte[6];
	/**
	 * Written right after the TACDenial array, so the three 6-byte arrays fill offsets 66 to 83 in
	 * declaration order.
	 */
	public byte[] TACOnline = new byte[6];
	public byte[] TACDefault = new byte[6];
	public byte[] AcquierId = new byte[7];// 收单行标识 BCD
	/**
	 * The widest slot in the record: 100 bytes at offsets 91 to 190, copied verbatim in both
	 * directions.
	 */
	public byte[] dDOL = new byte[100];// 缺省DDOL
	public byte[] PreferAppName = new byte[17]; // 首选应用名称
	/**
	 * 应用标签
	 */
	public byte[] AppLabel = new byte[17];
	/**
	 * 首选语言
	 */
	public byte[] PreferLang = new byte[9];
	/**
	 * Single byte at offset 234, the first of five one-byte fields written before FloorLimitInt.
	 */
	public byte codeIdx;
	public byte TerminalType;// 终端类型
	/**
	 * Serialized like any other byte; nothing in this class reads it before writing the fields
	 * that follow it.
	 */
	public byte bUseIntParam;// 是否设置以下参数
	public byte TargetPerInt;
	public byte MaxTargetPerInt;
	/**
	 * A raw 4-byte array copied as-is, unlike FloorLimit, which is a long converted through
	 * CommonConvert.
	 */
	public byte[] FloorLimitInt = new byte[4];
	public byte[] ThresholdInt = new byte[4];

	public byte[] Capability = new byte[3]; // 终端性能（BCD）
	public byte[] ExCapability = new byte[5]; // 扩展终端性能（BCD）
	public byte[] MerCateCode = new byte[2]; // 商户类别 (BCD)
	public byte TransCateCode;// 交易类别（单字节）
	public byte[] CountryCode = new byte[2]; // 终端国家代码（BCD）
	public byte[] TransCurrCode = new byte[2]; // 交易货币代码（BCD）
	public byte TransCurrExp;// 交易货币指数
	/**
	 * 84 bytes at offsets 263 to 346, copied verbatim in both directions, so whatever it holds
	 * survives a toBean()/toBytes() round trip.
	 */
	public byte[] reserved_0 = new byte[84];
	/**
	 * 82 bytes at offsets 347 to 428; the ten single-byte contactless fields start right after it
	 * at 429.
	 */
	public byte[] tDOL = new byte[82];// 缺省TDOL
	// 兼容paywave
	public byte CL_bNoZeroAmtCheck;// 非接不允许零金额处理
	public byte CL_zeroAmtCheckOpt;// 非接零金额检查依据
	public byte CL_bTransLimitCheck;// VISA非接TRANSLIMIT检查
	public byte CL_bCVMLimitCheck;// VISA非接CVMLIMIT检查
	public byte CL_bFloorLimitCheck;// VISA非接FLOORLIMIT检查
	/**
	 * A separate byte from CL_bFloorLimitCheck, at offset 434 against 433; both serializers keep
	 * the two in this order.
	 */
	public byte CL_bCLFloorLimit;// VISA非接FLOORLIMIT检查
	public byte CL_bAppNotAllowed;// VISA非接 是否禁止该应用
	/**
	 * Single byte at offset 436, between CL_bAppNotAllowed and TermQuali_byte3.
	 */
	public byte bSupCVN17;
	public byte TermQuali_byte3;// 终端交易属性第3字节
	public byte TermQuali_byte4;// 终端交易属性第4字节
	public byte[] reserved_for_paywave = new byte[14];
	public byte[] MagStripeAVN = new byte[2];
	public byte KernelID;// 内核ID
	public byte KernelConfig;// 内核配置
	public byte CVMCapabilityCVM;// 需要CVM时的CVM能力
	public byte CVMCapabilityNoCVM;// 无需CVM时的CVM能力
	public byte MagCVMCapabilityCVM;// 磁条模式需要CVM时的CVM能力
	public byte MagCVMCapabilityNoCVM;// 磁条模式无需CVM时的CVM能力
	/**
	 * Raw 4 bytes at offsets 461 to 464, copied without conversion, unlike the long CL_TransLimit
	 * further down.
	 */
	public byte[] TransLimitODCVM = new byte[4];
	public byte[] TransLimitNoODCVM = new byte[4];
	/**
	 * 81 bytes at offsets 469 to 549.
	 */
	public byte[] uDOL = new byte[81];

	// 兼容paypass
	public byte[] reserved_for_paypass = new byte[7];
	// 兼容OTHR1
	public byte[] reserved_2 = new byte[46];
	// version
	public byte[] Version = new byte[3];
	/**
	 * 10 bytes at offsets 606 to 615; the trailing block of flags and long limits starts right
	 * after it.
	 */
	public byte[] RiskManData = new byte[10];

	public byte EC_bTermLimitCheck;
	/**
	 * Its 4-byte slot starts at offset 617, straight after the one-byte flag. The layout is packed
	 * with no padding between fields, so long slots are not aligned to 4.
	 */
	public long EC_TermLimit;

	// 兼容CL
	public byte CL_bStatusCheck;

	/**
	 * The three contactless limits are consecutive 4-byte slots at 622, 626 and 630, in the order
	 * floor, transaction, CVM.
	 */
	public long CL_FloorLimit;
	public long CL_TransLimit;
	public long CL_CVMLimit;

	/**
	 * Written at offset 634, after the contactless limits, not next to TermQuali_byte3 and
	 * TermQuali_byte4 at 437 and 438.
	 */
	public byte TermQuali_byte2;

	/**
	 * Last field, at offset 635. With default lengths the data ends at 636, which is already a
	 * multiple of 4, so no padding follows.
	 */
	public byte bOnlinePin;

	/**
	 * Returns the live array, not a copy, so writing through it changes what toBytes() emits.
	 */
	public byte[] getAppName()
	{
		return AppName;
	}

	/**
	 * Stores the caller's array by reference. Its length becomes this field's width in size(),
	 * toBytes() and toBean(), so a different length shifts every later offset.
	 */
	public void setAppName(byte[] appName)
	{
		AppName = appName;
	}

	public byte[] getAID()
	{
		return AID;
	}

	/**
	 * Same width rule as setAppName; AidLen is left as it was and must be set on its own.
	 */
	public void setAID(byte[] aID)
	{
		AID = aID;
	}

	public byte getAidLen()
	{
		return AidLen;
	}

	public void setAidLen(byte aidLen)
	{
		AidLen = aidLen;
	}

	public byte getSelFlag()
	{
		return SelFlag;
	}

	public void setSelFlag(byte selFlag)
	{
		SelFlag = selFlag;
	}

	public byte getPriority()
	{
		return Priority;
	}

	public void setPriority(byte priority)
	{
		Priority = priority;
	}

	public byte getTargetPer()
	{
		return TargetPer;
	}

	public void setTargetPer(byte targetPer)
	{
		TargetPer = targetPer;
	}

	public byte getMaxTargetPer()
	{
		return MaxTargetPer;
	}

	public void setMaxTargetPer(byte maxTargetPer)
	{
		MaxTargetPer = maxTargetPer;
	}

	public byte getFloorLimitCheck()
	{
		return FloorLimitCheck;
	}

	public void setFloorLimitCheck(byte floorLimitCheck)
	{
		FloorLimitCheck = floorLimitCheck;
	}

	public byte getRandTransSel()
	{
		return RandTransSel;
	}

	public void setRandTransSel(byte randTransSel)
	{
		RandTransSel = randTransSel;
	}

	public byte getVelocityCheck()
	{
		return VelocityCheck;
	}

	public void setVelocityCheck(byte velocityCheck)
	{
		VelocityCheck = velocityCheck;
	}

	public long getFloorLimit()
	{
		return FloorLimit;
	}

	/**
	 * No range check is done here; the value is kept as given until toBytes() converts it into its
	 * 4-byte slot.
	 */
	public void setFloorLimit(long floorLimit)
	{
		FloorLimit = floorLimit;
	}

	public long getThreshold()
	{
		return Threshold;
	}

	public void setThreshold(long threshold)
	{
		Threshold = threshold;
	}

	public byte[] getTACDenial()
	{
		return TACDenial;
	}

	/**
	 * Like every array setter, keeps the reference and lets the new length set the slot width.
	 */
	public void setTACDenial(byte[] tACDenial)
	{
		TACDenial = tACDenial;
	}

	public byte[] getTACOnline()
	{
		return TACOnline;
	}

	public void setTACOnline(byte[] tACOnline)
	{
		TACOnline = tACOnline;
	}

	public byte[] getTACDefault()
	{
		return TACDefault;
	}

	public void setTACDefault(byte[] tACDefault)
	{
		TACDefault = tACDefault;
	}

	public byte[] getAcquierId()
	{
		return AcquierId;
	}

	public void setAcquierId(byte[] acquierId)
	{
		AcquierId = acquierId;
	}

	public byte[] getdDOL()
	{
		return dDOL;
	}

	public void setdDOL(byte[] dDOL)
	{
		this.dDOL = dDOL;
	}

	public byte[] getPreferAppName()
	{
		return PreferAppName;
	}

	public void setPreferAppName(byte[] preferAppName)
	{
		PreferAppName = preferAppName;
	}

	public byte[] getAppLabel()
	{
		return AppLabel;
	}

	public void setAppLabel(byte[] appLabel)
	{
		AppLabel = appLabel;
	}

	public byte[] getPreferLang()
	{
		return PreferLang;
	}

	public void setPreferLang(byte[] preferLang)
	{
		PreferLang = preferLang;
	}

	public byte getCodeIdx()
	{
		return codeIdx;
	}

	public void setCodeIdx(byte codeIdx)
	{
		this.codeIdx = codeIdx;
	}

	public byte getTerminalType()
	{
		return TerminalType;
	}

	public void setTerminalType(byte terminalType)
	{
		TerminalType = terminalType;
	}

	public byte getbUseIntParam()
	{
		return bUseIntParam;
	}

	public void setbUseIntParam(byte bUseIntParam)
	{
		this.bUseIntParam = bUseIntParam;
	}

	public byte getTargetPerInt()
	{
		return TargetPerInt;
	}

	public void setTargetPerInt(byte targetPerInt)
	{
		TargetPerInt = targetPerInt;
	}

	public byte getMaxTargetPerInt()
	{
		return MaxTargetPerInt;
	}

	public void setMaxTargetPerInt(byte maxTargetPerInt)
	{
		MaxTargetPerInt = maxTargetPerInt;
	}

	public byte[] getFloorLimitInt()
	{
		return FloorLimitInt;
	}

	public void setFloorLimitInt(byte[] floorLimitInt)
	{
		FloorLimitInt = floorLimitInt;
	}

	public byte[] getThresholdInt()
	{
		return ThresholdInt;
	}

	public void setThresholdInt(byte[] thresholdInt)
	{
		ThresholdInt = thresholdInt;
	}

	public byte[] getCapability()
	{
		return Capability;
	}

	public void setCapability(byte[] capability)
	{
		Capability = capability;
	}

	public byte[] getExCapability()
	{
		return ExCapability;
	}

	public void setExCapability(byte[] exCapability)
	{
		ExCapability = exCapability;
	}

	public byte[] getMerCateCode()
	{
		return MerCateCode;
	}

	public void setMerCateCode(byte[] merCateCode)
	{
		MerCateCode = merCateCode;
	}

	public byte getTransCateCode()
	{
		return TransCateCode;
	}

	public void setTransCateCode(byte transCateCode)
	{
		TransCateCode = transCateCode;
	}

	public byte[] getCountryCode()
	{
		return CountryCode;
	}

	public void setCountryCode(byte[] countryCode)
	{
		CountryCode = countryCode;
	}

	public byte[] getTransCurrCode()
	{
		return TransCurrCode;
	}

	public void setTransCurrCode(byte[] transCurrCode)
	{
		TransCurrCode = transCurrCode;
	}

	public byte getTransCurrExp()
	{
		return TransCurrExp;
	}

	public void setTransCurrExp(byte transCurrExp)
	{
		TransCurrExp = transCurrExp;
	}

	public byte[] getReserved_0()
	{
		return reserved_0;
	}

	public void setReserved_0(byte[] reserved_0)
	{
		this.reserved_0 = reserved_0;
	}

	public byte[] gettDOL()
	{
		return tDOL;
	}

	public void settDOL(byte[] tDOL)
	{
		this.tDOL = tDOL;
	}

	public byte getCL_bNoZeroAmtCheck()
	{
		return CL_bNoZeroAmtCheck;
	}

	public void setCL_bNoZeroAmtCheck(byte cL_bNoZeroAmtCheck)
	{
		CL_bNoZeroAmtCheck = cL_bNoZeroAmtCheck;
	}

	public byte getCL_zeroAmtCheckOpt()
	{
		return CL_zeroAmtCheckOpt;
	}

	public void setCL_zeroAmtCheckOpt(byte cL_zeroAmtCheckOpt)
	{
		CL_zeroAmtCheckOpt = cL_zeroAmtCheckOpt;
	}

	public byte getCL_bTransLimitCheck()
	{
		return CL_bTransLimitCheck;
	}

	public void setCL_bTransLimitCheck(byte cL_bTransLimitCheck)
	{
		CL_bTransLimitCheck = cL_bTransLimitCheck;
	}

	public byte getCL_bCVMLimitCheck()
	{
		return CL_bCVMLimitCheck;
	}

	public void setCL_bCVMLimitCheck(byte cL_bCVMLimitCheck)
	{
		CL_bCVMLimitCheck = cL_bCVMLimitCheck;
	}

	public byte getCL_bFloorLimitCheck()
	{
		return CL_bFloorLimitCheck;
	}

	public void setCL_bFloorLimitCheck(byte cL_bFloorLimitCheck)
	{
		CL_bFloorLimitCheck = cL_bFloorLimitCheck;
	}

	public byte getCL_bCLFloorLimit()
	{
		return CL_bCLFloorLimit;
	}

	public void setCL_bCLFloorLimit(byte cL_bCLFloorLimit)
	{
		CL_bCLFloorLimit = cL_bCLFloorLimit;
	}

	public byte getCL_bAppNotAllowed()
	{
		return CL_bAppNotAllowed;
	}

	public void setCL_bAppNotAllowed(byte cL_bAppNotAllowed)
	{
		CL_bAppNotAllowed = cL_bAppNotAllowed;
	}

	public byte getbSupCVN17()
	{
		return bSupCVN17;
	}

	public void setbSupCVN17(byte bSupCVN17)
	{
		this.bSupCVN17 = bSupCVN17;
	}

	public byte getTermQuali_byte3()
	{
		return TermQuali_byte3;
	}

	public void setTermQuali_byte3(byte termQuali_byte3)
	{
		TermQuali_byte3 = termQuali_byte3;
	}

	public byte getTermQuali_byte4()
	{
		return TermQuali_byte4;
	}

	public void setTermQuali_byte4(byte termQuali_byte4)
	{
		TermQuali_byte4 = termQuali_byte4;
	}

	public byte[] getReserved_for_paywave()
	{
		return reserved_for_paywave;
	}

	public void setReserved_for_paywave(byte[] reserved_for_paywave)
	{
		this.reserved_for_paywave = reserved_for_paywave;
	}

	public byte[] getMagStripeAVN()
	{
		return MagStripeAVN;
	}

	public void setMagStripeAVN(byte[] magStripeAVN)
	{
		MagStripeAVN = magStripeAVN;
	}

	public byte getKernelID()
	{
		return KernelID;
	}

	public void setKernelID(byte kernelID)
	{
		KernelID = kernelID;
	}

	public byte getKernelConfig()
	{
		return KernelConfig;
	}

	public void setKernelConfig(byte kernelConfig)
	{
		KernelConfig = kernelConfig;
	}

	public byte getCVMCapabilityCVM()
	{
		return CVMCapabilityCVM;
	}

	public void setCVMCapabilityCVM(byte cVMCapabilityCVM)
	{
		CVMCapabilityCVM = cVMCapabilityCVM;
	}

	public byte getCVMCapabilityNoCVM()
	{
		return CVMCapabilityNoCVM;
	}

	public void setCVMCapabilityNoCVM(byte cVMCapabilityNoCVM)
	{
		CVMCapabilityNoCVM = cVMCapabilityNoCVM;
	}

	public byte getMagCVMCapabilityCVM()
	{
		return MagCVMCapabilityCVM;
	}

	public void setMagCVMCapabilityCVM(byte magCVMCapabilityCVM)
	{
		MagCVMCapabilityCVM = magCVMCapabilityCVM;
	}

	public byte getMagCVMCapabilityNoCVM()
	{
		return MagCVMCapabilityNoCVM;
	}

	public void setMagCVMCapabilityNoCVM(byte magCVMCapabilityNoCVM)
	{
		MagCVMCapabilityNoCVM = magCVMCapabilityNoCVM;
	}

	public byte[] getTransLimitODCVM()
	{
		return TransLimitODCVM;
	}

	public void setTransLimitODCVM(byte[] transLimitODCVM)
	{
		TransLimitODCVM = transLimitODCVM;
	}

	public byte[] getTransLimitNoODCVM()
	{
		return TransLimitNoODCVM;
	}

	public void setTransLimitNoODCVM(byte[] transLimitNoODCVM)
	{
		TransLimitNoODCVM = transLimitNoODCVM;
	}

	public byte[] getuDOL()
	{
		return uDOL;
	}

	public void setuDOL(byte[] uDOL)
	{
		this.uDOL = uDOL;
	}

	public byte[] getReserved_for_paypass()
	{
		return reserved_for_paypass;
	}

	public void setReserved_for_paypass(byte[] reserved_for_paypass)
	{
		this.reserved_for_paypass = reserved_for_paypass;
	}

	public byte[] getReserved_2()
	{
		return reserved_2;
	}

	public void setReserved_2(byte[] reserved_2)
	{
		this.reserved_2 = reserved_2;
	}

	public byte[] getVersion()
	{
		return Version;
	}

	public void setVersion(byte[] version)
	{
		Version = version;
	}

	public byte[] getRiskManData()
	{
		return RiskManData;
	}

	public void setRiskManData(byte[] riskManData)
	{
		RiskManData = riskManData;
	}

	public byte getEC_bTermLimitCheck()
	{
		return EC_bTermLimitCheck;
	}

	public void setEC_bTermLimitCheck(byte eC_bTermLimitCheck)
	{
		EC_bTermLimitCheck = eC_bTermLimitCheck;
	}

	public long getEC_TermLimit()
	{
		return EC_TermLimit;
	}

	public void setEC_TermLimit(long eC_TermLimit)
	{
		EC_TermLimit = eC_TermLimit;
	}

	public byte getCL_bStatusCheck()
	{
		return CL_bStatusCheck;
	}

	public void setCL_bStatusCheck(byte cL_bStatusCheck)
	{
		CL_bStatusCheck = cL_bStatusCheck;
	}

	public long getCL_FloorLimit()
	{
		return CL_FloorLimit;
	}

	public void setCL_FloorLimit(long cL_FloorLimit)
	{
		CL_FloorLimit = cL_FloorLimit;
	}

	public long getCL_TransLimit()
	{
		return CL_TransLimit;
	}

	public void setCL_TransLimit(long cL_TransLimit)
	{
		CL_TransLimit = cL_TransLimit;
	}

	public long getCL_CVMLimit()
	{
		return CL_CVMLimit;
	}

	public void setCL_CVMLimit(long cL_CVMLimit)
	{
		CL_CVMLimit = cL_CVMLimit;
	}

	public byte getTermQuali_byte2()
	{
		return TermQuali_byte2;
	}

	public void setTermQuali_byte2(byte termQuali_byte2)
	{
		TermQuali_byte2 = termQuali_byte2;
	}

	public byte getbOnlinePin()
	{
		return bOnlinePin;
	}

	public void setbOnlinePin(byte bOnlinePin)
	{
		this.bOnlinePin = bOnlinePin;
	}

	/**
	 * Builds the serialized record: allocates size() bytes, writes each field at the running
	 * offset in declaration order, and pads the end to a multiple of 4. The write sequence must
	 * mirror size() and toBean() exactly, or offsets drift and every later field is misread.
	 */
	@Override
	public byte[] toBytes()
	{
		// Write offset into buff. After each field it equals the sum of the widths so far,
		// matching size()'s running total at the same point.
		int index=0;
		// A new Java array is zero-filled, so every byte not written explicitly, including the
		// trailing padding, is 0.
		byte[] buff = new byte[size()];
		// tmp only supplies the length; the data is copied straight from AppName, so the slot
		// width is AppName's current length.
		byte[] tmp = new byte[AppName.length];
		System.arraycopy(AppName,0,buff,index,tmp.length);
		index+=tmp.length;
		tmp = new byte[AID.length];
	System.arraycopy(AID,0,buff,index,tmp.length);
		index+=tmp.length;
		// Single bytes are wrapped in a 1-byte array so the same arraycopy-and-advance pattern
		// applies; AidLen lands at offset 50.
		tmp = new byte[1];
		tmp[0] = AidLen;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = SelFlag;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = Priority;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = TargetPer;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = MaxTargetPer;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = FloorLimitCheck;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = RandTransSel;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = VelocityCheck;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		// Copies whatever bytes CommonConvert returns at offset 58 but always advances index by
		// exactly 4, the fixed slot width size() and toBean() also use for every long field.
		tmp = CommonConvert.longToBytes(FloorLimit);
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=4;

		tmp = CommonConvert.longToBytes(Threshold);
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=4;

		// TACDenial starts at offset 66 = 58 + 4 + 4, after the two long slots.
		tmp = new byte[TACDenial.length];
		System.arraycopy(TACDenial,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[TACOnline.length];
		System.arraycopy(TACOnline,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[TACDefault.length];
		System.arraycopy(TACDefault,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[AcquierId.length];
		System.arraycopy(AcquierId,0,buff,index,tmp.length);
		index+=tmp.length;

		// dDOL fills offsets 91 to 190.
		tmp = new byte[dDOL.length];
		System.arraycopy(dDOL,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[PreferAppName.length];
		System.arraycopy(PreferAppName,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[AppLabel.length];
		System.arraycopy(AppLabel,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[PreferLang.length];
		System.arraycopy(PreferLang,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = codeIdx;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = TerminalType;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = bUseIntParam;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = TargetPerInt;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = MaxTargetPerInt;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		// The *Int arrays are copied raw, with no CommonConvert step.
		tmp = new byte[FloorLimitInt.length];
		System.arraycopy(FloorLimitInt,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[ThresholdInt.length];
		System.arraycopy(ThresholdInt,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[Capability.length];
		System.arraycopy(Capability,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[ExCapability.length];
		System.arraycopy(ExCapability,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[MerCateCode.length];
		System.arraycopy(MerCateCode,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = TransCateCode;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[CountryCode.length];
		System.arraycopy(CountryCode,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[TransCurrCode.length];
		System.arraycopy(TransCurrCode,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = TransCurrExp;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		// reserved_0 is emitted byte for byte, so data loaded into it by toBean() comes back out
		// unchanged.
		tmp = new byte[reserved_0.length];
		System.arraycopy(reserved_0,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[tDOL.length];
		System.arraycopy(tDOL,0,buff,index,tmp.length);
		index+=tmp.length;

		// First of ten consecutive single bytes at offsets 429 to 438, ending with
		// TermQuali_byte4.
		tmp = new byte[1];
		tmp[0] = CL_bNoZeroAmtCheck;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = CL_zeroAmtCheckOpt;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = CL_bTransLimitCheck;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = CL_bCVMLimitCheck;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = CL_bFloorLimitCheck;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = CL_bCLFloorLimit;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = CL_bAppNotAllowed;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = bSupCVN17;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = TermQuali_byte3;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = TermQuali_byte4;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		// reserved_for_paywave fills offsets 439 to 452.
		tmp = new byte[reserved_for_paywave.length];
		System.arraycopy(reserved_for_paywave,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[MagStripeAVN.length];
		System.arraycopy(MagStripeAVN,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = KernelID;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = KernelConfig;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = CVMCapabilityCVM;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = CVMCapabilityNoCVM;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = MagCVMCapabilityCVM;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = MagCVMCapabilityNoCVM;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		// TransLimitODCVM and TransLimitNoODCVM take offsets 461 to 468, then uDOL follows at 469.
		tmp = new byte[TransLimitODCVM.length];
		System.arraycopy(TransLimitODCVM,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[TransLimitNoODCVM.length];
		System.arraycopy(TransLimitNoODCVM,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[uDOL.length];
		System.arraycopy(uDOL,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[reserved_for_paypass.length];
		System.arraycopy(reserved_for_paypass,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[reserved_2.length];
		System.arraycopy(reserved_2,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[Version.length];
		System.arraycopy(Version,0,buff,index,tmp.length);
		index+=tmp.length;

		// RiskManData fills offsets 606 to 615.
		tmp = new byte[RiskManData.length];
		System.arraycopy(RiskManData,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		tmp[0] = EC_bTermLimitCheck;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;
	//脱机最低限额（long）
		tmp = CommonConvert.longToBytes(EC_TermLimit);
		// EC_TermLimit goes to offset 617, and index again moves a fixed 4 no matter how many
		// bytes CommonConvert returned.
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=4;
		//状态检查
		tmp = new byte[1];
		tmp[0] = CL_bStatusCheck;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;
		//FloorLimit
		tmp = CommonConvert.longToBytes(CL_FloorLimit);
		// CL_FloorLimit at 622; the next two blocks put CL_TransLimit at 626 and CL_CVMLimit at
		// 630.
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=4;
		//TransLimit
		tmp = CommonConvert.longToBytes(CL_TransLimit);
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=4;
		//CVMLimit
		tmp = CommonConvert.longToBytes(CL_CVMLimit);
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=4;
		//非接 QTAG
		tmp = new byte[1];
		tmp[0] = TermQuali_byte2;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		tmp = new byte[1];
		// bOnlinePin is written at offset 635, so with default lengths index ends at 636.
		tmp[0] = bOnlinePin;
		System.arraycopy(tmp,0,buff,index,tmp.length);
		index+=tmp.length;

		// 按4字节对齐补零
		if(index%4 !=0)
		{
			// Pad length is the distance to the next multiple of 4. Example: if AppName were
			// replaced by a 34-byte array, index would end at 637 and len = 4 - 1 = 3. Copying the
			// zeroed tmp into an already zeroed buffer changes no bytes; this step only brings
			// index level with size().
			int len = 4-index%4;
			tmp = new byte[len];
			System.arraycopy(tmp,0,buff,index,tmp.length);
			index+=len;
		}

		// The returned length is always size(), whether or not padding was needed.
		return buff;
	}

	/**
	 * Adds up the same slots toBytes() writes, in the same order. An array field counts its
	 * current length, a single byte counts 1 and a long field counts 4, and the total is then
	 * rounded up to a multiple of 4. With default lengths the running total is 50 after AppName
	 * and AID, 429 after tDOL, 616 after RiskManData and 636 at the end.
	 */
	@Override
	public int size()
	{
		int size = 0;
		size = size + AppName.length;
		size = size + AID.length;
		// These eight 1s are AidLen, SelFlag, Priority, TargetPer, MaxTargetPer, FloorLimitCheck,
		// RandTransSel and VelocityCheck.
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		// FloorLimit and Threshold, 4 bytes each, matching the fixed advance in toBytes() and
		// toBean().
		size = size + 4;
		size = size + 4;
		size = size + TACDenial.length;
		size = size + TACOnline.length;
		size = size + TACDefault.length;
		size = size + AcquierId.length;
		size = size + dDOL.length;
		size = size + PreferAppName.length;
		size = size + AppLabel.length;
		size = size + PreferLang.length;
		// Five bytes: codeIdx, TerminalType, bUseIntParam, TargetPerInt and MaxTargetPerInt.
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + FloorLimitInt.length;
		size = size + ThresholdInt.length;
		size = size + Capability.length;
		size = size + ExCapability.length;
		size = size + MerCateCode.length;
		// TransCateCode, between MerCateCode and CountryCode.
		size = size + 1;
		size = size + CountryCode.length;
		size = size + TransCurrCode.length;
		size = size + 1;
		size = size + reserved_0.length;
		size = size + tDOL.length;

		// Ten bytes: CL_bNoZeroAmtCheck through TermQuali_byte4, in declaration order.
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + reserved_for_paywave.length;

		size = size + MagStripeAVN.length;
		// Six bytes: KernelID, KernelConfig and the four CVM capability bytes.
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + 1;
		size = size + TransLimitODCVM.length;
		size = size + TransLimitNoODCVM.length;
		size = size + uDOL.length;

		size = size + reserved_for_paypass.length;
		size = size + reserved_2.length;
		size = size + Version.length;
		size = size + RiskManData.length;

		// These eight terms total 20 bytes: EC_bTermLimitCheck 1, EC_TermLimit 4, CL_bStatusCheck
		// 1, three CL limits at 4 each, TermQuali_byte2 1, bOnlinePin 1.
		size = size + 1;
		size = size + 4;
		size = size + 1;
		size = size + 4;
		size = size + 4;
		size = size + 4;
		size = size + 1;
		size = size + 1;

		// Rounds up to the next multiple of 4; for example, 637 becomes 640. toBytes() pads with
		// the same formula, so the buffer it allocates is filled exactly.
		if(size %4 !=0)
	size=size+( 4-size%4);

		return size;
	}

	/**
	 * Reads the fields back from bytes in toBytes() order. Each field goes into a fresh array that
	 * is handed to its setter, so afterwards the object holds new arrays rather than views into
	 * bytes. Slot widths come from this object's current arrays, so they must match the layout
	 * that produced bytes. bytes must hold at least the unpadded total, 636 with default lengths.
	 * If it is shorter, System.arraycopy throws IndexOutOfBoundsException partway through, and the
	 * fields before that point are already replaced.
	 */
	@Override
	public void toBean(byte[] bytes)
	{
		int index=0;
		// The first copy passes index as the destination position rather than the source position;
		// both are 0 here, so AppName still comes from offset 0 of bytes.
		byte[] buff = new byte[AppName.length];
		System.arraycopy(bytes,0,buff,index,buff.length);
		setAppName(buff);
		index+=buff.length;
		// buff is sized from AID's current length before setAID replaces it, so the array keeps
		// its width across repeated round trips.
		buff = new byte[AID.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setAID(buff);
		index+=buff.length;

		// Each single-byte field is read through a 1-byte buffer and stored as its only element;
		// AidLen comes from offset 50.
		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setAidLen(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setSelFlag(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setPriority(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTargetPer(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setMaxTargetPer(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setFloorLimitCheck(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setRandTransSel(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setVelocityCheck(buff[0]);
		index+=buff.length;

		// Takes exactly 4 bytes at offset 58 and turns them into a long with
		// CommonConvert.bytesToLong, the counterpart of the conversion in toBytes(); Threshold
		// follows at 62.
		buff = new byte[4];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setFloorLimit(CommonConvert.bytesToLong(buff));
		index+=4;
		buff = new byte[4];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setThreshold(CommonConvert.bytesToLong(buff));
		index+=4;

		buff = new byte[TACDenial.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTACDenial(buff);
		index+=buff.length;

		buff = new byte[TACOnline.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTACOnline(buff);
		index+=buff.length;

		buff = new byte[TACDefault.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTACDefault(buff);
		index+=buff.length;

		buff = new byte[AcquierId.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setAcquierId(buff);
		index+=buff.length;

		buff = new byte[dDOL.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setdDOL(buff);
		index+=buff.length;

		buff = new byte[PreferAppName.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setPreferAppName(buff);
		index+=buff.length;

		buff = new byte[AppLabel.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setAppLabel(buff);
		index+=buff.length;

		buff = new byte[PreferLang.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setPreferLang(buff);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCodeIdx(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTerminalType(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setbUseIntParam(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTargetPerInt(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setMaxTargetPerInt(buff[0]);
		index+=buff.length;

		buff = new byte[FloorLimitInt.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setFloorLimitInt(buff);
		index+=buff.length;

		buff = new byte[ThresholdInt.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setThresholdInt(buff);
		index+=buff.length;

		buff = new byte[Capability.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCapability(buff);
		index+=buff.length;

		buff = new byte[ExCapability.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setExCapability(buff);
		index+=buff.length;

		buff = new byte[MerCateCode.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setMerCateCode(buff);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTransCateCode(buff[0]);
		index+=buff.length;

		buff = new byte[CountryCode.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCountryCode(buff);
		index+=buff.length;

		buff = new byte[TransCurrCode.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTransCurrCode(buff);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTransCurrExp(buff[0]);
		index+=buff.length;

		// reserved_0 is read and stored too, so a later toBytes() re-emits those 84 bytes
		// unchanged.
		buff = new byte[reserved_0.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setReserved_0(buff);
		index+=buff.length;

		buff = new byte[tDOL.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		settDOL(buff);
	index+=buff.length;

		// First of the ten single bytes at offsets 429 to 438.
		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCL_bNoZeroAmtCheck(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCL_zeroAmtCheckOpt(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCL_bTransLimitCheck(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCL_bCVMLimitCheck(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCL_bFloorLimitCheck(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCL_bCLFloorLimit(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCL_bAppNotAllowed(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setbSupCVN17(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTermQuali_byte3(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTermQuali_byte4(buff[0]);
		index+=buff.length;

		buff = new byte[reserved_for_paywave.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setReserved_for_paywave(buff);
		index+=buff.length;

		buff = new byte[MagStripeAVN.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setMagStripeAVN(buff);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setKernelID(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setKernelConfig(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCVMCapabilityCVM(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCVMCapabilityNoCVM(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setMagCVMCapabilityCVM(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setMagCVMCapabilityNoCVM(buff[0]);
		index+=buff.length;

		buff = new byte[TransLimitODCVM.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTransLimitODCVM(buff);
		index+=buff.length;

		buff = new byte[TransLimitNoODCVM.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTransLimitNoODCVM(buff);
		index+=buff.length;

		// uDOL is read from offsets 469 to 549.
		buff = new byte[uDOL.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setuDOL(buff);
		index+=buff.length;

		buff = new byte[reserved_for_paypass.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setReserved_for_paypass(buff);
		index+=buff.length;

		buff = new byte[reserved_2.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setReserved_2(buff);
		index+=buff.length;

		buff = new byte[Version.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setVersion(buff);
		index+=buff.length;

		buff = new byte[RiskManData.length];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setRiskManData(buff);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setEC_bTermLimitCheck(buff[0]);
		index+=buff.length;

		// EC_TermLimit is read from the unaligned 4-byte slot at offset 617.
		buff = new byte[4];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setEC_TermLimit(CommonConvert.bytesToLong(buff));
		index+=4;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCL_bStatusCheck(buff[0]);
		index+=buff.length;

		// CL_FloorLimit is read from 622, followed by CL_TransLimit at 626 and CL_CVMLimit at 630,
		// each converted from 4 bytes.
		buff = new byte[4];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCL_FloorLimit(CommonConvert.bytesToLong(buff));
		index+=4;

		buff = new byte[4];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCL_TransLimit(CommonConvert.bytesToLong(buff));
		index+=4;

		buff = new byte[4];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setCL_CVMLimit(CommonConvert.bytesToLong(buff));
		index+=4;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setTermQuali_byte2(buff[0]);
		index+=buff.length;

		buff = new byte[1];
		System.arraycopy(bytes,index,buff,0,buff.length);
		setbOnlinePin(buff[0]);
		// index ends at 636 with default lengths; any padding bytes after it are never read.
		index+=buff.length;
	}

}
