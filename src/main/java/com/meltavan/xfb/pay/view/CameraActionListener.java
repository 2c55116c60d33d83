package com.meltavan.xfb.pay.view;

/**
 * Each method is tied to a button in PhotoSourceDialog by its listener, not by its name.
 */
public interface CameraActionListener {

    void onFirstAction();

    void onFourthAction();

    void onSecondAction();

    void onThirdAction();
}
