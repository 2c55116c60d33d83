// Stand-in for the Basewin terminal utility library com.basewin.utils (A90S; vendor jar, not on any registry).
package com.basewin.utils;

import com.pos.sdk.security.PedKeyInfo;
import com.pos.sdk.security.PosSecurityManager;
import com.pos.sdk.utils.PosByteArray;

/** Secure-processor functions; keys and DES go to the terminal's PED (PosSecurityManager). */
public class SpFunctions {

    public SpFunctions() {
    }

    /** mode 1 加密, 0 解密; out receives len bytes. Returns 0 on success. */
    public int PedDes(int keyIdx, int len, byte[] in, byte[] out, int mode) {
        byte[] data = new byte[(len + 7) / 8 * 8];
        System.arraycopy(in, 0, data, 0, len);
        PosByteArray r = new PosByteArray();
        int ret = PosSecurityManager.getDefault().PedCalDes(keyIdx, mode, data, r);
        if (ret == 0) {
            System.arraycopy(r.buffer, 0, out, 0, Math.min(out.length, r.len));
        }
        return ret;
    }

    public int PedWriteKey(int srcKeyType, int srcKeyIdx, int dstKeyType, int dstKeyIdx, int keyByUser, int keyLen,
            byte[] keyVal, int mode, byte[] checkBuf) {
        PedKeyInfo info = new PedKeyInfo();
        info.srcKeyType = srcKeyType;
        info.srcKeyIdx = srcKeyIdx;
        info.dstKeyType = dstKeyType;
        info.dstKeyIdx = dstKeyIdx;
        info.dstKeyLen = keyLen;
        info.dstKeyData = keyVal;
        return PosSecurityManager.getDefault().PedWriteKey(info, null);
    }
}
