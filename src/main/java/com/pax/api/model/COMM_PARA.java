package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Modem 拨号参数.
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 12 bytes in all.
 */
public class COMM_PARA {

    public byte ucCommMode;
    public byte ucDialMode;
    public byte ucDp;
    public byte ucChdt;
    public byte ucDt1;
    public byte ucDt2;
    public byte ucHt;
    public byte ucWt;
    public byte ucSsetup;
    public byte ucDtimes;
    public byte ucTimeout;
    public byte ucAsMode;

    public COMM_PARA() {
    }

    /**
     * One byte per field, in declaration order. Byte order does not affect single bytes.
     */
    public byte[] serialToBuffer() {
        // The buffer size must equal the field count, 12; adding a field means raising both.
        ByteBuffer buf = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
        buf.put(ucCommMode);
        buf.put(ucDialMode);
        buf.put(ucDp);
        buf.put(ucChdt);
        buf.put(ucDt1);
        buf.put(ucDt2);
        buf.put(ucHt);
        buf.put(ucWt);
        buf.put(ucSsetup);
        buf.put(ucDtimes);
        buf.put(ucTimeout);
        buf.put(ucAsMode);
        return buf.array();
    }

    public void serialFromBuffer(byte[] data) {
        // Needs at least 12 bytes, read in the same order as serialToBuffer writes them.
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        ucCommMode = buf.get();
        ucDialMode = buf.get();
        ucDp = buf.get();
        ucChdt = buf.get();
        ucDt1 = buf.get();
        ucDt2 = buf.get();
        ucHt = buf.get();
        ucWt = buf.get();
        ucSsetup = buf.get();
        ucDtimes = buf.get();
        ucTimeout = buf.get();
        ucAsMode = buf.get();
    }
}
