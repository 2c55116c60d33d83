/*
 * Wraps the device security manager's key store (PED) in static calls that load master, working
 * and SN keys, compute MACs, run DES and DUKPT operations and read the pin pad serial number,
 * turning PED status codes into small numeric results. All state is static and shared: KEYTYPE,
 * srcKeyType, srcIndex and wkeyType shape the next key write and some are reset after use, while
 * g_PublicKeyFlag, set by PedSelectPlace_Api, reroutes master key writes to SN key loading. Caller
 * indexes are zero-based and most calls add one before handing them to the PED. Key blocks
 * carrying check values go through PedWritePaxKeyByCal, which the bulk loaders call in sequence.
 */
package com.melmerio.trans.api;

import android.app.Activity;

import com.basewin.utils.KeyTools;
import com.pos.sdk.accessory.PosAccessoryManager;
import com.pos.sdk.security.PedKcvInfo;
import com.pos.sdk.security.PedKeyInfo;
import com.pos.sdk.security.PosSecurityManager;
import com.pos.sdk.utils.PosByteArray;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;
import com.melmerio.utils.SnKeyTools;

class PedApiSB {

    private static final int PED_RET_OK = 0x0000;
    /**
     * PED status values; the key loaders compare PedWriteKey results against PED_RET_ERR_NO_KEY,
     * PED_RET_ERR_SRCKEY_IDX_ERR and PED_RET_ERR_KCV_CHECK_FAIL, while other methods test some of
     * the same numbers as literals.
     */
    public  static final int PED_RET_ERROR = 65215;
    public  static final int PED_RET_ERR_REQ_SSA = 65181;
    public  static final int PED_RET_ERR_PWDOVERRUN = 65182;
    public  static final int PED_RET_ERR_NEWPWD = 65183;
    public  static final int PED_RET_ERR_PWD = 65184;
    public  static final int PED_RET_ERR_STATE = 65185;
    public  static final int PED_RET_ERR_ALG_ERR = 65186;
    public  static final int PED_RET_ERR_CRC_ERR = 65187;
    public  static final int PED_RET_ERR_MAC_ERR = 65188;
    public  static final int PED_RET_ERR_PIN_BYPASS_BYFUNKEY = 65189;
    public  static final int PED_RET_ERR_KCV_MODE_ERR = 65191;
    public  static final int PED_RET_ERR_NO_FREE_FLASH	 = 65193;
    public  static final int PED_RET_ERR_MSR_STATUS_INVALID = 65194;
    public  static final int PED_RET_ERR_TRK_VERIFY_FAIL = 65195;
    public  static final int PED_RET_ERR_LOAD_TRK_FAIL = 65196;
    public  static final int PED_RET_ERR_INPUT_CLEAR = 65197;
    public  static final int PED_RET_ERR_KEY_INDEX_NOT_SELE = 65198;
    public  static final int PED_RET_ERR_KEY_VALUE_EXIST = 65200;
    public  static final int PED_RET_ERR_KEY_VALUE_INVALID = 65201;
    public  static final int PED_RET_ERR_UART_PARAM_INVALID	= 65199;
    public  static final int PED_RET_ERR_KEY_KCV_TAB_NULL = 65136;
    public  static final int PED_RET_ERR_PED_CFG_RW_FAIL = 65135;
    public  static final int PED_RET_ERR_SRCKEY_TYPE_ERR = 65210;
    public  static final int PED_RET_ERR_ICC_CMD_ERR = 65202;
    public  static final int PED_RET_ERR_PED_DATA_RW_FAIL = 65203;
    public  static final int PED_RET_ERR_KCV_ODD_CHECK_FAIL = 65204;
    public  static final int PED_RET_ERR_DOWNLOAD_INACTIVE = 65205;
    public  static final int PED_RET_ERR_ADMIN_ERR = 65206;
    public  static final int PED_RET_ERR_COMM_ERR = 65208;
    public  static final int PED_RET_ERR_UNSPT_CMD = 65209;
    public  static final int PED_RET_ERR_NO_UAPUK = 65207;
    public  static final int PED_RET_ERR_KCV_CHECK_FAIL = 65211;
    public  static final int PED_RET_ERR_SRCKEY_IDX_ERR	= 65223;
    public  static final int PED_RET_ERR_NO_RIGHT_USE = 65227;
    public  static final int PED_RET_ERR_DSTKEY_IDX_ERR = 65224;
    public  static final int PED_RET_ERR_EXPLEN_ERR = 65225;
    public  static final int PED_RET_ERR_KEY_LEN_ERR = 65222;
    public  static final int PED_RET_ERR_INPUT_TIMEOUT = 65221;
    public  static final int PED_RET_ERR_NO_ICC	= 65220;
    public  static final int PED_RET_ERR_ICC_NO_INIT = 65219;
    public  static final int PED_RET_ERR_GROUP_IDX_ERR = 65218;
    public  static final int PED_RET_ERR_PARAM_PTR_NULL = 65217;
    public  static final int PED_RET_ERR_TAMPERED = 65216;
    public  static final int PED_RET_ERR_NOMORE_BUF = 65214;
    public  static final int PED_RET_ERR_NEED_ADMIN = 65213;
    public  static final int PED_RET_ERR_DUKPT_OVERFLOW = 65212;
    public  static final int PED_RET_ERR_DUKPT_NO_KCV = 65190;
    public  static final int PED_RET_ERR_DUKPT_NEED_INC_KSN = 65192;
    public  static final int PED_RET_ERR_NO_PIN_INPUT = 65231;
    public  static final int PED_RET_ERR_INPUT_CANCEL = 65230;
    public  static final int PED_RET_ERR_WAIT_INTERVAL = 65229;
    public  static final int PED_RET_ERR_CHECK_MODE_ERR = 65228;
    public  static final int PED_RET_ERR_KEY_TYPE_ERR = 65226;
    public  static final int PED_RET_ERR_CHECK_KEY_FAIL = 65232;
    public  static final int PED_RET_ERR_DERIVE_ERR = 65233;
    public  static final int PED_RET_ERR_KEYIDX_ERR = 65234;
    public  static final int PED_RET_ERR_NO_KEY	= 65235;

