/*
 * Static helpers for handling money amounts and digit data: BCD and ASCII digit conversion, date
 * and expiry checks, amount formatting that puts a decimal point before the last two digits, and a
 * field bitmap numbered from 1. Most routines read and write C-style byte arrays ended by a 0
 * byte, through ByteUtils. Many catch every exception, so a short buffer gives a fixed return code
 * instead of a throw. ConvBcdAmount feeds its digits into LongToDec. ErrorPrompt ties logging, the
 * event channel and KeyApi's key wait together.
 */
package com.melmerio.trans.api;

import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;
import com.melmerio.utils.StringUtils;

public class Itwell {
    public static void AssertPrint(byte[] dataIn, int mode, byte[] titleIn) {
    }

    public static void PrintFormat(String format, byte[] buff, int len) {
    }

    /**
     * Packs i modulo 100 into one packed-BCD byte, with the tens digit in the high nibble: 57
     * gives 0x57, and 157 also gives 0x57, since only the last two decimal digits survive.
     */
    public static void U8ToBcd_ITWELL(byte[] bcdPtr, int i) {
        int uiRemainder = i % 100;
        int tmp = ((uiRemainder / 10) << 4);
        bcdPtr[0] = (byte) (uiRemainder % 10 + tmp);
    }

    /**
     * Maps only the low nibble to a character by adding 0x30, so 0x07 and 0xA7 both give '7'.
     */
    public static byte aabcd_to_asc(byte hexIn) {
        return (byte) (((hexIn & 0x0F)) + 0x30);
    }

    /**
     * Len counts digits, not bytes. Each input byte gives two characters, high nibble first, and
     * an odd Len takes only the high nibble of the last byte, so Len 3 over {0x12, 0x30} gives
     * "123". No terminator is written.
     */
    public static void FormBcdToAsc(byte[] szBytesAscOut, byte[] szBytesBcdIn, int Len) {
        int i, j;
        for (i = 0, j = 0; i < Len / 2; i++) {
            szBytesAscOut[j] = (byte) ((szBytesBcdIn[i] & 0xf0) >> 4);
            // The index on the left is evaluated before the j++ on the right, so the converted
            // character goes back into the slot just filled, and j then moves on.
            szBytesAscOut[j] = aabcd_to_asc(szBytesAscOut[j++]);
            szBytesAscOut[j] = (byte) (szBytesBcdIn[i] & 0x0f);
            szBytesAscOut[j] = aabcd_to_asc(szBytesAscOut[j++]);
        }
        if (Len % 2 != 0) {
            szBytesAscOut[j] = (byte) ((szBytesBcdIn[i] & 0xf0) >> 4);
            szBytesAscOut[j] = aabcd_to_asc(szBytesAscOut[j++]);
        }
    }

    public static int IntToBcd(byte[] buffer, int Num, int srcbytes) {
        return MathsApi.LongToBcd_Api(buffer, Num, srcbytes);
    }

    /**
     * Checks 8 ASCII digits as YYYYMMDD and returns 0 when valid, 1 otherwise. A non-digit returns
     * 1 early, and an array shorter than 8 bytes throws, which is swallowed with iRet still 1.
     */
    public static int CheckDate(byte[] Date) {
        int iRet = 1;
        try {
            for (int i = 0; i < 8; i++) {
                if (Date[i] < 0x30 || Date[i] > 0x39)
                    return iRet;
            }
            String tmp = new String(Date, 0, 8);
            int iYear = Integer.valueOf(tmp.substring(0, 4));
            int iMonth = Integer.valueOf(tmp.substring(4, 6));
            int iDay = Integer.valueOf(tmp.substring(6, 8));
            boolean bIsLeapYear;
            if (iMonth > 12 || iMonth <= 0 || iDay > 31 || iDay <= 0) {
                iRet = 1;
            } else {
                if (iMonth == 4 || iMonth == 6 || iMonth == 9 || iMonth == 11) {
                    if (iDay == 31)
                        iRet = 1;
                    else
                        iRet = 0;
                } else if (iMonth == 2) {
                    // Gregorian rule: year 1900 is divisible by 100 but not by 400, so it is not
                    // leap and February stops at day 28, while 2000 is leap.
                    bIsLeapYear = ((iYear % 400 == 0) || (iYear % 4 == 0 && iYear % 100 != 0));
                    if ((bIsLeapYear != true && iDay > 28) || (bIsLeapYear == true && iDay > 29))
                        iRet = 1;
                    else
                        iRet = 0;
                } else {
                    iRet = 0;
                }
            }
        } catch (Exception e) {
        }
        return iRet;
    }

