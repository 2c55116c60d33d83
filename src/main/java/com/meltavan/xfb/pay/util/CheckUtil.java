package com.meltavan.xfb.pay.util;

public class CheckUtil {

    /**
     * 身份证号正确时返回空串，否则返回错误提示
     */
    public static String checkIdCard(String idCard) {
        // An empty string, not null, means the number passed.
        return IdCardUtil.validateIdCard(idCard);
    }
}
