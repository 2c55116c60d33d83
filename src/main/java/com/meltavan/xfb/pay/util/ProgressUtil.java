package com.meltavan.xfb.pay.util;

/**
 * 在主线程抛出此异常可结束 MainLooperRunnable 的循环（不当作崩溃上报）
 */
final class ProgressUtil extends RuntimeException {

    ProgressUtil() {
        // The constructor is package-private, so only this package can create the exception.
        super("Quit main looper");
    }
}
