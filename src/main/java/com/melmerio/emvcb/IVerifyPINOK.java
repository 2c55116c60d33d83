/*
 * A notification callback with no arguments and no result, paired with its fixed index constant.
 */
package com.melmerio.emvcb;

public interface IVerifyPINOK {
    public static final int EMVCBF_INDEX = 8;

    public void onVerifyPINOK();
}
