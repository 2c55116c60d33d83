package com.meltavan.xfb.pay.manager;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理器：后台任务（网络请求、上传等）都在这里执行
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;

    /**
     * 按名称区分的线程池，如 "loadChildThread"
     */
    private static HashMap<String, ThreadPoolManager> namedInstances = new HashMap<String, ThreadPoolManager>();

    private ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // With an unbounded queue the pool never grows past the core size, and extra tasks wait.
        // With 4 CPUs, 5 threads run and the rest queue. The 60-second idle timeout only applies
        // above core, so core threads stay alive.
        executor = new ThreadPoolExecutor(cpuCount + 1, cpuCount * 2 + 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public static synchronized ThreadPoolManager getInstance() {
        // getExecutor hands the executor out, so a caller may shut it down. The next call then
        // builds a new pool.
        if (instance == null || instance.executor.isShutdown()) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    /**
     * One pool per name, looked up with equals. It is created on first use and kept for the life
     * of the process.
     */
    public static synchronized ThreadPoolManager getNamedInstance(String name) {
        ThreadPoolManager manager = namedInstances.get(name);
        if (manager == null || manager.executor.isShutdown()) {
            manager = new ThreadPoolManager();
            namedInstances.put(name, manager);
        }
        return manager;
    }

    /**
     * 执行任务
     */
    public void execute(Runnable task) {
        // Null tasks are dropped without an error.
        if (task != null) {
            executor.execute(task);
        }
    }

    /**
     * 取消尚未开始的任务
     */
    public void cancel(Runnable task) {
        if (task != null) {
            // Removes the task only while it is still queued and is the same object. A running
            // task is not interrupted. Work given through submit() is wrapped in a FutureTask, so
            // the original Runnable is not found.
            executor.getQueue().remove(task);
        }
    }

    /**
     * 从等待队列中移除任务
     */
    public void remove(Runnable task) {
        cancel(task);
    }

    /**
     * 停止等待中的任务（正在执行的任务继续执行完）
     */
    public void stop() {
        // Queued tasks are thrown away without running and without any callback.
        executor.getQueue().clear();
    }

    // 以下为各页面使用的线程池，均为默认线程池

    public static ExecutorService getExecutor() {
        // Goes through getInstance, so a shut-down pool is replaced before it is returned.
        return getInstance().executor;
    }

    public static ExecutorService getDefaultExecutor() {
        return getExecutor();
    }

    public static ExecutorService getDefaultPool() {
        return getExecutor();
    }

    public static ExecutorService getPool() {
        return getExecutor();
    }

    public static ExecutorService getPrimaryExecutor() {
        return getExecutor();
    }

    public static ExecutorService getSecondaryExecutor() {
        return getExecutor();
    }

    public static ExecutorService getSecondaryPool() {
        return getExecutor();
    }

    public static ExecutorService getBackgroundExecutor() {
        return getExecutor();
    }

    public static ExecutorService getBackgroundPool() {
        return getExecutor();
    }

    public static ExecutorService getCachedExecutor() {
        return getExecutor();
    }

    public static ExecutorService getFixedExecutor() {
        return getExecutor();
    }

    public static ExecutorService getTaskExecutor() {
        return getExecutor();
    }

    public static ExecutorService getTaskPool() {
        return getExecutor();
    }

    public static ExecutorService getNetworkExecutor() {
        return getExecutor();
    }

    public static ExecutorService getRequestExecutor() {
        return getExecutor();
    }

    public static ExecutorService getQueryExecutor() {
        return getExecutor();
    }

    public static ExecutorService getQueryPool() {
        return getExecutor();
    }

    public static ExecutorService getPayExecutor() {
        return getExecutor();
    }

    public static ExecutorService getSmsExecutor() {
        return getExecutor();
    }

    public static ExecutorService getSubmitExecutor() {
        return getExecutor();
    }

    public static ExecutorService getCommitExecutor() {
        return getExecutor();
    }

    public static ExecutorService getUploadExecutor() {
        return getExecutor();
    }

    public static ExecutorService getUploadPool() {
        return getExecutor();
    }
}
