package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 密钥校验信息: 校验模式和校验数据.
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 132 bytes in all.
 */
public class ST_KCV_INFO {

    public int iCheckMode;
    public byte[] aucCheckBuf = new byte[128];

    public ST_KCV_INFO() {
    }

    /**
     * 4 + 128 = 132. aucCheckBuf is cut at 128 bytes or zero-padded up to 128.
     */
    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(132).order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(iCheckMode);
        buf.put(aucCheckBuf, 0, Math.min(aucCheckBuf.length, 128));
        buf.position(buf.position() + 128 - Math.min(aucCheckBuf.length, 128));
        return buf.array();
    }

    /**
     * Needs 132 bytes; aucCheckBuf becomes a new 128-byte array.
     */
    public void serialFromBuffer(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        iCheckMode = buf.getInt();
        aucCheckBuf = new byte[128];
        buf.get(aucCheckBuf);
    }
}
