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
            ST_KCV_INFO kcvInfo) throws IOException {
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
    public static native int PedErase() throws IOException;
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
    public static native int close(int fd) throws IOException;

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

    public static native int freesize() throws IOException;
    public static native int g(byte fs, byte td);
    public static native int g(byte fd, byte[] rt);
    public static native int g(int fg, byte[] rr);
    public static native void g(byte iotype);

    public static native int getAppLogs(String pkgName, String pattern, String logPath);
    public static native char getkey() throws IOException;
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
    public static native void kbflush() throws IOException;
    public static native void kbmute(byte dt) throws IOException;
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
    public static native int open(byte[] szName,int baud) throws IOException;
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
    public static native long tell(int dt) throws IOException;
    public static native int u(byte dt);

    /*
     * The readable names com.pax.api calls (its managers come from a build whose natives were not
     * renamed). They resolve in libpaxapijni like the ones above; a call throws IOException when the
     * terminal side reports an RPC failure.
     */
    public static native int AT88SC102BlockErWrite(int slot, int type) throws IOException;
    public static native int AT88SC102EraseAZSL2(int slot, int mode, byte[] password) throws IOException;
    public static native int AT88SC102FusePGM(int slot, int type) throws IOException;
    public static native int AT88SC102PowerOff(int slot) throws IOException;
    public static native int AT88SC102PowerOn(int slot) throws IOException;
    public static native int AT88SC102ReadString(int slot, int offset, byte[] readData) throws IOException;
    public static native int AT88SC102Reset(int slot) throws IOException;
    public static native int AT88SC102UpdateSC(int slot, byte[] sc) throws IOException;
    public static native int AT88SC102VerifySC(int slot, byte[] sc) throws IOException;
    public static native int AT88SC102WriteAZSL1(int slot, int mode, int addr, byte[] encryption) throws IOException;
    public static native int AT88SC102WriteAZSL2(int slot, int mode, int addr, byte[] encryption) throws IOException;
    public static native int AT88SC102WriteCPZ(int slot, byte[] newCPZ) throws IOException;
    public static native int AT88SC102WriteEC2(int slot, byte[] newDate) throws IOException;
    public static native int AT88SC102WriteEZ1(int slot, byte[] newDate) throws IOException;
    public static native int AT88SC102WriteEZ2(int slot, byte[] newDate) throws IOException;
    public static native int AT88SC102WriteIZ(int slot, byte[] newIZ) throws IOException;
    public static native int AT88SC102WriteMTZ(int slot, byte[] newMtz) throws IOException;
    public static native void aesCrypt(byte[] pszIn, byte[] pszOut, byte[] pszKey, int keyLen, byte ucFlag) throws IOException;
    public static native void beef(byte mark, int msec) throws IOException;
    public static native void beep() throws IOException;
    public static native void beepF(byte mark, int msec) throws IOException;
    public static native int calcAes(byte scrKeyType, byte[] iv, byte[] input, byte[] output, byte mode) throws IOException;
    public static native int calcDes(byte ucIndex, byte[] pucDataIn, int unLength, byte[] pucDataOut, byte ucMode) throws IOException;
    public static native int calcDesExt(byte ucSrcKeyType, byte[] pucDataIn, int unLength, byte[] pucDataOut, byte ucMode, byte ucIvType) throws IOException;
    public static native void cashBoxPopup() throws IOException;
    public static native char checkKeyHit() throws IOException;
    public static native byte checkMagSwiped() throws IOException;
    public static native byte checkModem() throws IOException;
    public static native void chmod(String path, short mode) throws IOException;
    public static native int closeAT24Cxx(int slot) throws IOException;
    public static native int closeCard(byte channel) throws IOException;
    public static native int closeCard153(byte channel) throws IOException;
    public static native void closeMag() throws IOException;
    public static native int computeMac(byte ucMode, byte[] DataIn, int unLength, byte[] macOut, byte ucSrcKeyType) throws IOException;
    public static native int computeMacExt(byte ucSrcKeyType, byte[] pucDataIn, int unLength, byte[] macOut, byte ucMode, byte ucIvType) throws IOException;
    public static native int cryptoF2(byte[] romH, byte[] rwH, byte[] ch, byte[] q1, byte[] q2) throws IOException;
    public static native int cryptoF2_153(byte[] romH, byte[] rwH, byte[] ch, byte[] q1, byte[] q2) throws IOException;
    public static native int deleteKey(byte PED_TMK, byte ucKeyIdx) throws IOException;
    public static native int deriveKeyEx(byte keyType, byte idx, byte srcMKtIdx, byte scrIdx, byte oprMode, byte[] keyValue) throws IOException;
    public static native void desCrypt(byte[] pszIn, byte[] pszOut, int len, byte[] pszKey, byte ucFlag) throws IOException;
    public static native byte dialModem(byte[] commPara, byte[] number, byte mode) throws IOException;
    public static native int dukptDes(byte keyMode, byte ksnIncFlag, byte[] initVec, short dataInLen, byte[] dataIn, byte[] dataOut, byte[] ksnOut, byte desMode) throws IOException;
    public static native int enumFont(byte[] fontBytes, int maxCount) throws IOException;
    public static native void exReadSN(byte[] sn) throws IOException;
    public static native int fexist(byte[] filebyte) throws IOException;
    public static native int fileToApp(byte[] filebyte) throws IOException;
    public static native int fileToFont(byte[] fileName) throws IOException;
    public static native int fileToMonitor(byte[] filebyte) throws IOException;
    public static native int fileToParam(byte[] filebyte, byte[] appnamebyte, int contactorcontactless) throws IOException;
    public static native int filesize(byte[] filebyte) throws IOException;
    public static native void fsRecycle(int fsId) throws IOException;
    public static native int genRsaKey(byte keyUsage, byte idx, byte idx2, short len, byte mode) throws IOException;
    public static native int genSm2KeyPair(byte[] pvtKey, byte[] pubKey, short keyLen) throws IOException;
    public static native int generateRsaKeyPair(byte[] puk, byte[] prk, int iProtoKeyBit, int iPubEType) throws IOException;
    public static native int getDukptKsn(byte ucKeyIdx, byte[] ksnOut) throws IOException;
    public static native byte getEnv(byte[] NewParaName, byte[] ParaValue) throws IOException;
    public static native int getFileInfo(byte[] serial) throws IOException;
    public static native int getKcv(byte ucKekIdx, byte ucKeyIdx, byte[] bytes) throws IOException;
    public static native int getLastError() throws IOException;
    public static native int getMacDukpt(byte ucKeyIdx, byte[] pucDataIn, short unLength, byte[] macOut, byte[] ksnOut, byte ucMode) throws IOException;
    public static native int getMacSm(byte oprMode, byte[] iv, byte[] inputData, byte[] output, byte keyOpr) throws IOException;
    public static native void getMatrixDot(byte[] values, byte[] data, byte[] len, byte MatSize) throws IOException;
    public static native byte getModemAsync(byte[] data) throws IOException;
    public static native void getPanBlock(byte ucKeyIdx, byte[] algoMode, byte[] panData, short panLen, byte[] panBlock, byte blockType) throws IOException;
    public static native int getPinBlock(byte ucWaitingTime, byte[] Data, byte[] pszAlgoModeIn, byte[] pszPinBlockOut, byte ucIccSlot, int nTransNo) throws IOException;
    public static native int getPinBlockSm4(byte ucWaitingTime, byte[] Data, byte[] pszAlgoModeIn, byte[] pszPinBlockOut, byte ucIccSlot, int nTransNo) throws IOException;
    public static native int getPinDukpt(byte ucKeyIdx, byte[] Data, byte[] pszAlgoModeIn, byte[] ksnOut, byte[] pinBlockOut, byte ucIccSlot, int nTransNo) throws IOException;
    public static native int getTermInfo(byte[] tempInfo) throws IOException;
    public static native int getTermInfoExt(byte[] info, int infoLen) throws IOException;
    public static native void getTime(byte[] time) throws IOException;
    public static native int getTimerCount() throws IOException;
    public static native int getVersion(byte[] pszVer) throws IOException;
    public static native byte hangOffModem() throws IOException;
    public static native void hashSha1(byte[] dataIn, int len, byte[] fingerresult) throws IOException;
    public static native void iccAutoResp(byte auto, byte timeMs) throws IOException;
    public static native void iccClose(byte chnNo) throws IOException;
    public static native byte iccDetect(byte chnNo) throws IOException;
    public static native byte iccInit(byte chnNo, byte[] atrBytes) throws IOException;
    public static native byte iccIsoCommand(byte chnNo, byte[] sendBuf, byte[] respBuf) throws IOException;
    public static native void iccLight(byte green) throws IOException;
    public static native int idKeyCalc(byte scrKeyType, byte[] initVector, byte[] input, byte[] output, byte mode) throws IOException;
    public static native int increaseDukptKsn(byte ucKeyIdx) throws IOException;
    public static native int initAth(byte channel, byte[] ATH_ICC) throws IOException;
    public static native int initAth153(byte channel, byte[] initData) throws IOException;
    public static native void injectKey(byte[] data) throws IOException;
    public static native byte m1Authority(byte sector, byte keyMode, byte[] key, byte[] cardNo) throws IOException;
    public static native byte m1Operate(byte type, byte blockNo, byte[] pData, byte loadBlockNo) throws IOException;
    public static native byte m1ReadBlock(byte blockNo, byte[] pData) throws IOException;
    public static native byte m1WriteBlock(byte blockNo, byte[] dataIn) throws IOException;
    public static native int openAT24Cxx(int slot, int cardType, byte devAddr) throws IOException;
    public static native int openCard(byte channel, byte[] atr) throws IOException;
    public static native int openCard153(byte channel, byte[] atr) throws IOException;
    public static native void openMag() throws IOException;
    public static native void pciGetRandom(byte[] ResultData) throws IOException;
    public static native void piccClose() throws IOException;
    public static native byte piccCmdExchange(int reqLen, byte[] req, int[] rspLen, byte[] rsp) throws IOException;
    public static native byte piccDetect(byte cardmode, byte[] cardType, byte[] uid, byte[] uidLen, byte[] ATS) throws IOException;
    public static native byte piccInitFelica(byte uidLen, byte src) throws IOException;
    public static native byte piccIsoCommand(byte type, byte[] sendBuffer, byte[] recvBuffer) throws IOException;
    public static native void piccLight(byte mode, byte color) throws IOException;
    public static native byte piccOpen() throws IOException;
    public static native byte piccRemove(byte type, byte mode) throws IOException;
    public static native byte piccSetup(byte mode, byte[] paraBuffer) throws IOException;
    public static native int programCz(byte channel, int addr, byte[] byData) throws IOException;
    public static native int programEeprom(byte channel, byte zone, int addr, int len, byte[] buf) throws IOException;
    public static native int programFs(byte channel) throws IOException;
    public static native int programFs153(byte channel, byte cmd) throws IOException;
    public static native int programUz(byte channel, int addr, byte[] buf) throws IOException;
    public static native byte putEnv(byte[] NewParaName, byte[] NewParaValue) throws IOException;
    public static native int read(int fileid, byte[] data, int len) throws IOException;
    public static native int readAT24Cxx(int slot, int offset, byte[] readData, int len) throws IOException;
    public static native void readCSN(byte[] buf) throws IOException;
    public static native int readCz(byte channel, int addr, byte[] readBuf) throws IOException;
    public static native int readEeprom(byte channel, byte zone, int addr, int len, byte[] readBuf) throws IOException;
    public static native int readFontLib(int fontType, byte[] data, int dataLen) throws IOException;
    public static native int readFs(byte channel, byte[] fs) throws IOException;
    public static native int readFs153(byte channel, byte[] fs) throws IOException;
    public static native byte readMagTracks(byte[] track1, byte[] track2, byte[] track3) throws IOException;
    public static native int readPuk(byte pukLevel, byte[] pubKey, byte[] sigInfo) throws IOException;
    public static native int readRsaCert(byte[] Cert) throws IOException;
    public static native int readRsaPubKey(byte[] bytes) throws IOException;
    public static native void readSN(byte[] sn) throws IOException;
    public static native int readUz(byte channel, int addr, byte[] readBuf) throws IOException;
    public static native void readVerInfo(byte[] version) throws IOException;
    public static native byte receiveModemData(byte[] data, byte[] lengthInfo) throws IOException;
    public static native int remove(byte[] filebyte) throws IOException;
    public static native void resetMag() throws IOException;
    public static native byte resetModem() throws IOException;
    public static native int rsaRecover(byte ucKeyIdx, byte[] pucDataIn, byte[] pucData, byte[] pucKeyInfo) throws IOException;
    public static native int rsaRecover(byte[] modulus, int modulusLen, byte[] exp, int expLen, byte[] dataIn, byte[] dataOut) throws IOException;
    public static native int seek(int fileid, int iOffset, int whence) throws IOException;
    public static native int sendCommand(byte[] pstIn, byte[] pstOut) throws IOException;
    public static native byte sendModemData(byte[] data, short len) throws IOException;
    public static native byte sendModemExCommand(byte[] cmd, byte[] resp, byte[] respLen, short timeout) throws IOException;
    public static native int setCustomKeyBoardLayout(byte[] layoutInfo, byte[] layoutMD5) throws IOException;
    public static native int setFunctionKey(byte ucFuncKey) throws IOException;
    public static native int setIntervalTime(int ClearKeytime, int UninstallTampertime) throws IOException;
    public static native int setKeyBoardLayoutMode(byte mode) throws IOException;
    public static native int setKeyTag(byte[] keyTag) throws IOException;
    public static native void setKeyboardLandscape(boolean isLandscape) throws IOException;
    public static native void setKeyboardLayoutInfo(byte[] boradLayoutInfo) throws IOException;
    public static native byte setModemOnHook() throws IOException;
    public static native byte setTime(byte[] derby) throws IOException;
    public static native int setUza(byte channel, int uza) throws IOException;
    public static native int sle4428Close(byte slot) throws IOException;
    public static native int sle4428EditPin(byte slot, byte[] pinBuf) throws IOException;
    public static native int sle4428EditPinCounter(byte slot, byte data) throws IOException;
    public static native int sle4428IccInit(byte slot, byte[] atr) throws IOException;
    public static native int sle4428Open(byte slot) throws IOException;
    public static native int sle4428ReadPinCounter(byte slot, byte[] counter) throws IOException;
    public static native int sle4428ReadWithPb(byte slot, short addr, short len, byte[] readData) throws IOException;
    public static native int sle4428ReadWithoutPb(byte slot, short addr, short len, byte[] buf) throws IOException;
    public static native int sle4428Reset(byte slot, byte[] atr) throws IOException;
    public static native int sle4428SetPb(byte slot, short addr, short len, byte[] pSrc) throws IOException;
    public static native int sle4428VerifyPin(byte slot, byte[] pinBuf) throws IOException;
    public static native int sle4428WriteWithPb(byte slot, short addr, short len, byte[] pSrc) throws IOException;
    public static native int sle4428WriteWithoutPb(byte slot, short addr, short len, byte[] pSrc) throws IOException;
    public static native int sle4442Close(int slot) throws IOException;
    public static native int sle4442Open(int slot) throws IOException;
    public static native int sle4442ReadMMem(int slot, int addr, int len, byte[] readData) throws IOException;
    public static native int sle4442ReadProMMem(int slot, byte[] buf) throws IOException;
    public static native int sle4442Reset(int slot, byte[] atr) throws IOException;
    public static native int sle4442UpdateSc(int slot, byte[] pSrc) throws IOException;
    public static native int sle4442VerifySc(int slot, byte[] pSrc) throws IOException;
    public static native int sle4442WriteMMem(int slot, int addr, int len, byte[] writedata) throws IOException;
    public static native int sle4442WriteProMMem(int slot, int addr, int len, byte[] writedata) throws IOException;
    public static native int sm2Recover(byte keyIdx, byte[] input, short inLen, byte[] output, short[] outputLen, byte dataType) throws IOException;
    public static native int sm2Sign(byte scrKeyIdx, byte scrKeyType, byte[] inputHash, byte[] random, byte[] signOut) throws IOException;
    public static native int sm2Verify(byte scrKeyIdx, byte[] pubKey, byte[] inputHash, byte[] signDataIn) throws IOException;
    public static native int sm3(byte[] input, byte[] output, byte dataType) throws IOException;
    public static native int sm4(byte oprMode, byte[] iv, byte[] input, byte[] output, byte keyOpr) throws IOException;
    public static native void tdesCrypt(byte[] pszIn, byte[] pszOut, int len, byte[] pszKey, int keyLen, byte ucFlag) throws IOException;
    public static native int timerCheck(byte no) throws IOException;
    public static native void timerSet(byte no, int value) throws IOException;
    public static native int trsysEraseKeys() throws IOException;
    public static native int truncate(int fileid, int iLength) throws IOException;
    public static native int verifyAth(byte channel, byte[] ATH_ICC) throws IOException;
    public static native int verifyAth153(byte channel, byte[] verifyData) throws IOException;
    public static native int verifyPlainPin(byte ucWaitingTime, byte[] Data, byte[] IccRespOut, byte ucAlgoMode, int nTransNo) throws IOException;
    public static native int verifyRsaKeyPair(byte[] puk, byte[] prk) throws IOException;
    public static native int verifySc(byte channel, int scRow, int lockStatus, byte[] scData) throws IOException;
    public static native int verifySc153(byte channel, int scRow, int lockStatus, byte[] scData) throws IOException;
    public static native int write(int fileId, byte[] data, int len) throws IOException;
    public static native int writeAT24Cxx(int slot, int offset, byte[] writeData, int len) throws IOException;
    public static native void writeCSN(byte[] csn) throws IOException;
    public static native int writeKeyEncryptedRsa(byte[] Param, int KeyID, int ModeMask, int ModulusOffset, byte[] Modulus, byte[] Exponent, byte[] IV) throws IOException;
    public static native int writePuk(byte pukLevel, byte[] puk, int len) throws IOException;
    public static native int writeRsaCert(byte[] Cert) throws IOException;
    public static native int writeRsaKey(byte ucKeyIdx, byte[] bytes) throws IOException;
    public static native int writeRsaProtectKey(byte[] bytes) throws IOException;
    public static native int writeSm2CipherKey(byte keyType, byte decryKeyType, byte decryKeyIdx, byte idx, byte[] keyValue) throws IOException;
    public static native int writeSm2Key(byte keyType, byte idx, byte[] keyValue) throws IOException;
}
