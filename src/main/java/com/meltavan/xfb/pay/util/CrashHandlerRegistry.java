package com.meltavan.xfb.pay.util;

import android.os.Handler;
import android.os.Looper;

public final class CrashHandlerRegistry {
	private static boolean installed=false;
	private static Thread.UncaughtExceptionHandler previousHandler;
	static ExceptionCallback listener;
	
	/**
	 * Only the first call takes effect, and later callbacks are ignored. It covers main-thread
	 * crashes through the looper runnable and other threads through the default handler.
	 */
	public static synchronized void install(ExceptionCallback cb){
		if(!installed) {
			installed=true;
			listener=cb;

			//Run a "harmless" service block in the main Looper to catch its crashes
			new Handler(Looper.getMainLooper()).post(new MainLooperRunnable());

			//Register Thread's Uncaught Exceptionhandler
			previousHandler=Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new ForwardingExceptionHandler());
		}
	}
}
