/*
 * Callback that receives a selected popup item's text, index and action code.
 */
package com.meltavan.xfb.pay.view;

public interface PopupSelectionListener {

    public void onSelected(String str, int i, int j);
}
