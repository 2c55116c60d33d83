/*
 * Reports either a reset or a newly set string value.
 */
package com.meltavan.xfb.pay.view;

public interface ValueResultListener {
    void onReset();

    void onValueSet(String value);
}
