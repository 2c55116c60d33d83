package com.meltavan.xfb.pay.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtil {

    /**
     * 关闭流，忽略 null 和关闭时的异常
     */
    public static void close(Closeable stream) {
        if (stream != null) {
            try {
                // A failed close is only printed and callers never see it; a RuntimeException
                // still propagates.
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
