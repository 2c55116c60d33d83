/*
 * Runs background work on a shared pool of three threads, and on startup sets up a main-thread
 * Handler plus a worker HandlerThread, so startup must be called from the UI thread.
 */
package com.gardetra.xfbpay.d;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static Handler mainHandler = null;
    private static HandlerThread workerThread = null;

    private static ExecutorService executorService = Executors.newFixedThreadPool(3);

    public static void execute(Runnable run) {
        executorService.execute(run);
    }

    public static void startup() {
        ThreadUtils.ensureUiThread();
        // The no-argument Handler binds to the calling thread's Looper, which the check above
        // guarantees is the main one.
        mainHandler = new Handler();
        workerThread = new HandlerThread("internal");
        workerThread.setPriority(4);
        workerThread.start();
    }
}
