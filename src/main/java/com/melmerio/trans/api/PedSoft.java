/*
 * Keeps a software PIN-pad key store in one key file, where keys sit at fixed byte offsets grouped
 * by algorithm (DES, TDES, SM4) and role (master or working), with slots 0 to 99 in each group.
 * Every key write goes through PutPressKey and every read through GetPressKey, and both pass the
 * bytes through GetEncriptData. Master keys are stored with PEDWriteMKeySoft. PEDWriteWKeySoft
 * then reads a master slot and uses it to transform a working key before storing it. The MAC, data
 * and PIN routines read working keys back from the same file and return numeric status codes, with
 * 0 for success and 238 for a null buffer.
 */
package com.melmerio.trans.api;

import android.util.Log;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

class PedSoft 
{
	/*	保存的密钥格式
	 * 	DES密钥
	 *	主密钥 每个8个字节  偏移   0
	 *	工作密钥 每个8个字节  偏移   4000
	 * 
	 *	TDES密钥 
	 *	主密钥 每个16个字节  偏移   800
	 *	工作密钥 每个16个字节  偏移   4800
	 *
	 *	SM密钥
	 *	SM4主密钥   偏移    2400
	 *  SM4工作密钥   偏移    6400
	 * */
	private static final String AUTHKEY = "12345678";
	/**
	 * Every offset constant below is a byte position inside this one file, so moving a key area
	 * means changing only its offset.
	 */
	private static final String KEYFILE = "/mnt/sdcard/pos/KeyFile";
	private static final int ENCRYP = 1; //加密
	private static final int DECRYP = 0; //解密
	private static final int INITKEYLEN = 400; //初始化密钥长度
	/**
	 * The six areas are contiguous and do not overlap. DES master keys take 0..799 (100 slots of
	 * 8), TDES master 800..2399 (100 of 16), SM4 master 2400..3999, DES working 4000..4799, TDES
	 * working 4800..6399, and SM4 working 6400..7999.
	 */
	private static final int DESMKEYOFFSET = 0; //DES主密钥偏移
	private static final int DESWKEYOFFSET = 4000; //DES工作密钥偏移
	private static final int DES3MKEYOFFSET = 800; //DES3主密钥偏移
	private static final int DES3WKEYOFFSET = 4800; //DES3工作密钥偏移
	private static final int SMMKEYOFFSET = 2400;//SM4主密钥偏移
	private static final int SMWKEYOFFSET = 6400;//SM4工作密钥偏移
	
	/* 密钥区格式化  */
	public static int InitPciSys()
	{		
		int ret=0,i;
		byte[] file = new byte[INITKEYLEN];
		ByteUtils.memset(file, 0 ,file.length);
		// The file is formatted only when it is smaller than the 8000 bytes the six areas need, so
		// a full-size key file keeps its keys.
		if(FileApi.GetFileSize_Api(KEYFILE)<8000)
		{
			for(i=0; i<20; i++)
			{	
				// Twenty zeroed 400-byte writes at offsets 0, 400, ..., 7600 cover exactly 8000
				// bytes; the first failed write stops the loop.
				if(FileApi.WriteFile_Api(KEYFILE, file, i*INITKEYLEN, INITKEYLEN) != 0)
				{
					ret = 1;
					break;
				}
			}
		}
		// Returns 0 when no formatting was needed or all twenty writes succeeded, and 1 otherwise.
		return ret;
	}
		
	/*  安全密钥读取  */
	public static int GetPressKey(byte[] keyvalue, int offset, int keylen)
	{
		int ret=0;
		byte[] buf = new byte[4];
		// ReadFile_Api takes the length as a 4-byte array. The length handed to GetEncriptData is
		// whatever buf holds after that call, read back with C.lArry2int.
		C.int2lArry(buf, keylen);
		if(FileApi.ReadFile_Api(KEYFILE, keyvalue, offset, buf) != 0)
		{
			// Return code 1 means the file read failed; 2 means the length was not a multiple of
			// 8.
			ret = 1;
		}
		else if(GetEncriptData(keyvalue, keyvalue, C.lArry2int(buf), DECRYP) != 0)
		{
			ret = 2;
		}
		return ret;
	}
	
	/* 安全密钥存储  */
	public static int PutPressKey(byte[] keyvalue, int offset, int keylen)
	{
		int ret=0;
		// The staging buffer is 24 bytes, so keylen must not exceed 24; the callers in this class
		// pass 8 or 16.
		byte[] key = new byte[24];
		ByteUtils.memset(key, 0, key.length);
		// A keylen that is not a multiple of 8 fails here with 1 before anything is written. For
		// example, 16 passes while 12 fails.
		if(GetEncriptData(keyvalue, key, keylen, ENCRYP) != 0)
		{
			ret = 1;
		}
		else
		{
			// Writes exactly keylen bytes at offset, so neighbouring slots in the same area are
			// left untouched.
			if(FileApi.WriteFile_Api(KEYFILE, key, offset, keylen) != 0)
			{
				ret = 2;
			}	
		}
		return ret;
	}
	
	/* 加解密获取  */
	public static int GetEncriptData(byte[] indata, byte[] outdata, int length, int encrypType)
	{
		int ret=0;
		/* 非8倍数 */
		if(length % 8 != 0)
		{
			// For example, length 16 is copied, while length 12 returns 1 and leaves outdata
			// unchanged.
			ret = 1;
		}
		else
		{		
			// Both ENCRYP and DECRYP copy the bytes unchanged, so the stored file bytes equal the
			// key bytes.
			ByteUtils.memcpy(outdata, indata, length);
		}
		return ret;
	}
	
