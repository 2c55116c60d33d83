/*
 * Stand-in for MPAndroidChart v2.1.1 (com.github.mikephil.charting.charts.LineChart): each data set is drawn as a line through its
 * entries, with a circle at each entry and, if enabled, its value above it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawLines(Canvas canvas, RectF content) {
        int xCount = mData.getXVals().size();
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            List<Entry> entries = set.getYVals();
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = xPosition(content, e.getXIndex(), Math.max(xCount, e.getXIndex() + 1));
                float y = yPosition(content, e.getVal());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            mLinePaint.setColor(set.getColor(0));
            canvas.drawPath(path, mLinePaint);
            mLinePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = xPosition(content, e.getXIndex(), Math.max(xCount, e.getXIndex() + 1));
                float y = yPosition(content, e.getVal());
                if (set.getCircleSize() > 0f) {
                    mLinePaint.setColor(set.getColor(i));
                    canvas.drawCircle(x, y, dp(set.getCircleSize()) / 2f, mLinePaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    mTextPaint.setColor(mData.getValueTextColor());
                    mTextPaint.setTypeface(mData.getValueTypeface());
                    String text = mData.getValueFormatter() != null
                            ? mData.getValueFormatter().getFormattedValue(e.getVal())
                            : mValueFormat.format(e.getVal());
                    canvas.drawText(text, x, y - dp(5f), mTextPaint);
                }
            }
        }
    }
}
