// Stand-in for the POS vendor SDK com.pos.sdk (A90S terminals; vendor jar, not on any registry).
package com.pos.sdk.security;

/** A key to write: source key, destination key and its value. */
public class PedKeyInfo {
    public int srcKeyType;
    public int srcKeyIdx;
    public int dstKeyType;
    public int dstKeyIdx;
    public int dstKeyLen;
    public int dstAlgorithm;
    public byte[] dstKeyData;

    public PedKeyInfo() {
    }
}
