/*
 * Mutable description of one element to print. The type code decides which fields
 * PrinterImp.printItems reads: text fields for TEXT, the bar fields for BARCODE, the QR fields for
 * QRCODE, and the size, offset and image fields for BITMAP and IMG_PATH. Several fields have only
 * getters, so they keep their default values of false, 0 or null.
 */
package com.meltavan.xfb.pay.printer.impl;

import android.graphics.Bitmap;

public class PrintItem {

    /*打印类型*/
    public static final int TEXT = 100;
    /**
     * printItems compares getType against these codes. An item whose type matches none of them
     * prints nothing.
     */
    public static final int BITMAP = 200;
    public static final int IMG_PATH = 201;
    public static final int BARCODE = 300;
    public static final int QRCODE = 400;

    /**
     * Defaults to 0, which matches no type code, so an item without setType is skipped.
     */
    private int type;
    /**
     * For text this chooses printMid and for barcodes CENTER alignment. For QR codes and bitmaps
     * the computed centring offset replaces any offset value.
     */
    private boolean center;
    private String text;
    /**
     * Read only for text that is not centred. When true, the text goes through wrapText using the
     * line width for its textSize.
     */
    private boolean textWrap;
    /**
     * Only printText passes this to printer.setGray. Barcode and QR items store it but it is not
     * read for them.
     */
    private int gray;
    /**
     * buildFormat and lineWidth recognise 10, 20, 30, 40 and 50. Any other value gets the default
     * format and a 30-byte line width.
     */
    private int textSize = 30;
    /**
     * When true, printText calls startUnderline before printing the text.
     */
    private boolean underline;
    /**
     * Appears only in toString. printText uses the offset field instead.
     */
    private int textOffset;
    /*barcode*/
    private String barContent;
    /**
     * printBarCode accepts 1..3. Any other value, including the default 0, becomes 1.
     */
    private int barSize ;
    /**
     * printBarCode maps 2 to 90 dots and 3 to 110 dots. Anything else, including the default 0,
     * becomes 70 dots.
     */
    private int barHeight;
    private boolean showBarText;
    /*qr_code*/
    private String qrContent;
    /**
     * printQrCode accepts 1..8 and otherwise uses 1. The printed width is 120 + 24 * size dots.
     */
    private int qrSize;
    private boolean showQrText;
    /*image*/
    private int width;
    /**
     * For bitmaps, a width or height of 0 or less keeps the bitmap's own dimension, and the width
     * is capped at 384 dots.
     */
    private int height;
    /**
     * Left margin in dots. It is used for image files, for bitmaps (capped so the image fits in
     * 384 dots) and for short wrapped text.
     */
    private int offset;
    /**
     * Must be non-null for BITMAP items, because printBitmap reads its width and height.
     */
    private Bitmap bitmap;
    /**
     * IMG_PATH items print only when this names an existing regular file. A null or empty path is
     * skipped.
     */
    private String imgPath;


    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOffset() {
        return offset;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCenter() {
        return center;
    }

    public void setCenter(boolean center) {
        this.center = center;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getGray() {
        return gray;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public boolean isUnderLine(){
        return this.underline;
    }


    public String getBarContent() {
        return barContent;
    }

    public void setBarContent(String barContent) {
        this.barContent = barContent;
    }

    public int getBarSize() {
        return barSize;
    }

    public void setBarSize(int barSize) {
        this.barSize = barSize;
    }

    public boolean isShowBarText() {
        return showBarText;
    }

    public String getQrContent() {
        return qrContent;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }

    public int getQrSize() {
        return qrSize;
    }

    public void setQrSize(int qrSize) {
        this.qrSize = qrSize;
    }

    public boolean isShowQrText() {
        return showQrText;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getBarHeight() {
        return barHeight;
    }

    public boolean isTextWrap() {
        return textWrap;
    }

    public void setTextWrap(boolean textWrap) {
        this.textWrap = textWrap;
    }

    @Override
    public String toString() {
        // The output looks like JSON, but string values are in single quotes and nulls appear as
        // 'null', so a JSON parser will not accept it.
        StringBuilder builder = new StringBuilder();
        builder.append('{');
        builder.append("\"printType\":");
        builder.append(type);
        builder.append(", ");

        builder.append("\"isCenter\":");
        builder.append(center);
        builder.append(", ");

        builder.append("\"text_content\":");
        builder.append('\'');
        builder.append(text);
        builder.append('\'');
        builder.append(", ");

        builder.append("\"isTextWrap\":");
        builder.append(textWrap);
        builder.append(", ");

        builder.append("\"gray\":");
        builder.append(gray);
        builder.append(", ");

        builder.append("\"text_size\":");
        builder.append(textSize);
        builder.append(", ");

        builder.append("\"isUnderLine\":");
        builder.append(underline);
        builder.append(", ");

        builder.append("\"textOffest\":");
        builder.append(textOffset);
        builder.append(", ");

        builder.append("\"bar_content\":");
        builder.append('\'');
        builder.append(barContent);
        builder.append('\'');
        builder.append(", ");

        builder.append("\"bar_size\":");
        builder.append(barSize);
        builder.append(", ");

        builder.append("\"bar_height\":");
        builder.append(barHeight);
        builder.append(", ");

        builder.append("\"isShowBarText\":");
        builder.append(showBarText);
        builder.append(", ");

        builder.append("\"qr_content\":");
        builder.append('\'');
        builder.append(qrContent);
        builder.append('\'');
        builder.append(", ");

        builder.append("\"qr_size\":");
        builder.append(qrSize);
        builder.append(", ");

        builder.append("\"isShowQRText\":");
        builder.append(showQrText);
        builder.append(", ");

        builder.append("\"width\":");
        builder.append(width);
        builder.append(", ");

        builder.append("\"height\":");
        builder.append(height);
        builder.append(", ");

        builder.append("\"offset\":");
        builder.append(offset);
        builder.append(", ");

        builder.append("\"bitmap\":");
        builder.append(bitmap);
        builder.append(", ");

        builder.append("\"imgPath\":");
        builder.append('\'');
        builder.append(imgPath);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
