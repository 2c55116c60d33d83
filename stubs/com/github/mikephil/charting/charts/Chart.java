/*
 * Stand-in for MPAndroidChart v2.1.1 (com.github.mikephil.charting.charts.Chart); the library is published only on JitPack.
 * A view that holds its data and draws it plainly: there is no animation, touch or highlighting.
 * Without data it shows the no-data description.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected Legend mLegend = new Legend();
    protected String mDescription = "";
    protected String mNoDataTextDescription = "";
    protected boolean mTouchEnabled = true;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextPaint.setColor(Color.rgb(100, 100, 100));
        mTextPaint.setTextSize(dp(10f));
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text == null ? "" : text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Draws the data at once; the stand-in does not animate. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** Draws the data at once; the stand-in does not animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected boolean hasEntries() {
        if (mData == null) {
            return false;
        }
        for (Object set : mData.getDataSets()) {
            if (!((DataSet<?>) set).getYVals().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawData(canvas);
        if (mDescription.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - dp(4f), getHeight() - dp(4f), mTextPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);
}
