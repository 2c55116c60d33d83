package com.meltavan.xfb.pay.util;

public class LogUtil {

    public static void debug(String msg) {
        // Debug level with Logger's tag. Nothing is written to the log file.
        Logger.debug(msg);
    }
}
