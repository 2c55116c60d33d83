// Stand-in for the Landi EPT device API com.landicorp.android.eptapi (Landi A8 terminals; vendor jar, not on any registry).
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.utils.QrCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Thermal printer. The stand-in has paper and prints text lines as they are, and images, QR codes
 * and barcodes as one "[...]" line each, appending to a file (system property landi.printer.out,
 * by default landi-printer.txt in java.io.tmpdir) so a run can read what was printed.
 */
public class Printer {
    public enum Alignment { LEFT, CENTER, RIGHT }

    /** 打印成功 */
    public static final int ERROR_NONE = 0;
    /** 设备未登录 */
    public static final int ERROR_NOT_LOGGED_IN = 0xE1;

    public static class Format {
        public static final int ASC_DOT16x8 = 0, ASC_DOT24x12 = 1, ASC_DOT5x7 = 2, ASC_DOT7x7 = 3;
        public static final int ASC_SC1x1 = 0, ASC_SC1x2 = 1, ASC_SC2x1 = 2, ASC_SC2x2 = 3;
        public static final int HZ_DOT16x16 = 0, HZ_DOT24x16 = 1, HZ_DOT24x24 = 2, HZ_DOT32x24 = 3;
        public static final int HZ_SC1x1 = 0, HZ_SC1x2 = 1, HZ_SC2x1 = 2, HZ_SC2x2 = 3;
        private int ascSize, ascScale, hzSize, hzScale;

        public void setAscSize(int v) {
            ascSize = v;
        }

        public void setAscScale(int v) {
            ascScale = v;
        }

        public void setHzSize(int v) {
            hzSize = v;
        }

        public void setHzScale(int v) {
            hzScale = v;
        }
    }

    /** A print job: start() runs doPrint on a printer, then reports onFinish (or onCrash). */
    public static abstract class Progress {
        public abstract void doPrint(Printer printer);

        public abstract void onFinish(int code);

        public abstract void onCrash();

        public void start() {
            if (!DeviceService.isLoggedIn()) {
                onFinish(ERROR_NOT_LOGGED_IN);
                return;
            }
            Printer printer = new Printer();
            try {
                doPrint(printer);
            } catch (RuntimeException e) {
                onCrash();
                return;
            }
            onFinish(printer.flush());
        }
    }

    private final StringBuilder page = new StringBuilder();
    private Format format = new Format();
    private int gray;
    private boolean underline;

    public void setFormat(Format format) {
        this.format = format;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    public void startUnderline() {
        underline = true;
    }

    public void feedLine(int lines) {
        for (int i = 0; i < lines; i++) {
            page.append('\n');
        }
    }

    public void println(String text) {
        page.append(text).append('\n');
    }

    /**
     * The offset becomes one space per 12 units, so 30 gives 2 spaces.
     */
    public void println(int offset, String text) {
        for (int i = 0; i < offset / 12; i++) {
            page.append(' ');
        }
        println(text);
    }

    public void printMid(String text) {
        println(text);
    }

    /**
     * The offset is ignored and only the path is written, not the image.
     */
    public void printImage(int offset, String imagePath) {
        page.append("[image ").append(imagePath).append("]\n");
    }

    public void printImage(int offset, InputStream image) {
        int n = 0;
        try {
            while (image.read() >= 0) {
                n++;
            }
        } catch (IOException e) {
            n = -1;
        }
        page.append("[image ").append(n).append(" bytes]\n");
    }

    public void printQrCode(int offset, QrCode qrCode, int height) {
        page.append("[qrcode ").append(new String(qrCode.getData())).append("]\n");
    }

    public void printBarCode(Alignment alignment, int barWidth, int barHeight, String content) {
        page.append("[barcode ").append(content).append("]\n");
    }

    private int flush() {
        File out = new File(System.getProperty("landi.printer.out",
                new File(System.getProperty("java.io.tmpdir"), "landi-printer.txt").getPath()));
        try {
            Writer w = new OutputStreamWriter(new FileOutputStream(out, true), "UTF-8");
            try {
                w.write(page.toString());
            } finally {
                w.close();
            }
            page.setLength(0);
            return ERROR_NONE;
        } catch (IOException e) {
            return 0xF0;
        }
    }
}
