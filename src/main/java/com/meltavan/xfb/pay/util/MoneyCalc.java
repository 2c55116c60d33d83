package com.meltavan.xfb.pay.util;

import java.math.BigDecimal;

/**
 * 金额计算（BigDecimal，避免浮点误差）
 */
public class MoneyCalc {

    /**
     * value / divisor，保留 scale 位小数（四舍五入），如 divide(1234, 100, 2) = 12.34
     */
    public static double divide(int value, double divisor, int scale) {
        // A zero divisor throws ArithmeticException.
        return new BigDecimal(value).divide(new BigDecimal(Double.toString(divisor)), scale,
                BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 保留 scale 位小数，roundingMode 为 BigDecimal 的舍入方式（0 = ROUND_UP）
     */
    public static double round(double value, int scale, int roundingMode) {
        // Going through Double.toString avoids binary noise. For example, 2.675 to 2 places with
        // ROUND_HALF_UP gives 2.68, not 2.67.
        return new BigDecimal(Double.toString(value)).setScale(scale, roundingMode).doubleValue();
    }
}
