package com.pax.api;

/**
 * Raised when the RPC channel to the terminal side cannot be set up (ERROR_DATA_INITED,
 * ERROR_DATA_CONNECT).
 */
public class PosSideException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message, with no numeric code.
	 */
	public PosSideException(String message) {
		super(message);
	}
}
