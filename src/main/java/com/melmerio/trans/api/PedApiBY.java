/*
 * Drives a hardware pinpad through static, integer-coded calls that write master and working keys,
 * run block ciphers and MACs, verify key check values, erase keys and perform DUKPT operations.
 * PEDSetContent_Api must run first because it creates the mPinpad that every other call uses.
 * Calls into mPinpad sit between PEDOpen and PEDClose, which share the static mOpenFlag. Most
 * methods take zero-based key indexes and add one before the driver sees them, and a driver result
 * of 1 means success and is turned into 0 here. g_PublicKeyFlag, set by PedSelectPlace_Api,
 * reroutes master key writes and PEDDes_Api to the fixed slots 990 and 991, while composite
 * routines such as IC key loading, CBC and the check-value MACs are built from PEDDes_Api,
 * PEDCheckVaule, PEDWriteWKey_Api and direct calcSym calls.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.util.Log;

import cn.com.lornelix.Pinpad;
import cn.com.lornelix.PosManager;

import com.melmerio.page.widget.body.custom.IKeyBoard;
import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log.WriteApiLog;

class PedApiBY
{
	private final static String TAG = "PEDAPI";

	/**
	 * Key type codes taken as iKeyType; each write and compute routine maps them to its own
	 * length, tag or algorithm byte, and the key write routines have no branch for PED_TAK,
	 * PED_TEK or PED_TTK.
	 */
	public static final int PED_TLK = 1; // 分散密钥
	public static final int PED_TMK = 2; // 主密钥
	public static final int PED_TPK = 3; // PIN key
	public static final int PED_TAK = 4; // Mac key
	public static final int PED_TDK = 5; // Des密钥
	public static final int PED_TEK = 6; // Ebs密钥
	public static final int PED_TTK = 9; // 加密参数密钥

	public static int KEYTYPE_MASTERKEY = 1;
	public static int KEYTYPE_MASTERKEY_CIPHER = 2;
	public static int KEYTYPE_TRANSMISSIONKEY = 3;
	public static int KEYTYPE_DUKPT = 4;
	public static final int PEDKEYTYPE_MASTKEY = 1;
	public static final int PEDKEYTYPE_WORKKET = 2;
	/**
	 * MKEYMAXINDEX_USE (989) bounds caller master key indexes, which keeps ordinary writes out of
	 * slots 990 and 991 used by the public place; MKEYMAXINDEX is checked only by
	 * PEDWrite21Key_Api.
	 */
	private static final int MKEYMAXINDEX = 999;
	private static final int MKEYMAXINDEX_USE = 989;
	private static final int WKEYMAXINDEX_USE = 2999;
	/**
	 * Master key slots used while g_PublicKeyFlag is 1: PEDWrite21Key_Api and PEDDes_Api pick 991
	 * for PED_TMK and 990 for PED_TPK, and one is added before the driver sees them.
	 */
	private static final int MKEY_21_3DES = 990;
	private static final int MKEY_21_SM4 = 991;
	/**
	 * 1 selects the public place and 0 the private one; it is process-wide static state, and
	 * PEDSnMacOnly_Api sets it to 1 for its work and switches it back to 0 before returning.
	 */
	private static int g_PublicKeyFlag = 0;
	public static int KAPVALUE = 16;
	public static final String PEDPLACE_PRIVATE = "PRIVATE";  
	public static final String PEDPLACE_PUBLIC = "PUBLIC";  
	public static void PEDSetKeyType_Api(int ikeytype)
	{
		KEYTYPE = ikeytype;
	}

	private static int KEYTYPE = KEYTYPE_MASTERKEY;

	/**
	 * 1 while the driver is open: PEDOpen does nothing while it is 1 and PEDClose does nothing
	 * while it is 0, so a close that follows a failed open makes no driver call.
	 */
	private static int mOpenFlag = 0;
	/**
	 * Null until PEDSetContent_Api runs; every pinpad method here dereferences it.
	 */
	private static Pinpad mPinpad = null;
	private static Context content = null;

	/**
	 * Upper bound for working key indexes in the MAC routines, PEDDes_Api mode 2 and
	 * PEDWriteKey_Api; it has the same value as WKEYMAXINDEX_USE.
	 */
	private final static int WKEYMAXINDEX = 2999;

	public static void SetMkeyIndex_Api(int iKeyIndex)
	{
	}

	/** 保存Context并获取密码键盘对象 */
	public static void PEDSetContent_Api(Context context)
	{
		// Each call builds a new pinpad object through PosManager.create() and replaces the
		// previous one.
		content = context;
		mPinpad = PosManager.create().pinpad();
	}

	/**
	 * Opens the driver only when mOpenFlag is 0; a result of 1 counts as success, and then it also
	 * opens the gm() module and sets the flag. Returns the driver result, or 0 without any driver
	 * call when already open.
	 */
	private static int PEDOpen()
	{
		int ret = 0;
		if(mOpenFlag == 0)
		{
			ret = mPinpad.open();
			Log.i(TAG, "open=" + ret);
			if(ret == 1){
				PosManager.create().gm().open(null, 0);
				mOpenFlag = 1;
			}
		}
		return ret;
	}

	/**
	 * Mirror of PEDOpen: closes the pinpad and the gm() module and clears mOpenFlag, returning 0
	 * when nothing was open.
	 */
	private static int PEDClose()
	{
		int ret = 0;
		if(mOpenFlag != 0)
		{
			ret = mPinpad.close();
			Log.i(TAG, "close=" + ret);
			mOpenFlag = 0;
			PosManager.create().gm().close();
		}
		return ret;
	}

	/**
	 * Writes a master key with no parent slot. The length comes from the key type: 8 bytes for
	 * PED_TLK and 16 for PED_TMK, PED_TPK and PED_TDK; any other type returns 3 before the driver
	 * is touched. Results are 0 on success, 238 for a null key, 2 for an index above 989, or the
	 * mapped driver error.
	 */
	private static int PEDWriteMKey_Coreback(int oIndex, int iKeyType, byte[] psKey)
	{
		int iRet = 0;

		if(psKey == null)
			return 238;
		if(oIndex > MKEYMAXINDEX_USE)
			return 2;

		int iLen = 8;
		if(iKeyType == PED_TLK)
		{
			iLen = 8;
		}
		else if(iKeyType == PED_TMK)
		{
			iLen = 16;
		}
		else if(iKeyType == PED_TPK)
		{
			iLen = 16;
		}
		else if(iKeyType == PED_TDK)
		{
			iLen = 16;
		}
		else
		{
			return 3;
		}
		// The driver always receives a 24-byte zero-padded buffer; only iLen bytes come from
		// psKey, so psKey must hold at least that many.
		byte[] key = new byte[24];
		ByteUtils.memcpy(key, psKey, iLen);
		PEDOpen();
		// Driver slots start at 1, so caller index 0 goes to slot 1; the last two arguments stay 0
		// here, whereas the IC loading paths pass usage 1 and a parent slot.
		iRet = mPinpad.writeMK((short)(oIndex + 1) ,(byte)iLen,key,(byte)0,new byte[16],(byte)0, (short)0);
		PEDClose();
		if(iRet != 1)
		{
			// Known driver codes map to 2 (-4512), 5 (-4501) and 4 (-4520); every other failure
			// becomes 6.
			Log.i(TAG, "writeMk=" + iRet);
			// 转换密码键盘错误码
			switch(iRet)
			{
			case -4512:
				return 2;
			case -4501:
				return 5;
			case -4520:
				return 4;
			default:
				return 6;
			}
		}

		return 0;
	}
	/**
	 * With the public place selected, oIndex is ignored and the key goes to the fixed slot that
	 * PEDWrite21Key_Api picks from iKeyType.
	 */
	public static int PEDWriteMKey_Api(int oIndex,int iKeyType, byte[] psKey)
	{
		if(g_PublicKeyFlag== 1) {
			return PEDWrite21Key_Api(iKeyType,psKey);
		}else {
			return PEDWriteMKey_Coreback(oIndex,iKeyType,psKey);
		}
	}
	/**
	 * Writes a working key into slot oIndex+1 under master slot mIndex+1, with length and tag
	 * chosen from iKeyType: PED_TLK 8/0x81, PED_TPK 16/0x81, 0x81 8/0x01, 0x83 16/0x01, 0x13
	 * 8/0x01, PED_TMK 16/0xC1, 0x82 16/0x41, PED_TDK 16/0xA1, 0x85 16/0x21; anything else returns
	 * 3. Example: mIndex 4, oIndex 9 and type 0x83 write 16 bytes to slot 10 under slot 5 with tag
	 * 0x01.
	 */
	public static int PEDWriteWKey_Api(int mIndex,int oIndex, int iKeyType, byte[] psKey)
	{

		int iRet = 0;

		if(psKey == null)
			return 238;
		// Both indexes are checked before the +1, so mIndex may run from 0 to 989 and oIndex from
		// 0 to 2999.
		if((mIndex > MKEYMAXINDEX_USE) || (oIndex > WKEYMAXINDEX_USE))
			return 2;
		int iLen = 8;
		int iTag = 0x81;
		if(iKeyType == PED_TLK)
		{
			iLen = 8;
			iTag = 0x81;
		}
		else if(iKeyType == PED_TPK)
		{
			iLen = 16;
			iTag = 0x81;
		}
		else if(iKeyType == 0x81)
		{
			iLen = 8;
			iTag = 0x01;
		}
		else if(iKeyType == 0x83)
		{
			iLen = 16;
			iTag = 0x01;
		}
		else if(iKeyType == 0x13)
		{
			iLen = 8;
			iTag = 0x01;
		}
		else if(iKeyType == PED_TMK)
		{
			iTag = 0xC1;
			iLen = 16;
		}
		else if(iKeyType == 0x82)
		{
			iTag = 0x41;
			iLen = 16;
		}
		else if(iKeyType == PED_TDK)
		{
			iTag = 0xA1;
			iLen = 16;
		}
		else if(iKeyType == 0x85)
		{
			iTag = 0x21;
			iLen = 16;
		}
		else
		{
			return 3;
		}
		byte[] key = new byte[24];
		ByteUtils.memcpy(key, psKey, iLen);
		PEDOpen();
		iRet = mPinpad.writeWK((short)(oIndex + 1) ,(byte)iLen,key,(byte)0,new byte[16],(byte)iTag, (short)(mIndex + 1));
		PEDClose();
		// Same error mapping as the master key writers: -4512 gives 2, -4501 gives 5, -4520 gives
		// 4 and other failures give 6.
		if(iRet != 1)
		{
			Log.i(TAG, "writeWK=" + iRet);
			// 转换密码键盘错误码
			switch(iRet)
			{
			case -4512:
				return 2;
			case -4501:
				return 5;
			case -4520:
				return 4;
			default:
				return 6;
			}
		}

		return 0;
	}


	/**
	 * Computes a MAC with working key slot oIndex+1, using 8-byte blocks and algorithm byte 0x11.
	 * PED_TMK and PED_TDK go to PEDSMMacHard before any check here. Results: 0 on success, 238 for
	 * a null buffer, 5 for a length outside 1..2048, 4 for an index above 2999, 3 for a key type
	 * other than 1 or 3 in modes 1 and 2, 2 for an unknown mode, and 8 when a driver call fails.
	 */
	public static int PEDMac_Api(int oIndex, int iKeyType, byte[] psInData, int iInLen, byte[] psOutMac, int iMode)
	{
		int iRet = 0;
		byte[] uDataIn = new byte[8];
		byte[] uDataOut = new byte[10];
		int iloop = 0;

		ByteUtils.memset(uDataIn, 0x00, uDataIn.length);
		ByteUtils.memset(uDataOut, 0x00, uDataOut.length);

		// SM4类密钥走硬件SM MAC计算
		if((iKeyType == PED_TMK) || (iKeyType == PED_TDK))
		{
			return PEDSMMacHard(oIndex, iKeyType, psInData, iInLen, psOutMac, iMode);
		}
		if((psInData == null) || (psOutMac == null))
			return 238;
		if((iInLen > 2048) || (iInLen == 0))
			return 5;
		if(oIndex > WKEYMAXINDEX)
			return 4;

		// Converted to a driver slot once here; all three modes use the incremented value.
		oIndex = oIndex+1;

		PEDOpen();

		// Mode 0 chains the blocks: each block except the last is XORed into the running value and
		// run through calcSym with mode byte 1, and its output becomes the next running value. The
		// last block, zero-padded, is XORed in and run with mode byte 0 straight into psOutMac.
		// Example: 20 bytes give iloop 3, blocks 0 and 1 go through the loop, i ends at 2, and the
		// final step takes the 4 remaining bytes; 8 bytes skip the loop entirely.
		if(iMode == 0)
		{
			iloop = iInLen / 8;
			if((iInLen % 8) != 0)
				iloop += 1;
			int i = 0;
			for(; i < iloop - 1; i++)
			{
				if(iloop <= 1)
					break;
				// uDataIn异或uDataOut
				for(int j = 0; j < 8; j++)
					uDataIn[j] = (byte) (uDataIn[j] ^ (byte) psInData[i * 8 + j]);// 异或计算

				// calcSym reports 1 for success; that is normalised to 0, a 0 becomes -1 and any
				// other value is kept, so every result except 1 ends the loop as a failure.
				iRet = mPinpad.calcSym((short) oIndex, (byte) 1, uDataIn, (byte) 0x11, uDataOut);
				if(iRet == 1)
				{
					iRet = 0;
				}
				else if(iRet == 0)
				{
					iRet = -1;
				}
				if(iRet != 0)
					break;

				ByteUtils.memcpy(uDataIn, uDataOut, 8);
			}
			if(iRet == 0)
			{
				ByteUtils.memset(uDataOut, 0x00, uDataOut.length);
				// Copies iInLen - i*8 bytes, from 1 to 8, into the cleared buffer, so a short tail
				// is padded with zeros.
				ByteUtils.memcpy(uDataOut, 0, psInData, i * 8, iInLen - i * 8);

				for(int j = 0; j < 8; j++)
					uDataIn[j] = (byte) (uDataIn[j] ^ (byte) uDataOut[j]);// 异或计算

				iRet = mPinpad.calcSym((short) oIndex, (byte) 0, uDataIn, (byte) 0x11, psOutMac);
				if(iRet == 1)
				{
					iRet = 0;
				}
				else if(iRet == 0)
				{
					iRet = -1;
				}
			}
		}
		else if(iMode == 1)
		{
			// Mode 1 XORs every block into one 8-byte value, zero-padding the tail, and makes a
			// single driver call.
			if((iKeyType != 1)&&(iKeyType != 3))
			{
				PEDClose();
				return 3;
			}

			int i = 0;
			for(i = 0; i < iInLen / 8; i++)
			{
				for(int j = 0; j < 8; j++)
				{
					uDataIn[j] = (byte) (uDataIn[j] ^ (byte) psInData[i * 8 + j]);
				}
			}
			if((iInLen % 8) != 0)
			{
				// uDataOut is still all zero in this mode, so the bytes past the tail stay zero.
				ByteUtils.memcpy(uDataOut, 0, psInData, i * 8, iInLen % 8);

				for(int j = 0; j < 8; j++)
				{
					uDataIn[j] = (byte) (uDataIn[j] ^ uDataOut[j]);
				}
			}

			iRet = mPinpad.calcSym((short) oIndex, (byte) 0, uDataIn, (byte) 0x11, psOutMac);
			if(iRet == 1)
			{
				iRet = 0;
			}
			else if(iRet == 0)
			{
				iRet = -1;
			}
		}
		else if(iMode == 2)
		{
			// Mode 2 chains through psOutMac: each block except the last is XORed in and run with
			// mode byte 0, and the output is fed back as the next running value. Example: 13 bytes
			// give iloop 2, block 0 goes through the loop, and the final step uses the last 5
			// bytes from offset 8.
			if((iKeyType != 1)&&(iKeyType != 3))
			{
				PEDClose();
				return 3;
			}

			iloop = ((iInLen % 8) != 0) ? (iInLen / 8 + 1) : iInLen / 8;

			iRet = 0;

			for(int i = 0; i < iloop - 1; i++)
			{

				for(int j = 0; j < 8; j++)
				{
					uDataIn[j] = (byte) (uDataIn[j] ^ (byte) psInData[i * 8 + j]);
				}
				iRet = mPinpad.calcSym((short) oIndex, (byte) 0, uDataIn, (byte) 0x11, psOutMac);
				if(iRet == 1)
				{
					iRet = 0;
				}
				else if(iRet == 0)
				{
					iRet = -1;
				}
				if(iRet != 0)
					break;

				ByteUtils.memcpy(uDataIn, psOutMac, 8);
			}

			if (iRet == 0 ) {
				// The last block is taken from the end of the data: a partial tail of iInLen%8
				// bytes, or the full final 8 bytes when the length is a multiple of 8.
				if ((iInLen%8) != 0) {
					ByteUtils.memcpy(uDataOut, 0,psInData, iInLen-(iInLen%8),iInLen%8);
				} else {
					ByteUtils.memcpy(uDataOut, 0,psInData, iInLen-8,8);
				}

				for(int j = 0; j < 8; j++) {
					uDataIn[j] = (byte) (uDataIn[j] ^ (byte) uDataOut[j]);
				}

				iRet = mPinpad.calcSym((short) oIndex, (byte) 0, uDataIn, (byte) 0x11, psOutMac);
				if(iRet == 1)
				{
					iRet = 0;
				}
				else if(iRet == 0)
				{
					iRet = -1;
				}
			}

		}
		else
		{
			PEDClose();
			return 2;
		}

		// Each mode that reaches here opened the driver once, so a single close covers all of
		// them.
		PEDClose();

		if(iRet == 0)
			return 0;
		else
		{
			Log.i(TAG, "calcSym=" + iRet);
			return 8;
		}
	}

	/** 校验17字节密钥后附带的8字节校验值：0-正确，1-运算失败，2-不一致 */
	private static int PEDCheckVaule(int wkeyIndex, byte[] pszWKeyVal)
	{
		// Starts at 1 so that a null input reports a failed operation. wkeyIndex goes to the
		// driver unchanged, so callers pass a driver slot rather than a zero-based index.
		int iRet = 1;

		// The 17 input bytes fill a zeroed 35-byte buffer, so the third 8-byte block is input byte
		// 16 followed by seven zeros.
		byte[] sThreeKey = new byte[35];
		byte[] sKcv = new byte[20];

		ByteUtils.memset(sThreeKey, 0x00, sThreeKey.length);
		ByteUtils.memset(sKcv, 0x00, sKcv.length);

		if(pszWKeyVal != null)
		{
			ByteUtils.memcpy(sThreeKey, pszWKeyVal, 17);

			PEDOpen();

			// Three chained driver calls use algorithm byte 1: block 0 with mode byte 1, that
			// result XORed with block 1 and run with mode byte 1, then that result XORed with
			// block 2 and run with mode byte 0. The first 8 output bytes must equal input bytes 17
			// to 24.
			if(mPinpad.calcSym((short) wkeyIndex, (byte) 1, sThreeKey, (byte) 1, sKcv) != 1)
			{
				PEDClose();
				return iRet;
			}

			for(int i = 0; i < 8; i++)
			{
				sThreeKey[i] = (byte) (sKcv[i] ^ sThreeKey[i + 8]);
			}

			if(mPinpad.calcSym((short) wkeyIndex, (byte) 1, sThreeKey, (byte) 1, sKcv) != 1)
			{
				PEDClose();
				return iRet;
			}

			for(int i = 0; i < 8; i++)
			{
				sThreeKey[i] = (byte) (sKcv[i] ^ sThreeKey[i + 16]);
			}

			if(mPinpad.calcSym((short) wkeyIndex, (byte) 0, sThreeKey, (byte) 1, sKcv) != 1)
			{
				PEDClose();
				return iRet;
			}

			PEDClose();

			// A nonzero compare becomes 2, so callers can tell a mismatch from a driver failure
			// (1).
			iRet = ByteUtils.memcmp(sKcv, 0, pszWKeyVal, 17, 8);
			if(iRet != 0)
				iRet = 2;
		}

		return iRet;
	}	

	/**
	 参	数：
	    wkeyIndex - [in] 信任的MAIN KEY索引值
        workeyIndex1 - [in] 要写入的主密钥索引值
        workeyIndex2 - [in] 第一个WORK KEY索引值
        ref - [in] 第二个WORK KEY索引值
		sKey - [in] 需要写入的密钥
		iFlag - [in] 加密标识位
			bit0=1 写入主密钥密文
		SKeyCheckValue - [in] 密钥校验值
	 *************************************************/
	public static int PEDWriteIcBcKey_Api(byte[] sKey,int wkeyIndex, int workeyIndex1, int workeyIndex2, int ref, int iFlag,byte[] SKeyCheckValue)
	{
		int iRet = 0;
		byte[] sWorkKey1 = new byte[25];     //pin key
		byte[] sWorkKey2 = new byte[25];     //ek key
		byte[] sMainKey = new byte[25];      //3des mainkey
		byte[] sKcv = new byte[256];

		ByteUtils.memset(sMainKey, 0x00, sMainKey.length);
		ByteUtils.memset(sWorkKey1, 0x00, sWorkKey1.length);
		ByteUtils.memset(sWorkKey2, 0x00, sWorkKey2.length);
		ByteUtils.memset(sKcv, 0x00, sKcv.length);

		if((sKey == null)||(SKeyCheckValue == null))
			return 238;

		// All four indexes become driver slots here; the later PEDWriteWKey_Api calls subtract 1
		// again because that method adds it back.
		workeyIndex1 = workeyIndex1 + 1;
		workeyIndex2 = workeyIndex2 + 1;
		wkeyIndex = wkeyIndex + 1 ;
		ref = ref + 1;
		// sKey carries three 25-byte records, each made of 17 key bytes plus the 8 bytes
		// PEDCheckVaule verifies: offset 0 holds the first working key, 25 the second and 50 the
		// master key, so sKey needs at least 75 bytes.
		ByteUtils.memcpy(sWorkKey1, 0, sKey, 0, 25); //pin key
		ByteUtils.memcpy(sWorkKey2, 0, sKey, 25, 25); //ek key
		ByteUtils.memcpy(sMainKey, 0, sKey, 50, 25); //mac key

		//判断校验值是否为全F
		iRet = ByteUtils.memcmp(SKeyCheckValue, "FFFFFFFFFFFFFFFF".getBytes(), 8);
		// The check value is compared with eight ASCII 'F' characters from getBytes(), not with
		// 0xFF bytes, and a match stops the load with 1.
		if(iRet == 0)
		{
			return 1;
		}

		// The master key is verified and written only when Itwell.map_test on the check value
		// returns nonzero and bit 0 of iFlag is set; otherwise the working keys are checked
		// against whatever already sits in slot workeyIndex1.
		if((Itwell.map_test(SKeyCheckValue, 28) != 0) && ((iFlag & 0x01) != 0x00))
		{

			iRet = PEDCheckVaule(wkeyIndex,sMainKey);

			// A check failure returns 1 for a driver error and 3 for a mismatch; a failed write
			// returns 4.
			if(iRet != 0)
			{
				if(iRet == 1)
				{
					return 1;
				}
				else
				{
					return 3;
				}
			}

			byte[] key = new byte[24];
			ByteUtils.memcpy(key, sMainKey, 16);
			PEDOpen();
			// Usage 1 with parent wkeyIndex, both already incremented; the master key lands at
			// slot workeyIndex1.
			iRet = mPinpad.writeMK((short)(workeyIndex1) ,(byte)16,key,(byte)0,new byte[16],(byte)1,(short)wkeyIndex);
			PEDClose();
			if(iRet != 1)
			{
				return 4;
			}
		}


		// Working key codes: 2 for a driver error in either check, 5 and 7 for mismatches of the
		// first and second key, 6 and 8 for their write failures. Both are written as type 0x83,
		// which means 16 bytes with tag 0x01 under slot workeyIndex1.
		iRet = PEDCheckVaule(workeyIndex1,sWorkKey1);
		if(iRet != 0)
		{
			if(iRet == 1)
			{
				return 2;
			}
			else
			{
				return 5;
			}
		}     

		//写密钥密文PINKEY
		iRet = PEDWriteWKey_Api(workeyIndex1 - 1, workeyIndex2 - 1, 0x83, sWorkKey1);
		if(iRet != 0)
		{
			return 6;
		}
		iRet = PEDCheckVaule(workeyIndex1,sWorkKey2);
		if(iRet != 0)
		{
			if(iRet == 1)
			{
				return 2;
			}
			else
			{
				return 7;
			}
		}   

		//写密钥 加密KEY 密文  ENC KEY
		iRet = PEDWriteWKey_Api(workeyIndex1 - 1, ref - 1, 0x83, sWorkKey2);
		if(iRet != 0)
		{
			return 8;
		}

		return 0;
	}

	/**
	 * Loads one record, psKey, made of 17 key bytes plus 8 check bytes, according to its type.
	 * Type 2 checks it against slot iIndex, passed without +1, and writes it as a master key at
	 * slot ref+1 under parent iIndex. Types 3, 4 and 5 check it against slot ref+1 and write it as
	 * working key type 0x83 at slot oIndex+1 under that master. Any other type writes nothing and
	 * returns 0.
	 */
	public static int PEDWriteIcBcKey_Api(byte[] psKey,int oIndex, int ref, int iKeyType, int iIndex)
	{
		int iKeyIndex = oIndex + 1;
		int imIndex = ref + 1;
		int iK = 16;
		int iRet = 0;

		if(iKeyType == 2)
		{
			iRet = PEDCheckVaule(iIndex, psKey);
			if(iRet != 0)
			{
				if(iRet == 1)
					return 1;
				else
					return 3;
			}

			byte[] key = new byte[24];
			ByteUtils.memcpy(key, psKey, iK);
			PEDOpen();
			iRet = mPinpad.writeMK((short) (imIndex), (byte) iK, key, (byte) 0,new byte[16], (byte) 0x01, (short) iIndex);
			PEDClose();
			if(iRet != 1)
				return 4;
		}

		if((iKeyType == 4) 
				|| (iKeyType == 3)
				|| (iKeyType == 5))
		{
			iRet = PEDCheckVaule(imIndex, psKey);
			if(iRet != 0)
			{
				if(iRet == 1)
					return 2;
				else
					return 5;
			}

			iRet = PEDWriteWKey_Api(imIndex - 1, iKeyIndex - 1, 0x83, psKey);
			if(iRet != 0)
				return 6;
		}

		return 0;
	}

	/************************************************
	  功	能: 按分组执行DES/SM4运算
	  参	数: [in]iIndex 密钥索引号
	          [in]iKeyType 密钥类型 0x01,0x03,0x81,0x83,0x02,0x82,0x05,0x85
	          [in]iMode 运算模式 1 或 2
	          [in]sData 输入数据
	          [in]iDataLen 输入数据长度(1-2048)
	          [out]sOut 计算结果
	  返回值: 0-成功；其它-失败。
	 ************************************************/
	public static int PEDDes_Api(int iIndex,int iKeyType, int iMode, byte[] sData, int iDataLen, byte[] sOut)
	{
		int iRet = 0;
		byte[] uDataTail = new byte[16];
		byte[] uDataIn = new byte[16];
		byte[] uDataOut = new byte[16];

		ByteUtils.memset(uDataTail, 0x00, uDataTail.length);

		if(sData == null || sOut == null)
			return 238;
		// Index bounds depend on the mode: mode 1 allows 0 to 989 and mode 2 allows 0 to 2999;
		// other modes pass these checks and fail with 3 further down.
		if((iMode == 0x01) && (iIndex > MKEYMAXINDEX_USE))
			return 1;
		if((iMode == 0x02) && (iIndex > WKEYMAXINDEX))
            return 1;
		// With the public place selected, the checked index is replaced by a fixed slot: PED_TMK
		// uses 991, PED_TPK uses 990, and any other type returns 2.
		if(g_PublicKeyFlag == 1)
		{
			if(iKeyType==PED_TMK) {
				iIndex=MKEY_21_SM4;
			}
			else if(iKeyType==PED_TPK) {
				iIndex=MKEY_21_3DES;
			}
			else {
				return 2;
			}
		}

		iIndex = iIndex + 1;

		if((iDataLen <= 0) || (iDataLen > 2048))
		{
			return 5;
		}

		if((iKeyType != 0x01) 
				&& (iKeyType != 0x03) 
				&& (iKeyType != 0x81)
				&& (iKeyType != 0x83)
				&& (iKeyType != 0x02)
				&& (iKeyType != 0x82)
				&& (iKeyType != 0x05)
				&& (iKeyType != 0x85)
		)
		{
			return 2;
		}

		// Types 0x02, 0x82, 0x05 and 0x85 work in 16-byte blocks; the other accepted types use
		// 8-byte blocks.
		int iByteLen = 8;
		if((iKeyType == 0x02) || (iKeyType == 0x82) || (iKeyType == 0x05) || (iKeyType == 0x85))
		{
			iByteLen = 16;
		}

		int iLastDatLen = 0;
		int iAlg = 0x00;

		// Mode byte 1 goes to the driver only for types 0x01 and 0x81; all other types send 0.
		byte bMode = 0x00;
		if((iKeyType == 0x01) || (iKeyType == 0x81))
		{
			bMode = 0x01; 
		}

		// Algorithm byte for mode 1: 0x01 and 0x03 give 0x01, 0x81 and 0x83 give 0x00, 0x02 gives
		// 0x41, 0x82 gives 0x40, 0x05 gives 0x81 and 0x85 gives 0x80. Mode 2 uses the same values
		// plus 0x10, so setting bit 7 of the key type clears bit 0 of the algorithm byte.
		if(iMode == 1)
		{
			if((iKeyType == 0x01) || (iKeyType == 0x03))
			{
				iAlg = 0x01;
			}
			else if((iKeyType == 0x81) || (iKeyType == 0x83))
			{
				iAlg = 0x00;
			}
			else if(iKeyType == 0x02)
			{
				iAlg = 0x41;
			}
			else if(iKeyType == 0x82)
			{
				iAlg = 0x40;
			}
			else if(iKeyType == 0x05)
			{
				iAlg = 0x81;
			}
			else if(iKeyType == 0x85)
			{
				iAlg = 0x80;
			}

			PEDOpen();
			int i = 0;
			// Each block is copied out and sent on its own, with no chaining, and its output goes
			// to the same offset in sOut; because input is read before output is written, sData
			// and sOut may be the same array, which PEDDesCBC_Api relies on.
			for(i = 0; i < (iDataLen / iByteLen); i++)
			{
				ByteUtils.memcpy(uDataIn, 0, sData, i * iByteLen, iByteLen);                              

				iRet = mPinpad.calcSym((short) iIndex, (byte) bMode, uDataIn, (byte) iAlg, uDataOut);                                                       
				// Any driver result other than 1 closes the pinpad and returns 0xFF.
				if(iRet != 1)
				{
					PEDClose();
					return 0xFF; 
				}
				else
				{
					ByteUtils.memcpy(sOut, i * iByteLen, uDataOut, 0, iByteLen);     
				}
			}

			iLastDatLen = iDataLen % iByteLen;

			// A partial tail is zero-padded to a full block and a full block is written out, so
			// sOut must hold iDataLen rounded up. Example: 20 bytes with 8-byte blocks fill sOut
			// bytes 0 to 23.
			if(iLastDatLen != 0)
			{
				ByteUtils.memcpy(uDataTail, 0, sData, i * iByteLen, iLastDatLen);

				iRet = mPinpad.calcSym((short) iIndex, (byte) bMode, uDataTail, (byte) iAlg, uDataOut);                                                       
				if(iRet != 1)
				{
					PEDClose();
					return 0xFF; 
				}
				else
				{
					ByteUtils.memcpy(sOut, i * iByteLen, uDataOut, 0, iByteLen);
				}
			}
			PEDClose();
		}
		else if(iMode == 2)
		{
			if((iKeyType == 0x01) || (iKeyType == 0x03))
			{
				iAlg = 0x11;
			}
			else if((iKeyType == 0x81) || (iKeyType == 0x83))
			{
				iAlg = 0x10;
			}
			else if(iKeyType == 0x02)
			{
				iAlg = 0x51;
			}
			else if(iKeyType == 0x82)
			{
				iAlg = 0x50;
			}
			else if(iKeyType == 0x05)
			{
				iAlg = 0x91;
			}
			else if(iKeyType == 0x85)
			{
				iAlg = 0x90;
			}

			PEDOpen();

			int i = 0;
			for(i = 0; i < (iDataLen / iByteLen); i++)
			{
				ByteUtils.memcpy(uDataIn, 0, sData, i * iByteLen, iByteLen);                              

				iRet = mPinpad.calcSym((short) iIndex, (byte) bMode, uDataIn, (byte) iAlg, uDataOut);                                                       
				if(iRet != 1)
				{
					PEDClose();
					return 0xFF; 
				}
				else
				{
					ByteUtils.memcpy(sOut, i * iByteLen, uDataOut, 0, iByteLen);     
				}
			}

			iLastDatLen = iDataLen % iByteLen;
			if(iLastDatLen != 0)
			{
				ByteUtils.memcpy(uDataTail, 0, sData, i * iByteLen, iLastDatLen);

				iRet = mPinpad.calcSym((short) iIndex, (byte) bMode, uDataTail, (byte) iAlg, uDataOut);                                                       
				if(iRet != 1)
				{
					PEDClose();
					return 0xFF; 
				}
				else
				{
					ByteUtils.memcpy(sOut, i * iByteLen, uDataOut, 0, iByteLen);
				}
			}
			PEDClose();
		}
		else
		{
			return 3;
		}

		return 0;
	}

	/** 不支持保存序列号，始终返回1 */
	public static int PEDSavePinPadSn_Api(byte[] psSn)
	{
		return 1;
	}
	/************************************************
	  功	能: 读取密码机序列号
	  参	数: [out]sSn 前两个字节为序列号长度的十进制ASCII码，
	          之后为序列号字符
	  返回值: 0-成功；1-无序列号；2-序列号为空；3-写入失败。
	 ************************************************/	

	public static int PEDReadPinPadSn_Api(byte[] psSn)
	{
		int ret = 0;
		// SystemApi.ReadPosSn supplies the serial; null gives 1 and an empty string gives 2.
		String sn = SystemApi.ReadPosSn();
		if(sn == null)
		{
			return 1;
		}
		if(sn.length() == 0)
			return 2;

		// Characters are narrowed to single bytes from index 2, so psSn needs the length plus 2
		// bytes. A 6-character serial gets the header '0','6', and two digits cover lengths up to
		// 99.
		for (int i = 0; i < sn.length(); i++) {
			psSn[i + 2] = (byte) sn.charAt(i);
		}
		try {
			psSn[0] = (byte) (sn.length() / 10 + '0');
			psSn[1] = (byte) (sn.length() % 10 + '0');
		} catch (Exception e) {
			return 3;
		}

		return ret;

	}

	
	/**
	 * Hardware MAC for PED_TMK and PED_TDK with 16-byte blocks. Only mode 1 computes a value: all
	 * blocks are XORed into one 16-byte value with the tail zero-padded, and one calcSym call with
	 * mode byte 0 writes psOutMac, using algorithm 0x51 for PED_TMK or 0x91 for PED_TDK. Mode 2
	 * returns 6, mode 0 and unknown modes return 2, and a failing driver call returns 8. Example:
	 * 40 bytes XOR blocks 0 and 1, then the 8-byte tail padded to 16.
	 */
	private static int PEDSMMacHard(int oIndex, int iKeyType, byte[] psInData, int iInLen, byte[] psOutMac, int iMode)
	{
		int iRet = 0;
		byte[] uDataIn = new byte[16];
		byte[] keyInfo	= new byte[3*8];
		byte[] uDataOut = new byte[3 * 8];

		ByteUtils.memset(uDataIn, 0x00, uDataIn.length);
		ByteUtils.memset(keyInfo,0x00,keyInfo.length);
		ByteUtils.memset(uDataOut, 0x00, uDataOut.length);

		if((psInData == null) || (psOutMac == null))
			return 238;
		if(oIndex > WKEYMAXINDEX)
			return 4;
		// The key type is checked before the length, so a wrong type reports 3 even when the
		// length is also out of range.
		if((iKeyType != PED_TMK) && (iKeyType != PED_TDK))
		{
			return 0x03;
		}
		else
		{
			if((iInLen > 2048) || (iInLen == 0))
				return 5;
		}

		if(iMode == 0)
		{
			return 0x02;
		}
		else if(iMode == 1)
		{
			int iAlg;
			if(iKeyType == PED_TMK)
				iAlg = 0x51;
			else
				iAlg = 0x91;

			int i = 0;
			for(i = 0;i < iInLen / 16;i++)
			{
				for(int j = 0;j < 16;j++)
				{
					uDataIn[j] = (byte)(uDataIn[j] ^ psInData[i * 16 + j]);
				}
			}

			if((iInLen % 16)  != 0)
			{
				ByteUtils.memcpy(uDataOut, 0, psInData, i * 16, iInLen % 16);
				for(int j = 0;j < 16;j++)
				{
					uDataIn[j] = (byte)(uDataIn[j] ^ uDataOut[j]);
				}
			}

			PEDOpen();
			iRet = mPinpad.calcSym((short)(oIndex + 1), (byte)0, uDataIn, (byte)iAlg, psOutMac);
			PEDClose(); 

			if(iRet != 1)
			{
				Log.i(TAG, "PEDSMMacHard PedGetMac:" + iRet);
				return 8;
			}
		}
		else if(iMode == 2)
		{
			return 0x06;
		}
		else
		{
			return 0x02;
		}

		return 0;
	}		

	/**
	 * Hardware MAC keyed by master slot oIndex+1 (index 0 to 989) instead of a working key.
	 * PED_TLK and PED_TPK use 8-byte blocks with algorithm 0x01, PED_TMK uses 16-byte blocks with
	 * 0x61, and other types return 3. Modes 0, 1 and 2 chain like PEDMac_Api with this block
	 * length. PEDWriteKey_Api calls it to recompute a key check value.
	 */
	private static int PEDMkeyCalMac(int oIndex, int iKeyType, byte[] psInData, int iInLen, byte[] psOutMac, int iMode)
	{
		int iRet = 0;
		byte[] uDataIn = null;
		byte[] uDataOut = null;
		int iloop = 0;

		if((psInData == null) || (psOutMac == null))
			return 238;
		if((iInLen > 2048) || (iInLen == 0))
			return 5;
		if(oIndex > MKEYMAXINDEX_USE)
			return 4;

		oIndex = oIndex + 1;

		int iByteLen = 0;
		int iAlg = 0x00;

		if ((iKeyType == PED_TLK) || (iKeyType == PED_TPK)) {
			iByteLen= 8;
			iAlg= 0x01;
		}
		else if (iKeyType == PED_TMK) {
			iByteLen= 16;
			iAlg= 0x61;
		}
		else {
			return 0x03;
		}

		uDataIn=new byte[iByteLen];
		uDataOut=new byte[iByteLen];
		ByteUtils.memset(uDataIn, 0x00, uDataIn.length);
		ByteUtils.memset(uDataOut, 0x00, uDataOut.length);		


		PEDOpen();

		if(iMode == 0)
		{
			// Example with 16-byte blocks: 40 bytes give iloop 3, blocks 0 and 1 chain with mode
			// byte 1, and the last 8 bytes are padded to 16 for the final call into psOutMac.
			iloop = iInLen / iByteLen;
			if((iInLen % iByteLen) != 0)
				iloop += 1;
			int i = 0;
			for(; i < iloop - 1; i++)
			{
				if((iloop <= 1) || (iInLen == iByteLen))
					break;
				// uDataIn异或uDataOut
				for(int j = 0; j < iByteLen; j++)
					uDataIn[j] = (byte) (uDataIn[j] ^ (byte) psInData[i * iByteLen + j]);// 异或计算

				iRet = mPinpad.calcSym((short) oIndex, (byte) 1, uDataIn, (byte) iAlg, uDataOut);
				if(iRet == 1)
				{
					iRet = 0;
				}
				else if(iRet == 0)
				{
					iRet = -1;
				}

				if(iRet != 0)
					break;

				ByteUtils.memcpy(uDataIn, uDataOut, iByteLen);
			}
			if(iRet == 0)
			{
				ByteUtils.memset(uDataOut, 0x00, uDataOut.length);
				ByteUtils.memcpy(uDataOut, 0, psInData, i * iByteLen, iInLen - i * iByteLen);

				for(int j = 0; j < iByteLen; j++)
					uDataIn[j] = (byte) (uDataIn[j] ^ (byte) uDataOut[j]);// 异或计算

				iRet = mPinpad.calcSym((short) oIndex, (byte) 0, uDataIn, (byte) iAlg, psOutMac);
				if(iRet == 1)
				{
					iRet = 0;
				}
				else if(iRet == 0)
				{
					iRet = -1;
				}
			}
		}
		else if(iMode == 1)
		{
			int i=0;
			for(i = 0; i < iInLen / iByteLen; i++)
			{
				for(int j = 0;j < iByteLen;j++)
				{
					uDataIn[j] = (byte)(uDataIn[j] ^ psInData[i * iByteLen + j]);
				}
			}

			if((iInLen % iByteLen)  != 0)
			{
				ByteUtils.memcpy(uDataOut, 0, psInData, i * iByteLen, iInLen % iByteLen);
				for(int j = 0;j < iByteLen;j++)
				{
					uDataIn[j] = (byte)(uDataIn[j] ^ uDataOut[j]);
				}
			}

			iRet = mPinpad.calcSym((short)oIndex, (byte)0, uDataIn, (byte)iAlg, psOutMac);
			if(iRet == 1)
			{
				iRet = 0;
			}
			else if(iRet == 0)
			{
				iRet = -1;
			}
		}
		else if(iMode == 2)
		{
			// Mode 2 feeds each driver output back through psOutMac, so psOutMac must hold at
			// least one block; the final block is the partial tail or, for an exact multiple, the
			// last full block.
			int i=0;
			int iLoopNum=0;
			if((iInLen % iByteLen) != 0) {
				iLoopNum= (iInLen / iByteLen) + 1;
			}
			else {
				iLoopNum= iInLen / iByteLen;
			}
			iRet = 0;
			for(i = 0; i < iLoopNum - 1; i++)
			{
				for(int j = 0;j < iByteLen;j++)
				{
					uDataIn[j] = (byte)(uDataIn[j] ^ psInData[i * iByteLen + j]);
				}
				iRet = mPinpad.calcSym((short) oIndex, (byte) 0, uDataIn, (byte) iAlg, psOutMac);

				if(iRet == 1)
				{
					iRet = 0;
				}
				else if(iRet == 0)
				{
					iRet = -1;
				}

				if(iRet != 0)
					break;

				ByteUtils.memcpy(uDataIn, psOutMac, iByteLen);
			}

			if (iRet == 0 ) {
				if ((iInLen%iByteLen) != 0 ) {
					ByteUtils.memcpy(uDataOut, 0,psInData, iInLen-(iInLen%iByteLen),iInLen%iByteLen);
				} else {
					ByteUtils.memcpy(uDataOut, 0,psInData, iInLen-iByteLen,iByteLen);
				}

				for (int j = 0; j < iByteLen; j++) {
					uDataIn[j] = (byte) (uDataIn[j] ^ (byte) uDataOut[j]);
				}
				iRet = mPinpad.calcSym((short) oIndex, (byte) 0, uDataIn, (byte) iAlg,psOutMac);
				if (iRet == 1) {
					iRet = 0;
				} else if (iRet == 0) {
					iRet = -1;
				}
			}

		}
		else
		{
			PEDClose();
			return 2;
		}

		PEDClose();

		if(iRet == 0)
			return 0;
		else
		{
			Log.i(TAG, "calcSym=" + iRet);
			return 8;
		}
	}

	
	/**
	 * Software cipher chosen by iAlg: 1 calls MathsApi.DesCalc_Api, 3 calls Des3Calc_Api and 2
	 * calls Sm4Calc_Api on 16 bytes, all with final argument 1; any other value leaves DataOut
	 * untouched. Callers pass the key type, so PED_TLK, PED_TMK and PED_TPK select the three
	 * branches.
	 */
	private static void PEDCalAlgSoft(byte[] key,int iAlg, byte[] DataIn, byte[] DataOut) {
		if (iAlg == 1) {
			MathsApi.DesCalc_Api(DataIn, DataOut, key, 1);
		}
		else if (iAlg == 3) {
			MathsApi.Des3Calc_Api(DataIn, DataOut, key, 1);
		}
		else if (iAlg == 2) {
			MathsApi.Sm4Calc_Api(DataIn, 16, DataOut, key, 1);
		}
	}		

	
	/**
	 * MAC computed in software with a key derived on the pinpad: pZeroIV is run through PEDDes_Api
	 * under master index oIndex with bit 7 of the key type set, and the result in midkey keys
	 * PEDCalAlgSoft. Modes 0, 1 and 2 chain as in the hardware version, with no pinpad call after
	 * the derivation.
	 */
	private static int PEDMkeyCalMac(int oIndex, byte[] pZeroIV,int iZeroLen,int iKeyType, byte[] psInData,int iInLen, byte[] psOutMac,int iMode)
	{
		int iRet = 0;
		byte[] uDataIn = null;
		byte[] uDataOut = null;
		int iloop = 0;
		byte	midkey[]=new byte[16];

		ByteUtils.memset(midkey, 0x00, midkey.length);

		if((psInData == null) || (psOutMac == null) || (pZeroIV==null))
			return 238;
		if((iInLen > 2048) || (iInLen == 0))
			return 5;
		if(oIndex > MKEYMAXINDEX_USE)
			return 4;

		// 用主密钥对pZeroIV运算，得到软件计算MAC所用的密钥
		iRet= PEDDes_Api(oIndex, iKeyType|0x80, 1, pZeroIV, iZeroLen, midkey);
		if (iRet!=0) {
			return iRet;
		}

		int iByteLen = 0;

		if ((iKeyType == PED_TLK) || (iKeyType == PED_TPK)) {
			iByteLen= 8;
		}
		else if (iKeyType == PED_TMK) {
			iByteLen= 16;
		}
		else {
			return 0x03;
		}

		uDataIn=new byte[iByteLen];
		uDataOut=new byte[iByteLen];
		ByteUtils.memset(uDataIn, 0x00, uDataIn.length);
		ByteUtils.memset(uDataOut, 0x00, uDataOut.length);	

		if(iMode == 0)
		{
			iloop = iInLen / iByteLen;
			if((iInLen % iByteLen) != 0)
				iloop += 1;
			int i = 0;
			for(; i < iloop - 1; i++)
			{
				if(iloop <= 1)
					break;
				// uDataIn异或uDataOut
				for(int j = 0; j < iByteLen; j++)
					uDataIn[j] = (byte) (uDataIn[j] ^ (byte) psInData[i * iByteLen + j]);// 异或计算

				PEDCalAlgSoft(midkey, iKeyType, uDataIn, uDataOut);
				ByteUtils.memcpy(uDataIn, uDataOut, iByteLen);
			}

			ByteUtils.memset(uDataOut, 0x00, uDataOut.length);
			ByteUtils.memcpy(uDataOut, 0, psInData, i * iByteLen, iInLen - i * iByteLen);

			for(int j = 0; j < iByteLen; j++)
				uDataIn[j] = (byte) (uDataIn[j] ^ uDataOut[j]);

			PEDCalAlgSoft(midkey, iKeyType, uDataIn, psOutMac);
		}
		else if(iMode == 1)
		{
			int i=0;
			for(i = 0; i < iInLen / iByteLen; i++)
			{
				for(int j = 0;j < iByteLen;j++)
				{
					uDataIn[j] = (byte)(uDataIn[j] ^ psInData[i * iByteLen + j]);
				}
			}

			if((iInLen % iByteLen)  != 0)
			{
				ByteUtils.memcpy(uDataOut, 0, psInData, i * iByteLen, iInLen % iByteLen);
				for(int j = 0;j < iByteLen;j++)
				{
					uDataIn[j] = (byte)(uDataIn[j] ^ uDataOut[j]);
				}
			}

			PEDCalAlgSoft(midkey, iKeyType, uDataIn, psOutMac);
		}
		else if(iMode == 2)
		{
			int i=0;
			int iLoopNum=0;
			if((iInLen % iByteLen) != 0) {
				iLoopNum= (iInLen / iByteLen) + 1;
			}
			else {
				iLoopNum= iInLen / iByteLen;
			}

			for(i = 0; i < iLoopNum - 1; i++){
				for(int j = 0;j < iByteLen;j++)
				{
					uDataIn[j] = (byte)(uDataIn[j] ^ psInData[i * iByteLen + j]);
				}
				PEDCalAlgSoft(midkey, iKeyType, uDataIn, psOutMac);
				ByteUtils.memcpy(uDataIn, psOutMac, iByteLen);
			}


			if((iInLen % iByteLen) != 0) {
				ByteUtils.memcpy(uDataOut, 0,psInData, iInLen-(iInLen%iByteLen),iInLen%iByteLen);
			}
			else {
				ByteUtils.memcpy(uDataOut, 0,psInData, iInLen-iByteLen,iByteLen);
			}


			for(int j = 0;j < iByteLen;j++)
			{
				uDataIn[j] = (byte)(uDataIn[j] ^ uDataOut[j]);
			}

			PEDCalAlgSoft(midkey, iKeyType, uDataIn, psOutMac);

		}
		else
		{
			return 2;
		}

		return 0;
	}

    // oIndex: 主密钥索引; type: 要写入的密钥索引; iKeyType: 1-主密钥 2-工作密钥; iFlag: 密钥类型标志
    public static int PEDWriteKey_Api(int oIndex, int type, byte[] sKey, int iKeyType, int iFlag, byte[] SKeyCheckValue)
    {
        // Writes a master key (iKeyType 1) or working key (2) under master index oIndex at index
        // type, optionally first verifying a MAC-based check value described by SKeyCheckValue.
        // Results are 1 for a bad oIndex, 2 for a bad target index, 3 for an unknown flag, 7 for a
        // wrong key kind, 8 for a malformed or mismatching check value, and otherwise the write
        // result.
        int iRet = 0;
        int iIndex = 0;

        byte[] sKcv = new byte[64];
        if(oIndex > MKEYMAXINDEX_USE)
            return 1;
        if((iKeyType == 0x01) && (type > MKEYMAXINDEX_USE))
            return 2;
        if((iKeyType == 0x02) && (type > WKEYMAXINDEX))
            return 2;

        // Accepted flags: 0x10, 0x20 and 0x30 for plain master keys, and 0x81, 0x83, 0x13 and 0x82
        // for keys that may carry a check value.
        if((iFlag != 0x10)
                &&(iFlag != 0x30)
                &&(iFlag != 0x81)&&(iFlag != 0x83)
                &&(iFlag != 0x13)
                &&(iFlag != 0x20)
                &&(iFlag != 0x82)
        )
            return 3;

        // A low nibble of 0 sends the key to PEDWriteMKey_Api with key type iFlag>>4, so 0x10,
        // 0x20 and 0x30 mean PED_TLK, PED_TMK and PED_TPK at index type; this path is allowed only
        // for iKeyType 1.
        if((iFlag & 0x0F) == 0x00) {
            if(iKeyType==0x01) {
                return PEDWriteMKey_Api(type, iFlag>>4, sKey);
            }else {
                return 7;
            }
        }else {
            if((iKeyType != 0x01) &&(iKeyType != 0x02) ) {
                return 7;
            }
            // 首字节为0xFF时不做校验
            if(SKeyCheckValue[0] != ((byte)0xFF))
            {
                // As read through C.u8, byte 0 of SKeyCheckValue picks the MAC mode and byte 1
                // gives a data length L that must be a nonzero multiple of 8; then come L data
                // bytes, one count byte n, and n expected bytes. With L of 8, the count sits at
                // offset 10 and the comparison starts at offset 11.
                iRet = C.u8(SKeyCheckValue[0]);
                iIndex = C.u8(SKeyCheckValue[1]);
                if(iIndex == 0 || iIndex % 8 != 0)
                    return 8;
                byte[] temp = new byte[iIndex];

                ByteUtils.memcpy(temp, 0, SKeyCheckValue, 2, iIndex);
                // Modes 0 to 2 use the hardware MAC under master slot oIndex with key type
                // iFlag&0x0F, so 0x13 gives 3. Modes 0x80 to 0x82 derive a software key from sKey,
                // using 8 bytes for flag 0x81 and 16 otherwise, and run mode iRet&0x0F.
                if((iRet == 0x00) || (iRet == 0x01) || (iRet == 0x02))
                {
                    PEDMkeyCalMac(oIndex, iFlag&0x0F, temp, iIndex, sKcv, iRet);
                }
                else if((iRet == 0x80) || (iRet == 0x81) || (iRet == 0x82))
                {
                    PEDMkeyCalMac(oIndex,sKey,iFlag==0x81?8:16,iFlag&0x0F, temp, iIndex, sKcv,iRet&0x0F);
                }
                else
                {
                    return 8;
                }

                // Only the first n bytes of the computed value are compared; a mismatch returns 8.
                iRet = ByteUtils.memcmp(sKcv, 0x00, SKeyCheckValue, (iIndex + 2 + 1), SKeyCheckValue[(iIndex + 2)]);
                if( iRet != 0)
                {
                    return 8;
                }
            }
        }

        // Working keys go to PEDWriteWKey_Api with iFlag as the key type, which picks length and
        // tag; master keys are written below at slot type+1 under parent oIndex+1.
        if(iKeyType == 0x02)
        {
            iRet = PEDWriteWKey_Api(oIndex, type, iFlag, sKey);
        }
        else
        {
            int lengthMk=8;
            int keyUsage=1;
            // Length and usage by flag: 0x81 and 0x13 give 8 bytes with usage 0x01, 0x83 gives 16
            // with 0x01, and 0x82 gives 16 with 0x41.
            if(iFlag == 0x81 || iFlag == 0x13) {
                lengthMk=8;
                keyUsage=0x01;
            }else if(iFlag == 0x83) {
                lengthMk=16;
                keyUsage=0x01;
            }else if(iFlag == 0x82) {
                lengthMk=16;
                keyUsage=0x41;
            }

            byte[] key = new byte[24];
            ByteUtils.memcpy(key, sKey, lengthMk);
            PEDOpen();
            iRet = mPinpad.writeMK((short)(type + 1) ,(byte)lengthMk,key,(byte)0,new byte[16],(byte)keyUsage, (short)(oIndex + 1));
            PEDClose();

            // A driver failure becomes 6 and success becomes 0.
            iRet = (iRet != 1) ? 6 : 0;
        }

        return iRet;

    }
	
	
	
	/**
	 * CBC built on PEDDes_Api, one block per call. Types whose high nibble is 0 XOR the IV into
	 * the block before the cipher and use each output block as the next IV. Others run the cipher
	 * first, XOR the IV afterwards, and then use the input block as the next IV. Returns 9 if the
	 * length is not a multiple of the block length, and 10 if the IV is shorter than a block.
	 */
	public static int PEDDesCBC_Api(int iIndex,int iKeyType,
			int iMode,byte[] pIV, int iIVSize,byte[] pInData, int iDataLen,byte[] Outdata)
	{
		int iRet = 0;
		byte ivbak[]=new byte[16];
		int iPos=0;

		ByteUtils.memset(ivbak, 0x00, ivbak.length);
		
		if((iDataLen%8) != 0)
			return 9;

		// 高半字节为0的密钥类型先异或IV再运算，否则先运算再异或IV
		int iXorFirst = ((iKeyType&0xF0) == 0x00) ? 1 : 0;

		// Only 0x02 and 0x82 use 16-byte blocks here, so with those types 24 bytes pass the first
		// length check and return 9 at the second.
		int iByteLen = 8;
		if((iKeyType == 0x02) || (iKeyType == 0x82))
			iByteLen = 16;

		if((iDataLen%iByteLen) != 0)
			return 9;

		if(iIVSize < iByteLen)
			return 10;

		byte OutData[]=new byte[iByteLen];
		byte data[]=new byte[iByteLen];
		byte iv[]=new byte[iIVSize];
		// iv is a working copy of iIVSize bytes, so pIV must hold that many and is never modified.
		ByteUtils.memcpy(iv, pIV, iIVSize);

		if(iXorFirst == 1)
		{
			iPos=0;
			while(iDataLen > 0)
			{
				ByteUtils.memcpy(data, 0, pInData, iPos, iByteLen);
				for (int i = 0; i < iByteLen; i++) {
					OutData[i] = (byte) (data[i] ^ iv[i]);
				}

				// Input and output are the same array, which works because PEDDes_Api copies each
				// input block before writing output. The result becomes the next IV. Example: type
				// 0x01 with 16 bytes runs two blocks, and the second block is XORed with the first
				// block's output.
				iRet= PEDDes_Api(iIndex, iKeyType, iMode, OutData, iByteLen, OutData);
				// A PEDDes_Api failure stops the loop and is returned unchanged, with earlier
				// blocks already in Outdata.
				if (iRet != 0) {
					return iRet;
				}
				ByteUtils.memcpy(iv, OutData, iByteLen);

				ByteUtils.memcpy(Outdata, iPos, OutData, 0, iByteLen);

				iDataLen = iDataLen - iByteLen;
				iPos = iPos + iByteLen;
			}
		}
		else
		{
			iPos=0;
			while(iDataLen > 0)
			{
				ByteUtils.memcpy(data, 0, pInData, iPos, iByteLen);
				// The input block is saved before the call because in this branch the next IV is
				// that input, not the output.
				ByteUtils.memcpy(ivbak, data, iByteLen);
				iRet= PEDDes_Api(iIndex, iKeyType, iMode, data, iByteLen, OutData);
				if (iRet != 0) {
					return iRet;
				}
				for (int i = 0; i < iByteLen; i++) {
					OutData[i] = (byte) (OutData[i] ^ iv[i]);
				}
				ByteUtils.memcpy(iv, ivbak, iByteLen);

				ByteUtils.memcpy(Outdata, iPos, OutData, 0, iByteLen);

				iDataLen = iDataLen - iByteLen;
				iPos = iPos + iByteLen;
			}
		}
		return 0;

	}

	
	/**
	 * Runs MathsApi.Des3Calc_Api over pInData in place, keyed by row wkeyindex-1 of a local 15-row
	 * table, in the given iMode. A wkeyindex of 0 leaves the data untouched, and rows exist for 1
	 * to 15. Type 0x01 copies back 8 bytes, 0x03 copies back 16 after a second call at offset 8,
	 * and other types copy back nothing. It returns 0 on every path.
	 */
	private static int ParseData_Core(int wkeyindex,int iKeyType,byte[] pInData, int iMode)
	{
		byte[] uDataOut = new byte[17];
		// placeholder key table
		byte[][] tdes_key = new byte[15][16];

		ByteUtils.memset(uDataOut, 0x00, uDataOut.length);               
		if(wkeyindex != 0)
		{
			int iLength = 0;
			if(iKeyType == 0x01)
				iLength = 8;
			else if(iKeyType == 0x03)
				iLength = 16;
			MathsApi.Des3Calc_Api(pInData, uDataOut, tdes_key[wkeyindex - 1], iMode);
			if(iLength > 8)
				MathsApi.Des3Calc_Api(pInData, 8, uDataOut, 8, tdes_key[wkeyindex - 1], iMode);
			ByteUtils.memcpy(pInData, uDataOut, iLength);
		}

		return 0;
	}

	/**
	 * Null returns 238; only an exact, case-sensitive "PUBLIC" selects the public place, and any
	 * other string, "PRIVATE" included, selects private.
	 */
	public static int PedSelectPlace_Api(String place)
	{
		if(place==null) {
			return 238;
		}else if(place.contentEquals(PEDPLACE_PUBLIC)) {
			g_PublicKeyFlag= 1;
		}else {
			g_PublicKeyFlag= 0;
		}
		return 0;
	}

	/**
	 * MAC over baSrc using the public-place keys. The data is zero-padded to a multiple of 16 and
	 * all 16-byte blocks are XORed together, then MathsApi.BcdToAsc_Api with length 32 turns that
	 * value into 32 bytes in input. The first 16 of those go through PEDDes_Api mode 1, the result
	 * is XORed with the last 16 and run again, and the first 8 bytes of the converted result
	 * become baMACOut. Example: 20 source bytes give iLen 32, two blocks, with bytes 20 to 31
	 * zero.
	 */
	public static int PEDSnMacOnly_Api(byte [] baSrc,int iSrcLen,byte [] baMACOut, int iKeyType) {
		byte iv[]=new byte[33];
		byte input[]=new byte[33];
		byte ivbak[]=new byte[33];
		int ret= -1;
		int iDocId=0;

		ByteUtils.memset(iv, 0x00, iv.length);
		ByteUtils.memset(input, 0x00, input.length);
		ByteUtils.memset(ivbak, 0x00, ivbak.length);

		int iLen=(iSrcLen + 15) / 16 * 16;
		byte output[]= new byte[iLen];
		ByteUtils.memset(output,0x00,iLen);
		ByteUtils.memcpy(output, baSrc, iSrcLen);

		if((baSrc==null)||(baMACOut==null)) {
			return 0xED;
		}

		// PEDDes_Api replaces iDocId with the public slot, 991 for PED_TMK or 990 for PED_TPK; any
		// other type makes it return 2.
		if(iKeyType==PED_TMK) {
			iDocId=0;
		}else if(iKeyType==PED_TPK) {
			iDocId=1;
		}

		int i=0;
		int j=0;

		// The place switch is process-wide; each return after this point switches back to private
		// first.
		PedSelectPlace_Api(PEDPLACE_PUBLIC);
		
		for(i=0;i<(iLen/16);i++) {

			for(j=0;j<16;j++) {
				iv[j]=(byte) (iv[j]^output[(i*16)+j]);
			}
		}
		MathsApi.BcdToAsc_Api(input, iv, 16*2);

		ret= PEDDes_Api(iDocId, iKeyType, 1, input,16, ivbak);
		if(ret!=0) {
			PedSelectPlace_Api(PEDPLACE_PRIVATE);
			return ret;
		}

		for(j=0;j<16;j++) {
			ivbak[j]=(byte) (ivbak[j]^input[j+16]);
		}
		ByteUtils.memset(iv, 0x00, iv.length);
		ret= PEDDes_Api(iDocId, iKeyType, 1, ivbak,16, iv);

		if(ret==0) {
			MathsApi.BcdToAsc_Api(input, iv, 16*2);
			ByteUtils.memcpy(baMACOut, input, 8);
		}

		PedSelectPlace_Api(PEDPLACE_PRIVATE);

		return ret;
	}
	
	
	
    /**
     * Writes a 16-byte master key with no parent to the public-place slot for iKeyType: 991 for
     * PED_TMK or 990 for PED_TPK, which are driver slots 992 and 991. Other types return 3, and
     * driver errors map as in the other master key writers.
     */
    public static int PEDWrite21Key_Api(int iKeyType,byte[] sKey){
    	int iRet = 0;
    	int iIndex=MKEY_21_3DES;
    	if(iKeyType==PED_TMK) {
    		iIndex=MKEY_21_SM4;	
    	}
    	else if(iKeyType==PED_TPK) {
    		iIndex=MKEY_21_3DES;
    	}
    	else {
    		   return 3;
    		}
    	
    	   if(sKey == null)
               return 238;
           if(iIndex > MKEYMAXINDEX)
               return 2;

           int iLen = 16;

           byte[] key = new byte[24];
           ByteUtils.memcpy(key, sKey, iLen);
           PEDOpen();
           iRet = mPinpad.writeMK((short)(iIndex + 1) ,(byte)iLen,key,(byte)0,new byte[16],(byte)0, (short)0);
           PEDClose();
           if(iRet != 1)
           {
               Log.i(TAG, "writeMk=" + iRet);
               // 转换密码键盘错误码
               switch(iRet)
               {
                   case -4512:
                       return 2;
                   case -4501:
                       return 5;
                   case -4520:
                       return 4;
                   default:
                       return 6;
               }
           }

           return 0;
       }
	
	


	/**
	 * Passes confirmation to the keyboard by calling enter(); no pinpad call is made.
	 */
	public static void PedSubmit(IKeyBoard keyBoardBox){
		keyBoardBox.enter();
	}

	/**
	 * Types 1 and 2 query driver key class 0 and types 3 to 6 class 2; any other type returns
	 * false without a driver call. keyIndex is zero-based and is passed as keyIndex+1.
	 */
	public static boolean isKeyExist(int keyType, int keyIndex){
		int pos_keyType=2;
		boolean bRet= false;
		int ret= -1;
		if((keyType == 1)||(keyType == 2)) {
			pos_keyType=0;
		}else if((keyType == 3)
				||(keyType == 4)
				||(keyType == 5)
				||(keyType == 6)
		){
			pos_keyType=2;
		}else {
			return bRet;
		}
		PEDOpen();
		ret= mPinpad.isKeyExist(pos_keyType, keyIndex+1);
		PEDClose();
		if(ret==1) {
			bRet= true;
		}else {
			bRet= false;
		}
		return bRet;
	}

	/**
	 * Erases through the driver and returns 0 whenever erase() returns normally; its own result is
	 * not read.
	 */
	public static int PedErase() {
		int eraseKey = -1;
		PEDOpen();
		mPinpad.erase();
		eraseKey= 0;
		PEDClose();
		return eraseKey;
	}
	
	/**
	 * Type 1 erases with usage 0x10 and type 2 with 0x20 at slot keyIndex+1; other types return
	 * false without a driver call, and only a driver result of 1 gives true.
	 */
	public static boolean PedErase(int keyType, int keyIndex) {
		int thirdKeyUsage=0x10;
		boolean bRet= false;
		int ret= -1;
		if(keyType == 1) {
			thirdKeyUsage=0x10;
		}else if(keyType == 2){
			thirdKeyUsage=0x20;
		}else {
			return bRet;
		}
		PEDOpen();
		ret= mPinpad.eraseKey((byte)thirdKeyUsage, (short)(keyIndex + 1));
		PEDClose();
		if(ret==1) {
			bRet= true;
		}else {
			bRet= false;
		}
		return bRet;
	}

	/**
	 * Returns the driver's error text, fetched between an open and a close like every other driver
	 * call.
	 */
	public static String PEDGetLastError_Api()
	{
		String msg = "";
		PEDOpen();
		msg = mPinpad.getLastError();
		PEDClose();
		return msg;
	}

	/**
	 * 写入tik密钥
	 * index	    密钥索引 ( 1-10 )
	 * keyflag	    0 或 1
	 * length	    密钥长度 8 或 16
	 * keydata	    密钥数据，长度 8 或 16
	 * ktype		长度为10的数据
	 * dataflag     0-3
	 * svi	        非空数据
	 * return	0 成功 1 索引错误 2 keyflag错误 3 长度错误 4 密钥数据错误 5 ktype错误 6 dataflag错误 7 svi错误 8 写入失败
	 */
	public static int PedDuksptWriteTIK_Api(byte index, byte keyflag, byte length, byte[] keydata, byte[] ktype, byte dataflag, byte[] svi) {
		// The DUKPT methods take index 1 to 10 and pass it to the driver unchanged, unlike the
		// zero-based key slots above. length and keydata.length are each checked against 8 or 16
		// on their own. A driver result of 1 becomes 0; anything else is logged and becomes 8.
		int ret = 0;
		if (index > 10 || index < 1) {
			return 1;
		}
		if (keyflag != 0x01 && keyflag != 0x00) {
			return 2;
		}
		if (length != 8 && length != 16) {
			return 3;
		}
		if (keydata == null || (keydata.length != 8 && keydata.length != 16)) {
			return 4;
		}
		if (ktype == null || ktype.length <= 0 || ktype.length != 10) {
			return 5;
		}
		if (dataflag != 0x00 && dataflag != 0x01 && dataflag != 0x02 && dataflag != 0x03) {
			return 6;
		}

		if (svi == null || svi.length <= 0) {
			return 7;
		}

		PEDOpen();
		ret = mPinpad.writeTIK(index, keyflag, length, keydata, ktype, dataflag, svi);
		PEDClose();
		if (ret == 1) {
			ret = 0;
		} else {
			WriteApiLog.e(TAG, "PedDuksptWriteTIK_Api  ret == " + ret);
			ret = 8;
		}
		return ret;
	}


	/**
	 * 执行DUKPT DES运算
	 * index	    密钥索引 1-10
	 * key_type	    0-2
	 * initvctr	    8字节初始向量
	 * datain	    输入数据，长度小于1024
	 * mode         0-3
	 * dataout 	    输出数据，长度与datain相同
	 * sn           10字节KSN
	 * return	0 成功 1 索引错误 3 数据长度错误 5 运算失败 6 参数错误
	 */
	public static int PedCalcDESDukpt_Api(byte index, byte key_type, byte[] initvctr, byte[] datain, byte mode, byte[] dataout, byte[] sn) {
		// Starts at 6, so a failure of any condition in the combined check below returns 6 without
		// a driver call.
		int ret = 6;
		if (index > 10 || index < 1) {
			return 1;
		}
		if (datain == null || datain.length <= 0 || datain.length >= 1024) {
			return 3;
		}
		if ((key_type == 0x00 || key_type == 0x01 || key_type == 0x02)
				&& initvctr != null && initvctr.length == 8
				&& (mode == 0x00 || mode == 0x01 || mode == 0x02 || mode == 0x03)
				&& dataout != null && dataout.length > 0 && dataout.length == datain.length
				&& sn != null && sn.length == 10) {
			PEDOpen();
			// The driver fills dataout, which must match the length of datain; a result of 1
			// becomes 0 and anything else becomes 5.
			ret = mPinpad.calcDesDukpt(index, key_type, initvctr, datain, mode, dataout, sn);
			PEDClose();
			if (ret == 1) {
				ret = 0;
			} else {
				WriteApiLog.e(TAG, "PedCalcDESDukpt_Api  ret == " + ret);
				ret = 5;
			}
		}
		return ret;
	}

	/**
	 * 获取DUKPT密钥的KSN
	 * index	密钥索引 1-10
	 * sn	    10字节KSN
	 * return	0 成功 1 索引错误 6 获取失败 7 参数错误
	 */

	public static int PedGetDukptKSN_Api(byte index, byte[] sn) {
		int ret = 1;
		if (index > 10 || index < 1) {
			return ret;
		}
		// sn is the output buffer for the 10-byte KSN that the driver fills; a driver failure
		// gives 6.
		if (sn == null || sn.length != 10) {
			return 7;
		}

		PEDOpen();
		ret = mPinpad.getDukptKSN(index, sn);
		PEDClose();
		if (ret == 1) {
			ret = 0;
		} else {
			WriteApiLog.e(TAG, "PedGetDukptKSN_Api  \u7487\u8bf2\u5f47\u6d93\u5b29\u7af4\u5a06\ufffd DUKPT\u7035\u55db\u631c\u7035\u7470\u7c32\u9428\ufffd KSN ret == " + ret);
			ret = 6;
		}
		return ret;
	}

	/**
	 * 自增DUKPT的KSN序列号
	 * index	密钥索引 （1-10）
	 * return	0 成功 1 索引错误 3 自增失败
	 */
	public static int PedDukptIncreaseKsn_Api(byte index) {
		int ret = 1;
		if (index > 10 || index < 1) {
			return ret;
		}
		PEDOpen();
		// Success becomes 0; a failure is logged and becomes 3.
		ret = mPinpad.dukptIncKSN(index);
		PEDClose();
		if (ret == 1) {
			ret = 0;
		} else {
			WriteApiLog.e(TAG, "PedDukptIncreaseKsn_Api \u95ab\u6391\ue583\u6d93\ufffd\u5a06\ue4d1SN ret === " + ret);
			ret = 3;
		}
		return ret;
	}

	/**
	 * 获取DUKPT PINBLOCK
	 * index	    密钥索引 （1-10）
	 * algorithm 	运算方式 0-3, 0x14-0x16
	 * pinblock	    输入数据，长度1-25
	 * ksn	        10字节KSN
	 * output       8字节输出
	 * return	0 成功 1 索引错误 5 数据长度错误 9 运算失败 10 参数错误
	 */
	public static int PedGetPinDukpt_Api(byte index, byte algorithm, byte length, byte ptn_flag, byte[] pinblock, byte[] ksn, byte[] output) {
		// Starts at 10, so the KSN, output and algorithm checks return it directly; ptn_flag goes
		// to the driver without a range check.
		int ret = 10;
		if (index > 10 || index < 1) {
			return 1;
		}
		if (pinblock == null || pinblock.length <= 0 || pinblock.length > 25) {
			return 5;
		}
		if (ksn == null || ksn.length != 10) {
			return ret;
		}
		if (output == null || output.length != 8) {
			return ret;
		}
		if (algorithm != 0x00 && algorithm != 0x01 && algorithm != 0x02 && algorithm != 0x03
				&& algorithm != 0x14 && algorithm != 0x15 && algorithm != 0x16) {
			return ret;
		}
		PEDOpen();
		// The driver takes ptn_flag before pinblock and algorithm after it, an order that differs
		// from this method's parameters.
		ret = mPinpad.getPinDukpt(index, ptn_flag, pinblock, algorithm, output, ksn);
		PEDClose();
		if (ret == 1) {
			ret = 0;
		} else {
			WriteApiLog.e(TAG, "PedGetPinDukpt_Api  \u6d63\u8de8\u6564 DUKPT \u7035\u55db\u631c\u9354\u72b2\u7611 MBLOCK ret == " + ret);
			ret = 9;
		}
		return ret;
	}

	/**
	 * 计算DUKPT MAC
	 * index	    密钥索引 （1-10）
	 * keydata	    数据
	 * len	        数据长度，8的倍数且不超过1024
	 * result	    8字节MAC
	 * sn    	    10字节KSN
	 * mode 不在支持范围时按key_type选择 (1 -> 0x00, 0 -> 0x14)
	 * return	0 成功 3 数据错误 4 索引错误 6 长度错误 7 参数错误 8 运算失败
	 */
	public static int PedGetMacDukpt_Api(byte index, byte key_type, byte[] keydata, short len, byte[] result, byte[] sn, byte mode) {
		int ret = 0;
		// Checks run in order: len (6), keydata (3), index (4), the result and sn lengths (7),
		// then the mode fallback; the driver receives keydata in full. Example: mode 0x20 with
		// key_type 0 becomes 0x14, while with key_type 2 it returns 7.
		if (len > 1024 || len <= 0 || len % 8 != 0) {
			return 6;
		}
		if (keydata == null || keydata.length <= 0 || keydata.length > 1024 || keydata.length % 8 != 0) {
			return 3;
		}
		if (index > 10 || index < 1) {
			return 4;
		}
		if (result.length != 8) {
			return 7;
		}
		if (sn.length != 10) {
			return 7;
		}
		if (mode != 0x00 && mode != 0x01 && mode != 0x02 && mode != 0x03 && mode != 0x14 && mode != 0x15 && mode != 0x16 && mode != 0x17) {
			if (key_type == 0x01) {
				mode = 0x00;
			} else if (key_type == 0x00) {
				mode = 0x14;
			} else {
				return 7;
			}
		}
		PEDOpen();
		ret = mPinpad.getMacDukpt(index, keydata, mode, result, sn);
		PEDClose();
		if (ret == 1) {
			ret = 0;
		} else {
			WriteApiLog.e(TAG, "PedGetMacDukpt_Api  \u6d63\u8de8\u6564 DUKPT \u7035\u55db\u631c\u9354\u72b2\u7611 PINBLOCK ret == " + ret);
			ret = 8;
		}
		return ret;
	}


}
