/*
 * Callback that receives a single entered string value.
 */
package com.meltavan.xfb.pay.view;

public interface InputCallback {

    public void onInput(String value);
}
