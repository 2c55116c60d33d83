/*
 * Scores a module matrix under four penalty rules and evaluates the eight data mask patterns.
 * Rules 1 and 2 compare raw cell values, so cells that hold other values form runs and blocks of
 * their own. Rules 3 and 4 treat only the value 1 as dark. The four scores are returned
 * separately, and adding them gives one total for a matrix. getDataMaskBit decides, for each
 * pattern, which cells it selects.
 */
package com.google.a.g.c;

final class MaskUtil
{
  /**
   * Sum of the row penalty and the column penalty from applyMaskPenaltyRule1Internal(matrix, boolean).
   */
  static int applyMaskPenaltyRule1(ByteMatrix matrix)
  {
    return applyMaskPenaltyRule1Internal(matrix, true) + applyMaskPenaltyRule1Internal(matrix, false);
  }
  
  // Penalty for every 2x2 block of a single colour.
  static int applyMaskPenaltyRule2(ByteMatrix matrix)
  {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int count = 0;
    // The loops stop one short so x + 1 and y + 1 stay in range. Overlapping blocks each count, so
    // a uniform 3x3 area scores 4 × 3 = 12.
    for (int y = 0; y < height - 1; y++)
    {
      for (int x = 0; x < width - 1; x++)
      {
        byte value = array[y][x];
        if ((value == array[y][x + 1]) && (value == array[y + 1][x]) && (value == array[y + 1][x + 1])) {
          count++;
        }
      }
    }
    // Each matching 2x2 block adds 3.
    return count * 3;
  }
  
  // Penalty for finder-like 1:1:3:1:1 patterns with a light run on one side.
  static int applyMaskPenaltyRule3(ByteMatrix matrix)
  {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int count = 0;
    for (int y = 0; y < height; y++)
    {
      for (int x = 0; x < width; x++)
      {
        byte[] row = array[y];
        // The x + 6 test must come first so the short-circuit avoids reading past the row. The
        // pattern is 1011101 with four non-dark cells before or after it.
        if ((x + 6 < width) && (row[x] == 1) && (row[(x + 1)] == 0) && (row[(x + 2)] == 1) && (row[(x + 3)] == 1)
            && (row[(x + 4)] == 1) && (row[(x + 5)] == 0) && (row[(x + 6)] == 1)
            && ((isWhiteHorizontal(row, x - 4, x)) || (isWhiteHorizontal(row, x + 7, x + 11)))) {
          count++;
        }
        if ((y + 6 < height) && (array[y][x] == 1) && (array[(y + 1)][x] == 0) && (array[(y + 2)][x] == 1)
            && (array[(y + 3)][x] == 1) && (array[(y + 4)][x] == 1) && (array[(y + 5)][x] == 0) && (array[(y + 6)][x] == 1)
            && ((isWhiteVertical(array, x, y - 4, y)) || (isWhiteVertical(array, x, y + 7, y + 11)))) {
          count++;
        }
      }
    }
    // Each horizontal or vertical match adds 40, so one pattern found in a row and another in a
    // column score 80.
    return count * 40;
  }
  
  /**
   * True when no cell in [from, to) equals 1. Indices outside the row count as clear, so a pattern
   * at an edge still matches.
   */
  private static boolean isWhiteHorizontal(byte[] row, int from, int to)
  {
    boolean clear = true;
    for (; from < to; from++)
    {
      if ((from >= 0) && (from < row.length) && (row[from] == 1))
      {
        clear = false;
        break;
      }
    }
    return clear;
  }
  
  /**
   * Works like isWhiteHorizontal, but down one column: rows outside [0, array.length) count as
   * clear.
   */
  private static boolean isWhiteVertical(byte[][] array, int column, int from, int to)
  {
    boolean clear = true;
    for (; from < to; from++)
    {
      if ((from >= 0) && (from < array.length) && (array[from][column] == 1))
      {
        clear = false;
        break;
      }
    }
    return clear;
  }
  
