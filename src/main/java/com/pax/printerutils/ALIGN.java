/*
 * Horizontal placement choices for text and bitmaps on the printed image.
 */
package com.pax.printerutils;

public enum ALIGN {
    LEFT,CENTER,RIGHT;
}
