/*
 * Runs a Looper on its own thread and builds GpsManager's thread-bound parts there: the looper
 * reference, the GPS status and NMEA listener, a GpsMessageHandler and passive location updates.
 * Looper.loop() then blocks until the looper quits. Failures while registering listeners or
 * updates are swallowed, and setup continues.
 */
package com.garravel;

import android.os.Looper;

import java.util.List;

final class GpsLooperThread extends Thread {
	
	final GpsManager gpsManager;

	GpsLooperThread(GpsManager paramGpsManager, String paramString) {
		super(paramString);
		this.gpsManager = paramGpsManager;
	}

	@Override
	public final void run() {
		try {
			// prepare() must come before creating the handler, because the handler binds to the
			// current thread's looper.
			Looper.prepare();
			this.gpsManager.looper = Looper.myLooper();

			this.gpsManager.statusListener = new GpsStatusListener(
					this.gpsManager);
			try{
				this.gpsManager.locationManager.addGpsStatusListener( this.gpsManager.statusListener);
				this.gpsManager.locationManager.addNmeaListener( this.gpsManager.statusListener);	
			}catch(Exception e){
			}
			
			this.gpsManager.messageHandler = new GpsMessageHandler(this);
			
			List<String> providers = this.gpsManager.locationManager.getAllProviders();
			if ((providers != null) && (providers.contains("gps"))) {
				providers.contains("passive");
			}
			//用于接收其他应用程序中提供的位置信息 
			try{	
				// With no looper argument, updates are delivered on this thread's looper, so
				// locationListener runs on this thread, at most every 1000 ms.
				this.gpsManager.locationManager.requestLocationUpdates("passive", 1000L, GpsManager.MIN_DISTANCE_M,  gpsManager.locationListener);
			}catch (Exception localException2) {
			}

			Looper.loop();

		} catch (Exception localException1) {
		}
	}
}
