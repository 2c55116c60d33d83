/*
 * Runs on the main thread and re-enters Looper.loop after each throwable, reporting it to the
 * registered callback so the main loop keeps going. Only a ProgressUtil throwable ends the loop.
 */
package com.meltavan.xfb.pay.util;

import android.os.Looper;

final class MainLooperRunnable implements Runnable {

	@Override
	public void run() {
		for(;;) {
			try {
				Looper.loop();
			} catch (Throwable t) {
				if(t instanceof ProgressUtil) break;
				if(CrashHandlerRegistry.listener != null) {
					CrashHandlerRegistry.listener.onCrash(Looper.getMainLooper().getThread(), t);
				}
			}
		}
	}
}