    /**
     * Uses the same 0/1 result for a 4-digit YYMM value: all four bytes must be digits, but only
     * the month in bytes 2-3 is range-checked.
     */
    public static int CheckYYMM(byte[] Date) {
        int iRet = 1;
        try {
            for (int i = 0; i < 4; i++) {
                if (Date[i] < 0x30 || Date[i] > 0x39)
                    return iRet;
            }
            String tmp = new String(Date, 2, 2);
            int iMonth = Integer.valueOf(tmp);
            if (iMonth > 12 || iMonth <= 0) {
                iRet = 1;
            } else {
                iRet = 0;
            }
        } catch (Exception e) {
        }
        return iRet;
    }

    /**
     * Digits are not checked here first. The month is the first two characters of the whole array
     * read as a string, and any parse or length failure gives 1.
     */
    public static int CheckMMYY(byte[] Date) {
        int iRet = 0;
        try {
            String tmp = new String(Date);
            tmp = tmp.substring(0, 2);
            int iMonth = Integer.valueOf(tmp);
            if (iMonth > 12 || iMonth <= 0) {
                iRet = 1;
            } else {
                iRet = 0;
            }
        } catch (Exception e) {
            iRet = 1;
        }
        return iRet;
    }

    /**
     * tmp2 is an amount in hundredths, split into whole and fraction parts: 12345 becomes
     * "RMB:123.45", with a leading '-' when iNegative is nonzero.
     */
    public static void format_amt(byte[] sztmpbuff, int tmp2, int iNegative) {
        try {
            String temp = null;
            if (iNegative != 0)
                temp = String.format("-RMB:%d.%02d", tmp2 / 100, (tmp2 - (tmp2 / 100) * 100));
            else
                temp = String.format("RMB:%d.%02d", tmp2 / 100, (tmp2 - (tmp2 / 100) * 100));
            // The added NUL ends the copied text as a C-style string for strlen-based readers of
            // sztmpbuff.
            temp = temp + "\0";
            ByteUtils.memcpy(sztmpbuff, temp.getBytes());
        } catch (Exception e) {
            Log.writeLog(e);
        }
    }

    /**
     * Rewrites the NUL-terminated digit string in iBuff in place, with a point before its last two
     * digits, and returns the new length. Empty gives "0.00", "5" gives "0.05", "12" gives "0.12",
     * and "12345" gives "123.45" with a return of 6. iBuff needs room for one more character plus
     * the terminator. Any exception returns 0.
     */
    private static int LongToDec(byte[] iBuff)
    {
        int iRet;
        try
        {
            byte[] buf = new byte[16];
            ByteUtils.memset(buf, (byte)0, buf.length);
            ByteUtils.memcpy(buf, "0.00", 4);
            buf[4] = 0;
            int buflen = ByteUtils.strlen(iBuff);
            if (buflen == 0) // 若原字符串为空
            {
                ByteUtils.memcpy(iBuff, buf, 4);
                iBuff[4] = ((byte)0);
                iRet = 4;
            }
            else
            {
                if (buflen == 1) // 若原字符串为1位
                {
                    buf[3] = iBuff[0];
                    ByteUtils.memcpy(iBuff, buf, 4);
                    iBuff[4] = 0;
                    iRet = 4;
                }
                else if (buflen == 2) // 若原字符串为2位
                {
                    buf[2] = iBuff[0];
                    buf[3] = iBuff[1];
                    ByteUtils.memcpy(iBuff, buf, 4);
                    iBuff[4] = 0;
                    iRet = 4;
                }
                else
                {
                    // The integer part goes first, then '.' at index buflen-2, then the last two
                    // digits at buflen-1 and buflen. For buflen 5 the terminator lands at index 6.
                    ByteUtils.memcpy(buf, iBuff, buflen - 2);
                    buf[(buflen - 2)] = 46;
                    ByteUtils.memcpy(buf, buflen - 1, iBuff, buflen - 2, 2);
                    buf[(buflen + 1)] = 0;

                    ByteUtils.memcpy(iBuff, buf, buflen + 1);
                    iBuff[(buflen + 1)] = 0;
                    iRet = buflen + 1;
                }
            }
        }
        catch (Exception ex)
        {
            iRet = 0;
        }
        return iRet;
    }

