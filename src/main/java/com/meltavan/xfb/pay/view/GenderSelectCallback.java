package com.meltavan.xfb.pay.view;

/**
 * DismissClickListener calls onSecondOptionChosen after dismissing the gender dialog.
 */
public abstract interface GenderSelectCallback {
    
    public abstract void onSecondOptionChosen();

    public abstract void onFirstOptionChosen();
}
