/*
 * Holds one key record and converts it to and from a fixed 28-byte buffer. getByteArray and
 * setByteArray use the same layout, so a record written by one reads back unchanged through the
 * other.
 */
package com.melmerio.key.utils;

public class TMKInfoMaster extends TMKInfo {

    public static final int MAX_KEY_LEN = 24;
    public static final int MAX_RESERVED_LEN = 1;
    /**
     * 3 header bytes + 1 reserved byte + 24 key bytes = 28; the key always fills all 24 bytes,
     * whatever keyLen says.
     */
    public static final int DATA_LEN = 3 + MAX_RESERVED_LEN + MAX_KEY_LEN;

    private byte keyType;
    private byte keyIndex = 0;
    private byte keyLen;
    private byte[] reserved = new byte[MAX_RESERVED_LEN];
    private byte[] key = new byte[MAX_KEY_LEN];

    @Override
    public byte[] getByteArray() {
        byte[] rBuf = new byte[DATA_LEN];
        rBuf[0] = keyType;
        rBuf[1] = keyIndex;
        rBuf[2] = keyLen;
        System.arraycopy(reserved, 0, rBuf, 0 + 3, MAX_RESERVED_LEN);
        System.arraycopy(key, 0, rBuf, 0 + 3 + MAX_RESERVED_LEN, MAX_KEY_LEN);
        return rBuf;
    }

    @Override
    public boolean setByteArray(byte[] buffer) {
        // Any other length, including an empty array, is refused and leaves every field as it was.
        if (buffer.length != DATA_LEN) {
            return false;
        }
        keyType = buffer[0];
        keyIndex = buffer[1];
        keyLen = buffer[2];
        System.arraycopy(buffer, 0 + 3, reserved, 0, MAX_RESERVED_LEN);
        System.arraycopy(buffer, 0 + 3 + MAX_RESERVED_LEN, key, 0, MAX_KEY_LEN);
        return true;
    }

    public byte getKeyType() {
        return keyType;
    }

    public void setKeyType(byte keyType) {
        this.keyType = keyType;
    }

    public byte getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(byte keyIndex) {
        this.keyIndex = keyIndex;
    }

    public byte getKeyLen() {
        return keyLen;
    }

    public void setKeyLen(byte keyLen) {
        this.keyLen = keyLen;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public void setReserved(byte[] reserved) {
        System.arraycopy(reserved, 0, this.reserved, 0, reserved.length);
    }

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        // Copies only key.length bytes, so a shorter key keeps the earlier trailing bytes, and a
        // key longer than 24 throws IndexOutOfBoundsException.
        System.arraycopy(key, 0, this.key, 0, key.length);
    }
}
