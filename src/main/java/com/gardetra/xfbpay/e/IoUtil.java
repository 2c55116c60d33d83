package com.gardetra.xfbpay.e;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {

    /**
     * Null is ignored, and a failed close is only printed, never thrown.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
