/*
 * Static helpers for text handling with no shared state. They cover null-tolerant trimming,
 * first-line cuts, uppercase hex dumps of bytes, and padding to a width on either side, optionally
 * counting CJK ideographs as two columns. They also cover literal substring replacement and ASCII
 * digit checks.
 */
package com.melmerio.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils
{
  /**
   * Returns the text before the first "\n". Because the test is iPos > 0, a string starting with
   * "\n" is returned whole.
   */
  public static String getFirstLine(String strMulti)
  {
    if ((strMulti == null) || (strMulti.length() == 0)) {
      return "";
    }
    int iPos = strMulti.indexOf("\n");
    if (iPos > 0) {
      return strMulti.substring(0, iPos);
    }
    return strMulti;
  }

  public static String trimToEmpty(String str)
  {
    if ((str == null) || (str.length() == 0)) {
      return "";
    }
    return str.trim();
  }

  /**
   * Cuts at the first newline or at nLen characters, whichever comes first. For "abcdef\nx", nLen
   * 3 gives "abc" and nLen 10 gives "abcdef".
   */
  public static String getFirstLine(String strMulti, int nLen)
  {
    if ((strMulti == null) || (strMulti.length() == 0) || (nLen <= 0)) {
      return "";
    }
    int iPos = strMulti.indexOf("\n");
    if (iPos < 0) {
      iPos = strMulti.length();
    }
    if (nLen < iPos) {
      iPos = nLen;
    }
    return strMulti.substring(0, iPos);
  }

  public static boolean containsSeparator(String str)
  {
    // str must not be null.
    return (str.indexOf('\\') >= 0) || (str.indexOf('/') >= 0);
  }

  public static String getCanonicalPath(String path)
  {
    return path.replace('\\', '/');
  }

  /**
   * Splits the byte into its high and low nibbles after masking with 0xFF, so negative bytes work.
   * For 0xAB, c1 = 10 and c2 = 11, giving "AB".
   */
  public static String hexDump(byte b) {
    int c1 = (b & 0xFF) >> 4;
    int c2 = (b & 0xFF) - (c1 << 4);
    char[] results = new char[2];
    results[0] = Character.toUpperCase(Character.forDigit(c1, 16));
    results[1] = Character.toUpperCase(Character.forDigit(c2, 16));
    return new String(results);
  }

  public static String hexDump(byte[] buf) {
    String sBuf = "";
    for (int i = 0; i < buf.length; i++) {
      sBuf = sBuf + hexDump(buf[i]);
    }
    return sBuf.toString();
  }

  /**
   * A negative nPos is treated as 0, and nLen is cut to the bytes left after nPos. A zero or
   * negative nLen yields "".
   */
  public static String hexDump(byte[] buf, int nPos, int nLen) {
    if (nPos < 0) {
      nPos = 0;
    }
    if (nLen > buf.length - nPos) {
      nLen = buf.length - nPos;
    }
    String sBuf = "";
    for (int i = nPos; i < nPos + nLen; i++) {
      sBuf = sBuf + hexDump(buf[i]);
    }
    return sBuf.toString();
  }

  public static String trim(String str)
  {
    return str != null ? str.trim() : "";
  }

  /**
   * Strips cTim from both ends. A string made only of cTim gives "".
   */
  public static String trim(String str, char cTim)
  {
    if (str == null) {
      return "";
    }
    int b = 0;
    while ((b < str.length()) && (str.charAt(b) == cTim))
      b++;
    int e = str.length();
    while ((e > 0) && (str.charAt(e - 1) == cTim))
      e--;
    if (b >= e) {
      return "";
    }
    return str.substring(b, e);
  }

  public static String trimLeft(String str, char cTim)
  {
    if (str == null) {
      return "";
    }
    int b = 0;
    int e = str.length();
    while ((b < e) && (str.charAt(b) == cTim))
      b++;
    if (b >= e) {
      return "";
    }
    return str.substring(b, e);
  }

  public static String trimRight(String str, char cTim)
  {
    if (str == null) {
      return "";
    }
    int b = 0;
    int e = str.length();
    while ((e > 0) && (str.charAt(e - 1) == cTim))
      e--;
    if (b >= e) {
      return "";
    }
    return str.substring(b, e);
  }

  public static String getNull()
  {
    return null;
  }

  /**
   * Left-pads with chCh up to nLen characters, so ("42", '0', 5) gives "00042". Longer strings
   * come back unchanged, never truncated. strSrc must not be null.
   */
  public static String FillStr(String strSrc, char chCh, int nLen)
  {
    String strTmp = strSrc;
    if (nLen > strSrc.length()) {
      int i = nLen - strSrc.length();
      for (int j = 0; j < i; j++) {
        strTmp = chCh + strTmp;
      }
    }
    return strTmp;
  }

  /**
   * Pads the decimal form of nSrc, so (7, '0', 3) gives "007".
   */
  public static String FillStr(int nSrc, char chCh, int nLen) {
    String strTmp = String.valueOf(nSrc);
    if (nLen > strTmp.length()) {
      int i = nLen - strTmp.length();
      for (int j = 0; j < i; j++) {
        strTmp = chCh + strTmp;
      }
    }
    return strTmp;
  }

  /**
   * An iFlag of 0 pads on the left; any other value pads on the right.
   */
  public static String FillStr(String strSrc, char chCh, int nLen, int iFlag)
  {
    String strTmp = strSrc;
    if (nLen > strSrc.length()) {
      int i = nLen - strSrc.length();
      for (int j = 0; j < i; j++) {
        if (iFlag == 0) {
          strTmp = chCh + strTmp;
        }
        else strTmp = strTmp + chCh;
      }
    }
    return strTmp;
  }

  public static String FillStr(int nSrc, char chCh, int nLen, int iFlag) {
    String strTmp = String.valueOf(nSrc);
    if (nLen > strTmp.length()) {
      int i = nLen - strTmp.length();
      for (int j = 0; j < i; j++) {
        if (iFlag == 0) {
          strTmp = chCh + strTmp;
        }
        else strTmp = strTmp + chCh;
      }
    }
    return strTmp;
  }

  /**
   * With iChinese non-zero, each character matched by isChineseChar counts as two columns. "中a"
   * then measures 3, and nLen 5 adds 2 fill characters. The outer check still compares nLen with
   * the plain character count.
   */
  public static String FillStr(String strSrc, char chCh, int nLen, int iFlag, int iChinese)
  {
    String strTmp = strSrc;
    if (nLen > strSrc.length()) {
      int i = 0;
      if (iChinese != 0) {
        int nNum = 0;
        for (int j = 0; j < strSrc.length(); j++) {
          if (isChineseChar(String.valueOf(strSrc.charAt(j))))
            nNum += 2;
          else
            nNum++;
        }
        i = nLen - nNum;
      } else {
        i = nLen - strSrc.length();
      }

      for (int j = 0; j < i; j++) {
        if (iFlag == 0) {
          strTmp = chCh + strTmp;
        }
        else strTmp = strTmp + chCh;
      }
    }
    return strTmp;
  }

  public static boolean isChineseChar(String chineseStr)
  {
    // Matches if any character in the string lies in U+4E00 to U+9FA5. The pattern is compiled
    // again on every call.
    Pattern PATTERN = Pattern.compile("[\u4e00-\u9fa5]");
    Matcher matcher = PATTERN.matcher(chineseStr);
    boolean flg = false;
    if (matcher.find()) {
      flg = true;
    }

    return flg;
  }

  /**
   * The search is literal, not a regex. replace("aXbX", "X", "YY") finds X at 1, giving "aYYbX"
   * with from = 3, then finds X at 4, giving "aYYbYY".
   */
  public static String replace(String str, String keyStr, String newStr)
  {
    String tmpstr = str;

    int len1 = keyStr.length();
    int end = 0;
    int from = 0;

    // Scans on from just after each replacement, so a newStr that contains keyStr is not replaced
    // again; an empty keyStr replaces nothing.
    while (len1 > 0 && tmpstr.indexOf(keyStr, from) >= 0) {
      int p = tmpstr.indexOf("" + keyStr, from);
      if (p == 0) {
        end = p + len1;
        tmpstr = newStr + tmpstr.substring(end);
      } else {
        tmpstr = tmpstr.substring(0, p) + newStr + tmpstr.substring(p + len1);
      }
      from = p + newStr.length();

    }

    return tmpstr;
  }

  /**
   * Returns 0 when every character is an ASCII digit and 1 otherwise, with 1 also for the empty
   * string. str must not be null.
   */
  public static int isNum(String str) {
    int iBack = 0;
    if (str.equals("")) {
      return 1;
    }
    for (int i = 0; i < str.length(); i++) {
      if ((str.charAt(i) >= '0') && (str.charAt(i) <= '9'))
        continue;
      iBack = 1;
      break;
    }

    return iBack;
  }

  /**
   * Keeps only ASCII digits in their order, so " a1-2 " gives "12". str must be non-null because
   * trim is called first.
   */
  public static String getNumber(String str) {
    str = str.trim();
    String str2 = "";
    if ((str != null) && (!"".equals(str))) {
      for (int i = 0; i < str.length(); i++) {
        if ((str.charAt(i) < '0') || (str.charAt(i) > '9'))
          continue;
        str2 = str2 + str.charAt(i);
      }
    }
    return str2;
  }

  /**
   * Removes trailing spaces only, not tabs or leading spaces.
   */
  public static String rtrim(String str) {
    while (str.length() > 0 && str.charAt(str.length() - 1) == ' ')
      str = str.substring(0, str.length() - 1);
    return str;
  }
}
