package com.meltavan.xfb.pay.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程下载网络图片，下载完成后在界面线程显示；下载前和失败时显示默认图
 */
public class ImageLoader {

    public static void displayImage(final Activity activity, final ImageView imageView,
                                    final String url, final int defaultResId) {
        // A non-positive resource id skips the placeholder, as load() does by passing -1.
        if (defaultResId > 0) {
            imageView.setImageResource(defaultResId);
        }
        // With an empty url, only the placeholder is shown.
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // Each call starts its own thread, with no cache. The result is applied whenever it
        // arrives, even if the view was given another url in the meantime.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // On a failed download, the placeholder stays.
                if (bitmap != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    public static void load(Activity activity, String url, ImageView imageView) {
        displayImage(activity, imageView, url, -1);
    }

    private static Bitmap download(String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 10 seconds.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            in = conn.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.error("load image failed: " + url + ", " + e);
            return null;
        } finally {
            StreamUtil.close(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
