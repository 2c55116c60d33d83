/*
 * Stand-in for MPAndroidChart v2.1.1 (com.github.mikephil.charting.utils.PercentFormatter): one decimal and a percent sign.
 */
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class PercentFormatter implements ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
