/*
 * Soft reference to a cached bitmap that also carries its cache key, so BitmapCache can remove the
 * matching entry once the reference comes back from the queue.
 */
package com.meltavan.xfb.pay.util;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

// 带有id的Bitmap软引用对象
class SoftBitmapRef extends SoftReference {
    // 所属的BitmapCache
    final BitmapCache owner;
    Integer key = 0;

    public SoftBitmapRef(BitmapCache owner, Bitmap bmp, ReferenceQueue queue,int key) {
        super(bmp, queue);
        this.owner = owner;
        this.key = key;
    }
}
