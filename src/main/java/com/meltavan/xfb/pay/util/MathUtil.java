package com.meltavan.xfb.pay.util;

import java.math.BigDecimal;

public class MathUtil {

    /**
     * 精确乘法，如 multiply(0.0038, 100) = 0.38
     */
    public static double multiply(double a, double b) {
        // Double.toString keeps the short decimal form instead of the binary expansion. The
        // product is still converted back to a double.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b)))
                .doubleValue();
    }
}
