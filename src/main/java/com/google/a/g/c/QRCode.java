/*
 * Carries the results of encoding one symbol: mode, error correction level, version, mask pattern
 * and module matrix. Nothing links the fields, so the setters can run in any order. toString
 * prints whatever is set at the time.
 */
package com.google.a.g.c;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

/**
 * Mutable holder for mode, ecLevel, version, mask pattern and matrix. Every setter overwrites its
 * field without checks.
 */
public final class QRCode
{
  private ByteMatrix matrix;
  /**
   * -1 marks a mask pattern that is not set; setMaskPattern stores any value it is given.
   */
  private int maskPattern = -1;
  private ErrorCorrectionLevel ecLevel;
  private Mode mode;
  private Version version;
  
  public ByteMatrix getMatrix()
  {
    return this.matrix;
  }
  
  @Override
  public String toString()
  {
    // The field order is fixed. A null mode, ecLevel or version prints as "null".
    StringBuilder builder = new StringBuilder(200);
    builder.append("<<\n");
    builder.append(" mode: ");
    builder.append(this.mode);
    builder.append("\n ecLevel: ");
    builder.append(this.ecLevel);
    builder.append("\n version: ");
    builder.append(this.version);
    builder.append("\n maskPattern: ");
    builder.append(this.maskPattern);
    if (this.matrix == null)
    {
      builder.append("\n matrix: null\n");
    }
    else
    {
      builder.append("\n matrix:\n");
      // ByteMatrix.toString already ends every row with a newline, so the closing ">>" starts on a
      // line of its own.
      builder.append(this.matrix);
    }
    builder.append(">>\n");
    return builder.toString();
  }
  
  public void setMode(Mode mode)
  {
    this.mode = mode;
  }
  
  public void setECLevel(ErrorCorrectionLevel ecLevel)
  {
    this.ecLevel = ecLevel;
  }
  
  public void setVersion(Version version)
  {
    this.version = version;
  }
  
  public void setMaskPattern(int maskPattern)
  {
    this.maskPattern = maskPattern;
  }
  
  public void setMatrix(ByteMatrix matrix)
  {
    this.matrix = matrix;
  }
  
  /**
   * Valid patterns are 0 to 7, the same values MaskUtil.getDataMaskBit accepts without throwing.
   */
  public static boolean isValidMaskPattern(int maskPattern)
  {
    // 8 is excluded, so the range is 0 to 7 inclusive.
    if ((maskPattern >= 0) && (maskPattern < 8)) {
      return true;
    }
    return false;
  }
}
