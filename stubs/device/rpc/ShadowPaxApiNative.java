// Stand-in for libpaxapi and libmonprnjni, the PAX printer libraries behind device.rpc.PaxApiNative's
// native methods (vendor native libraries; no registry serves them). A Robolectric shadow:
// robolectric.properties names device.rpc among the instrumented packages, so the libraries are not
// loaded and every native not written here (RpcNative's and SpDevNative's too) answers 0 or null,
// the terminal's "OK".
package device.rpc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The printer has paper. prnBitmap takes packets of dot lines ([line count], then per line [length
 * high][length low][bytes], leftmost dot in the high bit); prnStart prints them to a PBM image (P4,
 * 384 dots wide), by default paxapi-printer.pbm in java.io.tmpdir (system property
 * paxapi.printer.out). prnStatus answers 0, ready.
 */
@Implements(PaxApiNative.class)
public class ShadowPaxApiNative {

    private static final int PRINT_WIDTH = 384;
    private static final byte OK = 0;
    /** 打印机未初始化 (PrintUtils: 故障,设备未打开) */
    private static final byte NOT_OPEN = 4;

    private static boolean initialised;
    private static ByteArrayOutputStream queued = new ByteArrayOutputStream();
    private static int queuedRows;
    private static ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static volatile int printedRows;

    /** The dot rows printed so far, 48 bytes a row, leftmost dot in the high bit. */
    public static byte[] getPrintedRows() {
        return printed.toByteArray();
    }

    public static int getPrintedRowCount() {
        return printedRows;
    }

    /** Back to a fresh terminal; a test calls it first, as static state outlives a test. */
    public static void reset() {
        initialised = false;
        queued.reset();
        queuedRows = 0;
        printed.reset();
        printedRows = 0;
    }

    @Implementation
    protected static byte prnInit() {
        initialised = true;
        queued.reset();
        queuedRows = 0;
        return OK;
    }

    @Implementation
    protected static byte prnBitmap(byte[] req) {
        if (!initialised) {
            return NOT_OPEN;
        }
        int lines = req[0] & 0xff;
        int pos = 1;
        for (int i = 0; i < lines; i++) {
            int len = (req[pos] & 0xff) << 8 | (req[pos + 1] & 0xff);
            pos += 2;
            byte[] row = new byte[PRINT_WIDTH / 8];
            System.arraycopy(req, pos, row, 0, Math.min(len, row.length));
            pos += len;
            queued.write(row, 0, row.length);
        }
        queuedRows += lines;
        return OK;
    }

    @Implementation
    protected static byte prnStart() {
        if (!initialised) {
            return NOT_OPEN;
        }
        byte[] rows = queued.toByteArray();
        printed.write(rows, 0, rows.length);
        int total = printedRows + queuedRows;
        queued.reset();
        queuedRows = 0;
        File out = new File(System.getProperty("paxapi.printer.out",
                new File(System.getProperty("java.io.tmpdir"), "paxapi-printer.pbm").getPath()));
        try (FileOutputStream os = new FileOutputStream(out)) {
            os.write(("P4\n" + PRINT_WIDTH + " " + total + "\n").getBytes("US-ASCII"));
            printed.writeTo(os);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Counted once the file holds them: a reader waiting for rows finds them written.
        printedRows = total;
        return OK;
    }

    @Implementation
    protected static byte prnStatus() {
        return initialised ? OK : NOT_OPEN;
    }
}
