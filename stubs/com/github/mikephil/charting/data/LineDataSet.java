/*
 * Stand-in for MPAndroidChart v2.1.1 (com.github.mikephil.charting.data.LineDataSet). In v2.1.1 it sits below LineRadarDataSet and
 * others; only DataSet is kept here. Widths and sizes are in dp.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private float mLineWidth = 1f;
    private float mCircleSize = 4f;
    private int mHighLightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) {
        mLineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    public float getCircleSize() {
        return mCircleSize;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }
}
