// Stand-in for the POS vendor SDK com.pos.sdk (A90S terminals; vendor jar, not on any registry).
package com.pos.sdk.printer;

/** Printer information: 1 when paper is loaded. */
public class PosPrinterInfo {
    public int mHavePaper;

    public PosPrinterInfo() {
    }
}
