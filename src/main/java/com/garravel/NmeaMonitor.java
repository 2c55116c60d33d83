/*
 * Stores the latest NMEA timestamp and sentence on the collector. Each callback overwrites the
 * previous pair, so only the newest is kept.
 */
package com.garravel;

import android.location.GpsStatus;

final class NmeaMonitor implements GpsStatus.NmeaListener {
    private LocationCollector collector;
    
    NmeaMonitor(LocationCollector paramLocationCollector) {
        this.collector = paramLocationCollector;
    }
    
    @Override
    public final void onNmeaReceived(long paramLong, String paramString) {
        try {
            collector.nmeaTime = paramLong;
            collector.nmeaSentence = paramString;
        } catch (Exception localException) {
        }
    }
}
