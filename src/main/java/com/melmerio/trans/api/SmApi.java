package com.melmerio.trans.api;

public class SmApi {
	private static final int CURVE_TYPE_SM = 1;
	private static final int SMSLOT_SOFT = 0xFB;
	private static final int SMSLOT_PP = 0xFC;
	private static final int SMSLOT_PED = 0xFD;
	private static final int SMSLOT_INBOARD = 0xFE;
	private static final int SMSLOT_NULL = 0xFF;
	private static int g_smpsam_slot = SMSLOT_NULL;
	private static int gPinpadSmMode = SMSLOT_INBOARD;
	private static int Sm2KeyGen;
	private static byte[] PvKey = new byte[128];
	private static byte[] puKey = new byte[128];
	
	/************************************************************************************ 
	//function	Sm1_Api
	//content: 		sm1加解密
	//param:Input: oldbyte 数据源
						 bLen oldbyte 长度
						 sm1key 密钥
						 bMode 加解密模式
	//param:output: newbyte 加解密后得到新的数据
	//return: 		0 -- 成功	   非0 -- 失败
	************************************************************************************/
	public static int Sm1_Api(byte[] oldbyte,int bLen,byte[] sm1key,byte[] newbyte,int bMode){
		// This body never runs SM1 and always returns 1, so every caller sees the failure code and
		// newbyte is left untouched.
		return 1;
	}
	
	/************************************************************************************ 
	//function	Sm4_Api
	//content: 			sm4加解密
	//param:Input: oldbyte 数据源
						 bLen oldbyte 长度
						 sm4key 密钥
						 bMode 加解密模式
	//param:output: newbyte 加解密后得到新的数据
	//return: 		0 -- 成功	   非0 -- 失败
	************************************************************************************/
	public static int Sm4_Api(byte[] oldbyte,int bLen,byte[] sm4key,byte[] newbyte,int bMode){
		// Delegates to MathsApi and passes its return code straight through, so 0 means success
		// only as far as Sm4Calc_Api defines it.
		return MathsApi.Sm4Calc_Api(oldbyte, bLen, sm4key, newbyte, bMode);
	}

	/************************************************************************************ 
	//function	SmGetRand_Api
	//content: 		用来产生一个目标长度的随机数
	//param:Input: iLen 需要取的长度
	//param:output: pRandombyte 得到新得随机码
	//return: 		0 -- 成功	   非0 -- 失败
	************************************************************************************/
	public static int SmGetRand_Api(int iLen,byte[] pRandombyte){
	   // Always returns 1 and fills nothing, so pRandombyte must not be treated as random output.
	   return 1;
	}

	/************************************************************************************ 
	//function	SM2Init_Api
	//content: 		初始化SM2
	//param:Input:   bFlag 预留	0：uart
	//param:output: null
	//return: 		0 -- 成功	   非0 -- 失败
	************************************************************************************/
	public static int SM2Init_Api(int bFlag)
	{
		// Always reports success whatever bFlag is, so a 0 here does not prove any SM2 hardware is
		// ready.
		return 0;
	}
	
	/************************************************************************************ 
	//function	Sm2ExportPK_Api
	//content: 		导出公钥
	//param:Input:   type 0：uart
	//param:output: pubKey 公钥
	//return: 		0 -- 成功	   非0 -- 失败
	************************************************************************************/
	public static int Sm2ExportPK_Api( int type ,byte[] pubkey)
	{
		// Always returns 1 and leaves pubkey unwritten.
		return 1;
	}

	/************************************************************************************ 
	//function	Sm2Sign_Api
	//content: 			sm2签名
	//param:Input: hash 原数据hash值
						hashLen 原数据hash值长度
						pri 私钥
						userid 用户ID
						sign 签名结果
						s_len 签名结果长度
						idLen 用户ID长度
	//return: 		0 -- 成功	   非0 -- 失败
	************************************************************************************/
	public static int Sm2Sign_Api(byte[] hash, int hashLen,byte[] pri,byte[] userid,byte[] sign, byte[] s_len,int idLen) {
		// Always returns 1; sign and s_len are left as the caller passed them.
		return 1;
	}
	
	/************************************************************************************ 
	//function	SM2Verify_Api
	//content: 			sm2验签
	//param:Input: hash 原数据hash值
						hash_len 原数据hash值长度
						sign 签名结果
						puk 公钥
						userid 用户ID
						idLen 用户ID长度
	//return: 		0 -- 成功	   非0 -- 失败
	************************************************************************************/
	public static int SM2Verify_Api(byte[] sign, int hash_len,byte[] hash,byte[] puk,byte[] userid,int idLen) {

		// Always returns 1, so every signature is reported as failing verification.
		return 1;

	}
	/************************************************************************************ 
	//function	SM3Hash_Api
	//content: 			sm3算法
	//param:Input: in 待进行hash运算的数据
						outlen 数据长度
	//param:output: out sm3算法得到的结果
	//return: 		0 -- 成功	   非0 -- 失败
	************************************************************************************/
	public static int SM3Hash_Api(byte[] in, int outlen, byte[] out) {
		
		// Always returns 1 and out is not written.
		return 1;
	}
	
	/*************************************************
	 * 设置sm卡插槽
	 * @param slot 插槽
	 * @return 1-失败 0-成功
	 *************************************************/
	public static int SMSetSlot_Api(int slot){
		byte[] atr = new byte[256];
		byte[] atrLen = new byte[4];
		// The slot is recorded before the card is powered, so it stays stored even when
		// IccInit_Api fails and 1 is returned.
		g_smpsam_slot = slot;
		// Only slots below 207 get an IccInit_Api call; higher values such as the 0xFB to 0xFF
		// constants are stored and return 0 without touching a card.
		if(slot<207){
			if(IcApi.IccInit_Api(slot, 2, atr, atrLen) != 0){
				return 1;
			}
		}
		return 0;
	}
}
