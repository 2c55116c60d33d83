package device.rpc;

import com.pax.api.model.RSA_PINKEY;
import com.pax.api.model.ST_AES_KEY_INFO;
import com.pax.api.model.ST_KCV_INFO;
import com.pax.api.model.ST_KEY_INFO;

import java.io.IOException;

public class RpcNative {

    static {
        // Every native method below depends on this library; a missing symbol surfaces as
        // UnsatisfiedLinkError on first call.
        System.loadLibrary("paxapijni");
    }

    /**
     * A null keyInfo or kcvInfo is passed to native as a null buffer instead of being rejected
     * here.
     */
    public static int injectKeyInfo(ST_KEY_INFO keyInfo, ST_KCV_INFO kcvInfo) throws IOException {
        int ret = -1;
        byte[] keyInfoBuf = null;
        byte[] kcvInfoBuf = null;
        if (keyInfo != null) {
            keyInfoBuf = keyInfo.serialToBuffer();
        }
        if (kcvInfo != null) {
            kcvInfoBuf = kcvInfo.serialToBuffer();
        }

        try {
            ret = f(keyInfoBuf, kcvInfoBuf);
        } catch (UnsatisfiedLinkError e) {
            throw new IOException("RpcNoSupportException");
        }

        return ret;
    }

    /**
     * Same contract as injectKeyInfo, with an AES key structure in place of ST_KEY_INFO.
     */
    public static int injectAesKeyInfo(ST_AES_KEY_INFO AesKeyInfo, ST_KCV_INFO kcvInfo)
            throws IOException {
        int ret = -1;
        byte[] AesKeyInfoBuf = null;
        byte[] kcvInfoBuf = null;
        if (AesKeyInfo != null) {
            AesKeyInfoBuf = AesKeyInfo.serialToBuffer();
        }
        if (kcvInfo != null) {
            kcvInfoBuf = kcvInfo.serialToBuffer();
        }

        try {
            ret = g(AesKeyInfoBuf, kcvInfoBuf);
        } catch (UnsatisfiedLinkError e) {
            throw new IOException("RpcNoSupportException");
        }

        return ret;
    }

    /**
     * Only kcvInfo is serialised; inKey and outKey are handed to native as they are, and outKey is
     * the buffer the call may fill.
     */
    public static int runWithKcvInfo(byte mode, byte keyGroup, byte srcKeyIdx, byte[] inKey,
            byte[] outKey, ST_KCV_INFO kcvInfo) throws IOException {
        int ret = -1;
        byte[] kcvInfoBuf = null;

        if (kcvInfo != null) {
            kcvInfoBuf = kcvInfo.serialToBuffer();
        }

        try {
            ret = a(mode, keyGroup, srcKeyIdx, inKey, outKey, kcvInfoBuf);
        } catch (UnsatisfiedLinkError e) {
            throw new IOException("RpcNoSupportException");
        }

        return ret;
    }

    /**
     * Either structure may be null and goes to native as a null buffer; checkVlu and keyValue are
     * passed straight through.
     */
    public static int runWithKeyAndKcv(byte group, ST_KEY_INFO keyInfo, ST_KCV_INFO kcvInfo,
            byte[] checkVlu, byte[] keyValue, byte type) throws IOException {
        int ret = -1;
        byte[] keyInfoBuf = null;
        byte[] kcvInfoBuf = null;

        if (keyInfo != null)
            keyInfoBuf = keyInfo.serialToBuffer();
        if (kcvInfo != null)
            kcvInfoBuf = kcvInfo.serialToBuffer();

        try {
            ret = a(group, keyInfoBuf, kcvInfoBuf, checkVlu, keyValue, type);
        } catch (UnsatisfiedLinkError e) {
            throw new IOException("RpcNoSupportException");
        }

        return ret;
    }

