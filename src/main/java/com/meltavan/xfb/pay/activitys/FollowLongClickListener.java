/*
 * On a long press, vibrates for 100 ms, captures activity.view from its drawing cache and hands
 * the bitmap to saveBitmap.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.View;

class FollowLongClickListener implements View.OnLongClickListener {
    final FollowActivity activity;

    FollowLongClickListener(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
        // The cache must be enabled and built before getDrawingCache returns the image.
        activity.view.setDrawingCacheEnabled(true);
        activity.view.buildDrawingCache();
        Bitmap bitmap = activity.view.getDrawingCache();
        activity.saveBitmap(bitmap);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