    /**
     * Expands the BCD amount into 12 ASCII characters through MathsApi.BcdToAsc_Api, drops the
     * leading '0' characters and formats the rest with LongToDec, returning its length:
     * "000000012345" gives "123.45" and 6. All-zero input gives "0.00" and 4, and an exception
     * gives 0.
     */
    public static int ConvBcdAmount(byte[] bcdamt, byte[] out_str) {
        int iRet = -1;
        try {
            byte[] tmpbuff = new byte[16];
            ByteUtils.memset(tmpbuff, (byte) 0x00, 16);
            MathsApi.BcdToAsc_Api(tmpbuff, bcdamt, 12);
            // Ends the string after the 12 digits so LongToDec's strlen stops there.
            tmpbuff[12] = (byte) 0;
            for (int i = 0; i < 12; i++) {
                if (tmpbuff[i] != (byte) 0x30) {
                    int offset = i;
                    byte[] tmpbuff1 = ByteUtils.subBytes(tmpbuff, offset);
                    iRet = LongToDec(tmpbuff1);
                    ByteUtils.strcpy(out_str, tmpbuff1);
                    return iRet;
                }
            }
            ByteUtils.strcpy(out_str, "0.00");
            return 4;
        } catch (Exception e) {
            iRet = 0;
        }
        return iRet;
    }

    /**
     * Sets a field bit in a bitmap numbered from 1, most significant bit first: index 1 is 0x80 of
     * byte 0, and index 10 is 0x40 of byte 1. An index past the array is ignored.
     */
    public static void AddField(int index, byte[] bch) {
        try {
            bch[(index - 1) / 8] |= (0x80 >> (index - 1) % 8);
        } catch (Exception e) {
        }
    }

    /**
     * Clears the same bit that AddField sets. An index past the array is ignored.
     */
    public static void RemoveField(int index, byte[] bch) {
        try {
            bch[(index - 1) / 8] &= ~(0x80 >> ((index - 1) % 8));
        } catch (Exception e) {
        }
    }

    /**
     * Shifts the field's bit up to position 7 and masks it, so the result is 0x80 when the field
     * is set and 0 when it is clear or out of range.
     */
    public static int map_test(byte[] bch, int index) {
        int iRet = 0;
        try {
            iRet = (bch[(index - 1) / 8] << ((index - 1) % 8)) & 0x80;
        } catch (Exception e) {
        }
        return iRet;
    }

    /**
     * Logs the text and sends it through AppContext.EventCall, then blocks in
     * KeyApi.WaitAnyKey_Api until a key arrives or iTimeOut seconds pass.
     */
    public static void ErrorPrompt(String szPrnLine, int iTimeOut) {
        Log.writeLog(szPrnLine);
        AppContext.EventCall.sendMessage(szPrnLine);
        KeyApi.WaitAnyKey_Api(iTimeOut);  // 无任何键继续
    }

    public static void ModemParamDown(byte[] szParamBuff, int iLen) {
    }

    public static int RcvFileSysOrder() {
        return 0;
    }

    public static int ReadPosNo(byte[] szPosNo) {
        return 1;
    }

    public static int ProFastKey_Api(int iMode) {
        return -2;
    }

    public static int CommPrintHex(byte[] szPrintStr, byte[] szHeadStr, int iLen) {
        return 0;
    }

    /**
     * Converts one ASCII hex character of either case to 0-15. Any other input returns 0, which
     * looks the same as '0'.
     */
    public static int Hex2Bin(int iHex) {
        int iRet = 0;
        if (iHex >= 0x30 && iHex <= 0x39)
            iRet = iHex - 0x30;
        else if (iHex >= 'A' && iHex <= 'F')
            iRet = iHex - 'A' + 10;
        else if (iHex >= 'a' && iHex <= 'f')
            iRet = iHex - 'a' + 10;
        return iRet;
    }