    /**
     * Key type codes; PEDWriteMKey_Api accepts only PED_TLK, PED_TMK and PED_TPK, and isKeyExist
     * splits on PED_TMK versus the working key types.
     */
    public final static int PED_TLK =0x01;
    public final  static int PED_TMK =0x02;
    public final static int PED_TPK =0x03;
    public final static int PED_TAK	=0x04;
    public final static int PED_TDK =0x05;
    public final static int PED_TEK =0x06;
    public final static int PED_TTK =0x09;

    private final static int PED_INDEX_ARRY			     = 0x20;
    /**
     * Bounds are tested with "greater than", so index 32 is still accepted and reaches the PED as
     * slot 33.
     */
    private final static int PED_MINDEX_MAX		         = 0x20;
    private final static int PED_WINDEX_MAX		         = 0x20;

    private static Activity content=null;

    public  static final String PEDPLACE_PRIVATE = "PRIVATE";
    public  static final String PEDPLACE_PUBLIC = "PUBLIC";

    private static	int KEYTYPE=1;//密钥写入方式：1 主密钥明文写入，2 主密钥密文写入，3 传输密钥，4 DUKPT
    public static	int KEYTYPE_MASTERKEY=1;
    public static	int KEYTYPE_MASTERKEY_CIPHER=2;
    public static	int KEYTYPE_TRANSMISSIONKEY=3;
    public static	int KEYTYPE_DUKPT=4;
    public static	int KAPVALUE=16;
    /**
     * One manager instance is fetched when the class loads and shared by every call below.
     */
    private static PosSecurityManager securityManager = PosSecurityManager.getDefault();
    private static int g_hasSetPrePed = 0;

    /**
     * The value persists and governs every later PEDWriteMKey_Api call until set again.
     */
    public static	void PEDSetKeyType_Api(int keytype)
    {
        KEYTYPE=keytype;
    }

    public static	void PEDSetContent_Api(Activity sbcontent)
    {
        content=sbcontent;
    }

    /**
     * Consumed by cipher-mode PEDWriteMKey_Api, which resets srcIndex to -1 and srcKeyType to
     * PED_TMK after each write; without a new setSrcIndex call the next cipher write uses PED
     * source slot 0.
     */
    public static int srcIndex=-1;
    public static int srcKeyType=2;

    public static int getSrcIndex() {
        return srcIndex;
    }

    public static void setSrcIndex(int index) {
        srcIndex = index;
    }
    public static int getSrcKeyType() {
        return srcKeyType;
    }

    public static void setSrcKeyType(int i) {
        srcKeyType = i;
    }

    /**
     * Destination key type for the next PEDWriteWKey_Api; that method puts it back to 4 on every
     * call.
     */
    public static int wkeyType=0x04;
    public static int getWkeyType()
    {
        return wkeyType;
    }

    public static void setWkeyType(int wktype)
    {
        wkeyType = wktype;
    }

