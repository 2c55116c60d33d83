package com.garravel;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

/**
 * GPS 采集: listens to the passive provider on a thread of its own and keeps the last fix.
 */
final class GpsManager {
	private static final String TAG = "GpsManager";

	/* 采样频率 (秒), chosen from the speed (米/秒) */
	static final int RATE_HIGH = 1;
	static final int RATE_MID = 3;
	static final int RATE_LOW = 6;
	static final float SPEED_HIGH = 10.0F;
	static final float SPEED_MID = 3.0F;
	/** 两次定位的最小距离 (米) */
	static final float MIN_DISTANCE_M = 0.0F;

	LocationManager locationManager;
	GpsLocationListener locationListener;
	GpsStatusListener statusListener;
	GpsMessageHandler messageHandler;
	Looper looper;
	final GpsFilter gpsFilter = new GpsFilter();
	boolean indoor = false;
	long lastFixTime = 0L;
	Location lastLocation;

	GpsManager(Context context) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.locationListener = new GpsLocationListener(this);
	}

	void start() {
		new GpsLooperThread(this, "gps").start();
	}

	/**
	 * Removal errors are swallowed so that the looper is still quit.
	 */
	void stop() {
		try {
			this.locationManager.removeUpdates(this.locationListener);
			if (this.statusListener != null) {
				this.locationManager.removeGpsStatusListener(this.statusListener);
				this.locationManager.removeNmeaListener(this.statusListener);
			}
		} catch (Exception e) {
		}
		// looper is null until set, so stop before that quits nothing.
		if (this.looper != null)
			this.looper.quit();
	}

	void onNewLocation(Location location, int type, long fixTime) {
		log("new location " + location.getLatitude() + "," + location.getLongitude() + " type=" + type + " time=" + fixTime);
	}

	void log(String msg) {
		Log.d(TAG, msg);
	}

	/**
	 * Lets a fix through at most once per SampleRateController interval (秒).
	 */
	static final class GpsFilter {
		private long lastAccept = 0L;

		/**
		 * synchronized, so two threads cannot both accept within one interval.
		 */
		synchronized boolean accept() {
			long now = System.currentTimeMillis();
			// The interval is in seconds. At the default 60 (RATE_LOW * 10), a fix passes at most
			// once a minute. The first call always passes because lastAccept starts at 0.
			if (now - lastAccept >= SampleRateController.getInterval() * 1000L) {
				lastAccept = now;
				return true;
			}
			return false;
		}
	}
}
