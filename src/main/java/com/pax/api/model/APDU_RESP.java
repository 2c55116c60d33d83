package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 卡片的 APDU 应答.
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 516 bytes in all.
 */
public class APDU_RESP {

    public short lenOut;
    public byte[] dataOut = new byte[512];
    public byte swa;
    public byte swb;

    public APDU_RESP() {
    }

    public byte[] serialToBuffer() {
        // Size: 2 (lenOut) + 512 (dataOut) + 1 + 1 = 516 bytes.
        ByteBuffer buf = ByteBuffer.allocate(516).order(ByteOrder.LITTLE_ENDIAN);
        buf.putShort(lenOut);
        // A shorter dataOut leaves zeros after it, and a longer one is cut at 512, so swa always
        // lands at byte 514.
        buf.put(dataOut, 0, Math.min(dataOut.length, 512));
        buf.position(buf.position() + 512 - Math.min(dataOut.length, 512));
        buf.put(swa);
        buf.put(swb);
        return buf.array();
    }

    public void serialFromBuffer(byte[] data) {
        // Needs at least 516 bytes; fewer throws BufferUnderflowException, and extra bytes are
        // ignored.
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        lenOut = buf.getShort();
        // All 512 bytes are read whatever lenOut says.
        dataOut = new byte[512];
        buf.get(dataOut);
        swa = buf.get();
        swb = buf.get();
    }
}
