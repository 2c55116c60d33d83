/*
 * Callback interface exposing one reload action for its implementers to run.
 */
package com.meltavan.xfb.pay.fragment;

public interface OnBadgeClearedListener {
    void reload();
}
