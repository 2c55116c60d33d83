package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 密钥信息: 源密钥 (类型, 索引), 目的密钥 (类型, 索引, 长度, 值).
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 32 bytes in all.
 */
public class ST_KEY_INFO {

    public byte ucSrcKeyType;
    public byte ucSrcKeyIdx;
    public byte ucDstKeyType;
    public byte ucDstKeyIdx;
    public int iDstKeyLen;
    public byte[] aucDstKeyValue = new byte[24];

    public ST_KEY_INFO() {
    }

    /**
     * Four single bytes, iDstKeyLen at offset 4, and a 24-byte value slot at offset 8: 32 bytes.
     * This is ST_AES_KEY_INFO's layout apart from the slot size.
     */
    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        buf.put(ucSrcKeyType);
        buf.put(ucSrcKeyIdx);
        buf.put(ucDstKeyType);
        buf.put(ucDstKeyIdx);
        // Not checked against the array, and the slot is always 24 bytes.
        buf.putInt(iDstKeyLen);
        buf.put(aucDstKeyValue, 0, Math.min(aucDstKeyValue.length, 24));
        buf.position(buf.position() + 24 - Math.min(aucDstKeyValue.length, 24));
        return buf.array();
    }

    public void serialFromBuffer(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        ucSrcKeyType = buf.get();
        ucSrcKeyIdx = buf.get();
        ucDstKeyType = buf.get();
        ucDstKeyIdx = buf.get();
        iDstKeyLen = buf.getInt();
        aucDstKeyValue = new byte[24];
        buf.get(aucDstKeyValue);
    }
}
