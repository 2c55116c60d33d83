/*
 * Check that reports whether something is valid.
 */
package com.meltavan.xfb.pay.view;

public abstract interface ValidityChecker {
    
    public abstract boolean isValid();
}
