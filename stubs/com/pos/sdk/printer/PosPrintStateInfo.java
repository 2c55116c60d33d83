// Stand-in for the POS vendor SDK com.pos.sdk (A90S terminals; vendor jar, not on any registry).
package com.pos.sdk.printer;

/** Printer state: 0-2 idle, 3 printing, 4 finished, 5 over heat. */
public class PosPrintStateInfo {
    public int mState;

    public PosPrintStateInfo() {
    }
}
