/*
 * Converts between byte arrays, strings and numbers for binary message handling. It covers
 * little-endian packing of short, int and the low four bytes of long, hex and BCD text,
 * zero-terminated buffers, padded amount strings and charset transcoding. Text conversions without
 * an explicit charset go through the process-wide encoding field, so setEncoding changes the
 * result of BytesToString, StringToBytes, FillStr, bytesToIntValue and Gbk2Utf for every caller.
 * The BCD helpers build on one another: the ascStringToBCD overloads funnel into the (String,
 * String) form, and the trimming bcdToASCString overloads first expand every nibble to a
 * character, then cut the text by the ALIGN_LEFT or ALIGN_RIGHT rule.
 */
package com.melmerio.utils;

import java.io.UnsupportedEncodingException;

/**
 * 通用工具类
 */
public class CommonConvert {
    /**
     * Every call with no charset argument uses this value; it starts as GBK and setEncoding
     * replaces it for the whole process, so bytes written under one encoding are read back under
     * whatever is current.
     */
    private static String encoding = "GBK";
    public static final String LINE_SEPARATOR = System.getProperty("line.separator"); // 行尾分隔符

    public static String getEncoding() {
        return encoding;
    }

    public static void setEncoding(String encoding) {
        CommonConvert.encoding = encoding;

    }

    /**
     * Compared with equalsIgnoreCase against the align argument; only ALIGN_RIGHT is ever tested,
     * so any other value, including null, gets left alignment.
     */
    public static String ALIGN_LEFT = "left";
    public static String ALIGN_RIGHT = "right";

    /**
     * 将低位在前，高位在后的两个字节转换为short值，长度不为2时返回0<br>
     *
     * @param data :待转换的两个byte数据
     * @return :转换后的short值
     */
    public static short bytesToShort(byte[] data) {
        short res = 0;
        if (data != null && data.length == 2) {
            // Byte 0 is the low byte: {0x34, 0x12} gives 0x1234, and masking with 0xff stops sign
            // extension of data[0] from setting the high bits. Null or a length other than 2
            // yields 0, which can't be told apart from a real zero.
            res = (short) ((data[1] & 0xff) << 8 | data[0] & 0xff);
        }
        return res;
    }

    /**
     * 将short值转换成低位在前，高位在后的字节数组
     *
     * @param s :待转换成byte型的short值
     * @return :转换后的两个bye数组
     */
    public static byte[] shortToBytes(short s) {
        byte[] b = new byte[2];
        // Stores the low byte first, the inverse of bytesToShort: 0x1234 becomes {0x34, 0x12}.
        b[1] = (byte) ((s >> 8) & 0xff);
        b[0] = (byte) (s & 0xff);

        return b;
    }

