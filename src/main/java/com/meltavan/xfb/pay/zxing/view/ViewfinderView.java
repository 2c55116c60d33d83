package com.meltavan.xfb.pay.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.meltavan.xfb.pay.zxing.camera.CameraManager;

/**
 * 扫码取景框：框外半透明遮罩，框的四角和扫描线，框下提示文字。
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    private static final int MASK_COLOR = 0x60000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frameColor = Color.GREEN;
    private String hintText;
    private int scanLineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrameColor(int color) {
        this.frameColor = color;
        invalidate();
    }

    public void setHintText(String text) {
        this.hintText = text;
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    /**
     * Starts the scan line again from the top of the frame.
     */
    public void reset() {
        scanLineTop = 0;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.get();
        // Draws nothing until CameraManager.init has run.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();

        // 框外遮罩
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four bands around the frame form the mask. The side and bottom bands start one pixel
        // past the right and bottom edges.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // 四个角
        paint.setColor(frameColor);
        // Corner arms are a tenth of the frame width, e.g. 67 px for a 675 px frame, and 8 px
        // thick.
        int len = frame.width() / 10;
        int thick = 8;
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - len, frame.right, frame.bottom, paint);

        // 扫描线
        scanLineTop += 5;
        // The line moves 5 px per draw and wraps at the frame height, e.g. 135 draws across a 675
        // px frame.
        if (scanLineTop >= frame.height()) {
            scanLineTop = 0;
        }
        canvas.drawRect(frame.left + thick, frame.top + scanLineTop, frame.right - thick, frame.top + scanLineTop + 3, paint);

        // 提示文字
        if (hintText != null) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            // The hint sits two text heights below the frame.
            canvas.drawText(hintText, width / 2f, frame.bottom + paint.getTextSize() * 2, paint);
        }

        // Keeps the scan line moving by redrawing the frame area about every 20 ms.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
