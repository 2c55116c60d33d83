package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * RSA 加密脱机密码所用的公钥和卡片随机数.
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 273 bytes in all.
 */
public class RSA_PINKEY {

    public int modlen;
    public byte[] mod = new byte[256];
    public byte[] exp = new byte[4];
    public byte iccrandomlen;
    public byte[] iccrandom = new byte[8];

    public RSA_PINKEY() {
    }

    /**
     * 4 + 256 + 4 + 1 + 8 = 273. Each array is copied from its start and then cut or zero-padded
     * to its slot, so a 128-byte mod leaves bytes 132–259 zero.
     */
    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(273).order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(modlen);
        buf.put(mod, 0, Math.min(mod.length, 256));
        buf.position(buf.position() + 256 - Math.min(mod.length, 256));
        buf.put(exp, 0, Math.min(exp.length, 4));
        buf.position(buf.position() + 4 - Math.min(exp.length, 4));
        buf.put(iccrandomlen);
        buf.put(iccrandom, 0, Math.min(iccrandom.length, 8));
        buf.position(buf.position() + 8 - Math.min(iccrandom.length, 8));
        return buf.array();
    }

    /**
     * Fresh arrays are assigned, so arrays taken from this object before the call keep their old
     * contents.
     */
    public void serialFromBuffer(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Read as stored; nothing ties modlen to the 256-byte mod array.
        modlen = buf.getInt();
        mod = new byte[256];
        buf.get(mod);
        exp = new byte[4];
        buf.get(exp);
        iccrandomlen = buf.get();
        iccrandom = new byte[8];
        buf.get(iccrandom);
    }
}
