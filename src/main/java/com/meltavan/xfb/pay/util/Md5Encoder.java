package com.meltavan.xfb.pay.util;

import java.security.MessageDigest;

/**
 * 密码加盐摘要：摘要 "密码{盐}"，返回十六进制串
 */
public class Md5Encoder {

    private String salt;
    private String algorithm;

    public Md5Encoder(String salt, String algorithm) {
        this.salt = salt;
        this.algorithm = algorithm;
    }

    public String encode(String rawPass) {
        String result = null;
        try {
            // The algorithm name is used as given. An unknown name makes encode return null.
            MessageDigest md = MessageDigest.getInstance(algorithm);
            result = Digest.toHex(md.digest(mergePasswordAndSalt(rawPass).getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String mergePasswordAndSalt(String password) {
        if (password == null) {
            password = "";
        }
        // A null or empty salt digests the bare password. A null password is treated as empty. For
        // example, "abc" with salt "s" becomes "abc{s}".
        if (salt == null || "".equals(salt)) {
            return password;
        }
        return password + "{" + salt + "}";
    }
}
