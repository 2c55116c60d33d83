package cn.com.lornelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The lornelix printer, from PosManager down to libcloudpos's stand-in: a ruled line and a blank
 * gap are printed as one job, and the end of the job comes back through the native event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterTest {

    @Before
    public void freshTerminal() {
        // Clears the printed rows between tests, so counts start at zero.
        ShadowPosManager.reset();
    }

    @Test
    public void printsALineAndReportsTheEnd() {
        Printer printer = PosManager.create().printer(RuntimeEnvironment.getApplication());
        assertEquals(1, printer.open());
        assertEquals(Printer.HAS_PAPER, printer.getStatus());

        // Two rows of 48 bytes each; 48 × 8 = 384 dots, the width passed below.
        byte[] line = new byte[2 * 48];
        Arrays.fill(line, (byte) 0xff);
        assertEquals(1, printer.printBitMap(0, line, 384, 2));
        // Adds 24 blank rows, so 2 + 24 = 26 rows in all.
        printer.addBlankline(24);
        final List<String> events = new ArrayList<>();
        printer.startPrint(new Printer.PrinterListener() {
            @Override
            public void onError(int errorcode) {
                events.add("error " + errorcode);
            }

            @Override
            public void onFinsh() {
                events.add("finish");
            }
        });
        // Runs the work posted to the main looper before the listener events are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Finish comes first, then onError with the OK code.
        assertEquals("[finish, error " + Printer.PRINTER_ERROR_OK + "]", events.toString());
        assertEquals(26, ShadowPosManager.getPrintedRowCount());
        byte[] paper = ShadowPosManager.getPrintedRows();
        assertArrayEquals(line, Arrays.copyOfRange(paper, 0, 96));
        // Blank lines print as all-zero rows, 24 × 48 bytes.
        assertArrayEquals(new byte[24 * 48], Arrays.copyOfRange(paper, 96, paper.length));
    }
}