    /**
     * 将int型转换成4byte长的字节数组，低位在前，高位在后。
     *
     * @param n :待转换的int值
     * @return :byte数组
     */
    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        // 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}; the shift is arithmetic but each byte is
        // masked, so negative values still round-trip through bytesToInt.
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);

        return b;
    }

    /**
     * 将4byte的字节数组转换为int型，低位在前，高位在后
     *
     * @param data :4byte的byte数组
     * @return :转换后的int值
     */
    public static int bytesToInt(byte[] data) {
        int res = 0;
        if (data != null && data.length == 4) {
            res = data[0] & 0xff | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16
                    | (data[3] & 0xff) << 24;
        }
        return res;
    }

    /**
     * 将字节按当前编码解析为字符串后转换为整数
     *
     * @param data
     * @return
     */
    public static int bytesToIntValue(byte[] data) {
        // Reads the bytes as text in the shared encoding and parses it as decimal, so the ASCII
        // bytes of "0042" give 42; non-numeric text throws NumberFormatException.
        return Integer.valueOf(BytesToString(data));
    }

    /**
     * 将long型的低4字节转换成4byte长的字节数组，低位在前，高位在后。
     *
     * @param n : 待转换的long值
     * @return :byte数组
     */
    public static byte[] longToBytes(long n) {
        byte[] b = new byte[4];
        // Only the low 32 bits are kept and anything above is dropped, so 0x100000001L comes out
        // as {0x01, 0, 0, 0}.
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);

        return b;
    }

    /**
     * 将4byte的字节数组（低位在前，高位在后）转换为long型，长度不为4时返回0
     *
     * @param data :4byte的byte数组
     * @return :转换后的long值
     */
    public static long bytesToLong(byte[] data) {
        int res = 0;
        if (data != null && data.length == 4) {
            // The bytes are put together in an int before being widened, as an unsigned value, to
            // the long return value.
            res = data[0] & 0xff | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16
                    | (data[3] & 0xff) << 24;
        }
        // The mask turns a negative int into its unsigned value: {0xFF, 0xFF, 0xFF, 0xFF} gives
        // int -1, then 4294967295.
        return res & 0xffffffffL;
    }

    /**
     * 转换内部数据为16进制数据后返回转换的结果
     *
     * @param bArry : 待转换转换为16进制数据的内部数据的byte数组
     * @return : 转换为16进制数据的字符串
     */
    public static String bytesToHexString(byte[] bArry) {
        StringBuffer sb = new StringBuffer(bArry.length);
        String sTemp;
        for (int i = 0; i < bArry.length; i++) {
            // Masking with 0xFF avoids the sign-extended "ffffffxx" a negative byte would give,
            // and single-digit results get a leading 0 so every byte takes exactly two characters:
            // {0x0A, 0xFF} gives "0AFF".
            sTemp = Integer.toHexString(0xFF & bArry[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    public static byte[] buildByteArray(byte[] source, byte[] dest) {
        int len = source.length;
        // 防止拷贝数组越界
        len = source.length > dest.length ? dest.length : len;
        System.arraycopy(source, 0, dest, 0, len);
        return dest;
    }

    /**
     * 将byte数组转换为 16进制
     *
     * @param b
     * @return
     */
    public static String bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            // Gives the same output as bytesToHexString, built by string concatenation.
            ret += hex.toUpperCase();
        }
        return ret;
    }

    /**
     * 将byte数据转换为16进制
     *
     * @param b
     * @return
     */
    public static String byte2HexString(byte b) {
        String result = "";
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() == 1) {
            hex = '0' + hex;
        }
        result += hex.toUpperCase();

        return result;
    }

    /**
     * 将ASCII转换为BCD, 默认按照左对齐（结尾补0）
     *
     * @param s
     * @return
     */
    public static byte[] ascStringToBCD(String s) {
        return ascStringToBCD(s, ALIGN_LEFT);
    }

    /**
     * 将ASCII转换为BCD, 默认按照左对齐（结尾补0,前面填充0）
     *
     * @param orinS
     * @param iLen
     * @return
     */
    public static byte[] ascStringToBCD(String orinS, int iLen) {
        // Asks StringUtils.FillStr for iLen * 2 characters of '0'-filled text, two digits per
        // output byte, before packing.
        String s = StringUtils.FillStr(orinS, '0', iLen * 2);
        return ascStringToBCD(s, ALIGN_LEFT);
    }

    /**
     * 将ASCII转换为BCD
     *
     * @param s     字符串值
     * @param align 左右与对齐
     * @return byte[]
     */
    public static byte[] ascStringToBCD(String s, String align) {

        // Odd-length input is padded to whole bytes: "123" becomes "1230" (left, the case for any
        // align other than right) or "0123" (right), giving {0x12, 0x30} or {0x01, 0x23}.
        if (s.length() % 2 == 1) {// 奇数，在左边或右边补零
            if (ALIGN_RIGHT.equalsIgnoreCase(align)) {
                s = "0" + s;
            } else {
                s = s + "0";
            }
        }
        byte[] bytes = null;
        int sLen = s.length();
        bytes = new byte[sLen / 2];
        for (int i = 0; i < sLen; i++) {
            if (i % 2 == 1) {
                // Each pair is parsed in base 16, so A-F also pass and non-hex characters throw
                // NumberFormatException; a pair is at most 0xFF, and both branches store the same
                // byte pattern.
                int digit = Integer.parseInt(s.substring(i - 1, i + 1), 16);
                if (digit <= 0x7f) {
                    bytes[i / 2] = (byte) digit;
                } else {
                    bytes[i / 2] = (byte) (digit - 256);
                }
            }
        }
        return bytes;
    }

    /**
     * BCD转换为ASC
     *
     * @param bytes
     * @return
     */
    public static String bcdToASCString(byte[] bytes) {
        byte[] tmp = new byte[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Upper nibble first, then lower; nibbles 10-15 become 'A'-'F', so {0x12, 0xAB} gives
            // "12AB". The ASCII bytes become a String through the platform default charset.
            byte bTmp = (byte) ((bytes[i] & 0xf0) >> 4 & 0x0f);
            if (bTmp > 9) {
                tmp[i * 2] = (byte) ('A' + (bTmp - 10));
            } else {
                tmp[i * 2] = (byte) ('0' + bTmp);
            }

            bTmp = (byte) (bytes[i] & 0x0f);
            if (bTmp > 9) {
                tmp[i * 2 + 1] = (byte) ('A' + (bTmp - 10));
            } else {
                tmp[i * 2 + 1] = (byte) ('0' + bTmp);
            }
        }
        return new String(tmp);
    }

    /**
     * BCD转换为ASC
     *
     * @param rawBytes
     * @param offset
     * @param count
     * @return
     */
    public static String bcdToASCString(byte[] rawBytes, int offset, int count) {
        byte[] bytes = rawBytes;
        int start = offset;
        int length = count;

        // A negative offset is treated as 0 and count is cut to the bytes left after start: {0x12,
        // 0x34, 0x56} with offset 1 and count 5 yields "3456". A start past the end makes length
        // negative, and the allocation then throws NegativeArraySizeException.
        if (start < 0) {
            start = 0;
        }
        if (length > bytes.length - start) {
            length = bytes.length - start;
        }

        byte[] tmp = new byte[length * 2];

        for (int i = start; i < start + length; i++) {
            // 输出数组从0开始写入
            int pos = (i - start) * 2;
            byte bTmp = (byte) ((bytes[i] & 0xf0) >> 4 & 0x0f);
            if (bTmp > 9) {
                tmp[pos] = (byte) ('A' + (bTmp - 10));
            } else {
                tmp[pos] = (byte) ('0' + bTmp);
            }

            bTmp = (byte) (bytes[i] & 0x0f);
            if (bTmp > 9) {
                tmp[pos + 1] = (byte) ('A' + (bTmp - 10));
            } else {
                tmp[pos + 1] = (byte) ('0' + bTmp);
            }
        }
        return new String(tmp);
    }

    /**
     * 将BCD数据转换为ASCII，并按对齐方式截取指定长度。
     *
     * @param bytes
     * @param offset
     * @param count
     * @param len
     * @param align
     * @return
     */
    public static String bcdToASCString(byte[] bytes, int offset, int count, int len, String align) {
        String result = bcdToASCString(bytes, offset, count);

        // Unlike the (byte[], int, String) overload, this always cuts: right keeps the last len
        // characters, otherwise the first len, so "001234" with len 4 gives "1234" or "0012". A
        // len larger than the text throws StringIndexOutOfBoundsException.
        if (ALIGN_RIGHT.equalsIgnoreCase(align)) {
            result = result.substring(result.length() - len);
        } else {
            result = result.substring(0, len);
        }
        return result;
    }

    /**
     * BCD2Str
     * 按照对齐方式截取
     *
     * @param b
     * @param len
     * @param align
     * @return
     */
    public static String bcdToASCString(byte[] b, int len, String align) {
        String str = bcdToASCString(b);
        // Shorter text is returned untouched and only longer text is cut, so "01234F" with len 5
        // and left alignment becomes "01234".
        if (str.length() > len) {
            if (ALIGN_RIGHT.equalsIgnoreCase(align)) {
                str = str.substring(str.length() - len);
            } else {
                str = str.substring(0, len);
            }
        }
        return str;
    }

    public static byte[] binaryStringToBytes(String s) {
        byte[] bytes = null;
        int iLen = s.length();
        bytes = new byte[iLen / 8];
        // Each 8-character chunk is read as base 2 and stored as a signed byte, so "11111111"
        // becomes -1 (0xFF); a length that is not a multiple of 8 throws on the last, short chunk.
        for (int i = 0; i < s.length(); i = i + 8) {
            int digit = Integer.parseInt(s.substring(i, i + 8), 2);
            Integer intValue = new Integer(digit);
            byte b = intValue.byteValue();
            bytes[i / 8] = b;
        }
        return bytes;
    }

    /**
     * 将字节按指定字符集转换为对应的字符串
     *
     * @param bytes
     * @param charset
     * @return 为null时返回null，转换失败返回""
     */
    public static String bytesToString(byte[] bytes, String charset) {
        // Null input gives null, and an unknown charset gives "" through the five-argument form.
        return bytes == null ? null : bytesToString(bytes, 0, bytes.length, charset);
    }

    public static String bytesToString(byte[] bytes, int offset, int len) {
        // Decodes with the platform default charset, not the shared encoding field.
        return new String(bytes, offset, len);
    }

    public static String bytesToString(byte[] bytes, int offset, int len, String charset) {
        return bytesToString(bytes, offset, len, charset, "");
    }

    public static String bytesToString(byte[] b, int offset, int len, String charset,
            String defaultValue) {
        // Any exception from the decode, such as an unknown charset or a range outside the array,
        // is swallowed and defaultValue returned.
        String s = defaultValue;
        try {
            s = (new String(b, offset, len, charset));
        } catch (Exception e) {
        }
        return s;
    }

    public static String bytesToStringTerminalByZero(byte[] buf, int index, int maxlen) {
        // Reads from index until the first zero byte or maxlen bytes, whichever comes first:
        // {'A','B',0,'C'} from 0 with maxlen 4 gives "AB". It decodes with the platform default
        // charset; if index + maxlen runs past the buffer with no zero found, the read beyond the
        // end throws ArrayIndexOutOfBoundsException.
        if (buf[index] == 0) {
            return "";
        }

        int end = index + maxlen;
        int i = index;
        while (i < end) {
            if (buf[i] == 0) {
                break;
            }
            i++;
        }
        return new String(buf, index, i - index);
    }

    public static String getFirstLine(String value) {
        if (value == null || value.length() == 0) {
            value = "";
        } else {
            // Only a newline after position 0 cuts the text, so "\nabc" comes back whole; null and
            // empty both give "".
            int i = value.indexOf("\n");
            if (i > 0) {
                value = value.substring(0, i);
            }
        }
        return value;
    }

    public static String trimToEmpty(String value) {
        if (value == null || value.length() == 0) {
            value = "";
        } else {
            value = value.trim();
        }
        return value;
    }

    public static String getFirstLine(String value, int length) {
        if (value == null || value.length() == 0 || length <= 0) {
            value = "";
        } else {
            // Cuts at the first newline or at length, whichever comes first: "abcdef\ng" gives
            // "abc" with length 3 and "abcdef" with length 10; a leading newline gives "".
            int i = value.indexOf("\n");
            if (i < 0) {
                i = value.length();
            }
            if (length < i) {
                i = length;
            }
            value = value.substring(0, i);
        }
        return value;
    }

    public static boolean containsSeparator(String value) {
        // True if either a backslash or a forward slash appears; a null value throws
        // NullPointerException.
        return value.indexOf('\\') >= 0 || value.indexOf('/') >= 0;
    }

    public static String getCanonicalPath(String path) {
        return path.replace('\\', '/');
    }

    public static String hexDump(byte value) {
        int u = value & 0xff;
        // h is the high nibble and l the remainder; forDigit yields lowercase letters, which are
        // upper-cased, so 0xA7 gives "A7".
        int h = (u >> 4);
        int l = u - (h << 4);

        h = Character.forDigit(h, 16);
        l = Character.forDigit(l, 16);

        char chars[] = new char[2];
        chars[0] = Character.toUpperCase((char) h);
        chars[1] = Character.toUpperCase((char) l);

        return new String(chars);
    }

    public static String hexDump(byte[] value) {
        String result = "";
        for (int i = 0; i < value.length; i++) {
            result += hexDump(value[i]);
        }
        return result.toString();
    }

    public static String hexDump(byte[] buf, int offset, int length) {
        String result = "";

        // Clamps as the offset form of bcdToASCString does: a negative offset becomes 0 and length
        // is cut to what remains of buf.
        if (offset < 0) {
            offset = 0;
        }
        if (length > buf.length - offset) {
            length = buf.length - offset;
        }

        for (int i = offset; i < offset + length; i++) {
            result += hexDump(buf[i]);
        }

        return result.toString();
    }

    public static String trim(String value) {
        if (value != null) {
            value = value.trim();
        } else {
            value = "";
        }
        return value;
    }

    public static String trim(String value, char c) {
        if (value == null) {
            value = "";
        } else {
            int start = 0;
            int end = value.length();

            // Strips c from both ends; when the two scans meet, as for a value made only of c, the
            // result is "".
            while (start < value.length() && value.charAt(start) == c) {
                start++;
            }
            while (end > 0 && value.charAt(end - 1) == c) {
                end--;
            }

            if (start >= end) {
                value = "";
            } else {
                value = value.substring(start, end);
            }
        }
        return value;
    }

    public static String trimLeft(String value, char c) {
        if (value == null) {
            value = "";
        } else {
            int length = value.length();
            int start = 0;

            while (start < length && value.charAt(start) == c) {
                ++start;
            }

            if (start >= length) {
                value = "";
            } else {
                value = value.substring(start, length);
            }
        }
        return value;
    }

    public static String trimRight(String value, char c) {
        if (value == null) {
            value = "";
        } else {
            int start = 0;
            int end = value.length();

            // start stays 0 here, so only trailing c characters are removed; a value made only of
            // c gives "".
            while (end > 0 && value.charAt(end - 1) == c) {
                --end;
            }

            if (start >= end) {
                value = "";
            } else {
                value = value.substring(start, end);
            }
        }
        return value;
    }

    public static String mac(byte[] buf, int offset, int preLength) {
        byte byMacTemp[] = new byte[8];
        // XORs bytes into eight slots chosen by k % 8. k is the absolute index and preLength is an
        // end index, not a count, so offset 0 and preLength 10 fold bytes 8 and 9 onto slots 0 and
        // 1. The eight bytes are returned as 16 hex characters.
        for (int k = offset; k < preLength; ++k) {
            byMacTemp[k % 8] = (byte) (byMacTemp[k % 8] ^ buf[k]);
        }

        return hexDump(byMacTemp).toUpperCase();
    }

    public static String getNull() {
        String str = null;
        return str;
    }

    public static byte[] intToBCD(int amount) {
        // The decimal digits are packed with left alignment, so 123 becomes "1230" and then {0x12,
        // 0x30}; an odd digit count always gains a trailing zero nibble.
        return ascStringToBCD(String.valueOf(amount));
    }

    public static byte[] intToBCD(int amount, int len) {
        return ascStringToBCD(StringUtils.FillStr(amount, '0', len * 2));
    }

    public static int bcdToINT(byte[] amt) {
        // Reads the nibbles as decimal digits, so {0x01, 0x23} gives 123; a nibble of 10-15
        // produces a letter and the parse throws NumberFormatException.
        return Integer.parseInt(bcdToASCString(amt));
    }

    /**
     * @Title toByte
     * @Description Converts a hex character to its index in "0123456789ABCDEFabcdef"
     * @param c character
     * @return index on success, -1 if not found
     */
    private static byte toByte(char c) {
        byte b = (byte) "0123456789ABCDEFabcdef".indexOf(c);

        return b;
    }

    private static byte uniteBytes(byte src0, byte src1) {

        // Each byte is taken as one hex-digit character and decoded, and the first becomes the
        // high nibble, so '3' and 'F' give 0x3F; a non-hex character throws NumberFormatException.
        byte b0 = Byte.decode("0x" + new String(new byte[] { src0 })).byteValue();
        b0 = (byte) (b0 << 4);

        byte b1 = Byte.decode("0x" + new String(new byte[] { src1 })).byteValue();
        byte ret = (byte) (b0 | b1);
        return ret;
    }

    /**
     * @Title hexStringToByte
     * @Description Converts hex string to byte array
     * @param src character string
     * @return byte array
     */
    public static byte[] hexStringToByte(String src) {
        // Uses length / 2 pairs, so a trailing odd character is ignored; "3F0a" gives {0x3F,
        // 0x0A}.
        byte[] ret = new byte[src.length() / 2];
        byte[] tmp = src.getBytes();
        for (int i = 0; i < src.length() / 2; i++) {
            ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
        }
        return ret;
    }

    /**
     * 补齐字符串到指定长度。
     *
     * @param buf
     * @param ch
     * @param len
     * @return
     */
    public static byte[] FillStr(String buf, char ch, int len) {
        // Left-pads with ch up to len, then encodes with the shared encoding: "12", '0', 5 gives
        // the bytes of "00012". Text already at or over len is encoded as is.
        if (len > buf.length()) {
            int iLen = len - buf.length();
            for (int i = 0; i < iLen; i++) {
                buf = ch + buf;
            }
        }
        return StringToBytes(buf);
    }

    public static byte[] FillStr(int buf, char ch, int len) {
        String s = String.valueOf(buf);
        if (len > s.length()) {
            int iLen = len - s.length();
            for (int i = 0; i < iLen; i++) {
                s = ch + s;
            }
        }
        return StringToBytes(s);
    }

    /**
     * convert string to amt(.)
     */
    public static String StringFToAmtConvert(String amt) {
        // parseInt removes leading zeros, the value is padded to at least three digits, and a dot
        // goes before the last two: "000005" gives "0.05", "12345" gives "123.45". Non-numeric or
        // out-of-range input throws NumberFormatException.
        String value = String.valueOf(Integer.parseInt(amt));
        String tmp = value;

        if (value.length() < 3) {
            for (int i = 0; i < (3 - value.length()); i++) {
                tmp = 0 + tmp;
            }
        }
        return tmp.substring(0, tmp.length() - 2) + "." + tmp.substring(tmp.length() - 2, tmp.length());
    }

    /**
     * convert bcd to amt(.)
     */
    public static String BCDFToAmtConvert(byte[] bcd) {
        // Applies the same rule to the decimal text of the BCD bytes: {0x00, 0x01, 0x23} gives
        // "000123", then 123, then "1.23".
        String value = String.valueOf(Integer.parseInt(bcdToASCString(bcd)));
        String tmp = value;

        if (value.length() < 3) {
            for (int i = 0; i < (3 - value.length()); i++) {
                tmp = 0 + tmp;
            }
        }
        return tmp.substring(0, tmp.length() - 2) + "." + tmp.substring(tmp.length() - 2, tmp.length());
    }

    public static String BytesToString(byte[] bytes) {
        String tmp = null;
        try {
            // Decodes with the shared encoding; an unsupported name is printed and null returned.
            tmp = new String(bytes, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    public static byte[] StringToBytes(String buf) {
        byte data[] = null;
        try {
            // An unsupported shared encoding prints the error and returns null, which callers such
            // as FillStr pass on.
            data = buf.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static byte[] StringToBytes(String buf, String charset) {
        byte data[] = null;
        try {
            data = buf.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    // GBK转换成Utf-8编码（结果会去掉首尾空白）
    public static byte[] Gbk2Utf(byte[] bytesGbk) {
        // Decodes with the shared encoding, which is GBK only while setEncoding has not changed
        // it, trims surrounding whitespace, then encodes as UTF-8.
        String strGbk2Utf = BytesToString(bytesGbk);
        strGbk2Utf = strGbk2Utf.trim();
        byte[] bytesGbk2Utf = null;
        try {
            bytesGbk2Utf = strGbk2Utf.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytesGbk2Utf;
    }

    // 将UTF-8编码的字节解码为字符串
    public static String Utf2Gbk(byte[] bytesUtf) {
        String strUtf2Gbk = null;
        try {
            // Only decodes UTF-8 bytes into a String; no GBK bytes are produced here.
            strUtf2Gbk = new String(bytesUtf, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strUtf2Gbk;
    }

}
