package com.meltavan.xfb.pay.view;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltavan.xfb.pay.model.SignaturePath;

/**
 * 手写签名板：记录每一笔的坐标并画出来，笔迹可保存和恢复
 * 
 */
public class PaintView extends View {

	/** 笔画，每笔为 x、y 交替的坐标 */
	private ArrayList<float[]> strokes = new ArrayList<float[]>();

	/** 正在写的一笔 */
	private ArrayList<Float> current;

	/** 画笔 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PaintView(Context context) {
		this(context, null);
	}

	public PaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each touch down starts a new stroke. Points are stored as x, y pairs, so the
				// list length is always even.
				current = new ArrayList<Float>();
				current.add(event.getX());
				current.add(event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				// After reset() during a drag, current is null and the remaining moves are
				// dropped.
				if (current != null) {
					current.add(event.getX());
					current.add(event.getY());
				}
				break;
			// Up and cancel add the last point and freeze the stroke into a float[]. A tap with no
			// moves stores 4 values: two copies of one point.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (current != null) {
					current.add(event.getX());
					current.add(event.getY());
					float[] points = new float[current.size()];
					for (int i = 0; i < points.length; i++) {
						points[i] = current.get(i);
					}
					strokes.add(points);
					current = null;
				}
				break;
			default:
				break;
		}
		invalidate();
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (float[] points : strokes) {
			drawStroke(canvas, points, points.length);
		}
		if (current != null) {
			// The stroke in progress is copied on each frame, so it is drawn while the finger
			// moves.
			float[] points = new float[current.size()];
			for (int i = 0; i < points.length; i++) {
				points[i] = current.get(i);
			}
			drawStroke(canvas, points, points.length);
		}
	}

	/** 画一笔 */
	private void drawStroke(Canvas canvas, float[] points, int length) {
		// With fewer than one x, y pair there is nothing to draw.
		if (length < 2) {
			return;
		}
		Path path = new Path();
		path.moveTo(points[0], points[1]);
		// i + 1 < length skips a trailing unpaired value.
		for (int i = 2; i + 1 < length; i += 2) {
			path.lineTo(points[i], points[i + 1]);
		}
		// Exactly 2 values means a single point, such as a stroke still at its touch down. It is
		// drawn as a dot, not a path.
		if (length == 2) {
			// 只点了一下
			canvas.drawPoint(points[0], points[1], paint);
		} else {
			canvas.drawPath(path, paint);
		}
	}

	/** 清除签名 */
	public void reset() {
		strokes.clear();
		current = null;
		invalidate();
	}

	/** 取得笔迹，用于保存 */
	public SignaturePath getPath() {
		// The list is copied, but its float arrays are shared with this view.
		return new SignaturePath(new ArrayList<float[]>(strokes));
	}

	/** 恢复笔迹 */
	public void setPath(SignaturePath path) {
		strokes.clear();
		// A null path or a null stroke list leaves the pad empty.
		if (path != null && path.getStrokes() != null) {
			strokes.addAll(path.getStrokes());
		}
		invalidate();
	}
}
