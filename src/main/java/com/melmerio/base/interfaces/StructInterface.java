package com.melmerio.base.interfaces;

/**
 * A Java image of a C struct: toBytes and toBean use the native layout (little-endian, padded to 4),
 * size gives its length in bytes.
 */
public interface StructInterface {
    public byte[] toBytes();

    /**
     * Reads bytes in the same layout that toBytes writes.
     */
    public void toBean(byte[] bytes);

    public int size();
}
