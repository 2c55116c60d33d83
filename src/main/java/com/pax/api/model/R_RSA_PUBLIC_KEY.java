package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * RSA 公钥.
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 1028 bytes in all.
 */
public class R_RSA_PUBLIC_KEY {

    public int bits;
    public byte[] modulus = new byte[512];
    public byte[] exponent = new byte[512];

    public R_RSA_PUBLIC_KEY() {
    }

    /**
     * 4 + 512 + 512 = 1028, with modulus at offset 4 and exponent at 516, each zero-padded after
     * its bytes.
     */
    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(1028).order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(bits);
        buf.put(modulus, 0, Math.min(modulus.length, 512));
        buf.position(buf.position() + 512 - Math.min(modulus.length, 512));
        buf.put(exponent, 0, Math.min(exponent.length, 512));
        buf.position(buf.position() + 512 - Math.min(exponent.length, 512));
        return buf.array();
    }

    /**
     * Replaces both arrays with new 512-byte ones; fewer than 1028 bytes throws
     * BufferUnderflowException.
     */
    public void serialFromBuffer(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        bits = buf.getInt();
        modulus = new byte[512];
        buf.get(modulus);
        exponent = new byte[512];
        buf.get(exponent);
    }
}
