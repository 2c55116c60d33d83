/*
 * Loads a key into the device key store and then uses it, through the device's PedDes call, to
 * encrypt hex data and to derive an 8-byte code from two serial strings. loadSnKey converts the
 * hex key to packed bytes and writes it through LoadKeySM4, which wraps PedWriteKey.
 * getEncryptedUniqueCode goes through both macSM4 overloads, which fold the input into one 16-byte
 * block by XOR. macSM4 then calls encryptDataBySnKey twice with XOR chaining between the rounds.
 * Every device call goes through the single SpFunctions instance held in spdev.
 */
package com.melmerio.utils;

import com.basewin.utils.BCDHelper;
import com.basewin.utils.KeyTools;
import com.basewin.utils.PSAM;
import com.basewin.utils.SpFunctions;

public class SnKeyTools {
	private SpFunctions spdev = new SpFunctions();
    private static final int SNKEYINDEX_TDES = 0x3F;
    private static final int SNKEYINDEX_SM = 0x40;
	
	/**
	 * Only key strings whose length is a multiple of 16 reach the device. stringToBcd packs two
	 * hex characters per byte, so a 32-character key becomes 16 bytes. The key is written with
	 * source type 0, source index 0, key type 6 and mode 0. TS is five zero bytes passed as the
	 * check buffer. The method returns true only when LoadKeySM4 reports success.
	 */
	public boolean loadSnKey(String key,int keyIndex,int keyByUser){
		boolean bReturn = false;
		if(key != null && key.length() % 16 == 0){
            byte [] sbInit = BCDHelper.stringToBcd(key, key.length());
            byte TS[] = new byte[5];
            boolean r = LoadKeySM4(0, 0, 6, keyIndex, sbInit.length, sbInit, 0, TS, keyByUser);

			if(r == true){
				Log.writeLog("序列号密钥载入成功！");
				KeyTools.SaveKey(1, 16, key);
				bReturn = true;
			}else{
				Log.writeLog("序列号密钥载入失败！");
			}
		}else{
			Log.writeLog("序列号密钥格式错误！");
		}
		return bReturn;
	}
	