  // Penalty for the deviation of the dark module ratio from one half.
  static int applyMaskPenaltyRule4(ByteMatrix matrix)
  {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int dark = 0;
    for (int y = 0; y < height; y++)
    {
      byte[] row = array[y];
      for (int x = 0; x < width; x++)
      {
        if (row[x] == 1) {
          dark++;
        }
      }
    }
    // Uses the same height and width as the counting loops, so total is the number of cells
    // counted.
    int total = matrix.getHeight() * matrix.getWidth();
    // Integer division truncates the result to steps of 10. For example, 60 dark of 100 gives |120
    // - 100| × 10 / 100 × 10 = 20. A zero-area matrix divides by zero.
    return Math.abs(dark * 2 - total) * 10 / total * 10;
  }
  
  /**
   * Returns whether the given mask pattern selects cell (x, y). Only patterns 0 to 7 are accepted.
   */
  static boolean getDataMaskBit(int maskPattern, int x, int y)
  {
    int bit;
    switch (maskPattern)
    {
    case 0: 
      // Addition binds tighter than &, so this is (y + x) & 1. At x = 2, y = 1 it gives 1, so the
      // method returns false.
      bit = y + x & 0x1;
      break;
    case 1: 
      bit = y & 0x1;
      break;
    case 2: 
      // x % 3 is zero on every third column, so columns 0, 3 and 6 give true.
      bit = x % 3;
      break;
    case 3: 
      bit = (y + x) % 3;
      break;
    case 4: 
      // Division binds before +, and + before &, so this is (y / 2 + x / 3) & 1. At x = 3, y = 0
      // it is 1, so the method returns false.
      bit = y / 2 + x / 3 & 0x1;
      break;
    case 5: 
    {
      int product = y * x;
      // There is no & 1 on the sum, so it is zero only when product is divisible by both 3 and 2.
      // Product 6 gives 0 + 0 and returns true, while product 3 gives 0 + 1 and returns false.
      bit = product % 3 + (product & 0x1);
      break;
    }
    case 6: 
    {
      int product = y * x;
      // The same sum, masked to its low bit. Product 2 gives (2 + 0) & 1 = 0 and returns true,
      // while product 4 gives (1 + 0) & 1 = 1 and returns false.
      bit = product % 3 + (product & 0x1) & 0x1;
      break;
    }
    case 7: 
      // This parses as ((y * x % 3) + ((y + x) & 1)) & 1.
      bit = y * x % 3 + (y + x & 0x1) & 0x1;
      break;
    default: 
      throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
    // The method returns true only when the pattern's expression is zero.
    return bit == 0;
  }
  
  // Penalty for runs of five or more same-coloured modules in rows or columns.
  private static int applyMaskPenaltyRule1Internal(ByteMatrix matrix, boolean horizontal)
  {
    // When horizontal is true, outer walks rows and inner walks x. Otherwise outer walks columns
    // and inner walks y.
    int outerLimit = horizontal ? matrix.getHeight() : matrix.getWidth();
    int innerLimit = horizontal ? matrix.getWidth() : matrix.getHeight();
    byte[][] array = matrix.getArray();
    int penalty = 0;
    for (int outer = 0; outer < outerLimit; outer++)
    {
      // A starting value of -1 makes the first cell begin a new run.
      byte previous = -1;
      int runLength = 0;
      for (int inner = 0; inner < innerLimit; inner++)
      {
        byte value;
        if (horizontal) {
          value = array[outer][inner];
        } else {
          value = array[inner][outer];
        }
        if (value == previous)
        {
          runLength++;
        }
        else
        {
          // A run of 5 scores 3 and each extra module adds 1, so a run of 7 scores 5.
          if (runLength >= 5) {
            penalty += runLength - 5 + 3;
          }
          runLength = 1;
          previous = value;
        }
      }
      // A run that reaches the end of the line is scored only here, because the loop scores a run
      // when the value changes.
      if (runLength >= 5) {
        penalty += runLength - 5 + 3;
      }
    }
    return penalty;
  }
}
