package com.meltavan.xfb.pay.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号校验：号码正确时返回空串，否则返回错误提示
 */
public class IdCardUtil {

    /**
     * Weights for the first 17 digits. The weighted sum mod 11 indexes CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static String validateIdCard(String idCard) {
        if (StringUtil.isEmpty(idCard)) {
            return "请输入身份证号码";
        }
        String id = idCard.trim().toUpperCase(Locale.ENGLISH);
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        // Checked before the date and region, so the parsing below never sees non-digits.
        if (!StringUtil.isDigits(body)) {
            return "身份证号码除最后一位外都应为数字";
        }
        // A 15-digit number has a two-digit year, taken as 19xx. For example, "850101" at
        // positions 6–11 becomes "19850101".
        String birthday = id.length() == 18 ? body.substring(6, 14) : "19" + body.substring(6, 12);
        if (!isValidDate(birthday)) {
            return "身份证号码中的出生日期无效";
        }
        int province = Integer.parseInt(body.substring(0, 2));
        if (province < 11 || province > 91) {
            return "身份证号码的地区编码错误";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            // The number is upper-cased above, so a lower-case x check character is accepted.
            if (CHECK_CODES[sum % 11] != id.charAt(17)) {
                return "身份证号码无效，不是合法的身份证号码";
            }
        }
        return "";
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        // Non-lenient parsing rejects dates like 19990230 instead of rolling them over.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Birth dates in the future or before 1900 are rejected.
            return !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
