package com.pax.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import device.rpc.ShadowPaxApiNative;

/**
 * How PrintManager turns a bitmap into printer dot lines: a pixel darker than the grey level is a
 * set bit, the leftmost dot is the high bit, and a tall image goes out in packets of at most 255
 * lines without losing or repeating any.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrintManagerTest {

    @Before
    public void freshTerminal() {
        ShadowPaxApiNative.reset();
    }

    @Test
    public void packsPixelsIntoDotLines() throws PrintException {
        // 384 dots per line is 48 bytes per dot line.
        Bitmap image = Bitmap.createBitmap(384, 300, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        for (int y = 0; y < 300; y++) {
            image.setPixel(10, y, Color.BLACK);
            // Grey 200 is lighter than level 128, so column 11 must stay clear.
            image.setPixel(11, y, Color.rgb(200, 200, 200));
        }
        for (int x = 0; x < 384; x++) {
            image.setPixel(x, 299, Color.BLACK);
        }

        PrintManager printer = PrintManager.getInstance();
        printer.prnInit();
        printer.prnBitmap(image, 128);
        printer.prnStart();

        assertEquals(300, ShadowPaxApiNative.getPrintedRowCount());
        byte[] rows = ShadowPaxApiNative.getPrintedRows();
        // Column 10 is in byte 1 (columns 8–15); 10 − 8 = 2, so 0x80 >> 2 = 0x20. A set column 11
        // would add 0x10.
        assertEquals(0x20, rows[1] & 0xff);
        assertEquals(0x20, rows[298 * 48 + 1] & 0xff);
        // Columns 0–7 are white.
        assertEquals(0, rows[298 * 48]);
        for (int i = 299 * 48; i < 300 * 48; i++) {
            // The bottom line is all black, so every byte is 0xff.
            assertEquals(0xff, rows[i] & 0xff);
        }
    }
}
