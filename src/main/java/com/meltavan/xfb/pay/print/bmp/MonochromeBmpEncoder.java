/*
 * Converts an Android Bitmap into the bytes of an in-memory 1-bit-per-pixel BMP file. encode
 * writes the 14-byte file header, the 40-byte info header and a two-color palette through
 * little-endian helpers. It then packs each pixel into one bit, with pixelBit choosing black or
 * white. Rows are padded to a multiple of 32 bits and stored bottom-up.
 */
package com.meltavan.xfb.pay.print.bmp;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 单色Bitmap文件编码器
 * 1.32倍补齐位宽度至32倍数
 * 2.8字节取模
 */
public class MonochromeBmpEncoder {

    public static ByteArrayOutputStream encode(Bitmap bitmap){

        // A null bitmap throws IllegalArgumentException before any output is created.
        if(bitmap==null){
            throw new IllegalArgumentException();
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        //为了使位宽达到32的倍数，补齐剩余位
        int remainWidth = width % 32;
        int lineWidth = width;
        if(remainWidth>0){
            // Pads each row to a multiple of 32 bits; for example, width 100 leaves a remainder of
            // 4, so lineWidth is 128 bits, or 16 bytes per row.
            lineWidth += (32 - remainWidth);
        }

        ByteArrayOutputStream out = null;
        try{
            int bitCount = lineWidth * height; //总位数
            // The division is exact because lineWidth is a multiple of 32; width 100 and height 10
            // give 1280 bits, or 160 bytes.
            int byteCount = bitCount / 8; //总字节数
            // The palette holds two 4-byte entries: index 0 is white and index 1 is black, so a 1
            // bit in the pixel data prints black.
            int paletteSize = 8; //调色板所需要8个字节

            // Pixel data starts after 62 header and palette bytes, so the 100 by 10 example gives
            // a file size of 222.
            int offset = 14 + 40 + paletteSize;
            int size = offset + byteCount;

            // The first value written, 0x4D42, comes out little-endian as the ASCII signature BM.
            out = new ByteArrayOutputStream();

            //1.写文件头
            //1.1写文件类型
            writeShort(out,0x4D42);
            //1.2写文件大小
            writeLong(out,size);
            //1.3写保留字
            writeShort(out,0);
            writeShort(out,0);
            //1.4 写文档起始位置-文件头大小
            writeLong(out,offset);
            //2.写信息头
            //2.1 写信息头大小
            writeLong(out,40);
            //2.2 写位图宽度
            writeInt(out,width);
            //2.3 写位图高度
            writeInt(out,height);
            //2.4 写位图的归零层数
            writeShort(out,1);
            //2.5 写像素的位数
            writeShort(out,1);
            //2.6 写位图格式
            //BI_RGB 不使用压缩
            writeLong(out, 0);
            //2.7写位图大小
            writeLong(out, byteCount);
            //2.8写水平分辨率
            writeInt(out,0);
            //2.9写垂直分辨率
            writeInt(out,0);
            //2.10写调色板数
            writeLong(out,0);
            //2.11写实际使用的颜色数
            writeLong(out,2);
            //3.写调色板
            //3.1 1111
            writeByte(out,0xFF);
            writeByte(out,0xFF);
            writeByte(out,0xFF);
            writeByte(out,0x00);
            //3.2 0000
            writeByte(out,0x00);
            writeByte(out,0x00);
            writeByte(out,0x00);
            writeByte(out,0x00);
            //4写位图像素点
            byte[] bytes = new byte[byteCount];
            for(int y=0;y<bitmap.getHeight();y++){
                // Reads eight pixels per step and checks x only before each group, so pixelBit
                // returns 1 for pixels past the width; row bytes beyond the last group stay 0 from
                // the array's default.
                for(int x=0;x<width;){
                    int bit0 = pixelBit(bitmap, x++, y);
                    int bit1 = pixelBit(bitmap, x++, y);
                    int bit2 = pixelBit(bitmap, x++, y);
                    int bit3 = pixelBit(bitmap, x++, y);
                    int bit4 = pixelBit(bitmap, x++, y);
                    int bit5 = pixelBit(bitmap, x++, y);
                    int bit6 = pixelBit(bitmap, x++, y);
                    int bit7 = pixelBit(bitmap, x++, y);
                    //行内字节位置加上倒序行的起始位置
                    int index = (x - 1) / 8 + lineWidth / 8 * (bitmap.getHeight() - y -1);
                    bytes[index] = (byte) (bit0 << 7 | bit1 << 6 | bit2 << 5 | bit3 << 4 | bit4 << 3 | bit5 << 2 | bit6 << 1 | bit7);
                }
            }
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException makes encode return null instead of the stream.
            out = null;
        }
        return out;
    }

    private static int pixelBit(Bitmap bitmap, int x, int y){
        int bit = 1;
        if(x<bitmap.getWidth() && y<bitmap.getHeight()){
            int pixel = bitmap.getPixel(x, y);
            int r = Color.red(pixel);
            int g = Color.green(pixel);
            int b = Color.blue(pixel);
            // Integer division gives 1 only when red, green and blue are all 255, so after the XOR
            // pure white maps to 0 and any other color maps to 1, which is black.
            bit = (r + g + b) / 3 / 255 ^ 1;
        }
        return bit;
    }

    private static void writeByte(OutputStream out, int n) throws IOException {
        byte[] bytes = new byte[1];
        n = n & 0xFF;
        bytes[0] = (byte) n;
        out.write(bytes);
    }

    private static void writeShort(OutputStream out,int n) throws IOException {
        byte[] buffer = new byte[2];
        // Writes the low byte first, matching the little-endian order that BMP headers use.
        buffer[0] = (byte)(n & 0xFF);
        buffer[1] = (byte)((n >> 8) & 0xFF);
        out.write(buffer);
    }

    private static void writeLong(OutputStream out,long n) throws IOException {
        byte[] buffer = new byte[4];
        buffer[0] = (byte)((n >> 0)& 0xFF);
        buffer[1] = (byte)((n >> 8)& 0xFF);
        buffer[2] = (byte)((n >> 16)& 0xFF);
        buffer[3] = (byte)((n >> 24)& 0xFF);
        out.write(buffer);
    }

    private static void writeInt(OutputStream out,long n) throws IOException {
        byte[] buffer = new byte[4];
        buffer[0] = (byte)(n & 0xFF);
        buffer[1] = (byte)((n >> 8) & 0xFF);
        buffer[2] = (byte)((n >> 16) & 0xFF);
        buffer[3] = (byte)((n >> 24) & 0xFF);
        out.write(buffer);
    }

}
