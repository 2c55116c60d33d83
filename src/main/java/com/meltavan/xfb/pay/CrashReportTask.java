/*
 * Reports a crash passed from CrashHandler on the main thread. It logs the thread and throwable
 * summary, prints the full stack trace, and sends a one-line report to Umeng's MobclickAgent using
 * the application context.
 */
package com.meltavan.xfb.pay;

import android.util.Log;

class CrashReportTask implements Runnable {
    final CrashHandler crashHandler;
    final Thread thread;
    final Throwable throwable;

    CrashReportTask(CrashHandler crashHandler, Thread thread, Throwable throwable) {
        this.crashHandler = crashHandler;
        this.thread = thread;
        this.throwable = throwable;
    }



    @Override
    public void run() {
        try {
            // The log line and the Umeng report carry only Thread.toString() and
            // Throwable.toString(); the full trace goes only to printStackTrace.
            Log.d("Cockroach", "" + thread + "\n" + throwable.toString());

            throwable.printStackTrace();

            //上报友盟统计
            com.umeng.analytics.MobclickAgent.reportError(com.meltavan.xfb.pay.MyApplication.getContext(), "Cockroach Exception,thread:" + thread + "reason:" + throwable.toString());

        } catch (Throwable e) {
            // 防止 crashHandler 因 RuntimeException, OutOfMemoryError 等推出，
        }
    }

}
