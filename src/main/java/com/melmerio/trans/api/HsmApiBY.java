package com.melmerio.trans.api;

import cn.com.lornelix.HSM;

import com.melmerio.utils.Log.WriteApiLog;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Backend for model "A90Z", built on cn.com.lornelix.HSM. All calls go through one shared static
 * instance.
 */
class HsmApiBY {
	static final String TAG = "HsmApiBY";
	
	/**
	 * Created when the class is first loaded, so HSM construction happens on the first HsmApi call
	 * made on an A90Z.
	 */
	static HSM mhsm = new HSM();
	
	/************************************************************************
	* 函数名: isTampered_Api
	* 功能: 安全硬件检测
	* 参数: 无
	* 返回值: 检测结果
	*************************************************************************/
	public static boolean isTampered_Api(){
		// The only method here that logs its result.
		boolean ret = mhsm.isTampered();
		WriteApiLog.d(TAG, "isTampered_Api ret="+ret);
		return ret;
	}
	
	/************************************************************************
	* 函数名: generateRandom_Api
	* 功能: 生成随机数
	* 参数: 
	* -- len: 请求返回的随机数长度
	* 返回值:
	* -- 随机数
	*************************************************************************/
	public static byte[] generateRandom_Api(int len){
		// Passed straight through; behaviour for len <= 0 depends on HSM.generateRandom.
		return mhsm.generateRandom(len);
	}
	
	/************************************************************************
	* 函数名: injectPrivateKey_Api
	* 功能: 注入私钥
	* 参数:
	* -- strNodeName: 私钥别名
	* -- rBytes: 私钥数据
	* 返回值:
	* -- 成功：返回true ；失败：返回false
	*************************************************************************/
	public static boolean injectPrivateKey_Api(String strNodeName, byte[] rBytes){
		// Unlike generateKeyPair_Api and the crypto calls, the inject, delete and get methods
		// catch nothing, so any unchecked exception from HSM reaches the caller.
		return mhsm.injectPrivateKey(strNodeName, rBytes);
	}
	
	/************************************************************************
	* 函数名: generateKeyPair_Api
	* 功能: 生成非对称秘钥对
	* 参数:
	* -- strNodeName: 生成秘钥对的别名
	* -- keyBit：生成秘钥对的位数
	* 返回值:
	* -- 成功：返回true ；失败：返回false
	*************************************************************************/
	public static boolean generateKeyPair_Api(String strNodeName, int keyBit){
		// true only means generateKeyPair returned without NoSuchAlgorithmException; no other
		// outcome is checked.
		boolean ret = false;
		try {
			// Any return value of generateKeyPair is ignored.
			mhsm.generateKeyPair(strNodeName, keyBit);
			ret = true;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: deletePrivateKey_Api
	* 功能: 删除安全硬件内私钥
	* 参数:
	* -- strNodeName: 私钥别名
	* 返回值:
	* -- 成功：返回true ；失败：返回false
	*************************************************************************/
	public static boolean deletePrivateKey_Api(String strNodeName){
		return mhsm.deletePrivateKey(strNodeName);
	}
	
	/************************************************************************
	* 函数名: injectCert_Api
	* 功能: 注入证书
	* 参数:
	* -- strNodeName: 证书别名
	* -- rBytes：证书数据
	* 返回值:
	* -- 成功：返回true ；失败：返回false
	*************************************************************************/
	public static boolean injectCert_Api(String strNodeName, byte[] rBytes){
		return mhsm.injectCert(strNodeName, rBytes);
	}
	
	/************************************************************************
	* 函数名: deleteCert_Api
	* 功能: 删除证书
	* 参数:
	* -- strNodeName: 证书别名
	* 返回值:
	* -- 成功：返回true ；失败：返回false
	*************************************************************************/
	public static boolean deleteCert_Api(String strNodeName){
		return mhsm.deleteCert(strNodeName);
	}
	
	/************************************************************************
	* 函数名: getCert_Api
	* 功能: 获取证书
	* 参数:
	* -- strNodeName: 证书别名
	* 返回值:
	* -- 返回证书数据
	*************************************************************************/
	public static byte[] getCert_Api(String strNodeName){
		return mhsm.getCert(strNodeName);
	}
	
	/************************************************************************
	* 函数名: getCertList_Api
	* 功能: 获取证书信息列表
	* 参数:
	* -- 无
	* 返回值:
	* -- 返回证书信息列表
	*************************************************************************/
	public static String[] getCertList_Api(){
		return mhsm.getCertList();
	}
	
	/************************************************************************
	* 函数名: getPrivateKeyList_Api
	* 功能: 获取安全硬件密钥信息
	* 参数:
	* -- 无
	* 返回值:
	* -- 返回私钥信息列表
	*************************************************************************/
	public static String[] getPrivateKeyList_Api(){
		return mhsm.getPrivateKeyList();
	}
	
	/************************************************************************
	* 函数名: encrypt_Api
	* 功能: 加密数据
	* 参数:
	* -- strNodeName: 公钥别名
	* -- data：请求加密的数据
	* 返回值:
	* -- 返回加密后的数据
	*************************************************************************/
	public static byte[] encrypt_Api(String strNodeName, byte[] data){
		// Stays null if any of the six caught exceptions occurs, so null is the only failure
		// signal the caller gets.
		byte[] ret = null;
		try {
			// Logs before the call, so a log entry does not imply that the encryption succeeded.
			WriteApiLog.i(TAG, "call encrypt_Api");
			ret = mhsm.encrypt(strNodeName, data);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			WriteApiLog.e(TAG, e.toString());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			WriteApiLog.e(TAG, e.toString());
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
			WriteApiLog.e(TAG, e.toString());
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
			WriteApiLog.e(TAG, e.toString());
		} catch (BadPaddingException e) {
			e.printStackTrace();
			WriteApiLog.e(TAG, e.toString());
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
			WriteApiLog.e(TAG, e.toString());
		}
		return ret;
	}
	
	/************************************************************************
	* 函数名: decrypt_Api
	* 功能: 使用指定私钥对数据进行解密
	* 参数:
	* -- strNodeName: 私钥别名
	* -- data：请求解密的数据
	* 返回值:
	* -- 返回解密后的数据
	*************************************************************************/
	public static byte[] decrypt_Api(String strNodeName, byte[] data){
		// Stays null on any caught exception, for example BadPaddingException from wrong data or
		// the wrong key name.
		byte[] ret = null;
		try {
			WriteApiLog.i(TAG, "call decrypt_Api");
			ret = mhsm.decrypt(strNodeName, data);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			WriteApiLog.e(TAG, e.toString());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			WriteApiLog.e(TAG, e.toString());
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
			WriteApiLog.e(TAG, e.toString());
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
			WriteApiLog.e(TAG, e.toString());
		} catch (BadPaddingException e) {
			e.printStackTrace();
			WriteApiLog.e(TAG, e.toString());
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
			WriteApiLog.e(TAG, e.toString());
		}
		return ret;
	} 
}
