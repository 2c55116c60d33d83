/*
 * Holds an hour, minute and second as single bytes and converts them to and from a four-byte
 * array. Bytes 0, 1 and 2 carry the fields in that order, and byte 3 is zero padding.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class TimeUser implements StructInterface {
    private byte hour; //时
    private byte min; //分
    private byte sec; //秒

    public TimeUser() {
    }

    public byte getHour() {
        return hour;
    }

    public void setHour(byte hour) {
        this.hour = hour;
    }

    public byte getMin() {
        return min;
    }

    public void setMin(byte min) {
        this.min = min;
    }

    public byte getSec() {
        return sec;
    }

    public void setSec(byte sec) {
        this.sec = sec;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[size()];
        int iOffset = 0;
        byte[] hourb = new byte[1];
        hourb[0] = hour;
        System.arraycopy(hourb, 0, bytes, iOffset, hourb.length);

        iOffset += hourb.length;
        byte[] minb = new byte[1];
        minb[0] = min;
        System.arraycopy(minb, 0, bytes, iOffset, minb.length);

        iOffset += minb.length;
        byte[] secb = new byte[1];
        secb[0] = sec;
        System.arraycopy(secb, 0, bytes, iOffset, secb.length);

        iOffset += secb.length;
        // The three bytes leave iOffset at 3, so 4 - 3 % 4 = 1 zero byte is appended to reach the
        // four-byte size().
        if ((iOffset % 4) != 0) {
            byte[] temp =new byte[4 - iOffset % 4];
            System.arraycopy(temp, 0, bytes, iOffset, temp.length);
            iOffset += temp.length;
        }
        return bytes;
    }

    @Override
    public int size() {
        int iOffset = 0;
        iOffset += 1;
        iOffset += 1;
        iOffset += 1;

        // 3 rounds up to 4, the length that toBytes allocates.
        if ((iOffset % 4) != 0) {
            iOffset = iOffset + (4 - iOffset % 4);
        }

        return iOffset;
    }

    @Override
    public void toBean(byte[] bytes) {
        // Reads only bytes 0 to 2 and ignores the padding byte. Input shorter than three bytes
        // makes arraycopy throw.
        int iOffset = 0;
        byte[] hourb = new byte[1];
        System.arraycopy(bytes, iOffset, hourb, 0, hourb.length);
        hour = hourb[0];
        iOffset += hourb.length;

        byte[] minb = new byte[1];
        System.arraycopy(bytes, iOffset, minb, 0, minb.length);
        min = minb[0];
        iOffset += minb.length;

        byte[] secb = new byte[1];
        System.arraycopy(bytes, iOffset, secb, 0, secb.length);
        sec = secb[0];
        iOffset += secb.length;
    }
}
