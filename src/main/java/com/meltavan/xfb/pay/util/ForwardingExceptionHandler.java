/*
 * Default uncaught-exception handler that passes each crash to the callback stored by
 * CrashHandlerRegistry, and does nothing when none is set.
 */
package com.meltavan.xfb.pay.util;

final class ForwardingExceptionHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public void uncaughtException(Thread t, Throwable e) {

		if(CrashHandlerRegistry.listener != null) {
			CrashHandlerRegistry.listener.onCrash(t, e);
		}
	}

}
