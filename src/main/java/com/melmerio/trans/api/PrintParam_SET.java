/*
 * Groups public print settings with field defaults: font sizes 24, doubling factors 1, gray 4, and
 * spacing and indent 0.
 */
package com.melmerio.trans.api;


class PrintParam_SET {
    public byte Ascii = 24;
    public byte CFont = 24;

    public int AscDoubleX = 1;
    public int AscDoubleY = 1;
    public int CFontDoubleX = 1;
    public int CFontDoubleY = 1;
    public byte Zoom = 0;
    public byte gray = 4;

    public short ucLineSpace = 0;
    public byte ucCharSpace = 0;
    public short usLeftIndent = 0;

    public PrintParam_SET() {
    }
}
