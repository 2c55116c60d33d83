// Stand-in for the POS vendor SDK com.pos.sdk (A90S terminals; vendor jar, not on any registry).
package com.pos.sdk.security;

import com.pos.sdk.utils.PosByteArray;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * PIN pad (PED). The stand-in is a software PED holding its keys in memory: a key written under
 * source index 0 is stored as given, otherwise it is decrypted (TDES ECB) with the source key.
 * DES/MAC use the key last written at the index. Returns 0 on success, -1 for a missing key or
 * bad data. DUKPT keys are not supported (-1).
 */
public class PosSecurityManager {
    private static PosSecurityManager instance;
    private final Map<Integer, byte[]> keys = new HashMap<Integer, byte[]>();

    public static synchronized PosSecurityManager getDefault() {
        if (instance == null) {
            instance = new PosSecurityManager();
        }
        return instance;
    }

    public int PedWriteKey(PedKeyInfo keyInfo, PedKcvInfo kcvInfo) {
        if (keyInfo == null || keyInfo.dstKeyData == null || keyInfo.dstKeyLen <= 0
                || keyInfo.dstKeyLen > keyInfo.dstKeyData.length) {
            return -1;
        }
        byte[] value = new byte[keyInfo.dstKeyLen];
        System.arraycopy(keyInfo.dstKeyData, 0, value, 0, value.length);
        if (keyInfo.srcKeyIdx != 0) {
            byte[] src = keys.get(keyInfo.srcKeyIdx);
            if (src == null) {
                return -1;
            }
            value = des(src, value, false, null);
            if (value == null) {
                return -1;
            }
        }
        keys.put(keyInfo.dstKeyIdx, value);
        return 0;
    }

    /** ANSI X9.9 style MAC: TDES CBC over the data padded with zeros, last block. */
    public int PedGetMac(int keyIdx, int mode, byte[] data, PosByteArray mac) {
        byte[] key = keys.get(keyIdx);
        if (key == null || data == null) {
            return -1;
        }
        byte[] padded = new byte[(data.length + 7) / 8 * 8];
        System.arraycopy(data, 0, padded, 0, data.length);
        byte[] enc = des(key, padded, true, new byte[8]);
        if (enc == null) {
            return -1;
        }
        mac.buffer = new byte[8];
        System.arraycopy(enc, enc.length - 8, mac.buffer, 0, 8);
        mac.len = 8;
        return 0;
    }

    public int PedDukptDes(int keyIdx, int keyType, byte[] data, int mode, byte[] ksnIn, PosByteArray out,
            PosByteArray ksnOut) {
        return -1;
    }

    /** mode 1 加密, 0 解密 (TDES ECB) */
    public int PedCalDes(int keyIdx, int mode, byte[] data, PosByteArray out) {
        byte[] key = keys.get(keyIdx);
        if (key == null || data == null || data.length % 8 != 0) {
            return -1;
        }
        byte[] r = des(key, data, mode == 1, null);
        if (r == null) {
            return -1;
        }
        out.buffer = r;
        out.len = r.length;
        return 0;
    }

    public int PedErase() {
        keys.clear();
        return 0;
    }

    private static byte[] des(byte[] key, byte[] data, boolean encrypt, byte[] iv) {
        try {
            byte[] k24 = new byte[24];
            if (key.length == 8) {
                for (int i = 0; i < 3; i++) {
                    System.arraycopy(key, 0, k24, i * 8, 8);
                }
            } else if (key.length == 16) {
                System.arraycopy(key, 0, k24, 0, 16);
                System.arraycopy(key, 0, k24, 16, 8);
            } else if (key.length == 24) {
                k24 = key;
            } else {
                return null;
            }
            Cipher c = Cipher.getInstance(iv == null ? "DESede/ECB/NoPadding" : "DESede/CBC/NoPadding");
            SecretKeySpec ks = new SecretKeySpec(k24, "DESede");
            int m = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            if (iv == null) {
                c.init(m, ks);
            } else {
                c.init(m, ks, new IvParameterSpec(iv));
            }
            return c.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
