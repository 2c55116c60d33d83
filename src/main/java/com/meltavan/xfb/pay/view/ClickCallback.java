/*
 * Callback that receives the guide-page click view from BootView.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

public interface ClickCallback {
    void onGuideClick(View view);
}
