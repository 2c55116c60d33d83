/*
 * Checked payment error with a code: -1 by default, 0 for no network, 7 for an empty reply.
 */
package com.gardetra.xfbpay.net;

public class PayException extends Exception {

	private static final long serialVersionUID = 1L;
	private int errorCode = -1;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