    /**
     * Unlike the other wrappers, rsaPinKey is serialised without a null check, so a null argument
     * throws NullPointerException before any native call.
     */
    public static int runWithRsaPinKey(byte keyAlgo, byte[] rfu, RSA_PINKEY rsaPinKey,
            byte[] strongPwd, byte encSrc, int timeoutMs) throws IOException {
        int ret = -1;
        byte[] rsaPinKeyBuf = rsaPinKey.serialToBuffer();

        try {
            ret = b(keyAlgo, rfu, rsaPinKeyBuf, strongPwd, encSrc, timeoutMs);
        } catch (UnsatisfiedLinkError e) {
            throw new IOException("RpcNoSupportException");
        }

        return ret;
    }

    /**
     * This wrapper does not catch UnsatisfiedLinkError, so a missing entry point reaches the
     * caller as an Error, not an IOException.
     */
    public static int runWithKcvOnly(byte mode, byte KeyGrp, byte KeyIdx, byte[] PinBlock,
            ST_KCV_INFO kcvInfo) {
        int ret = -1;

        byte[] kcvInfoBuf = null;
        if (kcvInfo != null) {
            kcvInfoBuf = kcvInfo.serialToBuffer();
        }

        ret = a(mode, KeyGrp, KeyIdx, PinBlock, kcvInfoBuf);

        return ret;
    }

    /**
     * The native counterparts of the wrappers above. Callers should go through the wrappers, which
     * serialise the model objects and map link errors.
     */
    public static native int f(byte[] keyInfoBuf, byte[] kcvInfoBuf);

    public static native int g(byte[] AesKeyInfoBuf, byte[] kcvInfoBuf);

    public static native int a(byte mode, byte keyGroup, byte srcKeyIdx,
            byte[] inKey, byte[] outKey, byte[] kcvInfoBuf);

    public static native int a(byte group, byte[] keyInfoBuf,
            byte[] kcvInfoBuf, byte[] checkVlu, byte[] keyValue, byte type);

    public static native int b(byte keyAlgo, byte[] rfu, byte[] rsaPinKeyBuf,
            byte[] strongPwd, byte encSrc, int timeoutMs);

    public static native int a(byte mode, byte KeyGrp, byte KeyIdx,
            byte[] PinBlock, byte[] kcvInfoBuf);

