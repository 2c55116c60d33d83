package com.meltavan.xfb.pay.view.loopj.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可按地址显示网络图片的 ImageView：图片在后台线程下载，下载完成后在主线程显示；
 * 没有地址或下载失败时保持原来的图片（布局或 setImageResource 设置的资源）
 * 
 */
public class SmartImageView extends ImageView {

	/** 当前要显示的地址，用来丢弃过时的下载结果 */
	private String currentUrl;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 显示网络图片
	 * 
	 * @param url
	 *            图片地址
	 */
	public void setImageUrl(final String url) {
		// Set before the empty check, so an empty URL also drops pending downloads for an earlier
		// URL, while the shown image stays.
		currentUrl = url;
		if (url == null || url.length() == 0) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = ImageLoader.loadBitmap(getContext(), url, null);
				if (bitmap != null) {
					post(new Runnable() {
						@Override
						public void run() {
							// Drops results that arrive after setImageUrl was called with another
							// URL.
							if (url.equals(currentUrl)) {
								setImageBitmap(bitmap);
							}
						}
					});
				}
			}
		}, "SmartImageView").start();
	}

	/** 同{@link #setImageUrl(String)} */
	public void loadImage(String url) {
		setImageUrl(url);
	}
}