	/**
	 * Returns null when either serial is null or when an exception is thrown. Otherwise it returns
	 * the MAC bytes of the two concatenated serials, turned into a String with the platform
	 * charset.
	 */
	public String getEncryptedUniqueCode(String smSn,String cpuSnStr,int keyIndex){
		String uniqueCode = null;
		if(smSn == null || cpuSnStr == null){
			Log.writeLog("getEncryptedUniqueCode数据不对");
			return uniqueCode;
		}
		try {
			byte[] dio = macSM4(smSn+cpuSnStr,keyIndex);
			Log.writeLog("计算MAC后的数据：" + BCDHelper.hex2DebugHexString(dio,dio.length));
			return new String(dio);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uniqueCode;
	}
	
	public String encryptDataBySnKey(String data,int keyIndex){
        byte [] input = new byte[data.length() / 2 + (data.length() % 2)];
        // Packs the hex text two characters per byte, so 32 hex characters give 16 bytes. The
        // output buffer has the same length.
        byte [] dd = BCDHelper.stringToBcd(data, data.length());
        Log.writeLog("bcdData[" + dd.length + "] :" + BCDHelper.hex2DebugHexString(dd, dd.length));
		byte [] dio = new byte[dd.length];
		// Mode 1 is passed to PedDes; a non-zero return code is logged and null is returned.
		int ret = spdev.PedDes(keyIndex, dd.length, dd, dio, 1);
		Log.writeLog("加密返回值为 " + ret);
		if (ret != 0) {
			return null;
		}
		// Turns the encrypted bytes back into hex text, which callers parse again.
		return BCDHelper.bcdToString(dio, 0, dio.length);
	}
	
	private byte[] macSM4(String data,int keyIndex){

		Log.writeLog("唯一标识计算数据  "+data);
		return macSM4(data.getBytes(),keyIndex);
	}
	
	
	/**
	 * Splits the bytes into 16-byte blocks, zero-padding the last one, and XORs them together. A
	 * 20-byte input gives nBlock = (20+15)/16 = 2, so bytes 16 to 19 are XORed over the first four
	 * bytes of block 0.
	 */
	private byte[] macSM4(byte[] edData,int keyIndex) {
		String edate = null;
		Log.writeLog("唯一标识计算数据bytes  "+BCDHelper.bcdToString(edData, 0, edData.length));
		int nBlock = (edData.length+15)/16;
        byte[] TM1 = null;
        int index = 0;
        // 将数据按16字节分块，逐块异或
        for (int n = 0; n < nBlock; n++) {
        	byte[] buf_Block = new byte[16];
            if (n != nBlock - 1) {// 不是最后一块

            	System.arraycopy(edData, index, buf_Block, 0, 16);
            	index += 16;
            } else// 最后一块
            {
            	System.arraycopy(edData, index, buf_Block, 0, edData.length - index);
            }
            if (n == 0) {
            	TM1 = buf_Block;
            }else{
            	TM1 = PSAM.XOR(TM1, buf_Block);// 异或算法
            }
        }
        System.out.println("TM2--edate:"+PSAM.bytes2HexString(TM1));
        // TM1 becomes the ASCII bytes of the 32-character hex form of the folded block. Its first
        // part is encrypted, and the part taken from offset 16 is XORed with that result.
        TM1 = PSAM.bytes2HexString(PSAM.subByte(TM1, 0, 16)).getBytes();
        System.out.println("TM2:"+PSAM.bytes2HexString(TM1));
        edate = PSAM.bytes2HexString(PSAM.subByte(TM1, 0, 16));
        System.out.println("TM3:"+edate);

        edate = encryptDataBySnKey(edate, keyIndex);
        System.out.println("TM4--das:"+edate);
        if (edate == null) {
        	return null;
        }
        
        byte[] b4 = PSAM.hexString2Bytes(edate);
        
        System.out.println("TM4:"+PSAM.bytes2HexString(b4));
        
        byte[] b5 = PSAM.subByte(TM1, 16, 32);
        TM1 = PSAM.XOR(b4, b5);
        edate = encryptDataBySnKey(PSAM.bytes2HexString(TM1), keyIndex);
        System.out.println("TM5:"+edate);
        // The result is the first 8 characters of the final hex ciphertext, as bytes.
        TM1 = PSAM.subByte(edate.getBytes(), 0, 8);
        return TM1;
    }
	
	
	public boolean LoadKeySM4(int nSrcKeyType, int nSrcKeyIdx,int nKeyType,int nKeyIdx, int nKeyLen, byte[] pbKeyVal, int emMode,
                              byte[] aucCheckBufIn, int keyByUser){
        byte [] dio = new byte[5];
        Log.writeLog("LoadKey:");
        Log.writeLog("srcKeyType:" + nSrcKeyType + " srcKeyIdx:" + nSrcKeyIdx
        		+ " dstKeyType:" + nKeyType + " dstKeyIdx:" + nKeyIdx + " dstKeyLen:" + nKeyLen + " bufInLen:" + pbKeyVal.length);
        Log.writeLog("mode:" + emMode);
        if(aucCheckBufIn != null)
        {
            Log.writeLog("aucCheckBufIn:" + BCDHelper.hex2DebugHexString(aucCheckBufIn, aucCheckBufIn.length));
            // When a check buffer is given, the 5-byte block passed to PedWriteKey is 0x04
            // followed by its first four bytes, so it needs at least four. Without one, the block
            // stays all zero.
            dio[0] = 0x04;
            System.arraycopy(aucCheckBufIn, 0, dio, 1, 4);
        }
        int nRet = spdev.PedWriteKey(nSrcKeyType, nSrcKeyIdx, nKeyType, nKeyIdx, keyByUser, nKeyLen, pbKeyVal, emMode, dio);
        if (nRet == 0)
        {
            Log.writeLog("LoadKey:true");
        	return true;
        }
        else
        {
            Log.writeLog("LoadKey:false " + nRet);
        	return false;
        }
    }

	
}
