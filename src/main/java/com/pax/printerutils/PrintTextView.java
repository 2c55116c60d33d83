/*
 * A TextView whose drawing is replaced: onDraw lays out the view's text with its own black,
 * fill-and-stroke paint at a fixed 384-pixel width and draws that layout at the canvas origin.
 * getPrintTextBitmap sets gravity, underline and a size span on the view, and onDraw turns these
 * into the layout's alignment, underline and glyph size.
 */
package com.pax.printerutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.TextView;

public class PrintTextView extends TextView {

    TextPaint mTextPaint = new TextPaint();
    /**
     * Loaded from a fixed system font path when each view is created, then applied to the private
     * paint on every draw.
     */
    Typeface mTypeFace = Typeface.createFromFile("/system/fonts/Fangsong.ttf");


    public PrintTextView(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        mTextPaint.setTypeface(mTypeFace);
// 设置画笔风格为填充加描边
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setSubpixelText(true);// 设置是否使用次像素级的消除锯齿功能
        mTextPaint.setLinearText(true);// 字符均匀排列
        // Only underline is copied over from the view's own paint; fake bold and text size set on
        // getPaint() are not carried into mTextPaint.
        if (getPaint().isUnderlineText()) {
            mTextPaint.setUnderlineText(true);
        }
        StaticLayout layout;
        int gravity = getGravity();
        // Gravity must match these exact combinations. TextView adds TOP when no vertical gravity
        // is given, so CENTER_HORIZONTAL maps to centred text, RIGHT maps to opposite alignment,
        // and LEFT or the default falls through to normal.
        if (gravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL)) {
            layout = new StaticLayout(getText(), mTextPaint, 384, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        } else if (gravity == (Gravity.TOP | Gravity.RIGHT)) {
            layout = new StaticLayout(getText(), mTextPaint, 384, Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F,false);
        } else {
            layout = new StaticLayout(getText(), mTextPaint, 384, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        }

        canvas.save();
        float translateX = 0;
        float translateY = 0;
        canvas.translate(translateX, translateY);
        layout.draw(canvas);
        canvas.restore();

    }

}
