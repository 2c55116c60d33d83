package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * AES 密钥信息, 同 ST_KEY_INFO, 密钥值最长 32 字节.
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 40 bytes in all.
 */
public class ST_AES_KEY_INFO {

    public byte ucSrcKeyType;
    public byte ucSrcKeyIdx;
    public byte ucDstKeyType;
    public byte ucDstKeyIdx;
    public int iDstKeyLen;
    public byte[] aucDstKeyValue = new byte[32];

    public ST_AES_KEY_INFO() {
    }

    /**
     * Four single bytes, iDstKeyLen at offset 4, and the 32-byte value slot at offset 8: 40 bytes.
     */
    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN);
        buf.put(ucSrcKeyType);
        buf.put(ucSrcKeyIdx);
        buf.put(ucDstKeyType);
        buf.put(ucDstKeyIdx);
        // Written as given and never checked against aucDstKeyValue, which is always sent as 32
        // bytes, zero-padded or cut.
        buf.putInt(iDstKeyLen);
        buf.put(aucDstKeyValue, 0, Math.min(aucDstKeyValue.length, 32));
        buf.position(buf.position() + 32 - Math.min(aucDstKeyValue.length, 32));
        return buf.array();
    }

    public void serialFromBuffer(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        ucSrcKeyType = buf.get();
        ucSrcKeyIdx = buf.get();
        ucDstKeyType = buf.get();
        ucDstKeyIdx = buf.get();
        iDstKeyLen = buf.getInt();
        aucDstKeyValue = new byte[32];
        buf.get(aucDstKeyValue);
    }
}
