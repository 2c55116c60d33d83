package com.meltavan.xfb.pay.view;

/**
 * DismissClickListener calls onCancel after dismissing the gender dialog.
 */
public abstract interface GenderSelectCallback {
    
    public abstract void onCancel();

    public abstract void onConfirm();
}
