/*
 * Receives the cancel or confirm choice from ConfirmDialog after the dialog dismisses.
 */
package com.meltavan.xfb.pay.view;

public interface ConfirmListener {

    void onCancel();

    void onConfirm();
}
