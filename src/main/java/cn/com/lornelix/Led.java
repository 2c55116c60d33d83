/*
 * Controls four device LEDs, numbered 1 to 4 as RED, BLUE, GREEN and YELLOW, through PosManager.
 * Each method checks the index and forwards the call. For an index outside 1 to 4, it returns -101
 * without calling the device.
 */
package cn.com.lornelix;

public final class Led {
    public static final int RED = 1;
    public static final int BLUE = 2;
    public static final int GREEN = 3;
    public static final int YELLOW = 4;
    public ledCallback mCallback;
    private PosManager mPosManager;

    /**
     * A protected constructor on a final class means only code in this package can create an
     * instance.
     */
    protected Led() {
        mPosManager = PosManager.create();
    }

    /**
     * For a valid index, open, close, on and off return the device result unchanged.
     */
    public int open(int index) {
        if (index >= 1 && index <= 4) {
            return mPosManager.ledOpen(index);
        }
        return -101;
    }

    public int close(int index) {
        if (index >= 1 && index <= 4) {
            return mPosManager.ledClose(index);
        }
        return -101;
    }

    public int on(int index) {
        if (index >= 1 && index <= 4) {
            return mPosManager.ledOn(index);
        }
        return -101;
    }

    public int off(int index) {
        if (index >= 1 && index <= 4) {
            return mPosManager.ledOff(index);
        }
        return -101;
    }

    /**
     * Unlike the other methods, an invalid index throws IllegalArgumentException instead of
     * returning -101; any device status other than 1 reports off.
     */
    public boolean getStatus(int index) {
        if (index < 1 || index > 4) {
            throw new IllegalArgumentException("invalid index " + index);
        }

        boolean isOn = true;
        if (mPosManager.ledGetStatus(index) != 1) {
            isOn = false;
        }

        return isOn;
    }

    /**
     * The on, off and flash times are passed to the device as given.
     */
    private int blink(int index, int onTime, int offTime, int flashTime) {
        if (index >= 1 && index <= 4) {
            return mPosManager.ledBlink(index, onTime, offTime, flashTime);
        }
        return -101;
    }

    private int startBlink(int index, int onTime, int offTime, int flashTime) {
        if (index >= 1 && index <= 4) {
            return mPosManager.ledStartBlink(index, onTime, offTime, flashTime);
        }
        return -101;
    }

    private int cancelBlink(int index) {

        if (index >= 1 && index <= 4) {
            return mPosManager.ledCancelBlink(index);
        }
        return -101;
    }

    interface ledCallback {
        void onLedBlinkEnd();
    }
}
