/*
 * Pairs one block's data bytes with its error-correction bytes so the two travel together.
 */
package com.google.a.g.c;

/**
 * Holds two byte arrays; the getters return the stored arrays themselves, not copies.
 */
final class BlockPair {
  private final byte[] dataBytes;
  private final byte[] errorCorrectionBytes;
  
  /**
   * Both arrays are stored as given, so later writes by the caller show through the getters.
   */
  BlockPair(byte[] data, byte[] errorCorrection) {
    this.dataBytes = data;
    this.errorCorrectionBytes = errorCorrection;
  }
  
  public byte[] getDataBytes() {
    return this.dataBytes;
  }
  
  public byte[] getErrorCorrectionBytes() {
    return this.errorCorrectionBytes;
  }
}