    public static native int C(int x, int y, int z);
    public static native byte L(byte[] fv);
    public static native void M(byte[] fv);
    public static native void N(byte[] fv);
    public static native void O(byte[] fv);
    public static native void P(byte[] fv);
    public static native int PedErase();
    public static native void Q(byte[] HdSN);
    public static native byte R(byte[] LedNum);
    public static native int S(byte[] fv);
    public static native int ST();
    public static native void SU();
    public static native int SV();
    public static native void SW();
    public static native int SX();
    public static native char SY();
    public static native byte SZ();
    public static native int T(byte[] btTid);
    public static native void Ta();
    public static native void Tb();
    public static native void Tc();
    public static native void Td();
    public static native byte Te();
    public static native int Tf();
    public static native byte Tg();
    public static native byte Th();
    public static native byte Ti();
    public static native byte Tj();
    public static native void Tk();
    public static native int U(byte[] btTid);
    public static native void V(byte[] fv);
    public static native int W(byte[] Tid);
    public static native int X(byte[] btTid);
    public static native int Y(byte[] btTid);
    public static native int Z(byte[] btTid);
    public static native byte a(byte keyIdx, byte spNum, byte[] spIdxList, byte KeyAlgo);
    public static native byte a(byte mode, byte spNum, byte[] spIdxList, byte[] KeyAlgoList);
    public static native byte a(byte ver, byte[] rid);
    public static native byte a(byte x, byte[] y, int l);
    public static native byte a(byte mode, byte[] workKey, byte[] dataIn);
    public static native byte a(byte mode, byte[] dataIn, byte[] aidIn, byte[] tagIn, byte[] dataOut);
    public static native byte a(int outLen, byte[] out, int[] lengths, byte[] Tag);
    public static native byte a(byte[] x, short y);
    public static native byte a(byte[] x, byte[] y, byte z);
    public static native byte a(byte[] x, byte[] y, byte[] z);
    public static native byte a(byte[] x, byte[] y, byte[] z, short l);
    public static native int a(byte KeyGroup, byte mode, byte KSI, byte Algor, byte eKeyLen, byte[] eKey);
    public static native int a(byte btOnlineTag, byte mode, byte keygroup, byte keyIdx, byte[] expectedPIN);
    public static native int a(byte btGroupID, byte btKeyIdx, byte btAlgo, short usTimeOutSec, byte btPinMode);
    public static native int a(byte btSrcKeyType, byte btSrcKeyIndex, int nResultOffset, int nCheckMode, byte[] sCheckValue);
    public static native int a(byte btPinType, byte btLen, byte[] sAmount);
    public static native int a(byte btKeyIndex, byte btDesMode, byte[] scCardNo, short usPinRetryLimit, byte[] scCardHolder, byte[] scIccSlot, byte[] pReserved, byte btReserved);
    public static native int a(byte btDesMode, byte btScanSwitch, byte[] timeout, byte[] pReserved, byte[] pCountry);
    public static native int a(byte btSrcAlgo, int nScrLen, int nDstLen, byte[] vSrcData);
    public static native int a(byte btDstType, int nDstLen, byte[] ucDstData);
    public static native int a(byte btPressMode, short usShowMode, short usFontDot, byte[] pAmount);
    public static native int a(byte ucSrcOffset, byte[] scSrc, int nSrcLen, int nDstOffset);
    public static native int a(byte min, byte[] code, int length, byte[] pKey, byte ucsplit);
    public static native int a(byte min, byte[] code, int length, byte[] pKey, byte ucsplit, byte btGroupIndex);
    public static native int a(byte ucSrcOffset, byte[] scSrc, short nSrcLen);
    public static native int a(byte ucSrcOffset, byte[] scSrc, short nSrcLen, byte[] title, byte[] timeout, byte ucsplit);
    public static native int a(byte ucSrcOffset, byte[] scSrc, short nSrcLen, byte[] sAmount, short[] nAmountLen, byte ucsplit);
    public static native int a(byte ucSrcOffset, byte[] scSrc, byte[] timeout, byte ucsplit, int option);
    public static native int a(byte ucSrcOffset, byte[] scSrc, byte[] scDstKsi, short usTimeOut, byte[] prover, byte btSep);
    public static native int a(byte ucSrcOffset, byte[] scSrc, byte[] sAmount, byte[] scDstKsi);
    public static native int a(byte ucSrcOffset, byte[] scSrc, byte[] sAmount, byte[] scDstKsi, byte btSep);
    public static native int a(byte ucSrcOffset, byte[] scSrc, byte[] sAmount, byte[] scDstKsi, byte flag, int btSep);
    public static native int a(byte ucSrcOffset, byte[] scSrc, byte[] sAmount, byte[] sCashBack, byte[] scDstKsi, byte ucsplit, int option);
    public static native int a(int x, int y, byte btAlgorithm);
    public static native int a(int x, int y, int G, byte[] rb);
    public static native int a(int x, int y, byte[] ms);
    public static native int a(int mode, int datain_len, byte[] datain, int cmp_len);
    public static native int a(int mod, byte[] pos, int size);
    public static native int a(byte[] n, int n_len, int e, int e_len, byte[] d, byte[] xp, byte[] xq);
    public static native int a(byte[] input, int input_len, byte[] input_key, int input_len_key, byte[] key_out, byte[] iv);
    public static native int a(byte[] n, byte[] e, int v_len);
    public static native int a(byte[] mod, byte[] pos, int pwd_len, int pfk_len);
    public static native int a(byte[] n, byte[] e, int v_len, byte[] ChallengeData, byte num_data);
    public static native int a(byte[] n, byte[] d, int rsa_mod_len, byte[] pTempDstBuf, int key_len, byte opt);

