/*
 * Listener for the two pinpad timeout events that PosManager$EventHandler dispatches.
 */
package cn.com.lornelix;

public interface PosManager$PinpadTimeoutCallback {
    void allTimeout();

    void spaceTimeout();
}
