package com.google.a.g.c;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

/**
 * Mutable holder for mode, ecLevel, version, mask pattern and matrix. Every setter overwrites its
 * field without checks.
 */
public final class g
{
  private ByteMatrix bBZ;
  /**
   * -1 marks a mask pattern that is not set; hW stores any value it is given.
   */
  private int bBY = -1;
  private ErrorCorrectionLevel bBW;
  private Mode bBV;
  private Version bBX;
  
  public ByteMatrix NY()
  {
    return this.bBZ;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder(200);
    builder.append("<<\n");
    builder.append(" mode: ");
    builder.append(this.bBV);
    builder.append("\n ecLevel: ");
    builder.append(this.bBW);
    builder.append("\n version: ");
    builder.append(this.bBX);
    builder.append("\n maskPattern: ");
    builder.append(this.bBY);
    if (this.bBZ == null)
    {
      builder.append("\n matrix: null\n");
    }
    else
    {
      builder.append("\n matrix:\n");
      builder.append(this.bBZ);
    }
    builder.append(">>\n");
    return builder.toString();
  }
  
  public void a(Mode mode)
  {
    this.bBV = mode;
  }
  
  public void b(ErrorCorrectionLevel ecLevel)
  {
    this.bBW = ecLevel;
  }
  
  public void b(Version version)
  {
    this.bBX = version;
  }
  
  public void hW(int maskPattern)
  {
    this.bBY = maskPattern;
  }
  
  public void k(ByteMatrix matrix)
  {
    this.bBZ = matrix;
  }
  
  /**
   * Valid patterns are 0 to 7, the same values MaskUtil.getDataMaskBit accepts without throwing.
   */
  public static boolean hX(int maskPattern)
  {
    if ((maskPattern >= 0) && (maskPattern < 8)) {
      return true;
    }
    return false;
  }
}