    public static native int a(byte[] update, byte[] rnum, short length);

    public static native int a(byte[] key, byte[] data, byte[] key_idx2, int keyLen, byte alg);
    public static native int a(byte[] data, byte[] datac, byte[] key, byte[] nonceD, byte[] nonceC);
    public static native void a(byte interval, int sleepTime);
    public static native void a(String response, short resLen);
    public static native void a(byte[] Data, int length, byte[] CRC16);
    public static native void a(byte[] CData, byte[] DData, byte[] out, byte length);
    public static native int aa(byte[] fv);
    public static native int ab(byte[] fv); 
    public static native int ac(byte[] fv); 
    public static native int ad(byte[] mode);
    public static native int ae(byte[] forward);
    public static native int af(byte[] Status);
    public static native int ag(byte[] fv); 
    public static native byte ah(byte[] fv);
    public static native int ai(byte[] fv);
    public static native int aj(byte[] fv);
    /**
     * Filled with DEVICE_INFO data by getDeviceInfo, which treats a zero return as success.
     */
    public static native int ak(byte[] out);

    public static native byte b(byte mode, byte[] sprn);
    public static native byte b(byte mode, byte[] data, byte[] out);
    public static native int b(byte mode, byte algo, int start, int input_len, byte[] out); 
    public static native int b(byte keyGrp, byte keyIdx, byte[] kcv);
    public static native int b(byte offset, int keyGrp, int keyIdx, byte[] KeyInfo);
    public static native int b(byte key_cgrp, int key_index, byte[] key_data);
    public static native int b(byte alg, short usMinLen, short usMaxLen, byte[] scpwd);
    public static native int b(byte btSrcKeyType, byte[] sTerminalMasterKey, int nMasterKeyLen);
    public static native int b(byte btSrcKeyType, byte[] sKsn, int nSrcKeyIndex, byte[] scSrcKey, byte btVendorIndex);
    public static native int b(byte btSrcKeyType, byte[] sKsn, int nSrcKeyIndex, byte[] scSrcKey, byte btVendorIndex, byte btCountryIndex);
    public static native int b(byte btSrcKeyType, byte[] sInitKsn, byte[] sMacData, byte[] sMac);
    public static native int b(byte btSrcKeyType, byte[] sInitKsn, byte[] sPinBlock, byte[] sPin, byte btIsNeedKey);
    public static native int b(int mode, int algo, int start, byte[] out);
    public static native int b(int off, int index, byte[] key_info);
    public static native int b(int key_cgrp, int key_index, byte[] hmac_key, int key_len);
    public static native int b(int mode, byte[] apmk, int usLen);
    public static native int b(byte[] fv, byte[] pSign, byte btLen);
    public static native int b(byte[] publickey, byte[] msg, byte[] msg_sign, byte[] out, byte[] pdesec);

    public static native void b(byte mode, int time_out_ms);
    public static native void bP(boolean lu_javapos_composite);
    public static native byte c(byte mode, byte[] askey);
    public static native int c(byte src_key_idx, int off, byte[] offset_k_sn);
    public static native int c(byte load_ksri, short wKeyIndex, short wCvlKeyIndex, byte[] PublicKey);
    public static native int c(byte dukpt_key_idx, byte[] fv, byte[] fv2);
    public static native int c(byte group, byte[] key_value, byte[] ksn, byte[] cMac, byte cKeyManageMode);
    public static native int c(byte group, byte[] key_value, byte[] ksn, byte[] cMac, byte key_index, int cKeyManageMode);
    public static native int c(int mode, int key_cgrp, int key_index, byte[] key_value);
    public static native int c(int mode, byte[] key_cgrp_arr);
    public static native int c(int mode, byte[] bIV, int Algo);
    public static native void c(byte mode, byte keyMap);
    public static native void c(byte mode, int language);
    public static native int cd(int nPrintFlag, int nX_dots);
    public static native int ce(int nTime_us, int nReverse);
    public static native int cf(int nm_w, int nsize);
    public static native int cg(int ntype, int nData);
    public static native int close(int fd);