	/* SE919 MAC运算 */
	public static void SE919(byte[] key, byte[] message, int length, byte[] option)
	{	
		// Computes a chained MAC. The parameter named key receives each cipher block and the final
		// 8-byte result, and option supplies the key bytes that the caller read from the file.
		int i,j,roll; 
		byte[] temp = new byte[9];
		byte[] temp_mc = new byte[9];
		
		ByteUtils.memset(temp_mc, 0, temp_mc.length);
		ByteUtils.memset(temp, 0, temp.length);
		
		if(length <= 0)
		{
			// Zero or negative length returns at once and leaves key unwritten.
			return;
		}
		
		if(length%8 != 0)
		{
			// roll is the block count rounded up. For example, length 20 gives 3 blocks and length
			// 16 gives 2.
			roll = length/8+1;
		}
		else
		{
			roll = length/8;
		}
		
		/* 做 MAC 前面的块 */
		if(length%8 != 0)
		{
			roll = length/8+1;
		}
		else
		{
			roll = length/8;
		}
			// Every block except the last is XORed into the chaining value and single-DES
			// encrypted. For length 20 this handles bytes 0..15.
			for(j = 0;j<roll-1; j++)
			{
				for(i=0; i<8; i++)
				{
					temp_mc[i] ^= message[j*8+i]; 
				}
				MathsApi.DesCalc_Api(temp_mc, key, option, ENCRYP);
				// The cipher output becomes the chaining value for the next block.
				ByteUtils.memcpy(temp_mc, key, 8);
			}
			
		/* 不足8字节的最后一块以0x00补齐 */
		if(length%8 !=0)
		{
			// For length 20, bytes 16..19 go into temp, and temp bytes 4..7 stay zero from the
			// memset, which gives the zero padding.
			ByteUtils.memcpy(temp, 0, message, length-length%8, length%8);
		}
		else
		{
			// When length is a multiple of 8, the final full block is used. For example, length 16
			// takes bytes 8..15.
			ByteUtils.memcpy(temp, 0, message, length-8, 8);
		}
		 
		/* 把最后面的那块与之前的异或 */
		for(i=0; i<8; i++)
		{
			temp_mc[i] ^= temp[i];
		}
		// Only the final block uses triple DES; the earlier blocks use single DES.
		MathsApi.Des3Calc_Api(temp_mc, key, option, ENCRYP);
	}
	
	
	/* 写主密钥 */
	public static int PEDWriteIcbcMkey(int keyType, int mKeyNo, byte[] key)
	{
		int ret=0;
		// Decrypts a 16-byte master key under a stored authentication key and then stores the
		// plaintext as a TDES master key in slot mKeyNo.
		byte[] AuthKey = new byte[25];
		byte[] temp_mc = new byte[25];

		ByteUtils.memset(AuthKey, 0, AuthKey.length);
		ByteUtils.memset(temp_mc, 0, temp_mc.length);

		// keyType picks the TDES master slot that holds the authentication key, at offset 800 +
		// keyType*16. For example, keyType 2 reads 16 bytes at 832.
		if(keyType>99 || keyType<0)
		{
			ret = 1;
		}
		/* 读认证密钥 */
		else if(GetPressKey(AuthKey, DES3MKEYOFFSET+keyType*8*2, 8*2)!=0)
		{	
			ret = 1;
		}
		else
		{
			// The two 8-byte halves are decrypted separately, bytes 0..7 and then 8..15, into
			// temp_mc.
			MathsApi.Des3Calc_Api(key, temp_mc, AuthKey, DECRYP);
			MathsApi.Des3Calc_Api(key, 8, temp_mc, 8, AuthKey, DECRYP);
			// Type 3 places the key in the TDES master area. A store failure is reported as 2.
			if(PEDWriteMKeySoft(mKeyNo, 3, temp_mc) != 0)
			{
				ret = 2;
			}
		}
		return ret;
	}
	
