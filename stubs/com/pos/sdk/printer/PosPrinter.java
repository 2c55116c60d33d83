// Stand-in for the POS vendor SDK com.pos.sdk (A90S terminals; vendor jar, not on any registry).
package com.pos.sdk.printer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Thermal printer. The stand-in has paper and prints by appending the cached text lines (and
 * "[bmp path]" for images) to a file, by default possdk-printer.txt in java.io.tmpdir (system
 * property possdk.printer.out), so a run can read what was printed.
 */
public class PosPrinter {
    public interface EventListener {
        void onCursorChanged(PosPrinter printer, int x, int y, int lineNum, int lineHeight);

        void onError(PosPrinter printer, int what, int extra);

        void onInfo(PosPrinter printer, int what, int extra);
    }

    public static class Parameters {
        private boolean appendText;
        private String fontName;
        private int fontSize = 24;
        private int fontEffect;
        private int align;
        private int lineSpace;
        private int charSpace;
        private int gray = 5;

        public void setPrintAppendText(boolean append) {
            appendText = append;
        }

        public void setFontName(String fontPath) {
            fontName = fontPath;
        }

        public void setFontSize(int size) {
            fontSize = size;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontEffet(int effect) {
            fontEffect = effect;
        }

        public void setPrintAlign(int a) {
            align = a;
        }

        public void setLineSpace(int space) {
            lineSpace = space;
        }

        public void setCharSpace(int space) {
            charSpace = space;
        }

        public void setPrintGray(int g) {
            gray = g;
        }
    }

    /** 打印完成 */
    public static final int STATE_FINISHED = 4;
    private final List<String> cache = new ArrayList<String>();
    private Parameters parameters = new Parameters();
    private EventListener listener;
    private int state = 0;

    public static int getNumberOfPrinters() {
        return 1;
    }

    public static PosPrinter open() {
        return new PosPrinter();
    }

    public static void getPrinterInfo(int id, PosPrinterInfo info) {
        info.mHavePaper = 1;
    }

    public void setOnEventListener(EventListener l) {
        listener = l;
    }

    public void release() {
        cache.clear();
        listener = null;
    }

    public void getPrintStateInfo(PosPrintStateInfo info) {
        info.mState = state;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters p) {
        parameters = p;
    }

    public void cleanCache() {
        cache.clear();
    }

    public int addTextToCurCache(String text) {
        cache.add(text);
        return 0;
    }

    public int addBmpToCurCache(String bmpPath) {
        cache.add("[" + bmpPath + "]");
        return 0;
    }

    public int print() {
        int ret = write(cache);
        state = STATE_FINISHED;
        if (listener != null) {
            listener.onInfo(this, STATE_FINISHED, 0);
        }
        return ret;
    }

    public int printText(String text) {
        List<String> one = new ArrayList<String>();
        one.add(text);
        return write(one);
    }

    public int printBmp(String bmpPath) {
        List<String> one = new ArrayList<String>();
        one.add("[" + bmpPath + "]");
        return write(one);
    }

    public void setPrintCtrlFeed(short step) {
        cache.add("");
    }

    private static int write(List<String> lines) {
        File out = new File(System.getProperty("possdk.printer.out",
                new File(System.getProperty("java.io.tmpdir"), "possdk-printer.txt").getPath()));
        try {
            Writer w = new OutputStreamWriter(new FileOutputStream(out, true), "UTF-8");
            try {
                for (String l : lines) {
                    w.write(l);
                    if (!l.endsWith("\n")) {
                        w.write("\n");
                    }
                }
            } finally {
                w.close();
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
