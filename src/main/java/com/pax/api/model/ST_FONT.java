package com.pax.api.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 字库: 字符集, 宽, 高, 粗体, 斜体 (5 个 int, 20 字节, little-endian); name is the font file when the
 * list comes from the disk.
 */
public class ST_FONT {

    public int CharSet;
    public int Width;
    public int Height;
    public int Bold;
    public int Italic;
    public String name;

    public ST_FONT() {
    }

    /**
     * Reads 20 bytes only. name is not part of the buffer and keeps its value.
     */
    public void serialFromBuffer(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        CharSet = buf.getInt();
        Width = buf.getInt();
        Height = buf.getInt();
        Bold = buf.getInt();
        Italic = buf.getInt();
    }

    /**
     * Same order as the buffer: CharSet, Width, Height, Bold, Italic.
     */
    public int[] toIntArray() {
        return new int[] { CharSet, Width, Height, Bold, Italic };
    }
}
