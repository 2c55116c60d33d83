package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * RSA 私钥.
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 2820 bytes in all.
 */
public class R_RSA_PRIVATE_KEY {

    public int bits;
    public byte[] modulus = new byte[512];
    public byte[] publicExponent = new byte[512];
    public byte[] exponent = new byte[512];
    public byte[] prime = new byte[512];
    public byte[] primeExponent = new byte[512];
    public byte[] coefficient = new byte[256];

    public R_RSA_PRIVATE_KEY() {
    }

    /**
     * 4 + 5×512 + 256 = 2820. Slots start at offsets 4, 516, 1028, 1540, 2052 and 2564. A shorter
     * array fills the start of its slot and the rest stays zero.
     */
    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(2820).order(ByteOrder.LITTLE_ENDIAN);
        // Only bits is little-endian; the arrays are copied byte for byte with no reordering.
        buf.putInt(bits);
        buf.put(modulus, 0, Math.min(modulus.length, 512));
        buf.position(buf.position() + 512 - Math.min(modulus.length, 512));
        buf.put(publicExponent, 0, Math.min(publicExponent.length, 512));
        buf.position(buf.position() + 512 - Math.min(publicExponent.length, 512));
        buf.put(exponent, 0, Math.min(exponent.length, 512));
        buf.position(buf.position() + 512 - Math.min(exponent.length, 512));
        buf.put(prime, 0, Math.min(prime.length, 512));
        buf.position(buf.position() + 512 - Math.min(prime.length, 512));
        buf.put(primeExponent, 0, Math.min(primeExponent.length, 512));
        buf.position(buf.position() + 512 - Math.min(primeExponent.length, 512));
        buf.put(coefficient, 0, Math.min(coefficient.length, 256));
        buf.position(buf.position() + 256 - Math.min(coefficient.length, 256));
        return buf.array();
    }

    /**
     * Needs 2820 bytes. Each field gets a new array, so arrays held from before are not
     * overwritten.
     */
    public void serialFromBuffer(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        bits = buf.getInt();
        modulus = new byte[512];
        buf.get(modulus);
        publicExponent = new byte[512];
        buf.get(publicExponent);
        exponent = new byte[512];
        buf.get(exponent);
        prime = new byte[512];
        buf.get(prime);
        primeExponent = new byte[512];
        buf.get(primeExponent);
        coefficient = new byte[256];
        buf.get(coefficient);
    }
}
