package com.meltavan.xfb.pay.util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's side of MainLooperRunnable. On a device that runnable runs the main looper nested inside one of its own
 * messages for ever, so that a crash in a message is reported and the loop goes on. Under Robolectric the test thread
 * is the main thread and has to get control back, and Robolectric's idling runs the main looper's messages itself, so
 * here the nested loop is not entered. Registered in robolectric.properties.
 */
@Implements(className = "com.meltavan.xfb.pay.util.MainLooperRunnable", isInAndroidSdk = false)
public class ShadowMainLooperRunnable {

    @Implementation
    protected void run() {
    }
}
