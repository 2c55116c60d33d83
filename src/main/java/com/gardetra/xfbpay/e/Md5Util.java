/*
 * Computes MD5 digests of strings and renders them as lowercase hexadecimal, two characters per
 * byte, giving 32 characters when hashing succeeds.
 */
package com.gardetra.xfbpay.e;

import java.security.MessageDigest;

public class Md5Util {

    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private static String byteArrayToHexString(byte[] b) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < b.length; i++)
            sb.append(byteToHex(b[i]));

        return sb.toString();
    }

    private static String byteToHex(byte paramByte) {
        int temp = paramByte;
        // Shifts the signed byte into 0..255: -1 becomes 255, giving digits 15 and 15, "ff"; 10
        // gives "0a".
        if (temp < 0) temp += 256;

        int d1 = temp / 16;
        int d2 = temp % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    public static String md5(String content, String charset) {
        String md5 = null;

        try {
            md5 = new String(content);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset falls back to the platform default encoding; an unsupported
            // charset throws and null is returned.
            if (charset == null || "".equals(charset))
                md5 = byteArrayToHexString(md.digest(md5.getBytes()));
            else
                md5 = byteArrayToHexString(md.digest(md5.getBytes(charset)));
        } catch (Exception ex) {
        }

        return md5;
    }
}
