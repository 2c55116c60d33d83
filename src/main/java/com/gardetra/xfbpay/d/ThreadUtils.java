/*
 * Tells whether the calling thread is the main thread by comparing Loopers, and throws from
 * ensureUiThread when it is not.
 */
package com.gardetra.xfbpay.d;

import android.os.Looper;

public class ThreadUtils {

    public static void ensureUiThread() {
        if (!isUiThread()) throw new IllegalStateException("ensureUiThread: thread check failed");
    }

    public static boolean isUiThread() {
        // A thread without a Looper gives null here, which compares unequal and so counts as not
        // the UI thread.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }
}
