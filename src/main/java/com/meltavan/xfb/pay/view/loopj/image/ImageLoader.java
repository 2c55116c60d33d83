package com.meltavan.xfb.pay.view.loopj.image;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 图片加载：按地址下载图片并缓存在内存中；生成二维码图片
 * 
 */
public class ImageLoader {

	/** 连接与读取超时，毫秒 */
	private static final int TIMEOUT = 10000;

	/** 二维码边长，像素 */
	private static final int QR_SIZE = 400;

	/** 已下载的图片 */
	private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	/**
	 * 下载图片（在调用线程中进行），已下载过的直接取缓存
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            图片地址
	 * @param defaultBitmap
	 *            下载失败时返回的图片
	 * @return 图片，失败时为 defaultBitmap
	 */
	public static Bitmap loadBitmap(Context context, String url, Bitmap defaultBitmap) {
		if (url == null || url.length() == 0) {
			return defaultBitmap;
		}
		// The lock is not held during the download, so two callers may fetch the same URL at once.
		// The later put replaces the earlier bitmap.
		synchronized (cache) {
			Bitmap cached = cache.get(url);
			if (cached != null) {
				return cached;
			}
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// Data that does not decode is not cached, so the next call for this URL tries again.
			if (bitmap == null) {
				return defaultBitmap;
			}
			synchronized (cache) {
				cache.put(url, bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return defaultBitmap;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 生成二维码图片
	 * 
	 * @param context
	 *            上下文
	 * @param content
	 *            二维码内容
	 * @param logo
	 *            画在中间的图标，可为 null
	 * @return 二维码图片，内容为空或生成失败时为 null
	 */
	public static Bitmap createBitmap(Context context, String content, Bitmap logo) {
		if (content == null || content.length() == 0) {
			return null;
		}
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			// Uses a quiet zone of one module instead of the library's wider default.
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE,
					QR_SIZE, hints);
			// The size comes from the matrix, not from QR_SIZE.
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			if (logo != null) {
				// 图标占二维码的五分之一
				int size = width / 5;
				// With a 400-pixel code the logo is 80x80 and is drawn at (160, 160).
				Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size, true);
				new Canvas(bitmap).drawBitmap(scaled, (width - size) / 2f, (height - size) / 2f, null);
			}
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}
}
