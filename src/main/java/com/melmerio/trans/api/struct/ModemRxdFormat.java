/*
 * Converts a modem receive record between its fields and a flat byte array. toBytes writes a
 * one-byte type, a four-byte length from CommonConvert and then the whole receive buffer, and
 * size() gives that total rounded up to a multiple of four. toBean reads them back in the same
 * order, taking the buffer width from the current ReceiveBuf.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class ModemRxdFormat implements StructInterface {
    private byte DataType;
    private int ReceiveLen;
    /**
     * The default width of 1024 gives size() 1 + 4 + 1024 = 1029, rounded up to 1032. A buffer of
     * another length set through setReceiveBuf changes both the encoded size and how many bytes
     * toBean expects.
     */
    private byte[] ReceiveBuf = new byte[1024];

    public ModemRxdFormat() {
    }

    public byte getDataType() {
        return DataType;
    }

    public void setDataType(byte dataType) {
        DataType = dataType;
    }

    public int getReceiveLen() {
        return ReceiveLen;
    }

    public void setReceiveLen(int receiveLen) {
        ReceiveLen = receiveLen;
    }

    public byte[] getReceiveBuf() {
        return ReceiveBuf;
    }

    public void setReceiveBuf(byte[] receiveBuf) {
        ReceiveBuf = receiveBuf;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[size()];
        int iOffset = 0;
        byte[] DataTypeb = new byte[1];
        DataTypeb[0] = DataType;
        System.arraycopy(DataTypeb, 0, bytes, iOffset, DataTypeb.length);

        iOffset += DataTypeb.length;
        byte[] ReceiveLenb = CommonConvert.intToBytes(ReceiveLen);
        System.arraycopy(ReceiveLenb, 0, bytes, iOffset,
                ReceiveLenb.length);

        iOffset += 4;
        byte[] ReceiveBufb = new byte[ReceiveBuf.length];
        ReceiveBufb = ReceiveBuf;
        System.arraycopy(ReceiveBufb, 0, bytes, iOffset,
                ReceiveBufb.length);

        iOffset += ReceiveBufb.length;
        // Pads with zeros up to the size() total. With the default buffer iOffset is 1029, so 4 -
        // 1 = 3 zero bytes follow.
        if ((iOffset % 4) != 0) {
            byte[] temp = new byte[4 - iOffset % 4];
            System.arraycopy(temp, 0, bytes, iOffset, temp.length);
            iOffset += temp.length;
        }
        return bytes;
    }

    @Override
    public int size() {
        int iOffset = 0;

        iOffset += 1;

        iOffset += 4;

        iOffset += ReceiveBuf.length;

        if ((iOffset % 4) != 0) {
            iOffset = iOffset + (4 - iOffset % 4);
        }

        return iOffset;
    }

    @Override
    public void toBean(byte[] bytes) {
        int iOffset = 0;
        byte[] DataTypeb = new byte[1];
        System.arraycopy(bytes, iOffset, DataTypeb, 0, DataTypeb.length);
        DataType = DataTypeb[0];
        iOffset += DataTypeb.length;

        byte[] ReceiveLenb = new byte[4];
        System.arraycopy(bytes, iOffset, ReceiveLenb, 0, ReceiveLenb.length);
        ReceiveLen = CommonConvert.bytesToInt(ReceiveLenb);
        iOffset += ReceiveLenb.length;

        // Copies ReceiveBuf.length bytes starting at offset 5, so the input must hold at least
        // that many bytes after the header or arraycopy throws. ReceiveLen does not limit this
        // copy.
        byte[] ReceiveBufb = new byte[ReceiveBuf.length];
        System.arraycopy(bytes, iOffset, ReceiveBufb, 0, ReceiveBufb.length);
        ReceiveBuf = ReceiveBufb;
        iOffset += ReceiveBufb.length;
    }
}