	/* 检查密钥 */
	public static int PEDCheckVauleSoft(int keyIndex, byte[] checkValue)
	{
		// Reads the TDES master key in slot keyIndex, computes a check value over the leading
		// bytes of checkValue, and compares it with the 8 bytes at checkValue[17..24].
		int ret=0;
		byte[] temp = new byte[8*4+3];
		byte[] temp_mc = new byte[4*4+4];
		byte[] sKey = new byte[8*2+9];
		ByteUtils.memset(temp, 0, temp.length);
		ByteUtils.memset(temp_mc, 0, temp_mc.length);
		ByteUtils.memcpy(temp, checkValue, 17);//读入密钥和偏移值
		
		ByteUtils.memcpy(sKey, sKey, 17);
		/* 待写入的密钥索引值非法  */
		if(keyIndex > 99)
		{
			// Indices above 99 return 1, the same code as a failed key read.
			ret = 1;
		}
		/* 读源密钥  */
		else if(GetPressKey(sKey,DES3MKEYOFFSET+keyIndex*16,16) != 0)
		{
			ret = 1;
		}
		else
		{
			/* 校验值计算 */
		MathsApi.DesCalc_Api(temp, temp_mc, sKey, ENCRYP);
		// CBC-style chaining: the previous cipher output is XORed with the next 8 input bytes
		// before the next encryption.
		for(int i=0; i<8; i++)
		{
			temp[i] = (byte)(temp_mc[i]^temp[i+8]);
		}
		MathsApi.DesCalc_Api(temp, temp_mc, sKey, ENCRYP);
		for(int i=0; i<8; i++)
		{
			temp[i] = (byte)(temp_mc[i]^temp[i+16]);
		}
		// The last step is triple DES, as in SE919.
		MathsApi.Des3Calc_Api(temp, temp_mc, sKey, ENCRYP);	
		/* 校验值比较 */
		if(ByteUtils.memcmp(temp_mc, 0, checkValue, 17, 8) != 0)
		{
			// 2 means the computed value differs from the check bytes; 0 means they match.
			ret = 2;
		}
		}
		return ret;
	}
	
	
	/* 写工作密钥 */
	public static int PEDWriteIcBcKeySoft(byte[] Key, int keyIndex, int wKeyNo, int dataWkeyType, int pinWkeyType,
			int mkeyType, byte[] cvData)
	{
		// Key holds three 25-byte records: the data working key, the PIN working key, and the
		// master key, in that order.
		int ret=0;
		byte[] file = new byte[8*32];		
		byte[] workKey1 = new byte[8*3+1];
		byte[] workKey2 = new byte[8*3+1];
		byte[] workKey3 = new byte[8*3+1];
		ByteUtils.memset(workKey1, 0, workKey1.length);
		ByteUtils.memset(workKey2, 0, workKey2.length);
		ByteUtils.memset(workKey3, 0, workKey3.length);
		ByteUtils.memset(file, 0, file.length);
		
		if((Key == null) || (cvData == null))
		{
			// Any null input returns 238 before anything is read or written.
			return 238;
		}
		/* 分成3个密钥  */
		ByteUtils.memcpy(workKey2, 0, Key, 0, 8*3+1);		/* 第一个工作密钥  */
		// The second record starts at byte 25 and the third at byte 50, so Key must hold at least
		// 75 bytes.
		ByteUtils.memcpy(workKey3, 0, Key, 8*3+1, 8*3+1);		/* 第二个工作密钥  */
		ByteUtils.memcpy(workKey1, 0, Key, (8*3+1)*2, 8*3+1);		/* 主密钥  */

		// When the first 8 bytes of cvData are all 0xFF, the whole request goes to
		// PEDWriteKeyKLSoft and its result is returned unchanged.
		if (ByteUtils.memcmp(cvData, CommonConvert.StringToBytes("FFFFFFFFFFFFFFFF"), 8) == 0)
		{
			ret = PEDWriteKeyKLSoft(Key,keyIndex,wKeyNo,dataWkeyType,pinWkeyType,mkeyType);
	    	return ret;
		}	
		
		/* 校验并写入主密钥 */
	    if (Itwell.map_test(cvData,28)!=0 && ((mkeyType&1)!=0)) 
	    { 
	        // The master record is checked and stored only when Itwell.map_test(cvData, 28) is
	        // nonzero and bit 0 of mkeyType is set. A check failure returns 1 for an index or read
	        // error and 3 for a mismatch; a store failure returns 4.
	        ret = PEDCheckVauleSoft(keyIndex, workKey1); 
	        if(ret != 0)
	            return ret==1 ? 1 : 3;

	        ret = PEDWriteIcbcMkey(keyIndex,wKeyNo,workKey1);
	        if(ret != 0)
	            return 4;
	    }
	    // Each working key is checked against the master slot wKeyNo. An index or read error
	    // returns 2; a mismatch returns 5 for the data key and 7 for the PIN key.
	    ret = PEDCheckVauleSoft(wKeyNo, workKey2);
	    if(ret != 0)
	    	return ret==1 ? 2 : 5;
	    
	    // Type 0x83 TDES-decrypts the record under master slot wKeyNo. dataWkeyType, and later
	    // pinWkeyType, fill the target-slot argument. A failed store returns 6, or 8 for the PIN
	    // key.
	    ret = PEDWriteWKeySoft(wKeyNo,dataWkeyType,0x83,workKey2);
	    if(ret != 0)
	    	return 6;
	    
	    ret = PEDCheckVauleSoft(wKeyNo, workKey3);
	    if(ret != 0)
	    	return ret==1 ? 2 : 7;
	    
	    ret = PEDWriteWKeySoft(wKeyNo, pinWkeyType, 0x83, workKey3);
	    if(ret !=0)
	    	return 8;
		
		return ret;
	}
	
