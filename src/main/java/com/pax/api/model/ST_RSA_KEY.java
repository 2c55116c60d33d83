package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * RSA 密钥: 模, 指数和密钥信息.
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 1160 bytes in all.
 */
public class ST_RSA_KEY {

    public int iModulusLen;
    public byte[] aucModulus = new byte[512];
    public int iExponentLen;
    public byte[] aucExponent = new byte[512];
    public byte[] aucKeyInfo = new byte[128];

    public ST_RSA_KEY() {
    }

    /**
     * 4 + 512 + 4 + 512 + 128 = 1160, with iExponentLen at offset 516, aucExponent at 520 and
     * aucKeyInfo at 1032.
     */
    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(1160).order(ByteOrder.LITTLE_ENDIAN);
        // The length fields are written as given, whatever number of array bytes is sent.
        buf.putInt(iModulusLen);
        buf.put(aucModulus, 0, Math.min(aucModulus.length, 512));
        buf.position(buf.position() + 512 - Math.min(aucModulus.length, 512));
        buf.putInt(iExponentLen);
        buf.put(aucExponent, 0, Math.min(aucExponent.length, 512));
        buf.position(buf.position() + 512 - Math.min(aucExponent.length, 512));
        buf.put(aucKeyInfo, 0, Math.min(aucKeyInfo.length, 128));
        buf.position(buf.position() + 128 - Math.min(aucKeyInfo.length, 128));
        return buf.array();
    }

    /**
     * Needs 1160 bytes; all three arrays are replaced with new ones.
     */
    public void serialFromBuffer(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        iModulusLen = buf.getInt();
        aucModulus = new byte[512];
        buf.get(aucModulus);
        iExponentLen = buf.getInt();
        aucExponent = new byte[512];
        buf.get(aucExponent);
        aucKeyInfo = new byte[128];
        buf.get(aucKeyInfo);
    }
}
