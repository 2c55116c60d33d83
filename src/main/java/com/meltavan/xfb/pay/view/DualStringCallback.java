/*
 * Callback receiving an input string together with a second detail string.
 */
package com.meltavan.xfb.pay.view;

public interface DualStringCallback {
    void onInputSubmitted(String input, String detail);
}
