package com.meltavan.xfb.pay.util;

/**
 * Gets called by <code>CrashHandlerRegistry</code> when a crash occurs.
 * Register your implementing class with <code>CrashHandlerRegistry#install(ExceptionCallback)</code>.
 */
public interface ExceptionCallback {

	/**
	 * Receives the thread the throwable escaped from; for main-looper crashes that is the main
	 * thread.
	 */
	public void onCrash(Thread e, Throwable throwable);

}
