package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.ByteOrder;

/**
 * 终端信息: 平台, 型号, 固件是否支持查询, 打印宽度, 是否支持 UTF-8 字库和以太网.
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 80 bytes in all.
 */
public class DEVICE_INFO {

    public String platformId = "";
    public String deviceType = "";
    public int isFWSupport;
    public int printerMaxPageWidth;
    public int isPrinterUtf8FontSupport;
    public int isEthernetSupport;

    public DEVICE_INFO() {
    }

    /**
     * Writes 32 + 32 + 4×4 = 80 bytes. allocate zero-fills, so the skipped tail of each string
     * slot stays 0.
     */
    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(80).order(ByteOrder.LITTLE_ENDIAN);
        putString(buf, platformId, 32);
        putString(buf, deviceType, 32);
        buf.putInt(isFWSupport);
        buf.putInt(printerMaxPageWidth);
        buf.putInt(isPrinterUtf8FontSupport);
        buf.putInt(isEthernetSupport);
        return buf.array();
    }

    /**
     * Needs at least 80 bytes or a BufferUnderflowException is thrown; any bytes past 80 are
     * ignored.
     */
    public void serialFromBuffer(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        platformId = getString(buf, 32);
        deviceType = getString(buf, 32);
        isFWSupport = buf.getInt();
        printerMaxPageWidth = buf.getInt();
        isPrinterUtf8FontSupport = buf.getInt();
        isEthernetSupport = buf.getInt();
    }

    /**
     * Null writes len zero bytes. Text longer than len GBK bytes is cut at len, which can split a
     * two-byte character, and a string of exactly len bytes gets no terminating zero.
     */
    private static void putString(ByteBuffer buf, String s, int len) {
        byte[] b = s == null ? new byte[0] : s.getBytes(Charset.forName("GBK"));
        int n = Math.min(b.length, len);
        buf.put(b, 0, n);
        buf.position(buf.position() + len - n);
    }

    /**
     * Always consumes len bytes, then decodes up to the first zero, or all len bytes if there is
     * none.
     */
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