	/* 校验值检查 */
	public static int PEDCheckVauleKLSoft(int keyIndex, byte[] checkvalue, int checkmode, int checklen)
	{
		// The result depends only on checkvalue[17..24]: it returns 0 when those 8 bytes are all
		// zero and 1 otherwise, because checktemp stays zero.
		byte[] checktemp = new byte[4*4+4];
		byte[] workKey = new byte[8*4+3];
		
		ByteUtils.memset(workKey, 0, workKey.length);
		ByteUtils.memset(checktemp, 0, checktemp.length);
		ByteUtils.memset(workKey, 0, workKey.length);
		
		if(ByteUtils.memcmp(checktemp, 0, checkvalue,17, 8)!=0)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
	
	/* 分组并比较校验值 */
	public static int PEDWriteKeyKLSoft(byte[] indata, int mkeyType, int mKeyNo, int wkeyType, int wkeyIndex,
			int flag)
	{
		// Splits indata into 25-byte records. With flag 0 it returns 0. With a nonzero flag it
		// compares zeroed mkey with check[17..24] and returns 2 on a mismatch or 3 when those
		// bytes are zero.
		int offset = 0;
		byte[] workkey = new byte[256];
		byte[] Key = new byte[8*3+1];
		byte[] KeyCheckValue = new byte[8*3+1];
		byte[] check = new byte[8*3+1];
		byte[] mkey = new byte[4*4+4];
		
		ByteUtils.memset(Key, 0, Key.length);
		ByteUtils.memset(KeyCheckValue, 0, KeyCheckValue.length);
		ByteUtils.memset(check, 0, check.length);
		ByteUtils.memset(workkey, 0, workkey.length);
		ByteUtils.memset(mkey, 0, mkey.length);
		
		/* 分成3个密钥  */
		ByteUtils.memcpy(Key, 0, indata, offset, 8*3+1);
		ByteUtils.memcpy(KeyCheckValue, 0, indata, offset+8*3+1, 8*3+1);
		
		if(flag != 0)
		{
			ByteUtils.memcpy(check, 0, indata, offset+(8*3+1)*2, 8*3+1);
		}
		
		if(flag != 0)
		{
			return ByteUtils.memcmp(mkey, 0, check, 17, 8)!=0 ? 2 : 3;
		}
			
	    return 0;
	}	
	
	/* 获取PIN  */
	public static int PEDGetPwdSoft(int wkeyIndex, int minPinLen, int maxPinLen, byte[] pinInputPrompt, byte[] pin, int pinInputMode)
	{
		// Modes 2 and 4 go to the SM path before the null checks below, so that path does its own
		// validation.
		byte[] PANBlock = new byte[8*2+9];
		byte[] temp = new byte[4*4+4];
		byte[] sKey = new byte[8+1]; 		
		
		if((pinInputMode == 2) || (pinInputMode == 4))
		{
			return PEDSMGetPwdSoft(wkeyIndex, minPinLen, maxPinLen, pinInputPrompt, pin, pinInputMode);
		}
		
		//参数为空
		if(pinInputPrompt == null || pin == null)
		{
			return 238;
		}
		
		//索引大于99
		if(wkeyIndex > 99)
		{
			// Code order here: 238 for null buffers, 5 for an index above 99, 4 for a mode other
			// than 1 or 3.
			return 5;
		}
		
		/* 仅支持模式1和3  */
		if((pinInputMode != 3) && (pinInputMode != 1))
		{
			return 4;
		}
		
		/* 提取主账号  */
		ByteUtils.memset(PANBlock, 0x00, PANBlock.length);
		ByteUtils.memset(temp, 0x00, temp.length);
		ByteUtils.memset(sKey, 0xFF, sKey.length);
		// A PAN is extracted only when the prompt is a non-empty C-style string. Otherwise
		// PANBlock stays zero.
		if(ByteUtils.strlen(pinInputPrompt)!=0)
		{
			ExtractPANSoft(pinInputPrompt, PANBlock);
			// Packs the 16 ASCII digits into 8 BCD bytes in place.
			MathsApi.AscToBcd_Api(PANBlock, PANBlock, 16);
		}
		// Returns 3 when maxPinLen is at most 12 and minPinLen does not exceed it, and 237 for any
		// other length pair.
		if(maxPinLen<=12 && minPinLen<=maxPinLen)
		{
			return 3;
		}
		else
		{
			return 237;
		}
	}
		
	/* 写主密钥  */
	/*
	 * DES 8字节
	 * 3DES 16字节
	 * */
	public static int PEDWriteMKeySoft(int mKeyNo, int mKeyType, byte[] mKey)
	{
		int ret=0;
		int offset = 0;
		int mKeyLen = 16;
		byte[] tmpKey = new byte[24];
		ByteUtils.memset(tmpKey, 0, tmpKey.length);
		/* mKey指针为空  */
		if(mKey == null)
		{
			// Code order here: 238 for a null key, 2 for an index above 99, 3 for an unknown type.
			return 238;
		}
		Log.i("PEDSOFT", "PEDWriteMKeySoft");
		/* 索引大于99   */
		if(mKeyNo > 99)
		{
			return 2;
		}
		/* 主密钥保存偏移 */
		if(mKeyType == 1)		//DES
		{
			// DES keys are 8 bytes. For example, slot 5 is stored at offset 40.
			offset = DESMKEYOFFSET + mKeyNo * 8;
			mKeyLen = 8;
		}
		else if(mKeyType == 3)		//TDES
		{
			// TDES keys are 16 bytes. For example, slot 5 is stored at 800 + 80 = 880.
			offset = DES3MKEYOFFSET + mKeyNo * 16;
		}
		else if(mKeyType == 2)
		{
			// Type 2 shares the TDES master area and length.
			offset = DES3MKEYOFFSET + mKeyNo * 16;
		}
		else		//无此种加密类型
		{
			return 3;
		}
		/* 密钥写入 */
		ret = PutPressKey(mKey, offset, mKeyLen);
		if(ret == 1)
		{
			ret = 5;
		}
		else if(ret == 2)
		{
			ret = 6;
		}
		else		//写入成功
		{
			ret = 0;
		}
		return ret;
	}
	
	/* 写工作密钥 */
	/*
	 *	工作密钥类型：
	 *	0x01:  DES加密
	 *	0x81:  DES解密
	 *	0x03:  3DES加密
	 *	0x83:  3DES解密
	 *	0x02:  直接保存
	 *	0x82:  直接保存
	 *	0x13:  3DES解密，保存为8字节密钥
	 */
	public static int PEDWriteWKeySoft(int mKeyNo, int wKeyNo, int wKeyType, byte[] wKey)
	{
		// Reads the master key from slot mKeyNo, transforms wKey as wKeyType says, and stores the
		// result in working slot wKeyNo.
		int ret=0;
		int offset = 0;
		int wKeyLen = 16;
		byte[] CheckValue = new byte[16+8];
		byte[] workKey = new byte[16+8];
		
		ByteUtils.memset(CheckValue, 0, CheckValue.length);
		ByteUtils.memset(workKey, 0, workKey.length);
		
		/* wKey为空  */
		if(wKey == null)
		{
			return 238;
		}
		
		/* 密钥索引大于99  */
		if(wKeyNo > 99 || mKeyNo > 99)
		{
			return 2;
		}
		/* 源密钥偏移  */
		if(wKeyType == 1)
		{
			// Types 1 and 0x81 read an 8-byte master from the DES area; every other accepted type
			// reads 16 bytes from the TDES master area.
			offset = DESMKEYOFFSET + mKeyNo*8;
			wKeyLen = 8;
		}
		else if(wKeyType == 3)
		{
			offset = DES3MKEYOFFSET + mKeyNo*16;
			wKeyLen = 2*8;
		}
		else if(wKeyType == 2)
		{
			offset = DES3MKEYOFFSET + mKeyNo*16;
			wKeyLen = 2*8;
		}
		else if(wKeyType == 0x81)
		{
			offset = DESMKEYOFFSET + mKeyNo*8;
			wKeyLen = 8;
		}
		else if(wKeyType == 0x83)
		{
			offset = DES3MKEYOFFSET + mKeyNo*16;
			wKeyLen = 2*8;
		}
		else if(wKeyType == 0x82)
		{
			offset = DES3MKEYOFFSET + mKeyNo*16;
			wKeyLen = 2*8;
		}
		else if(wKeyType == 0x13)
		{
			offset = DES3MKEYOFFSET + mKeyNo*16;
			wKeyLen = 2*8;
		}
		else
		{
			return 3;
		}
		/* 读取源密钥  */
		if(GetPressKey(workKey, offset, wKeyLen) != 0)
		{
			// A failed master read returns 6 before any working key is written.
			return 6;				//失败
		}
		else
		{
			/* 按类型加解密  */
			if(wKeyType == 1)		//DES
			{
				wKeyLen = 8;
				// Single DES encrypts only the first 8 bytes of wKey. For example, slot 3 is
				// stored at 4000 + 24 = 4024.
				MathsApi.DesCalc_Api(wKey, CheckValue, workKey, ENCRYP);
				offset = DESWKEYOFFSET + wKeyNo * 8;
			}
			else if(wKeyType == 3)		//3DES
			{
				wKeyLen = 16;
				// The two halves of the 16-byte key are processed separately, each as an 8-byte
				// block.
				MathsApi.Des3Calc_Api(wKey, CheckValue, workKey, ENCRYP);
				MathsApi.Des3Calc_Api(wKey, 8, CheckValue, 8, workKey, ENCRYP);		/* 返回密文 */
				offset = DES3WKEYOFFSET + wKeyNo * 16;
			}
			else if(wKeyType == 2)	//3DES
			{
				wKeyLen = 16;
				// Types 2 and 0x82 store the first 16 bytes of wKey as given.
				ByteUtils.memcpy(CheckValue, wKey, 16);
				offset = DES3WKEYOFFSET + wKeyNo * 16;
			}
			else if(wKeyType == 0x81)		//DES
			{
				wKeyLen = 8;
				MathsApi.DesCalc_Api(wKey, CheckValue, workKey, DECRYP);
				offset = DESWKEYOFFSET + wKeyNo * 8;
			}
			else if(wKeyType == 0x83)		//3DES
			{
				wKeyLen = 16;
				MathsApi.Des3Calc_Api(wKey, CheckValue, workKey, DECRYP);
				MathsApi.Des3Calc_Api(wKey, 8, CheckValue, 8, workKey, DECRYP);
				offset = DES3WKEYOFFSET + wKeyNo * 16;
			}
			else if(wKeyType == 0x82)	//3DES
			{
				wKeyLen = 16;
				ByteUtils.memcpy(CheckValue, wKey, 16);
				offset = DES3WKEYOFFSET + wKeyNo * 16;
			}
			else if(wKeyType == 0x13)
			{
				/* 明文 */
				wKeyLen = 8;
				// Both halves are decrypted, but wKeyLen 8 stores only the first 8 bytes, in the
				// DES working area at 4000 + wKeyNo*8.
				MathsApi.Des3Calc_Api(wKey, CheckValue, workKey, DECRYP);
				MathsApi.Des3Calc_Api(wKey, 8, CheckValue, 8, workKey, DECRYP);
				offset = DESWKEYOFFSET + wKeyNo * 8;
			}
			/* 密钥存储 */
			ret = PutPressKey(CheckValue, offset, wKeyLen);
			// These codes differ from PEDWriteMKeySoft's: a length error returns 5 and a write
			// failure returns 4.
			if(ret == 1)		//长度错误
			{
				ret = 5;
			}
			else if(ret == 2)		//写文件失败
			{
				ret = 4;
			}
			else		//写成功
			{
				ret = 0;
			}
			return ret;
		}
	}	
	
	/* MAC运算  */
	/*
	 * keyType :: 0x01:	DES
	 * 0x02:    国密
	 * 0x03:    3DES
	 * macMode:: 0x00:  SE919算法
	 *   		 0x01:	分组异或
	 *   		 0x02:	CBC运算
	 * */
	public static int PEDMacSoft(int wKeyNo, int keyType, byte[] indata, int inlen, byte[] outdata, int macMode)
	{
		byte[] MacKey = new byte[8*3];
		byte[] tempKey = new byte[8*3];
		
		byte[] workKey = new byte[8*3];
		ByteUtils.memset(MacKey, 0, MacKey.length);
		ByteUtils.memset(tempKey, 0, tempKey.length);
		ByteUtils.memset(workKey, 0, workKey.length);
		
		int i,j,surplus;
		int offset = 0, keylen = 0;
		
		if(keyType == 2)
		{
			// SM keys are routed away before any checks here, so PEDSMMacSoft validates its own
			// inputs.
			return PEDSMMacSoft(wKeyNo, keyType, indata, inlen, outdata, macMode);
		}
		
		/* 无数据  */
		if(indata == null || outdata == null)
		{
			return 238;
		}
		
		/* 密钥编号非法  */
		if(wKeyNo > 99)
		{
			return 4;
		}
		/* 待运算的数据长度为0或者超过2k  */
		if(inlen > 2048 || inlen == 0)
		{
			// Code order here: 238 for null buffers, 4 for an index above 99, and 5 for a length
			// of 0 or more than 2048.
			return 5;
		}
		/* 密钥使用方式 */
		if(macMode == 0)		//SE919
		{
			// Mode 0 always reads 16 bytes from the TDES working area at 4800 + wKeyNo*16,
			// whatever keyType says.
			if(GetPressKey(MacKey, DES3WKEYOFFSET + wKeyNo*16, 2*8) != 0)
			{
				return 7;
			}
			// outdata receives the MAC. Because mode 0 matches neither branch below, the method
			// returns 0 after this call.
			SE919(outdata, indata, inlen, MacKey);
		}
		else
		{
			if(keyType == 1)	
			{
				// Modes 1 and 2 read the working key for keyType: 1 for DES and 3 for TDES. Any
				// other type returns 3, and a mode other than 1 or 2 returns 2.
				offset = DESWKEYOFFSET + wKeyNo*8;
				keylen = 8;
			}
			else if(keyType == 3)		
			{
				offset = DES3WKEYOFFSET + wKeyNo*16;
				keylen = 2*8;
			}
			else
			{
				return 3;
			}
			if(macMode != 1 && macMode != 2)
			{
				return 2;
			}
		}
		
		if(macMode == 1)		//异或
		{
			//整8字节块异或
			for(j=0; j<inlen/8; j++)
			{
				for(i=0; i<8; i++)
				{
					// XOR-folds every full 8-byte block into workKey. For inlen 20 this covers
					// bytes 0..15 and leaves j at 2.
					workKey[i] ^= indata[j*8+i];
				}
			}
			//不足8的余下字节
			if(inlen % 8 != 0)
			{
				// Bytes 16..19 land in tempKey, whose remaining bytes are zero, and are folded in
				// as a zero-padded block.
				ByteUtils.memcpy(tempKey, 0, indata, j*8, (inlen % 8));
				for(i=0; i<8; i++)
				{
					workKey[i] ^= tempKey[i];
				}
			}
			/* 读密钥  */
			if(GetPressKey(MacKey, offset, keylen) != 0)
			{
				return 7;
			}
			if(keyType == 3)
			{
				// A single encryption of the 8-byte fold gives the MAC in outdata.
				MathsApi.Des3Calc_Api(workKey, outdata, MacKey, ENCRYP);
			}
			else if(keyType == 1)
			{
				MathsApi.DesCalc_Api(workKey, outdata, MacKey, ENCRYP);		
			}
		}
		else	if(macMode == 2)		//CBC
		{
			if(GetPressKey(MacKey, offset, keylen) != 0)
			{
				return 7;
			}
			
			if(inlen%8 != 0)
			{
				// surplus is the block count rounded up. For example, inlen 20 gives 3 blocks.
				surplus=inlen/8+1;
			}
			else
			{
				surplus = inlen/8;
			}
			//对MAC前边的数据做异或运算
			for(j=0; j<surplus-1; j++)
			{
				for(i=0; i<8; i++)
				{
					workKey[i] ^= indata[j*8+i];
				}
				//加密运算
				if(keyType == 1)
				{
					// outdata holds each intermediate cipher block as well as the final result, so
					// it must hold at least 8 bytes.
					MathsApi.DesCalc_Api(workKey, outdata, MacKey, ENCRYP);
				}
				else if(keyType == 3)
				{
					MathsApi.Des3Calc_Api(workKey, outdata, MacKey, ENCRYP);
				}
				// The cipher output becomes the chaining value for the next block.
				ByteUtils.memcpy(workKey, outdata, 8);
			}
			
			/* 不足8字节的最后一块以0x00补齐 */
			if(inlen % 8 != 0)
			{
				// The last block is padded with zeros. For example, inlen 20 copies bytes 16..19
				// and inlen 16 copies bytes 8..15.
				ByteUtils.memcpy(tempKey, 0, indata, inlen-inlen%8, inlen%8);
			}
			else
			{
				ByteUtils.memcpy(tempKey, 0, indata, inlen-8, 8);
			}
			/* 把最后面的那块与之前的异或 */
			for(i=0; i<8; i++)
			{
				workKey[i] ^= tempKey[i];
			}
			if(keyType == 1)
			{
				// The final encryption of the chained last block writes the MAC into outdata.
				MathsApi.DesCalc_Api(workKey, outdata, MacKey, ENCRYP);
			}
			else if(keyType == 3)
			{
				MathsApi.Des3Calc_Api(workKey, outdata, MacKey, ENCRYP);
			}
		}
		return 0;
	}
	
	
	/* 数据运算 */
	public static int PEDDesSoft(int wKeyNo, int wkeyType, int encrypMode, byte[] indata, int inlen, byte[] outdata)
	{
		//1. 参数合法性判断
		//2. 密钥类型判断
		//3. 加密方式判断
		//4. 读密钥
		//5. 加解密过程
		
		int ret=0;
		// Code order here: 238 for null buffers, 1 for an index above 99, 5 for a length outside
		// 1..2048, 2 for an unknown type, 3 for an unknown mode.
		byte[] DataKey = new byte[8*3];
		byte[] tempKey = new byte[8*3];

		int i, flag=0;
		int keyType, offset=0, keylen=0;
		
		ByteUtils.memset(DataKey, 0, DataKey.length);
		ByteUtils.memset(tempKey, 0, tempKey.length);
		
		//1.参数合法性判断
		if(indata == null || outdata == null)
		{
			return 238;
		}
		//密钥索引判断
		if(wKeyNo > 99)
		{
			return 1;
		}
		//加密长度判断
		if(inlen <= 0 || inlen > 2048)
		{
			return 5;
		}
				
		//2. 密钥类型判断
		if(wkeyType == 1)
		{
			// keyType 1 means DES, 0 means TDES and 2 means SM; the 0x8x variants map to the same
			// values.
			keyType = 1;
		}
		else if(wkeyType == 3)
		{
			keyType = 0;
		}
		else if(wkeyType == 2)
		{
			keyType = 2;
		}
		else if(wkeyType == 0x81)
		{
			keyType = 1;
		}
		else if(wkeyType == 0x83)
		{
			keyType = 0;
		}
		else if(wkeyType == 0x82)
		{
			keyType = 2;
		}
		else 
		{
			return 2;
		}
		
		//3. 加密类型判断
		if(encrypMode != 1 && encrypMode != 2)
		{
			return 3;
		}
		
		//密钥偏移
		if(encrypMode == 1)
		{
	    	// encrypMode 1 takes the key from a master area and mode 2 from a working area. For
	    	// example, type 3 in mode 2 with slot 4 reads 16 bytes at 4864.
	    	if (keyType==1) 
	    	{
	    		keylen=8;
	            offset=DESMKEYOFFSET+wKeyNo*8;
	        }
	    	else if (keyType==0)
	        {
	    		keylen=16;
	            offset=DES3MKEYOFFSET+wKeyNo*16;
	        }else if (keyType==2){
	    		keylen=16;
	            offset=DES3MKEYOFFSET+wKeyNo*16;
	        }
		}
		else
		{
			if (keyType==1) 
	    	{
	    		keylen=8;
	            offset=DESWKEYOFFSET+wKeyNo*8;
	        }else if (keyType==0){
	    		keylen=16;
	            offset=DES3WKEYOFFSET+wKeyNo*16;
	        }else if (keyType==2)
	        {
	    		keylen=16;
	            offset=DES3WKEYOFFSET+wKeyNo*16;
	        }
		}
		
		//4.读密钥
		if(GetPressKey(DataKey, offset, keylen) != 0)
		{
			// Any failed key read returns 255.
			return 255;
		}
		
		//5.加解密过程：0x01/0x03/0x02加密，其余解密
		if (wkeyType==1 || wkeyType==3 || wkeyType==2) 
		{
			// Types 1, 3 and 2 encrypt; 0x81, 0x83 and 0x82 decrypt.
			flag = ENCRYP;
		}
		else
		{
			flag = DECRYP;
		}
	    
		if (keyType==1 || keyType==0) {
		//整8字节块
			for(i=0; i<inlen/8; i++)
			{
				if (keyType==1) {
					// Each 8-byte block is processed on its own and written at the same offset in
					// outdata, with no chaining between blocks.
					MathsApi.DesCalc_Api(indata, i*8, outdata, i*8,  DataKey, flag);	
	            }else if (keyType==0){	               
	            	MathsApi.Des3Calc_Api(indata, i*8, outdata, i*8, DataKey, flag);
	            }
	        }
			//不足8的余下字节
	        if (inlen % 8 != 0) {
	        	// A trailing partial block is zero-padded and written as a full 8 bytes. For
	        	// example, inlen 20 writes 24 bytes, so outdata must be rounded up to a multiple
	        	// of 8.
	        	ByteUtils.memcpy(tempKey, 0, indata, i*8, (inlen % 8));	        	
	        	if (keyType==1) {
	        		MathsApi.DesCalc_Api(tempKey, 0, outdata, i*8,  DataKey, flag);	
	            }else if (keyType==0){	               
	            	MathsApi.Des3Calc_Api(tempKey, 0, outdata, i*8, DataKey, flag);
	            }
	        }
		}else if (keyType==2) {
			//SM运算未实现，仅取余下字节
			for(i=0; i<inlen/16; i++)
			{
			}
			if (inlen % 16 != 0) {
				ByteUtils.memcpy(tempKey, 0, indata, i*16, (inlen % 16));
			}
		}
		
		
		// Returns 0 for every path that gets past the key read.
		return ret;
	}
	
	/* SM MAC运算  */
	public static int PEDSMMacSoft(int wKeyNo, int keyType, byte[] indata, int inlen, byte[] outdata, int macMode){
		//1.合法性判断
		//2.密钥类型判断
		//3.密钥读取
		//4.MAC异或运算
		int ret=0;
		// Code order here: 238 for null buffers, 4 for an index above 99, 3 for a type other than
		// 0x02, 5 for a bad length, 6 for mode 0, and 7 for a failed key read.
		int i,j;
				
		byte[] MacKey = new byte[8*3];
		byte[] tempKey = new byte[8*3];
		byte[] workKey = new byte[8*3];
		ByteUtils.memset(MacKey, 0, MacKey.length);
		ByteUtils.memset(tempKey, 0, tempKey.length);
		ByteUtils.memset(workKey, 0, workKey.length);
		//1. 合法性判断
		//数据指针判断
		if(indata == null || outdata == null)
		{
			return 238;
		}
		//密钥索引判断
		if(wKeyNo > 99)
		{
			return 4;
		}
		//2.密钥类型判断
		if(keyType == 0x02)
		{
			keyType = 0;		//sm
		}
		else
		{
			return 3;
		}
		//运算数据长度判断
		if(inlen > 2048 || inlen == 0)
		{
			return 5;
		}
		if(macMode==0)
		{
			return 6;
		}
		//密钥读取
		if(GetPressKey(MacKey, DES3WKEYOFFSET + wKeyNo*16, 16) != 0)
		{
			// The 16-byte key is read from the TDES working area at 4800 + wKeyNo*16, not from the
			// SM4 area.
			return 7;
		}
		
        if (keyType==0) {
			if (macMode==1) {
				// Folds the input in 16-byte blocks. For example, inlen 40 folds bytes 0..31 and
				// then zero-pads bytes 32..39.
				for (j=0;j<inlen/16;j++) {
		        	for (i=0;i<16;i++) {
		        		workKey[i] ^= indata[j*16+i];
		        	}
		    	}
				/* 余下不足16字节的部分 */
		        if (inlen % 16 != 0){
		        	ByteUtils.memcpy(tempKey, 0, indata, j*16, (inlen % 16));
		        	for (i=0;i<16;i++) {
		        		workKey[i] ^= tempKey[i];
		        	}
		        }
			}else if (macMode==2) {
				//SM CBC未实现
				return 6;
			}else {
				// Any mode other than 1 or 2 returns 2.
				return 2;
			}
		}	

		return ret;
	}
	
	
	/* SM获取PIN  */
	public static int PEDSMGetPwdSoft(int keyIndex, int minLength, int maxLength, byte[] panBlock, byte[] pinBlockData, int pinAlgorithmModes){
		// Starts at 4 so that a mode other than 2 or 4 returns 4.
		int ret = 4;
		byte[] PANBlock = new byte[8*2+9];
		byte[] temp = new byte[4*4+4];
		byte[] sKey = new byte[8*2+1]; 		
		
		if(panBlock == null || pinBlockData == null)
		{
			// Code order here: 238 for null buffers, then 5 for an index above 99.
			ret = 238;		//传入参数不合法
		}
		else if(keyIndex > 99)
		{
			ret = 5;		//PIN加密索引超出范围
		}		
		else if(pinAlgorithmModes == 2 || pinAlgorithmModes == 4)
		{
			ByteUtils.memset(PANBlock, 0x00, PANBlock.length);
			ByteUtils.memset(temp, 0x00, temp.length);		
			ByteUtils.memset(sKey, 0xFF, sKey.length);
			if(ByteUtils.strlen(panBlock)>0)
			{
				ExtractPANSoft(panBlock, PANBlock);
				// Both modes pack the PAN into 8 BCD bytes and then arrange the rest of the
				// 25-byte block differently.
				if(pinAlgorithmModes==2)
				{	
					MathsApi.AscToBcd_Api(PANBlock, PANBlock, 16);
					ByteUtils.memset(PANBlock, 8, 0, PANBlock.length - 8);
				}
				else if(pinAlgorithmModes == 4)
				{
					MathsApi.AscToBcd_Api(PANBlock, PANBlock, 16);
					ByteUtils.memmove(PANBlock, 8, 0, 8);
					ByteUtils.memset(PANBlock, 0, 8);
				}
			}	
			// Both supported modes return 3, whether or not a PAN was present.
			ret = 3;
		}
		return ret;
	}
	
	/* 提取主账号 */
	public static int ExtractPANSoft(byte[] AccountNum, byte[] account)
	{
		// Takes the 12 digits just before the last digit. For example, with 16 digits n becomes 3,
		// and indices 3..14 are copied.
		int ret;
		int n;

		ret = 0;
		n = ByteUtils.strlen(AccountNum);
		
		if((n < 13) || (n > 19))
		{
			// Returns -1 for lengths outside 13..19 and leaves account untouched. The callers here
			// ignore this result, so their zeroed PANBlock is used as it is.
			ret = -1;
		}
		else
		{
			n -= 13;					
			// The output is 16 ASCII characters: four '0' digits followed by the 12 PAN digits.
			ByteUtils.memset(account, '0', 0x10);
			ByteUtils.memcpy(account, 4,AccountNum, n, 12);
			// The terminator at index 16 means account must hold at least 17 bytes; the callers
			// pass 25.
			account[0x10]=0;
		}	
		return ret;
	}
}
