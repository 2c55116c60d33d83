/*
 * A single yes-or-no check of whether a step may go on.
 */
package com.meltavan.xfb.pay.view;

public interface ProceedChecker {

    boolean canProceed();
}
