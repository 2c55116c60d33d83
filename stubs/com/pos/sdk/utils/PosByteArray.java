// Stand-in for the POS vendor SDK com.pos.sdk (A90S terminals; vendor jar, not on any registry).
package com.pos.sdk.utils;

/** Output holder filled by the SDK: buffer and its valid length. */
public class PosByteArray {
    public byte[] buffer;
    public int len;

    public PosByteArray() {
    }
}