    public static	int PEDWriteMKey_Api(int index, int keyType, byte[] key)
    {
        int keylen = 16;
        PedKeyInfo pedKeyInfo = null;
        PedKcvInfo pedKcvInfo = null;

        // With the PUBLIC place selected, the first 16 key bytes are passed as a hex string to SN
        // key loading and keyType is used as the algorithm selector.
        if (g_PublicKeyFlag == 1) {
            //public key, meanings this is SN KEY
            return PEDWriteSnKey_Api( CommonConvert.bytes2HexString(ByteUtils.subBytes(key, 0, 16)), keyType);
        }
        if (key == null) {
            return 238;
        }
        // Index above 32 returns 2; unsupported key types below return 3.
        if (index > PED_MINDEX_MAX) {
            return 2;
        }

        pedKeyInfo = new PedKeyInfo();
        // Length by type: PED_TLK takes 8 bytes, PED_TMK 16 bytes with dstAlgorithm 32, PED_TPK 16
        // bytes.
        if(keyType==PED_TLK)
        {
            keylen = 8;
        }
        else if(keyType==PED_TMK)
            pedKeyInfo.dstAlgorithm = 32;
        else if(keyType==PED_TPK)
        {
            keylen = 16;
        }
        else
        {
            return 3;
        }

        // The decrypting key is a TLK (PED type 1) only when srcKeyType was set to PED_TLK,
        // otherwise a TMK (type 2), in slot srcIndex+1.
        if(KEYTYPE==KEYTYPE_MASTERKEY_CIPHER)
        {//密文写入
            if(srcKeyType==PED_TLK)
            {
                pedKeyInfo.srcKeyType = 1;
            }
            else
            {
                pedKeyInfo.srcKeyType = 2;
            }

            // Resetting here means each cipher write needs setSrcKeyType and setSrcIndex called
            // again beforehand.
            srcKeyType =PED_TMK;
            pedKeyInfo.srcKeyIdx = srcIndex+1;
            srcIndex =-1;
        }
        else
        {
            // Plaintext load: source type and index 0 tell the PED no decrypting key is used.
            pedKeyInfo.srcKeyType = 0;
            pedKeyInfo.srcKeyIdx = 0;
        }

        pedKeyInfo.dstKeyIdx = index + 1;

        pedKeyInfo.dstKeyData=new byte[keylen];
        // Only keylen bytes are copied, so key must hold at least that many.
        ByteUtils.memcpy(pedKeyInfo.dstKeyData, 0, key, 0,keylen);

        // In DUKPT mode neither branch runs and dstKeyType keeps its default.
        if(KEYTYPE == KEYTYPE_TRANSMISSIONKEY)
        {
            pedKeyInfo.dstKeyType = 1;
        }
        else if(KEYTYPE == KEYTYPE_MASTERKEY || KEYTYPE == KEYTYPE_MASTERKEY_CIPHER)
        {
            pedKeyInfo.dstKeyType = 2;
        }

        pedKeyInfo.dstKeyLen = keylen;

        pedKcvInfo = new PedKcvInfo();
        if(KEYTYPE == KEYTYPE_MASTERKEY_CIPHER)
        {
            // 兼容关联数据写入
            if (key.length > keylen) {
                // Trailing bytes after the key, counted by ByteUtils.strlen, become a check value;
                // for example 4 such bytes give checkMode 1 and a 5-byte checkBuf of [4, c0, c1,
                // c2, c3].
                int add = ByteUtils.strlen(ByteUtils.subBytes(key, keylen));
                if (add > 0) {
                    pedKcvInfo.checkMode = 1;
                    pedKcvInfo.checkBuf = new byte[add+1];
                    byte[] ss = new byte[add+1];
                    ss[0] = (byte) add;
                    ByteUtils.memcpy(ss, 1, ByteUtils.subBytes(key, keylen, add), 0, add);
                    ByteUtils.memcpy(pedKcvInfo.checkBuf, ss);
                } else {
                    pedKcvInfo.checkMode = 0;
                    pedKcvInfo.checkBuf = new byte[5];
                }
            }
        }
        else
        {
            pedKcvInfo.checkMode = 0;
            pedKcvInfo.checkBuf = new byte[5];
        }
        int ret = securityManager.PedWriteKey(pedKeyInfo, pedKcvInfo);
        // Every PED failure collapses to 6.
        return ret !=0 ? 6 : 0;
    }

