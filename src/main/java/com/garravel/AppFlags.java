package com.garravel;

/**
 * Switches of the collector; clearing enabled stops the Wi-Fi scan loop.
 */
final class AppFlags {
	/**
	 * volatile, so the scan loop's thread sees the change when the flag is cleared.
	 */
	static volatile boolean enabled = true;
}
