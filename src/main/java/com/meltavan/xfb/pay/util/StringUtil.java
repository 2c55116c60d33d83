package com.meltavan.xfb.pay.util;

import android.content.Context;

import com.meltavan.xfb.pay.manager.SessionManager;
import com.meltavan.xfb.pay.model.ExtraParams;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 字符串、金额、日期的常用处理
 */
public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern AMOUNT = Pattern.compile("^\\d+(\\.\\d{0,2})?$");
    private static final Pattern PASSPORT = Pattern.compile("^[a-zA-Z0-9]{5,17}$");
    /**
     * Shared by getOrderid.
     */
    private static final Random RANDOM = new Random();

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean hasValue(String str) {
        return !isEmpty(str);
    }

    /**
     * 为空或全是空格
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    // ---------------- 金额 ----------------

    /**
     * 金额保留两位小数（四舍五入），空值显示 0.00，不是数字的原样返回
     */
    public static String formatAmount(String amount) {
        if (isBlank(amount)) {
            return "0.00";
        }
        try {
            // HALF_UP on the exact decimal: "2.005" gives "2.01", " 3 " gives "3.00", "1e3" gives
            // "1000.00".
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * 金额带千分位、两位小数，例如 1,234.50
     */
    public static String formatMoney(String money) {
        if (isBlank(money)) {
            return "0.00";
        }
        try {
            // DecimalFormat rounds HALF_EVEN, so "2.005" gives "2.00" here but "2.01" from
            // formatAmount. Separators follow the default locale.
            return new DecimalFormat("#,##0.00").format(new BigDecimal(money.trim()));
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * 数字按金额显示，其它内容原样显示
     */
    public static String format(String value) {
        if (value == null) {
            return "";
        }
        // Blank text is not a number, so "  " comes back unchanged rather than "0.00".
        return isNumber(value) ? formatAmount(value) : value;
    }

    public static String formatValue(String value) {
        // Masks the value as a mobile number.
        return formatMobile(value);
    }

    /**
     * 金额未隐藏时显示的文字；隐藏时的 **** 由界面自己处理
     */
    public static String maskAmount(String amount) {
        return formatAmount(amount);
    }

    private static boolean isNumber(String value) {
        try {
            new BigDecimal(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isValidAmount(String amount) {
        // Accepts "12." and "12.3", rejects ".5", "-1" and "12.345".
        return amount != null && AMOUNT.matcher(amount).matches();
    }

    public static boolean isInteger(String str) {
        return str != null && str.matches("^-?\\d+$");
    }

    public static boolean isDigits(String str) {
        return str != null && str.matches("^\\d+$");
    }

    // ---------------- 日期 ----------------

    public static String getCurrentTime(String pattern) {
        // A new SimpleDateFormat per call, because that class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String getCurrentTime() {
        return getCurrentTime("yyyy-MM-dd HH:mm:ss");
    }

    public static String formatNow() {
        return getCurrentTime();
    }

    /**
     * 请求报文中的交易时间 tradedte
     */
    public static String getTradeDate() {
        return getCurrentTime("yyyyMMddHHmmss");
    }

    public static String getCurrentDate() {
        return getCurrentTime("yyyy-MM-dd");
    }

    /**
     * 当前时间按 Calendar 字段偏移后的日期，如 getOffsetDate("yyyy-MM-dd", Calendar.DATE, -6)
     */
    public static String getOffsetDate(String pattern, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over into larger fields, so -6 days from the 3rd lands in the
        // previous month.
        calendar.add(field, amount);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 服务器日期 yyyyMMdd 显示为 yyyy-MM-dd，其它格式原样返回
     */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        // Only 8-digit strings are split 4-2-2; the digits are not checked as a real date.
        if (date.length() == 8 && isDigits(date)) {
            return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        }
        return date;
    }

    /**
     * 订单号：时间 yyyyMMddHHmmss 加 4 位随机数
     */
    public static String getOrderid() {
        // nextInt(9000) + 1000 is always 1000 to 9999, so the id is always 18 digits. Two ids made
        // in the same second collide with a chance of 1 in 9000.
        return getCurrentTime("yyyyMMddHHmmss") + (RANDOM.nextInt(9000) + 1000);
    }

    // ---------------- 手机号、卡号 ----------------

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isMobileNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    /**
     * 手机号中间四位隐藏：138****1234
     */
    public static String formatMobile(String mobile) {
        // Strings shorter than 11 are returned unmasked.
        if (mobile == null || mobile.length() < 11) {
            return mobile == null ? "" : mobile;
        }
        // Keeps the first 3 and last 4 characters whatever the length, so a 12-character input
        // hides 5.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    public static String formatPhone(String phone) {
        return formatMobile(phone);
    }

    /**
     * 银行卡号只显示后四位：**** **** **** 1234
     */
    public static String formatCardNumber(String cardNo) {
        // Four characters or fewer are returned unmasked.
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo == null ? "" : cardNo;
        }
        // Always three masked groups, whatever the card length.
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * 当前刷卡交易的卡号（隐藏后显示）
     */
    public static String getCardNumber() {
        ExtraParams params = SessionManager.getInstance().getExtraParams();
        // A missing params object or key gives "".
        String cardNo = params == null ? null : params.toMap().get("bankaccount");
        return isEmpty(cardNo) ? "" : formatCardNumber(cardNo);
    }

    // ---------------- 密码、证件 ----------------

    public static boolean containsChinese(String str) {
        // Only U+4E00 to U+9FA5 counts. The pattern is compiled on every call.
        return str != null && Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    public static boolean containsLetter(String str) {
        return str != null && Pattern.compile("[a-zA-Z]").matcher(str).find();
    }

    public static boolean containsSpace(String str) {
        return str != null && Pattern.compile("\\s").matcher(str).find();
    }

    public static boolean startsWithLetter(String str) {
        // The < 128 check limits this to ASCII letters; Chinese characters pass isLetter but fail
        // here.
        return str != null && str.length() > 0 && Character.isLetter(str.charAt(0))
                && str.charAt(0) < 128;
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isValidPassportNo(String passportNo) {
        return passportNo != null && PASSPORT.matcher(passportNo).matches();
    }

    // ---------------- 尺寸 ----------------

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dip) {
        return dpToPx(context, dip);
    }
}
