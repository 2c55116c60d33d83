/*
 * Stand-in for AutoLayout 1.4.5 (com.zhy.autolayout.config.AutoLayoutConifg; the spelling is the
 * library's own), which no registry serves. Only the members the app calls.
 */
package com.zhy.autolayout.config;

public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private boolean useDeviceSize;

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Measure against the whole device size (status and navigation bars included). */
    public AutoLayoutConifg useDeviceSize() {
        // The flag is only stored and never read in this stub; the real class uses it when it
        // measures the screen.
        useDeviceSize = true;
        return this;
    }
}
