/*
 * Caches bitmaps decoded from drawable resources, keyed by resource ID, through one shared
 * instance. getBitmap returns the cached bitmap while its soft reference still holds it; otherwise
 * it decodes the resource again and stores a new SoftBitmapRef. Every reference is registered with
 * the same ReferenceQueue, and put drains that queue first, so entries whose bitmaps the collector
 * has cleared are dropped from the table.
 */
package com.meltavan.xfb.pay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

public class BitmapCache {

    private ReferenceQueue referenceQueue;// 引用队列，配合SoftReference一起使用。

    // 缓存HashMap，建立缓存；key: 图片资源ID；value: 对应图片的软引用。Hashtable是同步的，HashMap线程不安全的。
    private Hashtable cache;
    // 持有BitmapCache本类引用的静态变量
    private static BitmapCache instance;

    // 构造函数
    private BitmapCache() {
        cache = new Hashtable();
        referenceQueue = new ReferenceQueue();
    }

    // 单例模式，返回本类的唯一实例
    public static BitmapCache getInstance() {
        if (instance == null)
            instance = new BitmapCache();
        return instance;
    }

    // 将图片加入缓存；将图片和图片的软引用对象都保存起来。
    private void put(Bitmap bmp, Integer drawableId) {
        removeClearedEntries();
        SoftBitmapRef ref = new SoftBitmapRef(this, bmp, referenceQueue,drawableId);
        cache.put(drawableId, ref);
    }

    // 从缓存中读取图片
    public Bitmap getBitmap(int drawableId, Context ctx) {
        Bitmap result = null;
        if (cache.containsKey(drawableId)) {
            SoftBitmapRef ref = (SoftBitmapRef) cache.get(drawableId);
            result = (Bitmap) ref.get();
        }
        if (result == null) {
            result = BitmapFactory.decodeResource(ctx.getResources(), drawableId);
            put(result, drawableId);
        }
        return result;
    }

    // 回收缓存中的被释放掉的Bitmap
    private void removeClearedEntries() {
        SoftBitmapRef ref;
        while ((ref = (SoftBitmapRef) referenceQueue.poll()) != null)
            cache.remove(ref.key);
    }
}
