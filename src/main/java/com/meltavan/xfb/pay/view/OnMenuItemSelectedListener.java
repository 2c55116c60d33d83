/*
 * Callback for a left-menu item selection with its index and view.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

public abstract interface OnMenuItemSelectedListener {
    
    public abstract void onMenuItemSelected(int paramInt, View paramView);
}
