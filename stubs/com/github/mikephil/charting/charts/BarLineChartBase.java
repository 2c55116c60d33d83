/*
 * Stand-in for MPAndroidChart v2.1.1 (com.github.mikephil.charting.charts.BarLineChartBase): the plot area with its x axis
 * labels, left and right y axes, grid lines and border.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    protected boolean mDrawGridBackground = true;
    protected int mGridBackgroundColor = Color.rgb(240, 240, 240);
    protected boolean mDrawBorders;
    protected int mBorderColor = Color.BLACK;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoom;
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mAxisFormat = new DecimalFormat("###,###,##0.##");

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Lowest value on the y axis: 0 unless a value is negative. */
    protected float yMin() {
        return Math.min(0f, mData.getYMin());
    }

    protected float yMax() {
        float max = mData.getYMax();
        return max <= yMin() ? yMin() + 1f : max;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float pad = dp(8f);
        float labelWidth = mAxisLeft.isEnabled()
                && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART
                ? mTextPaint.measureText(mAxisFormat.format(yMax())) + pad : pad;
        float rightWidth = mAxisRight.isEnabled() ? mTextPaint.measureText(mAxisFormat.format(yMax())) + pad : pad;
        RectF content = new RectF(labelWidth, pad, getWidth() - rightWidth,
                getHeight() - (mXAxis.isEnabled() ? dp(20f) : pad));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(mGridBackgroundColor);
            canvas.drawRect(content, mLinePaint);
        }
        drawAxes(canvas, content);
        drawLines(canvas, content);
        if (mDrawBorders) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(dp(1f));
            mLinePaint.setColor(mBorderColor);
            canvas.drawRect(content, mLinePaint);
        }
    }

    private void drawAxes(Canvas canvas, RectF content) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(0.5f));
        mLinePaint.setColor(Color.GRAY);
        // y axis: labelCount values from the lowest to the highest
        int count = mAxisLeft.getLabelCount();
        float min = yMin();
        float max = yMax();
        for (int i = 0; i < count; i++) {
            float value = min + (max - min) * i / (count - 1);
            float y = content.bottom - content.height() * i / (count - 1);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, mLinePaint);
            }
            String label = mAxisFormat.format(value);
            if (mAxisLeft.isEnabled()) {
                boolean inside = mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
                mTextPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                mTextPaint.setColor(mAxisLeft.getTextColor());
                mTextPaint.setTypeface(mAxisLeft.getTypeface());
                canvas.drawText(label, inside ? content.left + dp(2f) : content.left - dp(4f), y, mTextPaint);
            }
            if (mAxisRight.isEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                mTextPaint.setColor(mAxisRight.getTextColor());
                mTextPaint.setTypeface(mAxisRight.getTypeface());
                canvas.drawText(label, content.right + dp(4f), y, mTextPaint);
            }
        }
        if (!mXAxis.isEnabled()) {
            return;
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mLinePaint);
        }
        // x axis: the labels of the data, every (skip + 1)th one
        List<String> xVals = mData.getXVals();
        int skip = mXAxis.getLabelsToSkip();
        if (skip < 0) {
            float widest = 1f;
            for (String x : xVals) {
                widest = Math.max(widest, mTextPaint.measureText(String.valueOf(x)));
            }
            skip = Math.max(0, (int) Math.ceil(widest * xVals.size() / content.width()) - 1);
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTypeface(mXAxis.getTypeface());
        for (int i = 0; i < xVals.size(); i += skip + 1) {
            float x = xPosition(content, i, xVals.size());
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
            }
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                if (i == 0) {
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                } else if (i == xVals.size() - 1) {
                    mTextPaint.setTextAlign(Paint.Align.RIGHT);
                }
            }
            canvas.drawText(String.valueOf(xVals.get(i)), x, content.bottom + dp(14f), mTextPaint);
        }
    }

    protected float xPosition(RectF content, int xIndex, int xCount) {
        return xCount <= 1 ? content.centerX() : content.left + content.width() * xIndex / (xCount - 1);
    }

    protected float yPosition(RectF content, float value) {
        return content.bottom - content.height() * (value - yMin()) / (yMax() - yMin());
    }

    protected abstract void drawLines(Canvas canvas, RectF content);
}
