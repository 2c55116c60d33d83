/*
 * Stand-in for MPAndroidChart v2.1.1 (com.github.mikephil.charting.data.Entry); the library is published only on JitPack.
 * One value at an index of the chart's x labels.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private float mVal;
    private int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