    public static native byte d(byte uh1,byte uh2);
    public static native byte d(byte f1,byte[] f2);
    public static native int d(byte f,int g);
    public static native int d(byte fm,int fn,byte[] f);
    public static native int d(byte f,short fg,short fr,byte[] fd);
    public static native int d(byte fd,byte[] id,byte[] gd,byte[] d,byte hld);
    public static native int d(int fr,int td,int fds,byte[] fr1);
    public static native int d(int f,byte[] fd);
    public static native byte e(byte fd,byte[] f1);
    public static native int e(byte fr,short td,short rt,byte[] d1);
    public static native int e(int fr,int td,int fds,byte[] fr1);
    public static native int e(int f,byte[] fd);
    public static native int e(byte[] f,byte[] d);
    public static native void e(byte pdt,byte psn);
    public static native byte f(byte fs,byte td);
    public static native int f(byte fd);
    public static native int f(byte fg,byte[] fs);
    public static native int f(int fg,byte[] fh);

    public static native int freesize();
    public static native int g(byte fs, byte td);
    public static native int g(byte fd, byte[] rt);
    public static native int g(int fg, byte[] rr);
    public static native void g(byte iotype);

    public static native int getAppLogs(String pkgName, String pattern, String logPath);
    public static native char getkey();
    public static native byte h(byte value);
    public static native int h(byte fd , byte fg);
    public static native int h(byte fd, byte[] fg);
    public static native int h(int fr , byte[] by);
    public static native int h(byte[] rtr,byte[] gg);
    public static native byte i(byte[] dt,byte[] df);
    public static native int i(byte dt,byte df);
    public static native int i(byte dt,byte[] df);
    public static native int i(int dt,byte[] df);
    public static native int i(byte[] dt,int df);
    public static native void i(byte dt);
    public static native void iT(int dt);
    public static native int iU(int fs);
    public static native int iV(int dt);
    public static native int iW(int df);
    public static native int iX(int dr);
    public static native int iY(int dt);
    public static native int iZ(int dt);
    public static native byte j(byte dt);
    public static native byte j(byte[] br,byte[] dt);
    public static native int j(byte dt,byte[] efr);
    public static native int j(int dt,byte[] df);
    public static native int j(byte[] dt,int fg);
    public static native byte k(byte dt);
    public static native byte k(byte[] dt,byte[] efr);

    public static native int k(byte dt,byte[] efr);
    public static native int k(int dt,byte[] dfds);
    public static native void kbflush();
    public static native void kbmute(byte dt);
    public static native byte l(byte dt);

    public static native int l(byte dt,byte[] f2);
    public static native int l(int dt,byte[] f2);
    public static native int l(byte[] dt,byte[] f2);
    public static native int m(byte dt);
    public static native int m(byte dt,byte[] f2);
    public static native int m(int dt,byte[] f2);

    public static native int n(byte dt);

    public static native int n(byte dt,byte[] f2);
    public static native int n(int dt,byte[] f2);
    public static native int o(byte dt);
    public static native int o(byte dt,byte[] f2);
    public static native int open(byte[] szName,int baud);
    public static native int p(byte dt);
    public static native int p(byte wlcallVerReq,byte[] szWirelessCallVer);
    public static native int q(byte wlcallPwrSet);
    public static native int q(byte wlcallPwrType,byte[] szWirelessPwr);
    public static native int r(byte wlcallCsqSet);
    public static native int r(byte wlcallCsqType,byte[] iWirelessCsq);
    public static native int s(byte wlcallBerSet);
    public static native int s(byte wlcallBerType,byte[] iWirelessBer);
    public static native int t(byte wlantestVerReq);
    public static native int t(byte wlantestVerType,byte[] szWlanVer);
    public static native long tell(int dt);
    public static native int u(byte dt);

}
