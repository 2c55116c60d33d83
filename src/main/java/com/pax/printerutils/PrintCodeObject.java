/*
 * Describes a barcode or QR code still to be rendered: getPrintBitmap passes its type, content,
 * width and height to createCode, then wraps the resulting bitmap with this object's alignment.
 * Width and height are only requests to the ZXing writer, so the final bitmap takes the size of
 * the matrix the writer returns.
 */
package com.pax.printerutils;

import java.io.Serializable;

public class PrintCodeObject implements Serializable {

    private int width;
    private int height;
    private EnumCodeType enumCodeType;
    private ALIGN align;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ALIGN getAlign() {
        return align;
    }

    public void setAlign(ALIGN align) {
        this.align = align;
    }

    public PrintCodeObject(EnumCodeType enumCodeType, String code,int width, int height,ALIGN align) {
        this.enumCodeType = enumCodeType;
        this.code = code;
        this.width = width;
        this.height = height;
        this.align = align;
    }

    public EnumCodeType getEnumCodeType() {
        return enumCodeType;
    }

    public void setEnumCodeType(EnumCodeType enumCodeType) {
        this.enumCodeType = enumCodeType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Declared last but set by the constructor like the other fields; it holds the content that
     * gets encoded.
     */
    private String code;
}
