package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.ByteOrder;

/**
 * 非接触读卡器参数: 每项前的 *_w 为 1 时写入该项.
 * serialToBuffer / serialFromBuffer use the native layout: fields in this order, little-endian,
 * strings zero-padded, 31 bytes in all.
 */
public class PICC_PARA {

    public String drv_ver = "";
    public String drv_date = "";
    public byte a_conduct_w;
    public byte a_conduct_val;
    public byte m_conduct_w;
    public byte m_conduct_val;
    public byte b_modulate_w;
    public byte b_modulate_val;
    public byte card_buffer_w;
    public short card_buffer_val;
    public byte wait_retry_limit_w;
    public short wait_retry_limit_val;
    public byte card_type_check_w;
    public byte card_type_check_val;

    public PICC_PARA() {
    }

    /**
     * Packed with no gaps: 5 + 12 string bytes, ten single bytes and two shorts make 31.
     * card_buffer_val starts at offset 24 and wait_retry_limit_val at the odd offset 27.
     */
    public byte[] serialToBuffer() {
        ByteBuffer buf = ByteBuffer.allocate(31).order(ByteOrder.LITTLE_ENDIAN);
        // drv_ver keeps at most 5 GBK bytes and drv_date 12; longer text is cut.
        putString(buf, drv_ver, 5);
        putString(buf, drv_date, 12);
        buf.put(a_conduct_w);
        buf.put(a_conduct_val);
        buf.put(m_conduct_w);
        buf.put(m_conduct_val);
        buf.put(b_modulate_w);
        buf.put(b_modulate_val);
        buf.put(card_buffer_w);
        // Low byte first, so 300 is written as 0x2C, 0x01.
        buf.putShort(card_buffer_val);
        buf.put(wait_retry_limit_w);
        buf.putShort(wait_retry_limit_val);
        buf.put(card_type_check_w);
        buf.put(card_type_check_val);
        return buf.array();
    }

    /**
     * Reads the 31-byte layout. Byte fields above 127 come back negative, so mask with & 0xff to
     * get 0–255.
     */
    public void serialFromBuffer(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        drv_ver = getString(buf, 5);
        drv_date = getString(buf, 12);
        a_conduct_w = buf.get();
        a_conduct_val = buf.get();
        m_conduct_w = buf.get();
        m_conduct_val = buf.get();
        b_modulate_w = buf.get();
        b_modulate_val = buf.get();
        card_buffer_w = buf.get();
        card_buffer_val = buf.getShort();
        wait_retry_limit_w = buf.get();
        wait_retry_limit_val = buf.getShort();
        card_type_check_w = buf.get();
        card_type_check_val = buf.get();
    }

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
