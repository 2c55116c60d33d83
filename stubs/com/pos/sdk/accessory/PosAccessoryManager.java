// Stand-in for the POS vendor SDK com.pos.sdk (A90S terminals; vendor jar, not on any registry).
package com.pos.sdk.accessory;

/**
 * Beeper, LEDs, versions and RF registers. The stand-in has no beeper, LEDs or RF chip: their
 * calls succeed and change nothing.
 */
public class PosAccessoryManager {
    private static PosAccessoryManager instance;

    public static synchronized PosAccessoryManager getDefault() {
        if (instance == null) {
            instance = new PosAccessoryManager();
        }
        return instance;
    }

    public int setBeep(boolean on, int frequency, int durationMs) {
        return 0;
    }

    /** which: 4 硬件版本, 9 内核版本, others the SDK version */
    public String getVersion(int which) {
        switch (which) {
            case 4:
                return "HW-STUB-1.0";
            case 9:
                return System.getProperty("os.version");
            default:
                return "POSSDK-STUB-1.0";
        }
    }

    public String getApVersion() {
        return android.os.Build.DISPLAY;
    }

    public String getSpVersion() {
        return "SP-STUB-1.0";
    }

    public int setLed(int led, boolean on) {
        return 0;
    }

    public int setRFRegister(int reg, int value, int mask) {
        return 0;
    }
}
