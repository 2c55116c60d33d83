/*
 * Grid of byte cells that holds a module map. set writes either a raw value or a boolean as 1 or
 * 0, get reads a cell back, clear fills the whole grid, and toString draws it row by row. MaskUtil
 * reads the backing array directly, so the [y][x] layout matters to other code.
 */
package com.google.a.g.c;

/**
 * Grid of byte cells stored as [height][width], so every access indexes y before x.
 */
public final class ByteMatrix
{
  private final byte[][] bytes;
  private final int height;
  private final int width;
  
  public ByteMatrix(int width, int height)
  {
    // Rows are allocated first, so new ByteMatrix(3, 2) has two rows of three cells, all 0 until
    // set or clear writes them.
    this.bytes = new byte[height][width];
    this.width = width;
    this.height = height;
  }
  
  public int getHeight()
  {
    return this.height;
  }
  
  public int getWidth()
  {
    return this.width;
  }
  
  /**
   * Arguments are x then y; values outside the grid throw ArrayIndexOutOfBoundsException.
   */
  public byte get(int x, int y)
  {
    return this.bytes[y][x];
  }
  
  /**
   * Returns the backing array itself, so writes through it change this matrix.
   */
  public byte[][] getArray()
  {
    return this.bytes;
  }
  
  public void set(int x, int y, int value)
  {
    // The int is narrowed to a byte, so 256 stores 0 and 255 reads back as -1.
    this.bytes[y][x] = ((byte)value);
  }
  
  public void set(int x, int y, boolean value)
  {
    this.bytes[y][x] = ((byte)(value ? 1 : 0));
  }
  
  public void clear(byte value)
  {
    // Writes every cell. For example, clear((byte) -1) leaves no cell equal to 0 or 1, so toString
    // prints every cell blank.
    int y = 0;
    while (y < this.height)
    {
      int x = 0;
      while (x < this.width)
      {
        this.bytes[y][x] = value;
        x += 1;
      }
      y += 1;
    }
  }
  
  @Override
  public String toString()
  {
    // Each cell prints as two characters; any value other than 0 or 1 shows as blank.
    StringBuilder builder = new StringBuilder(this.width * 2 * this.height + 2);
    int y = 0;
    while (y < this.height)
    {
      int x = 0;
      while (x < this.width)
      {
        switch (this.bytes[y][x])
        {
        case 0: 
          builder.append(" 0");
          break;
        case 1: 
          builder.append(" 1");
          break;
        default: 
          builder.append("  ");
          break;
        }
        x += 1;
      }
      // Every row ends with a newline, so a 2x1 matrix of zeros prints " 0 0" followed by a
      // newline.
      builder.append('\n');
      y += 1;
    }
    return builder.toString();
  }
}
