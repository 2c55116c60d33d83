/*
 * Encrypts and decrypts with triple DES or single DES in ECB mode without padding, taking either
 * raw byte arrays or hex strings that CommonConvert converts. Sixteen-byte keys are stretched to
 * the 24 bytes triple DES needs by repeating their first 8 bytes at the end. The TDes and Des
 * variants transform only a middle range of a hex-encoded message. A leading header is copied
 * through, and so are the last 2 bytes and any tail too short to fill an 8-byte block; the rest is
 * replaced in place. Every cipher failure is printed and reported as a null result.
 */
package com.melmerio.utils;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DesUtils {
    
    /**
     * Transformation used by every triple DES call. With NoPadding the input must be a whole
     * number of 8-byte blocks; otherwise doFinal throws and the caller returns null.
     */
    private static final String Algorithm = "DESede/ECB/NoPadding" ;

    /**
     * Turns a 16-byte key K1||K2 into the 24-byte K1||K2||K1. Null and keys of any other length,
     * such as a full 24-byte key, are returned unchanged.
     */
    private static byte[] expandKey(byte[] key) {
    	if (key == null || key.length != 16)
    		return key;
    	byte[] tmp2 = new byte[24];
    	System.arraycopy(key, 0, tmp2, 0, 16);
    	System.arraycopy(key, 0, tmp2, 16, 8);
    	return tmp2;
    }

    /**
     * 3des加密
     */
    public static String  encrypt(String src, String key) {
    	try {
    		byte[] tmp = CommonConvert.hexStringToByte(key);
    		// The key must decode to at least 16 bytes, because the copies take bytes 0-15 and
    		// then 0-7 again, and only those 16 bytes are used. A shorter key makes arraycopy
    		// throw, which ends in null.
    		byte[] tmp2=new byte[24];
    		System.arraycopy(tmp, 0, tmp2, 0, 16);
    		System.arraycopy(tmp, 0, tmp2, 16, 8);
    		SecretKeySpec skeySpec = new SecretKeySpec(tmp2, Algorithm);
    		Cipher cipher = Cipher.getInstance(Algorithm);
    		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
    		byte[] cipherByte = cipher.doFinal(CommonConvert.hexStringToByte(src));
    		// The ciphertext is hex-encoded again, so a src of 16 hex chars (8 bytes) gives 16 hex
    		// chars back.
    		return CommonConvert.bytes2HexString(cipherByte);
    	}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    /**
     * Byte-array form of the hex encrypt. It expands the key the same way from the first 16 bytes,
     * encrypts input as is, and returns the ciphertext, or null on any failure.
     */
    public static byte[] encrypt(byte[] input, byte[] key) {
    	try {
    		byte[] tmp2=new byte[24];
    		System.arraycopy(key, 0, tmp2, 0, 16);
    		System.arraycopy(key, 0, tmp2, 16, 8);
    		SecretKeySpec skeySpec = new SecretKeySpec(tmp2, Algorithm);
    		Cipher cipher = Cipher.getInstance(Algorithm);
    		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
    		byte[] cipherByte = cipher.doFinal(input);
    		return cipherByte;
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
    }
    /**
     * 3des解密
     */
    public static byte[] decrypt(byte[] input, byte[] key) {
    	try {
    		// Unlike the encrypt methods, decryption goes through expandKey, so a 24-byte key is
    		// used as it stands while a 16-byte key is expanded.
    		SecretKeySpec keySpec = new SecretKeySpec(expandKey(key), Algorithm);
    		Cipher cipher = Cipher.getInstance(Algorithm);
    		cipher.init(Cipher.DECRYPT_MODE, keySpec);
    		byte[] decryptedWithoutPadding = cipher.doFinal(input);
    		return decryptedWithoutPadding;
    	} catch (NoSuchAlgorithmException e) {
    		e.printStackTrace();
    	} catch (NoSuchPaddingException e) {
    		e.printStackTrace();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
    }
    /**
     * Hex-in, hex-out counterpart of the byte-array decrypt. Key and src are decoded with
     * hexStringToByte, and the plaintext is hex-encoded, or null on any failure.
     */
    public static String decrypt(String src, String key) {
    	
    	try {
    		byte[] input=CommonConvert.hexStringToByte(key);
    		SecretKeySpec keySpec = new SecretKeySpec(expandKey(input), Algorithm);
    		Cipher cipher = Cipher.getInstance(Algorithm);
    		cipher.init(Cipher.DECRYPT_MODE, keySpec);
    		byte[] decryptedWithoutPadding = cipher.doFinal(CommonConvert.hexStringToByte(src));
    		return CommonConvert.bytes2HexString(decryptedWithoutPadding);
    	} catch (NoSuchAlgorithmException e) {
    		e.printStackTrace();
    	} catch (NoSuchPaddingException e) {
    		e.printStackTrace();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
    }

    /**
     * 取前iLen个字节的异或值
     */
    public static int XorCalc_Api(byte[] pszValue , int iLen) {
        // Masking each byte with 0xFF keeps the result in 0..255; for example, bytes 0x01 and 0x03
        // give 0x02. An iLen of 0 gives 0, and an iLen beyond the array length throws, since
        // nothing here catches it.
        int iXor =0x00 ;
    	for (int i = 0; i < iLen; i++)
            iXor ^= pszValue[i]&0xFF;
    	return iXor;
    }
    
    /**
     * Applies triple DES to the part of the hex message from byte 10 up to 2 bytes before the end,
     * trimmed to whole 8-byte blocks; other bytes are copied unchanged into the result. A key
     * other than 16 bytes yields null, and a message under 13 bytes comes back decoded but not
     * encrypted. For 30 bytes, other = (30-10-2)%8 = 2, so bytes 10..25 are encrypted and bytes
     * 26..29 kept.
     */
    public static byte[] encryptTDes(byte[] key,String srcHex) {
		byte[] src=CommonConvert.hexStringToByte(srcHex);
		if(key==null || key.length!=16)
			return null;
		byte[] encryptSrc=null;
		
		if(src.length<13)
			return src;
		encryptSrc=new byte[src.length];
		System.arraycopy(src, 0, encryptSrc, 0,src.length);
		//从第10个字节开始加密,去掉末尾2字节及不足8字节的部分
		
		int other=(src.length-10-2)%8;
		System.err.println("src.length=["+src.length+"]");
		System.err.println("other====="+other);
		
		// For messages of 13 to 19 bytes this range is empty, so nothing is replaced.
		byte[] encData=new byte[src.length-10-2-other];
		System.arraycopy(src, 10, encData, 0, src.length-10-2-other);
		System.err.println("encData.lenth====="+encData.length);
		try {
			
			SecretKeySpec keySpec = new SecretKeySpec(expandKey(key), "DESede");
			Cipher cipher = Cipher.getInstance(Algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, keySpec);
			byte[] enc = cipher.doFinal(encData);
			
			// The ciphertext is as long as encData, so it overwrites exactly the bytes it came
			// from and leaves header and tail intact.
			System.arraycopy(enc, 0, encryptSrc, 10, enc.length);
			return encryptSrc;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
	}
	/**
	 * Inverse of encryptTDes: it decrypts the same byte range in place with the expanded 16-byte
	 * key and copies the other bytes through, with the same null and short-input cases.
	 */
	public static byte[] decryptTDes(byte[] key,String srcHex) {
		byte[] src=CommonConvert.hexStringToByte(srcHex);
		if(key==null || key.length!=16)
			return null;
		byte[] encryptSrc=null;
		if(src.length<13)
			return src;
		encryptSrc=new byte[src.length];
		System.arraycopy(src, 0, encryptSrc, 0,src.length);
		//从第10个字节开始解密,去掉末尾2字节及不足8字节的部分
		int other=(src.length-10-2)%8;
		byte[] encData=new byte[src.length-10-2-other];
		System.arraycopy(src, 10, encData, 0, src.length-10-2-other);
		
		try {
			SecretKeySpec keySpec = new SecretKeySpec(expandKey(key), "DESede");
			Cipher cipher = Cipher.getInstance(Algorithm);
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] enc = cipher.doFinal(encData);
			
			System.arraycopy(enc, 0, encryptSrc, 10, enc.length);
			return encryptSrc;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
	}
	/**
	 * Single DES form of encryptTDes, using an 8-byte key; here the start of the encrypted range
	 * can move.
	 */
	public static byte[] encryptDes(byte[] key,String srcHex) {
		int tagIndex=10;
		// srcHex must hold at least 12 hex chars, or substring throws before any other check. When
		// chars 10-11 are "30", chars 6-9 are read as a hex number plus 7 and used as the byte
		// offset of the range; for example, "0005" gives tagIndex 12. Otherwise the range starts
		// at byte 10.
		if(srcHex.substring(tagIndex, tagIndex+2).equals("30"))
			tagIndex=Integer.valueOf(srcHex.substring(6, 10),16)+7;
		byte[] src=CommonConvert.hexStringToByte(srcHex);
		if(key==null || key.length!=8)
			return null;
		byte[] encryptSrc=null;
		if(src.length<13)
			return src;
		encryptSrc=new byte[src.length];
		System.arraycopy(src, 0, encryptSrc, 0,src.length);
		//从tagIndex开始加密,去掉末尾2字节及不足8字节的部分
		
		int other=(src.length-tagIndex-2)%8;
		System.err.println("src.length=["+src.length+"]");
		System.err.println("other====="+other);
		
		byte[] encData=new byte[src.length-tagIndex-2-other];
		System.arraycopy(src, tagIndex, encData, 0, src.length-tagIndex-2-other);
		System.err.println("encData.lenth====="+encData.length);
		try {
			
			// DESKeySpec takes the first 8 bytes of the key, and the length check above ensures
			// there are exactly 8.
			DESKeySpec desKeySpec = new DESKeySpec(key);   
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");   
			SecretKey sks = keyFactory.generateSecret(desKeySpec);  
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, sks);

			byte[] enc = cipher.doFinal(encData);
			System.arraycopy(enc, 0, encryptSrc, tagIndex, enc.length);
			return encryptSrc;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
	}
	/**
	 * Inverse of encryptDes: it uses the same tagIndex rule and the same range, decrypted with the
	 * 8-byte DES key.
	 */
	public static byte[] decryptDes(byte[] key,String srcHex) {
		int tagIndex=10;
		if(srcHex.substring(tagIndex, tagIndex+2).equals("30"))
			tagIndex=Integer.valueOf(srcHex.substring(6, 10),16)+7;
		byte[] src=CommonConvert.hexStringToByte(srcHex);
		if(key==null || key.length!=8)
			return null;
		byte[] encryptSrc=null;
		if(src.length<13)
			return src;
		encryptSrc=new byte[src.length];
		System.arraycopy(src, 0, encryptSrc, 0,src.length);
		//从tagIndex开始解密,去掉末尾2字节及不足8字节的部分
		int other=(src.length-tagIndex-2)%8;
		byte[] encData=new byte[src.length-tagIndex-2-other];
		System.arraycopy(src, tagIndex, encData, 0, src.length-tagIndex-2-other);
		try {
			DESKeySpec desKeySpec = new DESKeySpec(key);   
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");   
			SecretKey sks = keyFactory.generateSecret(desKeySpec);     
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, sks);
			byte[] enc = cipher.doFinal(encData);
			System.arraycopy(enc, 0, encryptSrc, tagIndex, enc.length);
			return encryptSrc;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
	}
	/**
	 * XORs two arrays of equal length byte by byte into a new array, or returns null when the
	 * lengths differ; for example, {0x0F,0xF0} and {0xFF,0xFF} give {0xF0,0x0F}.
	 */
	public static byte[] Xor(byte a[], byte b[]){
		if(a.length==b.length){
			byte result[]=new byte[a.length];
			for(int i=0;i<a.length;i++){
				result[i]=(byte) (a[i]^b[i]);
			}
			return result;
		}
		return null;
	}
}
