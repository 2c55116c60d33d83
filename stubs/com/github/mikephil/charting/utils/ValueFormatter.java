/*
 * Stand-in for MPAndroidChart v2.1.1 (com.github.mikephil.charting.utils.ValueFormatter; it moved to .formatter in v2.1.4).
 */
package com.github.mikephil.charting.utils;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
