/*
 * Routes each secure-hardware operation to a backend chosen by the shared static PosType.model,
 * which is read again on every call. The operations are a tamper check, random bytes, private
 * keys, key pairs, certificates, public-key encryption and private-key decryption. The exact
 * string "A90Z" selects HsmApiBY, which forwards to one static HSM instance, and "A90S" selects
 * HsmApiSB, whose methods all return false or null. Any other model reaches no backend, so the
 * preset default comes back: false for boolean methods, null for arrays. Since those defaults
 * equal the backends' failure results, a caller cannot tell an unsupported model from a failed
 * operation.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.constants.PosType;

public class HsmApi {
	
	/************************************************************************
	* 函数名: isTampered_Api
	* 功能: 安全硬件检测
	* 参数: 无
	* 返回值: 检测结果
	************************************************************************/
	public static boolean isTampered_Api(){
		// False is the default, so an unmatched model reports the hardware as not tampered; on
		// A90Z the backend also logs the result.
		boolean ret = false;
		if(PosType.model.equals("A90Z")){
			ret = HsmApiBY.isTampered_Api();
		}else if(PosType.model.equals("A90S")){
			ret = HsmApiSB.isTampered_Api();
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: generateRandom_Api
	* 功能: 生成随机数
	* 参数: len长度
	* 返回值: 随机数
	************************************************************************/
	public static byte[] generateRandom_Api(int len){
		// Null stays the result for unmatched models and for A90S; on A90Z len goes to the HSM
		// with no range check at this layer.
		byte[] ret = null;
		if(PosType.model.equals("A90Z")){
			ret = HsmApiBY.generateRandom_Api(len);
		}else if(PosType.model.equals("A90S")){
			ret = HsmApiSB.generateRandom_Api(len);
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: injectPrivateKey_Api
	* 功能: 注入私钥
	* 参数: strNodeName私钥名称，rBytes私钥字节数组
	* 返回值: 成功true,失败false
	************************************************************************/
	public static boolean injectPrivateKey_Api(String strNodeName, byte[] rBytes){
		// Both arguments pass through unchanged with no null or length check here; an unmatched
		// model yields false without touching the key bytes.
		boolean ret = false;
		if(PosType.model.equals("A90Z")){
			ret = HsmApiBY.injectPrivateKey_Api(strNodeName,rBytes);
		}else if(PosType.model.equals("A90S")){
			ret = HsmApiSB.injectPrivateKey_Api(strNodeName,rBytes);
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: generateKeyPair_Api
	* 功能: 生成非对称秘钥对
	* 参数: strNodeName秘钥名称，keyBit秘钥长度
	* 返回值: 成功true，失败false
	************************************************************************/
	public static boolean generateKeyPair_Api(String strNodeName, int keyBit){
		// On A90Z, true means only that generateKeyPair raised no NoSuchAlgorithmException, which
		// the backend catches and turns into false; keyBit is not range-checked here.
		boolean ret = false;
		if(PosType.model.equals("A90Z")){
			ret = HsmApiBY.generateKeyPair_Api(strNodeName,keyBit);
		}else if(PosType.model.equals("A90S")){
			ret = HsmApiSB.generateKeyPair_Api(strNodeName,keyBit);
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: deletePrivateKey_Api
	* 功能: 删除指定私钥
	* 参数: strNodeName秘钥名称
	* 返回值: 成功true，失败false
	************************************************************************/
	public static boolean deletePrivateKey_Api(String strNodeName){
		boolean ret = false;
		if(PosType.model.equals("A90Z")){
			ret = HsmApiBY.deletePrivateKey_Api(strNodeName);
		}else if(PosType.model.equals("A90S")){
			ret = HsmApiSB.deletePrivateKey_Api(strNodeName);
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: injectCert_Api
	* 功能: 注入证书
	* 参数: strNodeName证书名称，rBytes证书内容
	* 返回值: 成功true，失败false
	************************************************************************/
	public static boolean injectCert_Api(String strNodeName, byte[] rBytes){
		// The certificate bytes reach the backend as given; false covers a rejected certificate,
		// A90S and any unmatched model alike.
		boolean ret = false;
		if(PosType.model.equals("A90Z")){
			ret = HsmApiBY.injectCert_Api(strNodeName,rBytes);
		}else if(PosType.model.equals("A90S")){
			ret = HsmApiSB.injectCert_Api(strNodeName,rBytes);
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: deleteCert_Api
	* 功能: 删除证书
	* 参数: strNodeName证书名称
	* 返回值: 成功true，失败false
	************************************************************************/
	public static boolean deleteCert_Api(String strNodeName){
		boolean ret = false;
		if(PosType.model.equals("A90Z")){
			ret = HsmApiBY.deleteCert_Api(strNodeName);
		}else if(PosType.model.equals("A90S")){
			ret = HsmApiSB.deleteCert_Api(strNodeName);
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: getCert_Api
	* 功能: 获取指定名称证书
	* 参数: strNodeName证书名称
	* 返回值: 证书字节数组
	************************************************************************/
	public static byte[] getCert_Api(String strNodeName){
		// Null here means no certificate came back, the model is A90S, or the model is unmatched.
		byte[] ret = null;
		if(PosType.model.equals("A90Z")){
			ret = HsmApiBY.getCert_Api(strNodeName);
		}else if(PosType.model.equals("A90S")){
			ret = HsmApiSB.getCert_Api(strNodeName);
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: getCertList_Api
	* 功能: 获取安全硬件证书列表
	* 参数: 无
	* 返回值: 证书名称列表
	************************************************************************/
	public static String[] getCertList_Api(){
		// Null, not an empty array, is returned when no backend answers, so callers must
		// null-check before iterating; getPrivateKeyList_Api behaves the same.
		String[] ret = null;
		if(PosType.model.equals("A90Z")){
			ret = HsmApiBY.getCertList_Api();
		}else if(PosType.model.equals("A90S")){
			ret = HsmApiSB.getCertList_Api();
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: getPrivateKeyList_Api
	* 功能: 获取私钥列表
	* 参数: 无
	* 返回值: 私钥名称列表
	************************************************************************/
	public static String[] getPrivateKeyList_Api(){
		String[] ret = null;
		if(PosType.model.equals("A90Z")){
			ret = HsmApiBY.getPrivateKeyList_Api();
		}else if(PosType.model.equals("A90S")){
			ret = HsmApiSB.getPrivateKeyList_Api();
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: encrypt_Api
	* 功能: 使用指定公钥对数据进行加密
	* 参数: strNodeName公钥名称，data加密数据
	* 返回值: 加密后的数据
	************************************************************************/
	public static byte[] encrypt_Api(String strNodeName, byte[] data){
		// On A90Z the backend logs the call, catches six key, algorithm, padding and block-size
		// exceptions, logs each and returns null, so null is the only failure signal.
		byte[] ret = null;
		if(PosType.model.equals("A90Z")){
			ret = HsmApiBY.encrypt_Api(strNodeName,data);
		}else if(PosType.model.equals("A90S")){
			ret = HsmApiSB.encrypt_Api(strNodeName,data);
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: decrypt_Api
	* 功能: 使用指定私钥对数据进行解密
	* 参数: 
	* strNodeName秘钥名称
	* data加密数据
	* 返回值: 解密后的数据
	************************************************************************/
	public static byte[] decrypt_Api(String strNodeName, byte[] data){
		// Decryption follows the same path as encrypt_Api: a caught exception on A90Z, the A90S
		// backend and unmatched models all return null.
		byte[] ret = null;
		if(PosType.model.equals("A90Z")){
			ret = HsmApiBY.decrypt_Api(strNodeName,data);
		}else if(PosType.model.equals("A90S")){
			ret = HsmApiSB.decrypt_Api(strNodeName,data);
		}
		return ret;
	}
}
