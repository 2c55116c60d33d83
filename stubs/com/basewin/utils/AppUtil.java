// Stand-in for the Basewin terminal utility library com.basewin.utils (A90S; vendor jar, not on any registry).
package com.basewin.utils;

/** TLV helpers. */
public class AppUtil {

    /**
     * Appends tag (1 byte, or 2 bytes when above 0xFF), length (1 byte, 0x81 nn or 0x82 nn nn) and
     * valueLen bytes of value from valueOffset to dest at destOffset; returns the new offset.
     */
    public static int TLVAppend(short tag, byte[] value, int valueOffset, byte[] dest, int destOffset, int valueLen) {
        int off = destOffset;
        int t = tag & 0xFFFF;
        if (t > 0xFF) {
            dest[off++] = (byte) (t >> 8);
        }
        dest[off++] = (byte) t;
        if (valueLen < 0x80) {
            dest[off++] = (byte) valueLen;
        } else if (valueLen <= 0xFF) {
            dest[off++] = (byte) 0x81;
            dest[off++] = (byte) valueLen;
        } else {
            dest[off++] = (byte) 0x82;
            dest[off++] = (byte) (valueLen >> 8);
            dest[off++] = (byte) valueLen;
        }
        System.arraycopy(value, valueOffset, dest, off, valueLen);
        return off + valueLen;
    }
}
