/*
 * Receives crashes through ExceptionCallback and posts a CrashReportTask to the main looper, so
 * reporting runs later on the main thread instead of in the failing thread.
 */
package com.meltavan.xfb.pay;

import android.os.Handler;
import android.os.Looper;

import com.meltavan.xfb.pay.util.ExceptionCallback;

/**
 * 程序崩溃捕获类
 *
 */
class CrashHandler implements ExceptionCallback {
    final MyApplication application;

    CrashHandler(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onCrash(Thread thread, final Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(
                new CrashReportTask(this, thread, throwable));
    }
}