    public static	int PEDWriteWKey_Api(int keyIndex, int dstKeyIndex, int keyType, byte[] key)
    {
        PedKeyInfo pedKeyInfo = new PedKeyInfo();
        PedKcvInfo pedKcvInfo = new PedKcvInfo();
        if (key == null)
            return 238;
        if (keyIndex > PED_MINDEX_MAX
                || dstKeyIndex> PED_WINDEX_MAX
                )
            return 2;

        int keylen;
        // Length by type: 130 gives 16 bytes with dstAlgorithm 32, 131 gives 16, 129 and 19 give
        // 8; any other returns 3.
        if(keyType == 130)
        {
            pedKeyInfo.dstAlgorithm = 32;
            keylen = 16;
        }
        else if(keyType == 129)
        {
            keylen = 8;
        }
        else if(keyType == 131)
        {
            keylen = 16;
        }
        else if(keyType == 19)
        {
            keylen = 8;
        }
        else
        {
            return 3;
        }

        // Working keys are always decrypted by the TMK (source type 2) in slot keyIndex+1.
        pedKeyInfo.srcKeyType = 2;
        pedKeyInfo.srcKeyIdx = keyIndex+1;
        pedKeyInfo.dstKeyType = wkeyType;
        pedKeyInfo.dstKeyIdx = dstKeyIndex + 1;
        pedKeyInfo.dstKeyLen = keylen;
        pedKeyInfo.dstKeyData=new byte[keylen];
        ByteUtils.memcpy(pedKeyInfo.dstKeyData, key, keylen);

        // 兼容关联数据写入
        if (key.length > keylen) {
            // Same trailing check value handling as in PEDWriteMKey_Api.
            int add = ByteUtils.strlen(ByteUtils.subBytes(key, keylen));
            if (add > 0) {
                pedKcvInfo.checkMode = 1;
                pedKcvInfo.checkBuf = new byte[add+1];
                byte[] ss = new byte[add+1];
                ss[0] = (byte) add;
                ByteUtils.memcpy(ss, 1, ByteUtils.subBytes(key, keylen, add), 0, add);
                ByteUtils.memcpy(pedKcvInfo.checkBuf, ss);
            } else {
                pedKcvInfo.checkMode = 0;
                pedKcvInfo.checkBuf = new byte[5];
            }
        } else {
            pedKcvInfo.checkMode = 0;
            pedKcvInfo.checkBuf = new byte[5];
        }
        // Reset happens before the write, so a setWkeyType override lasts for exactly one call
        // even if the write fails.
        wkeyType = 4;
        int ret = securityManager.PedWriteKey(pedKeyInfo, pedKcvInfo);
        // PED_RET_ERR_KEYIDX_ERR maps to 2, PED_RET_ERR_KEY_LEN_ERR to 5, PED_RET_ERR_NO_KEY to 6,
        // anything else to 7.
        if (ret == 0)
            return 0;
        else if (ret == 65234)
            return 2;
        else if (ret == 65222)
            return 5;
        else if (ret == 65235)
            return 6;
        else
            return 7;
    }

    public static	int PEDMac_Api(int keyIndex, int keyType, byte[] msg, int length, byte[] lrc,int calcmode)
    {
        int datalen;
        if (keyIndex > PED_MINDEX_MAX )
            return 2;
        // Data is padded up to the block size: length 10 gives 16 bytes for keyType 2 (16-byte
        // blocks) and also 16 for others (8-byte blocks); length 20 with 8-byte blocks gives 24.
        if (keyType == 2)
            datalen = (length + 15) / 16 * 16;
        else
            datalen = (length + 7) / 8 * 8;
        byte[] data =new byte[datalen];
        int size = 0;
        // keyType 2 also forces calcmode 2 and a 16-byte result, overriding the caller's mode.
        if (keyType == 2 ) {
            size = 16;
            calcmode = 2;
        }else {
            size = 8;
        }

        if(msg == null || lrc == null)
            return 238;
        // Accepted message length is 1 to 2048 bytes.
        if (length > 2048 || length == 0)
            return 5;
        if (keyIndex > 99)
            return 4;

        // Zero-fill first so the padding bytes after msg are zeros.
        ByteUtils.memset(data, 0, datalen);
        ByteUtils.memcpy(data, msg, length);

        PosByteArray mac = new PosByteArray();
        int macMode;

        // 计算模式 0/1/2 对应 PED 的 MAC 算法 2/1/0
        if (calcmode == 0)
            macMode = 2;
        else if (calcmode == 1)
            macMode = 1;
        else if (calcmode == 2)
            macMode = 0;
        else
            return 2;

        // The PED slot is keyIndex+1; only size bytes of the MAC are copied into lrc, which must
        // be at least that long.
        int code = securityManager.PedGetMac(keyIndex + 1, macMode, data, mac);
        // PED_RET_ERR_PED_DATA_RW_FAIL maps to 7; every other failure maps to 8.
        if (code == 0) {
            ByteUtils.memcpy(lrc, mac.buffer, size);
            return 0;
        }else if (code == 65203)
            return 7;
        else
            return 8;
    }

