// Stand-in for the Landi EPT device API com.landicorp.android.eptapi (Landi A8 terminals; vendor jar, not on any registry).
package com.landicorp.android.eptapi.utils;

/** A QR code to print: its data; the printer stand-in ignores the error correction level (0-3). */
public class QrCode {
    private final byte[] data;

    public QrCode(byte[] data, int ecLevel) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
