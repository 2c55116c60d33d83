package com.meltavan.xfb.pay.view;

/**
 * Each method is tied to a button in PhotoSourceDialog by its listener, not by its name.
 */
public interface CameraActionListener {

    /** Second button: pick from the album (or reset). */
    void onFirstAction();

    /** First button: take a photo (or confirm). */
    void onFourthAction();

    /** Third button: cancel. */
    void onSecondAction();

    /** Fourth button: close. */
    void onThirdAction();
}
