/*
 * Pairs a ready bitmap with the alignment combineBitmap uses to place it across the page width;
 * callers may put one directly into the list given to getPrintBitmap.
 */
package com.pax.printerutils;

import android.graphics.Bitmap;

import java.io.Serializable;

public class PrintBitmapObject implements Serializable {
    private Bitmap bitmap;
    /**
     * The CENTER default is always replaced by the constructor's argument, even null.
     */
    private ALIGN align = ALIGN.CENTER;

    public PrintBitmapObject(Bitmap bitmap, ALIGN align ){
        this.bitmap = bitmap;
        this.align = align;
    }

    public ALIGN getAlign() {
        return align;
    }

    public void setAlign(ALIGN align) {
        this.align = align;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
