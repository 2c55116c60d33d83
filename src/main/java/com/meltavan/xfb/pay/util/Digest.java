package com.meltavan.xfb.pay.util;

import java.security.MessageDigest;

/**
 * 报文签名（MD5）与客户端认证串
 */
public class Digest {

    // 客户端认证密钥
    private static final String ATTESTATION_KEY = "APP_ATTESTATION_KEY";

    /**
     * MD5 摘要，返回小写十六进制串；charset 为空时按平台默认编码取字节
     */
    public static String digest(String text, String charset) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset uses the platform default, so the digest of non-ASCII text
            // can differ between devices.
            byte[] bytes = (charset == null || "".equals(charset)) ? text.getBytes() : text.getBytes(charset);
            // Returns null if the digest fails.
            result = toHex(md.digest(bytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 客户端认证串：认证密钥的 MD5（大写），随每个请求上送
     */
    public static String getAttestation() {
        // Upper-case hex, unlike the lower-case result of digest().
        return digest(ATTESTATION_KEY, "UTF-8").toUpperCase();
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two lower-case hex digits, high nibble first. The masks make
            // negative bytes work, e.g. -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
