/*
 * Runs single DES and triple DES in ECB mode without padding through the standard Cipher API, and
 * prepares name strings for native SSL routines in JFun. The block ciphers write into a
 * caller-supplied out buffer and return nothing, so bad arguments or errors leave out unchanged.
 * The SSL wrappers turn each name into GBK bytes with a trailing zero byte before the native call.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

	/**
	 * src must be a nonempty multiple of 8 bytes, out must be at least as long, and key must be
	 * exactly 8 bytes. Mode 0 decrypts, 1 encrypts, and any other value returns. For example, 16
	 * bytes of src fill out[0..15], while 12 bytes return without writing.
	 */
	public static void DesCalc_Api(byte[] src, byte[] out, byte[] key, int mode){
		try{
			Cipher instance;
			int iret = -1;
			int len=src.length;
			if(len==0 || len%8!=0 || out.length<len ||key.length!=8)
				return;
			switch (mode) {
				case 0:
					iret = Cipher.DECRYPT_MODE;
					break;
				case 1:
					iret = Cipher.ENCRYPT_MODE;
					break;
				default:
					return;
			}

			 instance=Cipher.getInstance("DES/ECB/NoPadding");
			 instance.init(iret, new SecretKeySpec(key, "DES"));
		     byte[] cipherByte = instance.doFinal(src);
		     System.arraycopy(cipherByte,0,out,0,cipherByte.length);
		}catch (Exception e){
			e.printStackTrace();
		}

		
	}

	/**
	 * Follows the same rules as DesCalc_Api but accepts a 16- or 24-byte key, and exceptions are
	 * dropped without printing a trace.
	 */
	public static void Des3Calc_Api(byte[] src, byte[] out, byte[] key, int mode){
		try{
			Cipher instance;
			int iret = -1;
			int len=src.length;
			if(len==0 || len%8!=0 || out.length<len)
				return;
			if(key.length==16){
				// expand a double-length key to K1 K2 K1
				byte[] tmpkey = new byte[24];
				System.arraycopy(key,0,tmpkey,0,key.length);
				System.arraycopy(key,0,tmpkey,16,8);
				key = tmpkey;

			}else if(key.length!=24){
				return;
			}
			switch (mode) {
				case 0:
					iret = Cipher.DECRYPT_MODE;
					break;
				case 1:
					iret = Cipher.ENCRYPT_MODE;
					break;
				default:
					return;
			}

			 instance=Cipher.getInstance("DESede/ECB/NoPadding");
			 instance.init(iret, new SecretKeySpec(key, "DESede"));
		     byte[] cipherByte = instance.doFinal(src);
		     System.arraycopy(cipherByte,0,out,0,cipherByte.length);
		}catch (Exception e){
			// errors are ignored
		}

		
	}

	/**
	 * Returns 1 only if GBK encoding is unavailable and 0 otherwise; the native call's return
	 * value is not used here.
	 */
	public static int SslGenCSR_Api(String x500Name, int bits, long pauseflag, int timeout,
									byte[] derCsrOut, byte[] derCsrOutLen) {

		byte[] temp = null;
		try {
			temp = x500Name.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return 1;
		}

		// The extra zeroed byte ends the name with 0; for example, a 6-byte name gives a 7-byte
		// array with 0 at index 6.
		byte[] x500Name3 = new byte[temp.length+1];
		ByteUtils.memset(x500Name3, 0x00, x500Name3.length);
		ByteUtils.memcpy(x500Name3, temp);

		JFun.SslGenCSR_jni(x500Name3, bits, pauseflag, timeout, derCsrOut,derCsrOutLen);

		return 0;
	}


	/**
	 * Returns 1 if GBK encoding is unavailable, otherwise the native result.
	 */
	public static int SslSignPKCS7_Api(String automatically,byte[] hash, int hStyle, byte[] pkcs7Out, byte[] pkcs7OutLen){
		byte[] buffer = null;
		try {
			buffer = automatically.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return 1;
		}

		byte[] keyName = new byte[buffer.length+1];
		ByteUtils.memset(keyName, 0x00, keyName.length);
		ByteUtils.memcpy(keyName, buffer);
		return JFun.SslSignPKCS7_Api(keyName,hash,hStyle,pkcs7Out,pkcs7OutLen);
	}
	public static int SslParsePKCS7_Api(byte[] pkcs7, int pkcs7Len){

		return JFun.SslParsePKCS7_Api(pkcs7, pkcs7Len);
	}

	public static int SslSaveCertS_Api(String keyName){
		byte[] buffer = null;
		try {
			buffer = keyName.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return 1;
		}
		byte[] keyName1 = new byte[buffer.length+1];
		ByteUtils.memset(keyName1, 0x00, keyName1.length);
		ByteUtils.memcpy(keyName1, buffer);

		return JFun.SslSaveCertS_Api(keyName1);
	}

}
