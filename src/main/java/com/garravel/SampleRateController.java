package com.garravel;

/**
 * 采样频率: the rate chosen from the speed and the minimum time between two accepted fixes.
 */
final class SampleRateController {
	private static volatile int rate = GpsManager.RATE_LOW;
	/**
	 * Starts at 60 (RATE_LOW * 10). GpsFilter multiplies it by 1000, so the default is 60 s.
	 */
	private static volatile long interval = GpsManager.RATE_LOW * 10;

	static void setRate(int paramRate) {
		rate = paramRate;
	}

	static void setInterval(long paramInterval) {
		interval = paramInterval;
	}

	static int getRate() {
		return rate;
	}

	static long getInterval() {
		return interval;
	}
}
