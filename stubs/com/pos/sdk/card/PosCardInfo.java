// Stand-in for the POS vendor SDK com.pos.sdk (A90S terminals; vendor jar, not on any registry).
package com.pos.sdk.card;

/** A detected card: type, serial number and attribute (ATR). */
public class PosCardInfo {
    public int mCardType;
    public byte[] mSerialNum;
    public byte[] mAttribute;

    public PosCardInfo() {
    }
}
