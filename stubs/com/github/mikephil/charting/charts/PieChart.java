/*
 * Stand-in for MPAndroidChart v2.1.1 (com.github.mikephil.charting.charts.PieChart; v2.1.1 has PieRadarChartBase in between).
 * Slices in the data set's colours, a hole with the centre text, and the value (or its percentage
 * of the total) on each slice.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private String mCenterText = "";
    private Typeface mCenterTextTypeface;
    private float mCenterTextSize = 12f;
    private boolean mUsePercentValues;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setCenterText(String text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface t) {
        mCenterTextTypeface = t;
    }

    /** In dp. */
    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(8f);
        if (set == null || radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = set.getYValueSum();
        List<Entry> entries = set.getYVals();
        float angle = 270f;
        mSlicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0f ? 0f : 360f * Math.abs(entries.get(i).getVal()) / total;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2f,
                    Math.max(0f, sweep - set.getSliceSpace()), true, mSlicePaint);
            if (set.isDrawValuesEnabled() && sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = radius * (1f + mHoleRadiusPercent / 100f) / 2f;
                float value = mUsePercentValues ? 100f * Math.abs(entries.get(i).getVal()) / total
                        : entries.get(i).getVal();
                String text = mData.getValueFormatter() != null
                        ? mData.getValueFormatter().getFormattedValue(value) : mValueFormat.format(value);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setColor(mData.getValueTextColor());
                mTextPaint.setTextSize(dp(mData.getValueTextSize()));
                mTextPaint.setTypeface(mData.getValueTypeface());
                canvas.drawText(text, cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)), mTextPaint);
            }
            angle += sweep;
        }
        mSlicePaint.setColor(Color.argb(100, 255, 255, 255));
        canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mSlicePaint);
        mSlicePaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mSlicePaint);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(dp(mCenterTextSize));
        mTextPaint.setTypeface(mCenterTextTypeface);
        canvas.drawText(mCenterText, cx, cy + dp(mCenterTextSize) / 3f, mTextPaint);
        mTextPaint.setTextSize(dp(10f));
    }
}
