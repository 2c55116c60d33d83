/*
 * Routes IC card slot operations to a backend chosen by the shared static PosType.model on each
 * call: "A90Z" goes to IcApiBY and "A90S" goes to IcApiSB. These operations are presence, removal,
 * power-up with ATR, power-off, APDU exchange and card type detection. Other models get preset
 * results: 1 from the int queries, no action for power-off and APDU exchange, and -1 for card
 * type. The memory-card methods reach no backend and return 0 whatever their arguments.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.constants.PosType;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;

public class IcApi {

	static final String TAG = "ICAPI";
	static byte g_autosend = 0;
	/**
	 * Card type codes equal IcApiBY's constants value for value, so results of IccGetCardType_Api
	 * compare correctly against either set.
	 */
	public static final int AT24C02 = 1;
	public static final int AT24C08 = 2;
	public static final int AT24C16 = 3;
	public static final int AT88SC102 = 4;
	public static final int AT88SC1604 = 5;
	public static final int AT88C1608 = 6;
	public static final int CPUCARD = 7;
	public static final int SLE44X2 = 8;
	public static final int SLE44X8 = 9;

	/***********************************************************************
	* 功能：判断IC卡座上是否有卡
	* 参数：icCardNo 卡座号
	* 返回值: 0 有卡,
	* 1 无卡或IC操作失败
	*************************************************************************/
	public static int IccDetect_Api(int icCardNo){
		// 1 means no card, so an unmatched model always reports an empty slot.
		int ret = 1;
		if(PosType.model.equals("A90Z")){
			ret = IcApiBY.IccDetect_Api(icCardNo);
		}else if(PosType.model.equals("A90S")){
			ret = IcApiSB.IccDetect_Api(icCardNo);
		}
		return ret;
	}
	
	/***********************************************************************
	* 功能：判断IC卡是否已从卡座上拔出
	* 参数：icCardNo 卡座号
	* 返回值: 0 卡已拔出,
	* 1 卡仍在卡座上
	*************************************************************************/
	public static int IccDetectOut_Api(int icCardNo){
		// The default of 1 reports the card as still inserted for unmatched models, so a caller
		// waiting for 0 would keep waiting.
		int ret = 1;
		if(PosType.model.equals("A90Z")){
			ret = IcApiBY.IccDetectOut_Api(icCardNo);
		}else if(PosType.model.equals("A90S")){
			ret = IcApiSB.IccDetectOut_Api(icCardNo);
		}
		return ret;
	}
	
	/***********************************************************************
	 * 功能：IC上电初始化
	 * 参数：icCardNo [in]卡座号
	 * mode [in]卡座工作方式，低4位为电压选择，
	 *      0x80位置位时不自动处理61xx/6Cxx应答
	 * atr  [out]卡片复位信息
	 * size [out]卡复位信息长度
	 * 返回值：0成功，0xEE参数为空，其他失败
	*************************************************************************/
	public static int IccInit_Api(int icCardNo, int mode, byte[] atr,
			byte[] size){
		// On A90Z the low nibble of mode must be 1 to 3 and the slot at most 2, else 1 is
		// returned; mode 0x81, for example, selects voltage 1 and turns off automatic 61xx/6Cxx
		// handling for every slot.
		int ret = 1;
		if(PosType.model.equals("A90Z")){
			ret = IcApiBY.IccInit_Api(icCardNo, mode, atr, size);
		}else if(PosType.model.equals("A90S")){
			ret = IcApiSB.IccInit_Api(icCardNo, mode, atr, size);
		}
		return ret;
	}
	
	/***********************************************************************
	* 功能：设置IC卡下电
	* 参数：icCardNo 卡座号
	* 返回值：无
	*************************************************************************/
	public static void IccPowerOff_Api(int icCardNo){
		if(PosType.model.equals("A90Z")){
			IcApiBY.IccPowerOff_Api(icCardNo);
		}else if(PosType.model.equals("A90S")){
			IcApiSB.IccPowerOff_Api(icCardNo);
		}
	}
	
	/***********************************************************************
	* 功能：IC卡传输APDU数据
	* 参数：icCardNo [in] 卡座号
	* pApduSend [in]发送到IC的数据
	* pApduResp [out]从IC接收到的数据
	* 返回值：无，结果写入pApduResp
	* 注：自动应答模式下遇到61xx/6Cxx状态字时自动重发指令
	*******************************************************************************/
	public static void IccIsoCommand_Api(int icCardNo, ApduSend pApduSend,
			ApduResp pApduResp){
		// For unmatched models nothing is sent and pApduResp keeps its prior contents; on A90Z
		// automatic resends may rewrite the fields of pApduSend.
		if(PosType.model.equals("A90Z")){
			IcApiBY.IccIsoCommand_Api(icCardNo, pApduSend, pApduResp);
		}else if(PosType.model.equals("A90S")){
			IcApiSB.IccIsoCommand_Api(icCardNo, pApduSend, pApduResp);
		}
	}
	
	/***********************************************************************
	* 功能：取得卡类型。自动识别
	* 参数：无
	* 返回值：见卡类型，查询失败且上电失败时返回-2，其他机型返回-1
	*************************************************************************/
	public static int IccGetCardType_Api(){
		// A90S is not queried and gets -1 like an unmatched model; on A90Z a failed type query
		// leads to a power-up on slot 0, giving CPUCARD on success and -2 otherwise.
		int type = -1;
		if(PosType.model.equals("A90Z")){
			type = IcApiBY.IccGetCardType_Api();
		}else if(PosType.model.equals("A90S")){
			type = -1;
		}
		return type;
	}

	
	/*******************************************************************************
	* 功能：IC卡下电
	* 参数：info：卡信息
	*返回值: 当前固定返回0
	*******************************************************************************/
	public static int MemIccPowerOff_Api(MemCardInfo info)
	{
		// The memory-card methods from here on do no card access and ignore their arguments; each
		// returns 0 unconditionally and leaves any out object unchanged.
		return 0;
	}
	
	/*******************************************************************************
	* 功能：IC卡上电复位
	* 参数：info：卡信息
	*返回值: 当前固定返回0
	*******************************************************************************/
	public static int MemIccPowerOn_Api(MemCardInfo info)
	{
		return 0;
	}
	
	/*******************************************************************************
	* 功能：检测加密卡密码状态
	* 参数：info：卡信息
	*返回值: 当前固定返回0
	*******************************************************************************/
	public static int MemIccCheck_Api(MemCardInfo info, int add, MemCardOut out)
	{
		return 0;
	}
	
	/*******************************************************************************
	* 功能：IC卡读卡数据
	* 参数：info：卡信息
	*返回值: 当前固定返回0
	*******************************************************************************/
	public static int MemIccReadData_Api(MemCardInfo info, int add, int len, MemCardOut out)
	{
		return 0;
	}
	
	/*******************************************************************************
	* 功能：IC卡写卡数据
	* 参数：info：卡信息
	*返回值: 当前固定返回0
	*******************************************************************************/
	public static int MemIccWriteData_Api(MemCardInfo info, byte[] datain, int add, int len, MemCardOut out)
	{
		return 0;
	}
	
	/*******************************************************************************
	* 功能：带密码卡密码处理
	* 参数：info：卡信息
	*返回值: 当前固定返回0
	*******************************************************************************/
	public static int MemIccPwdProc_Api(MemCardInfo info, MemCardPwd pPwd, MemCardOut out)
	{
		return 0;
	}
	
	/*******************************************************************************
	* 功能：获取SLE4442卡密码计数器
	*返回值: 当前固定返回0
	*******************************************************************************/
	public static int Mem4442IccGetPwdCount_Api(MemCardOut out)
	{
		return 0;
	}
	
	
}
