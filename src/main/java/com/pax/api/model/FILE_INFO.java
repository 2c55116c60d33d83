package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.ByteOrder;

/**
 * 文件信息: 文件号, 属性, 类型, 文件名, 长度.
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 24 bytes in all.
 */
public class FILE_INFO {

    public byte fid;
    public byte attr;
    public byte type;
    public String name = "";
    public int length;

    public FILE_INFO() {
    }

    /**
     * Three single bytes, the name in 17 bytes, then the int at offset 20: 24 bytes in all.
     */
    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        buf.put(fid);
        buf.put(attr);
        buf.put(type);
        putString(buf, name, 17);
        buf.putInt(length);
        return buf.array();
    }

    /**
     * Needs 24 bytes, read in the same order, so fid, attr and type come before the name.
     */
    public void serialFromBuffer(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        fid = buf.get();
        attr = buf.get();
        type = buf.get();
        name = getString(buf, 17);
        length = buf.getInt();
    }

    /**
     * A name over 17 GBK bytes is cut; null leaves the whole slot zero.
     */
    private static void putString(ByteBuffer buf, String s, int len) {
        byte[] b = s == null ? new byte[0] : s.getBytes(Charset.forName("GBK"));
        int n = Math.min(b.length, len);
        buf.put(b, 0, n);
        buf.position(buf.position() + len - n);
    }

    private static String getString(ByteBuffer buf, int len) {
        byte[] b = new byte[len];
        buf.get(b);
        int n = 0;
        while (n < len && b[n] != 0) {
            n++;
        }
        return new String(b, 0, n, Charset.forName("GBK"));
    }
}
