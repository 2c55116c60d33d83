package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 发给卡片的 APDU 命令.
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 520 bytes in all.
 */
public class APDU_SEND {

    public byte[] command = new byte[4];
    public short lc;
    public byte[] dataIn = new byte[512];
    public short le;

    public APDU_SEND() {
    }

    public byte[] serialToBuffer() {
        // Size: 4 (command) + 2 (lc) + 512 (dataIn) + 2 (le) = 520 bytes.
        ByteBuffer buf = ByteBuffer.allocate(520).order(ByteOrder.LITTLE_ENDIAN);
        // Short arrays are zero-padded and long ones cut, so lc sits at byte 4 and le at byte 518.
        buf.put(command, 0, Math.min(command.length, 4));
        buf.position(buf.position() + 4 - Math.min(command.length, 4));
        buf.putShort(lc);
        buf.put(dataIn, 0, Math.min(dataIn.length, 512));
        buf.position(buf.position() + 512 - Math.min(dataIn.length, 512));
        buf.putShort(le);
        return buf.array();
    }

    public void serialFromBuffer(byte[] data) {
        // Needs at least 520 bytes; fewer throws BufferUnderflowException.
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        command = new byte[4];
        buf.get(command);
        lc = buf.getShort();
        dataIn = new byte[512];
        buf.get(dataIn);
        le = buf.getShort();
    }
}
