/*
 * Stand-in for MPAndroidChart v2.1.1 (com.github.mikephil.charting.data.LineData). Before v2.2 it takes LineDataSet, not ILineDataSet.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
