/*
 * Callback for a state change, optionally together with its view.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

public interface StateChangeListener {
    void onStateView(int state, View view);
    void onStateChanged(int state);
}