    public static int DbgOut_Api(byte[] szModule, String szCommand, int iMode, int nLen, int type, byte[] buffer) {
        return 0;
    }

    public static int DbgSet_Api(int i) {
        return 0;
    }

    /**
     * Copies Source to Dest up to, but not including, the first byte equal to flag, and stops
     * after maxlen bytes. Dest is not terminated, and running off either array ends the copy
     * quietly.
     */
    public static void copyData(byte[] Source, byte[] Dest, int flag, int maxlen) {
        int i = 0;
        try {
            do {
                if (Source[i] == flag)
                    break;
                Dest[i] = Source[i];
            } while (++i < maxlen);
        } catch (Exception e) {
        }
    }

    /**
     * amount holds ucAmountLen ASCII digits, the last two being hundredths, and lo equal to '1'
     * (0x31) adds a minus. For "000012345" with length 9, j stops at 4, "123" is copied, then '.',
     * "45" and a 0 terminator follow, giving "123.45".
     */
    public static void FormatAMT(byte[] tm, byte[] amount, int lo, int ucAmountLen) {

        try {
            int i = 0, j;

            // skip leading zeros, keeping at least one integer digit
            for (j = 0; j < ucAmountLen - 3; j++) {
                if (amount[j] != 0x30) break;
            }

            if (lo == 0x31)
                tm[i++] = '-';
            // For "000000005" the loop stops at j 6, so the single integer digit '0' is copied,
            // giving "0.05".
            ByteUtils.memcpy(tm, i, amount, j, ucAmountLen - 2 - j);

            tm[i + ucAmountLen - 2 - j] = '.';
            tm[i + ucAmountLen - 2 - j + 1] = amount[(ucAmountLen - 2)];
            tm[i + ucAmountLen - 2 - j + 2] = amount[(ucAmountLen - 1)];
            tm[(i + ucAmountLen - 2 - j + 3)] = 0;
        } catch (Exception ex) {
        }
    }


    /**
     * Works like LongToDec but writes to dst and returns 0 on success. "7" becomes "0.07" by being
     * laid over offset 3 of "0.00", and "12345" becomes "123.45". An empty src still yields "0.00"
     * but returns -1, as does any exception.
     */
    public static int ConvertAmountFormat(byte[] dst, byte[] src, int mode) {
        int iRet = -1;
        try {
            byte[] tmp = new byte[30];
            int src_len = ByteUtils.strlen(src);
            if (src_len <= 0) {
                ByteUtils.strcpy(dst, "0.00");
            } else if (src_len <= 2) {
                ByteUtils.strcpy(tmp, "0.00");
                ByteUtils.memcpy(tmp, 4 - src_len, src, 0, src_len);
                ByteUtils.strcpy(dst, tmp);
                iRet = 0;
            } else {
                ByteUtils.memcpy(tmp, src, src_len - 2);
                tmp[(src_len - 2)] = (byte) '.';
                ByteUtils.memcpy(tmp, src_len - 1, src, src_len - 2, 2);
                ByteUtils.strcpy(dst, tmp);
                iRet = 0;
            }
        } catch (Exception e) {
        }
        return iRet;
    }

    /**
     * Parses out_str as a whole number after trim(), which also strips trailing 0 bytes. It then
     * appends the number with two decimals after the existing NUL-terminated text in szAmount, so
     * "00012345" appends "123.45". One- or two-digit values pass through StringUtils.FillStr with
     * '0' and 3 before the last two characters are split off. A parse failure is logged and
     * returns -1.
     */
    public static int ConvertDisBalanceFormat(byte[] szAmount, byte[] out_str) {
        int iRet = 0;
        try {
            long amt = Long.parseLong(new String(out_str).trim());
            String tmp = String.valueOf(amt);
            if (tmp.length() <= 2)
                tmp = StringUtils.FillStr(tmp, '0', 3);
            tmp = tmp.substring(0, tmp.length() - 2) + "." + tmp.substring(tmp.length() - 2);
            byte[] tmpbuff = tmp.getBytes();
            ByteUtils.memcpy(szAmount, ByteUtils.strlen(szAmount), tmpbuff, 0, tmpbuff.length);
        } catch (Exception e) {
            Log.writeLog(e);
            iRet = -1;
        }
        return iRet;
    }

    public static void SetMagRecvTime(int delay) {

    }
}
