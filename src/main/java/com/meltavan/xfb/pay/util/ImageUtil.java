package com.meltavan.xfb.pay.util;

import android.app.Activity;
import android.widget.ImageView;

public class ImageUtil {

    public static void loadImage(Activity activity, ImageView imageView, String url, int defaultResId) {
        // Same as ImageLoader.displayImage, including the placeholder rule for non-positive ids.
        ImageLoader.displayImage(activity, imageView, url, defaultResId);
    }
}
