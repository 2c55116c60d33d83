package com.melmerio.key.utils;

/**
 * A key record in its fixed byte layout.
 */
public abstract class TMKInfo {

    /**
     * @return 记录的字节形式
     */
    public abstract byte[] getByteArray();

    /**
     * @param buffer 记录的字节形式
     * @return 长度不对时返回false, 字段不变
     */
    public abstract boolean setByteArray(byte[] buffer);
}
