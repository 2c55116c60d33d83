package com.pax.printerutils;

import java.io.Serializable;

/**
 * A block of text to print: font size (4, 8, 16, 24 or a pixel size), alignment, left margin,
 * bold and underline.
 */
public class PrintTextItem implements Serializable {

    /**
     * Serializable, so any field type added here must be serializable too, or writeObject throws
     * NotSerializableException.
     */
    private String text;
    private int fontSize;
    /**
     * The constructor always overwrites this default, so a null align argument leaves the field
     * null.
     */
    private ALIGN align = ALIGN.LEFT;
    /**
     * marginLeft, bold and underline keep these defaults unless their setters are called.
     */
    private int marginLeft = 0;
    private boolean bold = false;
    private boolean underline = false;

    public PrintTextItem(String text, int fontSize, ALIGN align) {
        this.text = text;
        this.fontSize = fontSize;
        this.align = align;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public ALIGN getAlign() {
        return align;
    }

    public void setAlign(ALIGN align) {
        this.align = align;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }
}
