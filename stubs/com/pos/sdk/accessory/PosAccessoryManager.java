// Stand-in for the POS vendor SDK com.pos.sdk (A90S terminals; vendor jar, not on any registry).
package com.pos.sdk.accessory;

import java.util.HashMap;
import java.util.Map;

/**
 * Beeper, LEDs, versions and RF registers. The stand-in keeps the LED and register states and
 * the last beep so a run can read them.
 */
public class PosAccessoryManager {
    private static PosAccessoryManager instance;
    private final Map<Integer, Boolean> leds = new HashMap<Integer, Boolean>();
    private final Map<Integer, Integer> rfRegisters = new HashMap<Integer, Integer>();
    private boolean beeping;
    private int beepFrequency;
    private int beepDuration;

    public static synchronized PosAccessoryManager getDefault() {
        if (instance == null) {
            instance = new PosAccessoryManager();
        }
        return instance;
    }

    public int setBeep(boolean on, int frequency, int durationMs) {
        beeping = on;
        beepFrequency = on ? frequency : 0;
        beepDuration = on ? durationMs : 0;
        return 0;
    }

    public boolean isBeeping() {
        return beeping;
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
        leds.put(led, on);
        return 0;
    }

    public boolean isLedOn(int led) {
        Boolean on = leds.get(led);
        return on != null && on;
    }

    public int setRFRegister(int reg, int value, int mask) {
        Integer old = rfRegisters.get(reg);
        int v = old == null ? 0 : old;
        rfRegisters.put(reg, (v & ~mask) | (value & mask));
        return 0;
    }
}
