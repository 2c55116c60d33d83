/*
 * Runs one TimerTask repeatedly on a java.util.Timer behind a single shared instance, first after
 * 1 second and then every 5 seconds. getInstance creates the instance or swaps in a new task.
 * start schedules the task, stopping a running timer first, and stop cancels and purges the timer.
 * A new Timer is created on every schedule, because a cancelled Timer cannot accept new tasks.
 */
package com.meltavan.xfb.pay.api;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务
 *
 */
public class PeriodicTimer {


    /**
     * Delay in milliseconds before the first run.
     */
    long delayMillis = 1000;

    /**
     * Interval in milliseconds between runs.
     */
    long period = 5000;

    private Timer timer;
    private static PeriodicTimer instance;
    private static TimerTask task;
    /**
     * Set by start and cleared by stop; start reads it to decide whether to stop before
     * rescheduling.
     */
    private boolean isRun = false;

    private PeriodicTimer(TimerTask timerTask){
        this.task = timerTask;
    }

    public static PeriodicTimer getInstance(TimerTask timerTask){
        synchronized (Object.class) {
            if (instance == null) {
                instance = new PeriodicTimer(timerTask);
            }else {
                // On later calls the stored task is replaced, so the next start schedules the
                // newest task.
                if (instance.task != null) {
                    instance.task = null;
                }
                instance.task = timerTask;
            }
            return instance;
        }
    }

    public void start(){
        Log.d("devtag", "ready to start isRun:"+isRun);
        if (!isRun) {
            isRun = true;
            excuteTimerTask();
        }else{
            stop();
            excuteTimerTask();
        }
    }
    public void stop(){
        Log.d("devtag", "ready to stop isRun:"+isRun);
        if (isRun) {
            isRun = false;
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // When isRun was already false, a timer left by excuteTimerTask is still cancelled and
        // purged here, but the field keeps its reference.
        if (timer!=null) {
            Log.d("devtag", "stop: timer"+(timer==null));
            timer.cancel();
            timer.purge();

        }
    }

    private void excuteTimerTask() {
        Log.d("devtag","excuteTimerTask");
        // Cancels the previous timer so that the earlier schedule stops before the new one starts.
        if (timer != null) {
            Log.d("devtag","excuteTimerTask: "+(timer==null)+timer+timer.toString());
            timer.cancel();
            timer.purge();
        }
        // 初始化Timer
        // delayMillis为首次执行前的延迟时间, period为执行间隔
        timer = new Timer();
        timer.schedule(task, delayMillis, period); // 每隔period时调用task类
    }
}
