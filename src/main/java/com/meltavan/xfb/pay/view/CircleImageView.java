package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

/**
 * 圆形头像：图片裁成圆形显示，可按地址加载网络图片
 * 
 */
public class CircleImageView extends SmartImageView {

	/** 圆形裁剪路径 */
	private Path clipPath = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 加载网络图片，同{@link #setImageUrl(String)} */
	public void loadUrl(String url) {
		setImageUrl(url);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rebuilt on every draw, so a size change is picked up.
		clipPath.reset();
		// Half the shorter side keeps the circle inside the view, centred.
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
		// save and restore keep the clip from affecting later drawing on this canvas.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
