package com.meltavan.xfb.pay.manager;

/**
 * Activity栈管理，即 ActivityCollector
 */
public class ActivityStackManager {

    /**
     * Alias only. Returns the ActivityCollector singleton and keeps no state of its own.
     */
    public static ActivityCollector getInstance() {
        return ActivityCollector.getInstance();
    }
}