    /**
     * Loads up to three keys from one 75-byte block and returns a code naming the failing stage:
     * TMK stage 1, 3 or 4, TAK stage 2, 5 or 6, pin key stage 2, 7 or 8, and 0 when all succeed.
     */
    public static	int PEDWriteIcBcKey_Api(byte[] key, int IckeyIndex, int McKeyIndex,int TkeyIndex,int TekeyIndex, int keyType,byte[] checkValue)
    {
        int ret;
        // key: 三段各 25 字节（17 字节密钥 + 8 字节校验值），依次为 TAK、TPK、TMK
        byte[] ckKey = new byte[25];
        byte[] macKey = new byte[25];
        byte[] pinKey = new byte[25];

        if(key == null||checkValue == null)
            return 238;

        // Segments: bytes 0-24 macKey, 25-49 pinKey, 50-74 ckKey, each 17 key bytes plus 8 check
        // bytes.
        ByteUtils.memcpy(ckKey, 0, key, 50, 25);
        ByteUtils.memcpy(macKey, 0, key, 0, 25);
        ByteUtils.memcpy(pinKey, 0, key, 25, 25);

        // A check value of eight 0xFF bytes returns 1 before anything is written.
        if (ByteUtils.memcmpHex(checkValue, "FFFFFFFFFFFFFFFF", 8) == 0) {
            return 1;
        }

        // The TMK is written only when Itwell.map_test(checkValue, 0x1C) is nonzero and bit 0 of
        // keyType is set; otherwise loading starts with the TAK.
        if (Itwell.map_test(checkValue, 0x1C) != 0 )
        {
            if((keyType & 0x01) != 0){
                String tusn = KeyTools.GetKeyString(1, 16);
                // Source type for the TMK write is 2 when KeyTools.GetKeyString(1, 16) yields a
                // nonempty string, else 1.
                int keydata = 1;
                if (tusn != null && !"".equals(tusn)) {
                    keydata = 2;
                }

                // IckeyIndex is the decrypting slot and McKeyIndex the destination TMK slot.
                ret = PedWritePaxKeyByCal(IckeyIndex, McKeyIndex, 2, ckKey, keydata);

                Log.writeLog("write TMK:ret="+ret+" AKEYINDEX="+IckeyIndex+" MasteKeyIndes="+McKeyIndex);
                if(ret ==PED_RET_ERR_NO_KEY || ret ==PED_RET_ERR_SRCKEY_IDX_ERR)
                    return 1;
                if(ret ==PED_RET_ERR_KCV_CHECK_FAIL)
                    return 3;
                if(ret !=0)
                    return 4;
            }
        }
        if(McKeyIndex>PED_MINDEX_MAX)
            return 2;
        if(TkeyIndex>PED_WINDEX_MAX)
            return 6;
        // The TAK segment is written under TMK McKeyIndex into slot TkeyIndex with destination
        // type 4.
        ret = PedWritePaxKeyByCal(McKeyIndex, TkeyIndex, 4, macKey, 2);

        Log.writeLog("write TAK:ret="+ret+" MasteKeyIndes="+McKeyIndex+" MacKeyIndes="+TkeyIndex);
        if(ret ==PED_RET_ERR_NO_KEY || ret ==PED_RET_ERR_SRCKEY_IDX_ERR)
            return 2;
        if(ret ==PED_RET_ERR_KCV_CHECK_FAIL)
            return 5;
        if(ret !=0)
            return 6;

        if(McKeyIndex>PED_MINDEX_MAX)
            return 2;
        if(TekeyIndex > PED_WINDEX_MAX)
            return 8;
        // The third write puts the pinKey segment into slot TekeyIndex under the same TMK.
        ret = PedWritePaxKeyByCal(McKeyIndex, TekeyIndex, 0x04, pinKey, 2);
        Log.writeLog("write TPK:ret="+ret+" MasteKeyIndes="+McKeyIndex+" PinKeyIndes="+TekeyIndex);
        if(ret ==PED_RET_ERR_NO_KEY || ret ==PED_RET_ERR_SRCKEY_IDX_ERR)
            return 2;
        if(ret ==PED_RET_ERR_KCV_CHECK_FAIL)
            return 7;
        if(ret !=0)
            return 8;

        return 0;
    }

    /**
     * Writes one 25-byte key block: srcKeyType 0x02 loads a TMK, 0x03, 0x04 and 0x05 load a
     * working key, and any other value returns 0 without writing.
     */
    public static	int PEDWriteIcBcKey_Api(byte[] key, int McKeyIndex, int default_tmk_index_mpos, int srcKeyType, int srcKeyIndex) {
    /*	密钥类型：srcKeyType = 0x02表述密钥为TMK
		 * 			srcKeyType = 0x04表述密钥为TAK
		 * 			srcKeyType = 0x03表述密钥为TPK
		 * 			srcKeyType = 0x05表述密钥为TDK */
        int ret;
        if(srcKeyType == 0x02)
        {
            // The decrypting slot sits KAPVALUE below the target: default_tmk_index_mpos 20 reads
            // from index 4 (PED slot 5) and writes PED slot 21. This branch returns in every case,
            // so the bounds checks below apply only to working keys.
            ret = PedWritePaxKeyByCal(default_tmk_index_mpos-KAPVALUE, default_tmk_index_mpos, 2, key, 2);
            if (ret == 0)
                return 0;
            if(ret ==PED_RET_ERR_NO_KEY || ret ==PED_RET_ERR_SRCKEY_IDX_ERR)
                return 1;
            if(ret ==PED_RET_ERR_KCV_CHECK_FAIL)
                return 3;
            if(ret !=0)
                return 4;
        }

        if(default_tmk_index_mpos>PED_MINDEX_MAX)
            return 2;
        if(McKeyIndex > PED_WINDEX_MAX)
            return 6;
        if(srcKeyType == 0x04 || srcKeyType == 0x03 || srcKeyType == 0x05) {
            // All three working key types are written with destination type 4 under TMK
            // default_tmk_index_mpos into slot McKeyIndex.
            ret = PedWritePaxKeyByCal(default_tmk_index_mpos, McKeyIndex, 4, key, 2);
            if (ret == 0)
                return 0;
            if(ret ==PED_RET_ERR_NO_KEY || ret ==PED_RET_ERR_SRCKEY_IDX_ERR)
                return 2;
            if(ret ==PED_RET_ERR_KCV_CHECK_FAIL)
                return 5;
            if(ret !=0)
                return 6;
        }

        return 0;
    }

