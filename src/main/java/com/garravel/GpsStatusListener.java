package com.garravel;

import android.location.GpsStatus;
import android.os.Message;

/**
 * Counts the satellites used in the fix and moves NMEA sentences onto the GPS thread.
 */
final class GpsStatusListener implements GpsStatus.Listener, GpsStatus.NmeaListener {
	private GpsManager gpsManager;
	/** 参与定位的卫星数 */
	int usedSatellites = 0;
	/** 最近一条 NMEA 语句 */
	String lastNmea;

	GpsStatusListener(GpsManager paramGpsManager) {
		this.gpsManager = paramGpsManager;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		// Any failure is ignored, and usedSatellites and indoor keep their last values.
		try {
			if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
				// Passing null makes getGpsStatus allocate a new GpsStatus for each event.
				GpsStatus status = this.gpsManager.locationManager.getGpsStatus(null);
				int used = 0;
				for (android.location.GpsSatellite s : status.getSatellites()) {
					if (s.usedInFix())
						used++;
				}
				this.usedSatellites = used;
				// 室内: 无卫星参与定位
				this.gpsManager.indoor = used == 0;
			}
		} catch (Exception localException) {
		}
	}

	@Override
	public void onNmeaReceived(long timestamp, String nmea) {
		if (this.gpsManager.messageHandler != null) {
			// what 1 hands the sentence to the handler's thread. Sentences are dropped while
			// messageHandler is null.
			Message.obtain(this.gpsManager.messageHandler, 1, nmea).sendToTarget();
		}
	}

	void handleNmea(String nmea) {
		this.lastNmea = nmea;
	}
}
