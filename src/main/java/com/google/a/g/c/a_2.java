package com.google.a.g.c;

/**
 * Holds two byte arrays; the getters return the stored arrays themselves, not copies.
 */
final class a_2 {
  private final byte[] bBM;
  private final byte[] bBN;
  
  a_2(byte[] first, byte[] second) {
    this.bBM = first;
    this.bBN = second;
  }
  
  public byte[] NV() {
    return this.bBM;
  }
  
  public byte[] NW() {
    return this.bBN;
  }
}