    /**
     * Sends 17 key bytes and a 9-byte check buffer [8, eight check bytes] with checkMode 4, so key
     * must hold at least 25 bytes. The raw PED code is returned, which is why callers compare
     * against the PED_RET_ERR_* constants; only a TMK destination (type 0x02) uses the caller's
     * source type, other destinations always use source type 2.
     */
    public static	int PedWritePaxKeyByCal(int srcIndex, int dstIndex, int dstKeyType, byte[] key, int srcKeyType_Clear_or_cipher)
    {
        int ret;
        PedKeyInfo pedKeyInfo  = new PedKeyInfo();
        PedKcvInfo pedKcvInfo = new PedKcvInfo();

        // key: 17 字节密钥数据 + 8 字节校验值
        if (dstKeyType ==0x02)
        {
            pedKeyInfo.srcKeyType = srcKeyType_Clear_or_cipher;
            pedKeyInfo.srcKeyIdx = srcIndex+1;
            pedKeyInfo.dstKeyType = dstKeyType;
            pedKeyInfo.dstKeyIdx = dstIndex+1;
            pedKeyInfo.dstKeyLen = 17;
            pedKeyInfo.dstKeyData = new byte[17];
            ByteUtils.memcpy(pedKeyInfo.dstKeyData, key, 17);
            pedKcvInfo.checkBuf = new byte[9];
            pedKcvInfo.checkMode = 4;
            pedKcvInfo.checkBuf[0] = 8;
            ByteUtils.memcpy(pedKcvInfo.checkBuf,1,key,17,8);

            ret = securityManager.PedWriteKey(pedKeyInfo, pedKcvInfo);
        }else{
            PedKeyInfo pedKeyInfo1 = new PedKeyInfo();
            PedKcvInfo kcvInfo2 = new PedKcvInfo();
            pedKeyInfo1.srcKeyType = 2;
            pedKeyInfo1.srcKeyIdx = srcIndex+1;
            pedKeyInfo1.dstKeyType = dstKeyType;
            pedKeyInfo1.dstKeyIdx = dstIndex+1;
            pedKeyInfo1.dstKeyLen = 17;
            pedKeyInfo1.dstKeyData = new byte[17];
            ByteUtils.memcpy(pedKeyInfo1.dstKeyData, key, 17);
            kcvInfo2.checkBuf = new byte[9];
            kcvInfo2.checkMode = 4;
            kcvInfo2.checkBuf[0] = 8;
            ByteUtils.memcpy(kcvInfo2.checkBuf,1,key,17,8);

            ret = securityManager.PedWriteKey(pedKeyInfo1, kcvInfo2);
        }

        return ret;
    }

    public static	int PEDDes_Api(int keyIndex, int keyType, int mode, byte[] encbuff, int viLen, byte[] output)
    {
        byte[] encbuff16=new byte[10];

        int rtn;

        if(encbuff == null || output == null)
            return 238;
        // The index bound only applies to modes 1 and 2.
        if((keyIndex > PED_MINDEX_MAX && mode==1) || (keyIndex > PED_MINDEX_MAX && mode==2))
            return 1;
        if (viLen <= 0 || viLen > 2048)
            return 5;
        if(keyType != 1 && keyType != 3 && keyType != 0x81 && keyType != 0x83)
            return 2;
        // Only mode 2 proceeds: mode 1 returns 0xFF, any other mode returns 3.
        if(mode ==1)
            return 0xFF;
        if(mode !=2)
            return 3;

        if(keyType == 1 || keyType == 3)
        {
            // 按 8 字节分组逐块计算，末尾不足 8 字节时补零
            int i;
            // Each 8-byte block is run through PEDMac_Api with calcmode 1; for viLen 20, blocks at
            // 0 and 8 are processed, then the last 4 bytes go through encbuff16 as a third block
            // written at offset 16, so output must hold viLen rounded up to a multiple of 8.
            for(i = 0; i < viLen/8; i++)
            {
                byte[] lrc=ByteUtils.subBytes(output, i*8);
                rtn =PEDMac_Api(keyIndex, keyType,(ByteUtils.subBytes(encbuff, i*8)), 8, lrc,1);
                if(rtn !=0)
                    return 0xFF;
                ByteUtils.memcpy(output,i*8,lrc,0,lrc.length);
            }
            if(viLen% 8!=0)
            {
                ByteUtils.memcpy(encbuff16,0, encbuff,  i*8,viLen% 8);
                byte[] lrc=ByteUtils.subBytes(output, i*8);
                rtn =PEDMac_Api(keyIndex, keyType,encbuff16,  8, lrc,1);

                if(rtn !=0)
                    return 0xFF;
                ByteUtils.memcpy(output,i*8,lrc,0,lrc.length);
            }
            return 0;
        }
        else if (keyType == 0x81 || keyType == 0x83) {
            return 0xFF;
        }

        return 0;
    }

