// Stand-in for libcloudpos, the terminal library behind cn.com.lornelix.PosManager's native methods
// (vendor native library; no registry serves it). A Robolectric shadow: robolectric.properties names
// cn.com.lornelix among the instrumented packages, so System.loadLibrary("cloudpos") is skipped and
// every native not written here answers 0 or null.
package cn.com.lornelix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The printer has paper and prints the dot rows it is given to a PBM image (P4, 384 dots wide), by
 * default cloudpos-printer.pbm in java.io.tmpdir (system property cloudpos.printer.out), then
 * reports the end of the job as the library does, with event 11 through postEventFromNative.
 * The card slots are empty until {@link #insertCard} puts a card in slot 0.
 */
@Implements(PosManager.class)
public class ShadowPosManager {

    /** A contact card: answers one command APDU (CLA INS P1 P2 [Lc data] [Le]) with data + SW1 SW2. */
    public interface Card {
        byte[] transmit(byte[] apdu);
    }

    private static final int PRINT_WIDTH = 384;
    private static final int EVENT_PRINTER_COMPLETE = 11;

    private static Object nativeRef;
    private static boolean printerOpen;
    private static ByteArrayOutputStream queued = new ByteArrayOutputStream();
    private static int queuedRows;
    private static ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static int printedRows;
    private static byte[] cardAtr;
    private static Card card;
    private static boolean cardPowered;

    @RealObject
    private PosManager realManager;

    /** Puts a card in slot 0; a null atr takes it out. */
    public static void insertCard(byte[] atr, Card c) {
        cardAtr = atr;
        card = c;
        cardPowered = false;
    }

    /** The dot rows printed so far, 48 bytes a row, leftmost dot in the high bit. */
    public static byte[] getPrintedRows() {
        return printed.toByteArray();
    }

    public static int getPrintedRowCount() {
        return printedRows;
    }

    /** Back to a fresh terminal; a test calls it first, as static state outlives a test. */
    public static void reset() {
        printerOpen = false;
        queued.reset();
        queuedRows = 0;
        printed.reset();
        printedRows = 0;
        insertCard(null, null);
    }

    @Implementation
    protected void native_setup(Object posmanagerThis) {
        nativeRef = posmanagerThis;
        realManager.mNativeContext = 1;
    }

    @Implementation
    protected void _release() {
        realManager.mNativeContext = 0;
        nativeRef = null;
    }

    @Implementation
    protected int printerOpen() {
        printerOpen = true;
        return 0;
    }

    @Implementation
    protected int printerClose() {
        printerOpen = false;
        return 0;
    }

    @Implementation
    protected int printerQueryStatus() {
        return Printer.HAS_PAPER;
    }

    @Implementation
    protected int printerBitmap(int paperwidth, byte[] payload, int payloadLen, int spaceLine) {
        if (!printerOpen) {
            return Printer.PRINTER_NOT_OPEN;
        }
        // payloadLen is the width in dots and spaceLine the number of rows
        int rowBytes = (payloadLen + 7) / 8;
        if (payload == null || payloadLen > PRINT_WIDTH || spaceLine < 0
                || payload.length < rowBytes * spaceLine) {
            return Printer.PRINTER_INVALID_PARAM;
        }
        byte[] row = new byte[PRINT_WIDTH / 8];
        for (int i = 0; i < spaceLine; i++) {
            System.arraycopy(payload, i * rowBytes, row, 0, rowBytes);
            queued.write(row, 0, row.length);
        }
        queuedRows += spaceLine;
        return 0;
    }

    @Implementation
    protected int printerClearBuffer() {
        queued.reset();
        queuedRows = 0;
        return 0;
    }

    @Implementation
    protected int printerBegin() {
        if (!printerOpen) {
            return Printer.PRINTER_NOT_OPEN;
        }
        if (queuedRows == 0) {
            return 0;
        }
        byte[] rows = queued.toByteArray();
        printed.write(rows, 0, rows.length);
        printedRows += queuedRows;
        queued.reset();
        queuedRows = 0;
        writeImage();
        postEvent(EVENT_PRINTER_COMPLETE, Printer.PRINTER_ERROR_OK);
        return 0;
    }

    @Implementation
    protected int smartCardQueryPresence(int nTty) {
        return nTty == 0 && cardAtr != null ? 1 : 0;
    }

    @Implementation
    protected int smartCardOpen(int nTty) {
        return SmartCard.SMARTCARD_CMD_OK;
    }

    @Implementation
    protected int smartCardPowerOn(int nTty, byte[] data, SmartCardSlotInfo slotInfo) {
        if (smartCardQueryPresence(nTty) != 1) {
            return SmartCard.SMARTCARD_CARD_NOT_FOUNT;
        }
        System.arraycopy(cardAtr, 0, data, 0, cardAtr.length);
        cardPowered = true;
        return cardAtr.length;
    }

    @Implementation
    protected int smartCardPowerOff(int nTty) {
        cardPowered = false;
        return SmartCard.SMARTCARD_CMD_OK;
    }

    /**
     * Request: CLA INS P1 P2, Lc (2 bytes, little-endian), data, Le (2 bytes, little-endian).
     * Reply: data length (2 bytes, little-endian), data, SW1 SW2; its length goes into pusRecLen.
     */
    @Implementation
    protected int smartCardTransmit(int nTty, byte[] aucSendBuf, byte[] aucRecBuf, Integer pusRecLen) {
        if (smartCardQueryPresence(nTty) != 1) {
            return SmartCard.SMARTCARD_CARD_NOT_FOUNT;
        }
        if (!cardPowered) {
            return SmartCard.SMARTCARD_NOT_POWERON;
        }
        int lc = (aucSendBuf[4] & 0xff) | (aucSendBuf[5] & 0xff) << 8;
        int le = (aucSendBuf[6 + lc] & 0xff) | (aucSendBuf[7 + lc] & 0xff) << 8;
        ByteArrayOutputStream apdu = new ByteArrayOutputStream();
        apdu.write(aucSendBuf, 0, 4);
        if (lc > 0) {
            apdu.write(lc);
            apdu.write(aucSendBuf, 6, lc);
        }
        if (le > 0 || lc == 0) {
            apdu.write(le);
        }
        byte[] reply = card.transmit(apdu.toByteArray());
        int dataLen = reply.length - 2;
        aucRecBuf[0] = (byte) dataLen;
        aucRecBuf[1] = (byte) (dataLen >> 8);
        System.arraycopy(reply, 0, aucRecBuf, 2, reply.length);
        setInteger(pusRecLen, reply.length + 2);
        return SmartCard.SMARTCARD_CMD_OK;
    }

    /** The library writes the length into the caller's Integer, as JNI may. */
    private static void setInteger(Integer target, int value) {
        try {
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            unsafe.putInt(target, unsafe.objectFieldOffset(Integer.class.getDeclaredField("value")), value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void postEvent(int what, int arg1) {
        if (nativeRef == null) {
            return;
        }
        try {
            Method post = PosManager.class.getDeclaredMethod("postEventFromNative",
                    Object.class, int.class, int.class, int.class, Object.class);
            post.setAccessible(true);
            post.invoke(null, nativeRef, what, arg1, 0, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeImage() {
        File out = new File(System.getProperty("cloudpos.printer.out",
                new File(System.getProperty("java.io.tmpdir"), "cloudpos-printer.pbm").getPath()));
        try (FileOutputStream os = new FileOutputStream(out)) {
            os.write(("P4\n" + PRINT_WIDTH + " " + printedRows + "\n").getBytes("US-ASCII"));
            printed.writeTo(os);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
