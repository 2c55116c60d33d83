/*
 * Callback that NotifySettingDialog calls after the user confirms.
 */
package com.meltavan.xfb.pay.view;

public interface OnBackListener {
    void onRefreshRequested();
}