    /**
     * DUKPT variant: keyIndex goes to the PED without the +1 used elsewhere; mode must be 0 to 3,
     * otherwise 2.
     */
    public static	int PEDDes_Api(int keyIndex, int keyType, int mode,byte[] data,byte[] KSN,byte[] output,byte[] ksn)
    {
        int retCode;
        if (KSN == null|ksn == null)
            return 238;
        if(keyIndex > PED_MINDEX_MAX || keyIndex > PED_MINDEX_MAX)
            return 1;
        switch(mode)
        {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default:
                return 2;
        }
        /* 接口接受数据以字节为单位，密钥模式需为可识别模式 */
        if (KSN.length > 2048) {
            retCode = 0xFF;
        }
        else {
            PosByteArray posByteArray = new PosByteArray();
            PosByteArray posKsnArray = new PosByteArray();
            // Result bytes go to output and the updated KSN to ksn; each copy happens only when
            // the PED returned data, even if the call failed, and both buffers must be large
            // enough for it.
            retCode = securityManager.PedDukptDes(keyIndex, keyType, data, mode, KSN,  posByteArray, posKsnArray);
            if (posByteArray.len != 0) {
                ByteUtils.memcpy(output,  0, posByteArray.buffer, 0, posByteArray.len);
            }
            if (posKsnArray.len != 0) {
                ByteUtils.memcpy(ksn, 0, posKsnArray.buffer, 0, posKsnArray.len);
            }
            // Any PED failure maps to 6.
            if (retCode != 0) {
                retCode = 0x06;
            } else {
                retCode = 0x00;
            }
        }
        return retCode;
    }

    /**
     * Single DES call through PedCalDes on slot keyIndex+1; unlike the other wrappers, a PED
     * failure code is returned unchanged.
     */
    public static	int PEDDes_Api(int keyIndex, int mode,byte[] iValue,byte[] oValue)
    {
        int retCode;
        if (iValue == null|oValue == null) {
            return 238;
        }
        if (keyIndex > PED_MINDEX_MAX) {
            return 1;
        }

        switch(mode)
        {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default:
                return 2;
        }
        /* 接口接受数据以字节为单位，密钥模式需为可识别模式 */
        if (iValue.length > 2048) {
            retCode = 0xFF;
        }
        else {
            PosByteArray posByteArray = new PosByteArray();
            retCode = securityManager.PedCalDes(keyIndex + 1, mode, iValue, posByteArray);
            if (posByteArray.len != 0) {
                ByteUtils.memcpy(oValue,  0, posByteArray.buffer, 0, posByteArray.len);
            }
            if (retCode == 0) {
                retCode = 0x00;
            }
        }
        return retCode;
    }

    public static	int PEDSavePinPadSn_Api(byte[] sndata)
    {
        return  0;
    }

    /**
     * Fills rtnSnBuff with two ASCII length digits followed by the serial number; a null or empty
     * value returns 1 and any exception, including one from a too-small buffer, returns -2.
     */
    public static	int PEDReadPinPadSn_Api(byte[] rtnSnBuff)
    {
        int ret = 0;
        try {
            String sn = PosAccessoryManager.getDefault().getVersion(8);
            if (sn == null || "".equals(sn)) {
                ret = 1;
            } else {
                // Only the last 11 characters are kept: a 15-character value gives characters 4 to
                // 14, written as '1', '1' and then 11 bytes, 13 bytes in all.
                if (sn.length() > 11) {
                    sn = sn.substring(sn.length() - 11, sn.length());
                }
                int offset = 0;
                int len = sn.length();
                rtnSnBuff[0] = (byte) ((len / 10) + 0x30);
                rtnSnBuff[1] = (byte) ((len % 10) + 0x30);
                offset += 2;
                ByteUtils.memcpy(rtnSnBuff, offset, sn, 0, len);
                ret = 0;
            }
        } catch (Exception e) {
            ret = -2;
        }

        return ret;
    }

