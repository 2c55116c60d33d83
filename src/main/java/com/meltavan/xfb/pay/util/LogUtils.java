package com.meltavan.xfb.pay.util;

public class LogUtils {

    /**
     * Thin forwards to Logger. Neither method writes to the log file.
     */
    public static void debug(String msg) {
        Logger.debug(msg);
    }

    public static void info(String msg) {
        Logger.info(msg);
    }
}
