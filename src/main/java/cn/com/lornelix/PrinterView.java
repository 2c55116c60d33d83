/*
 * A view that draws a string wrapped to the canvas width, using a TextPaint with a text size of 24
 * pixels. setText only stores the string. onDraw builds a new StaticLayout from it on every draw,
 * with normal alignment and no extra line spacing.
 */
package cn.com.lornelix;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

public class PrinterView extends View {

    private Context mContext;

    public TextPaint mPaint;

    private String mText;

    public PrinterView(Context context) {
        super(context);
        mContext = context;
        mPaint = new TextPaint();
        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(24);
    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        StaticLayout staticLayout = new StaticLayout(mText, mPaint,
                canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
                false);
        staticLayout.draw(canvas);
    }
}
