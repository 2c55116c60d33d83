package com.pax.printerutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.rpc.ShadowPaxApiNative;

/**
 * The PAX printer, from PrintUtils through PrintManager and device.rpc down to the printer
 * library's stand-in: a receipt line is printed and the printer's status comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrintUtilsTest {

    @Before
    public void freshTerminal() {
        ShadowPaxApiNative.reset();
    }

    @Test
    public void printsALineAndReportsReady() throws InterruptedException {
        List<Object> receipt = new ArrayList<>();
        receipt.add(new PrintTextItem("收款 12.50 元", 24, ALIGN.LEFT));
        // The listener is awaited through a latch, since it may be called after printObject
        // returns.
        final CountDownLatch done = new CountDownLatch(1);
        final List<String> result = new ArrayList<>();
        PrintUtils.printObject(RuntimeEnvironment.getApplication(), receipt, 4, new PrinterListener() {
            @Override
            public void onResult(int status, String message) {
                result.add(status + " " + message);
                done.countDown();
            }
        });

        // False here means the listener was never called within 30 seconds.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        // Exactly one call, with status 0 and its message.
        assertEquals("[0 正常]", result.toString());
        // At least one dot line reached the printer.
        assertTrue(ShadowPaxApiNative.getPrintedRowCount() > 0);
    }
}