    public static	boolean isKeyExist(int keyType, int keyIndex)
    {
        // Probe data: 16 ASCII '1' bytes.
        String ASCII4 ="1111111111111111";
        int rtn = 0;
        // For a TMK the probe writes a test working key into slot 0x1F under it, replacing
        // whatever that slot held; success counts as the key existing.
        if (keyType == PED_TMK)
        {
            // 用该主密钥写入测试工作密钥到索引 0x1F
            rtn = PEDWriteWKey_Api(keyIndex, 0x1F, 131, ASCII4.getBytes());
        }
        else if (keyType == PED_TPK || keyType == PED_TAK || keyType == PED_TDK || keyType == PED_TEK)
        {
            // Working keys are probed with a 1-byte MAC using keyType 3, so an 8-byte block and a
            // 16-byte scratch result.
            rtn = PEDMac_Api(keyIndex, 3, ASCII4.getBytes(), 1, new byte[16], 1);
        }
        // Key types matching neither branch leave rtn at 0 and so return true.
        return rtn == 0;
    }

    public static	int PedErase()
    {
        // The manager's result is returned unchanged.
        return securityManager.PedErase();
    }

    private static int PEDWriteSnKey_Api(String key, int algType) {
        int result = 0;
        int keyMode = 63;
        int keyIndex = 0;
        SnKeyTools tool = new SnKeyTools();
        // algType 0x02 loads with mode 64 into index 32; any other value uses mode 63 and index 0.
        // A true load result maps to 0, false to 1.
        if (algType == 0x02) {
            keyMode = 64;
            keyIndex = 32;
        } else {
            keyMode = 63;
            keyIndex = 0;
        }
        boolean bRet = tool.loadSnKey(key, keyMode, keyIndex);
        result = bRet ? 0 : 1;
        return result;
    }

    private static String PEDSnMacOnly_Api(String dpk, int algType) {
        int keyMode = 63;
        String sRet = null;
        if (algType == 0x02) {
            keyMode = 64;
        } else {
            keyMode = 63;
        }
        try
        {
            SnKeyTools tool = new SnKeyTools();

            // The last 6 characters are split off from the rest; a string shorter than 6 throws
            // inside the try and the method returns null.
            int len = dpk.length();
            String cipherPin = dpk.substring(0, len - 6);
            String tuidpek = dpk.substring(len - 6, len);
            sRet = tool.getEncryptedUniqueCode(cipherPin, tuidpek, keyMode);
        }
        catch (Exception e)
        {

        }
        return sRet;
    }

    public static int g_PublicKeyFlag = 0;

    public static int PedSelectPlace_Api(String place) {
        int rtnCode = PED_RET_OK;
        // A null place returns 0xEE (238, the same code other methods use for null input);
        // "PUBLIC" sets the flag and any other string, including PRIVATE, clears it.
        if (place == null) {
            rtnCode = 0xEE;
        }
        else if (place.equals(PEDPLACE_PUBLIC)) {
            g_PublicKeyFlag = 1;
        }
        else {
            g_PublicKeyFlag = 0;
        }
        return rtnCode;
    }

    public static int PEDSnMacOnly_Api(byte[] sn, int len, byte[] output, int algType)
    {
        int result = 0;
        // Requires a nonempty KeyTools.GetKeyString(1, 16), else returns 2; the first len bytes of
        // sn are used as a string and a null result returns 1.
        String tusn = KeyTools.GetKeyString(1, 16);
        if (tusn == null || "".equals(tusn)) {
            result = 2;
        } else {
            String s = PEDSnMacOnly_Api(new String(ByteUtils.subBytes(sn, 0, len)), algType);
            if (s != null) {
                ByteUtils.memcpy(output, s);
            } else {
                return 1;
            }
        }
        return result;
    }

    public static int GetTuSn_Api(byte[] output) {

        int result = 0;
        byte[] bSn = new byte[64];
        byte[] bBuffer = new byte[20];
        String tusn = KeyTools.GetKeyString(1, 16);
        if (tusn == null || "".equals(tusn)) {
            result = 2;
        } else {
            if (PEDReadPinPadSn_Api(bSn) == 0) {

                // bSn starts with the two length digits written by PEDReadPinPadSn_Api; the prefix
                // is passed to MathsApi.AscToLong_Api with a count of 2 to get len, and the serial
                // number begins at offset 2.
                int len = (int) MathsApi.AscToLong_Api(bSn,2);
                ByteUtils.memcpy(bBuffer, 0, bSn, 2, len);
                // output: "00001404" + pin pad SN
                String sBuffer = "00001404" + new String(bBuffer).trim();
                // For an 11-character serial number bBuffer holds it plus 9 zero bytes, which trim
                // removes, so output receives 19 characters.
                ByteUtils.memcpy(output, sBuffer);
            } else {
                // A failed serial number read returns 1, distinct from 2 for an empty key string.
                return 1;
            }
        }
        return result;
    }
}
