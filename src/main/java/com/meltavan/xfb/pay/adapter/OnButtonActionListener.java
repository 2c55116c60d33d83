/*
 * Action codes get no meaning from this interface itself.
 */
package com.meltavan.xfb.pay.adapter;

/**
 * Receives an action code and the row position it applies to.
 */
public interface  OnButtonActionListener{
    void onItemAction(int action, int position);
}
