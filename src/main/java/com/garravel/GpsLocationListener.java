/*
 * Filters location updates down to GPS fixes with in-range coordinates, sets a sample rate from
 * the fix speed, and hands accepted fixes to GpsManager. A fix is used only when
 * gpsManager.gpsFilter.accept() is true. It is then stamped with system time, stored as
 * lastLocation and lastFixTime, and passed to onNewLocation with the device's own fix time, unless
 * indoor is set. Any exception in the callback is caught and dropped.
 */
package com.garravel;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.text.SimpleDateFormat;

final class GpsLocationListener implements LocationListener
{
	/**
	 * Shared manager whose filter, last-fix fields and indoor flag this listener reads and writes.
	 */
	private GpsManager gpsManager;

	GpsLocationListener(GpsManager paramGpsManager)
	{
		this.gpsManager = paramGpsManager;
	}

	@Override
	public void onLocationChanged(Location paramLocation)
	{
		try
		{
			long l1 = paramLocation.getTime();
			long l2 = System.currentTimeMillis();
			SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String dev_date = localSimpleDateFormat.format(Long.valueOf(l1));
			String sys_date = localSimpleDateFormat.format(Long.valueOf(l2));
			// A fix without a positive time takes the current system time, e.g. getTime() of 0
			// makes l1 equal l2.
			if (l1 <= 0L)
				l1 = l2;
			if ((paramLocation != null) && (isValidGpsFix(paramLocation))) {
				//根据速度调整采样频率
				if (paramLocation.getSpeed() > GpsManager.SPEED_HIGH) {
					// Speed tiers are strict, so a speed exactly at SPEED_HIGH uses the mid tier.
					// The interval is always ten times the chosen rate, e.g. a rate of 3 gives 30.
					SampleRateController.setRate(GpsManager.RATE_HIGH);
					SampleRateController.setInterval(GpsManager.RATE_HIGH * 10);
				} else if (paramLocation.getSpeed() > GpsManager.SPEED_MID) {
					SampleRateController.setRate(GpsManager.RATE_MID);
					SampleRateController.setInterval(GpsManager.RATE_MID * 10);
				} else {
					SampleRateController.setRate(GpsManager.RATE_LOW);
					SampleRateController.setInterval(GpsManager.RATE_LOW* 10);
				}
				this.gpsManager.gpsFilter.accept();
				isValidGpsFix(paramLocation);
				if ((this.gpsManager.gpsFilter.accept()) && isValidGpsFix(paramLocation)){
					/*用系统时间覆盖定位时间*/
					paramLocation.setTime(System.currentTimeMillis());
					/**lastFixTime 取的是系统时间，lastLocation 保存本次位置*/ 
					this.gpsManager.lastFixTime = System.currentTimeMillis();
					this.gpsManager.lastLocation = paramLocation;
					// In indoor mode the fix still updates lastLocation and lastFixTime but is
					// only logged, not forwarded.
					if (this.gpsManager.indoor == false) {
						// The third argument is the fix time from before the overwrite, or system
						// time when that was not positive.
						this.gpsManager.onNewLocation(paramLocation, 0, l1);
					} else this.gpsManager.log("new location in indoor collect");
				}
			}
			
		}catch (Exception localException)
		{
		}       	
	}
	
	/**
	 * 是否为经纬度范围合法的 GPS 定位
	 */
	private static boolean isValidGpsFix(Location paramLocation)
	{
		// Bounds are exclusive, so a latitude of exactly 90 or a longitude of exactly -180 is
		// rejected. The provider match ignores case.
		return (paramLocation != null) && (("gps".equalsIgnoreCase(paramLocation.getProvider())) && (paramLocation.getLatitude() > -90.0D) 
				&& (paramLocation.getLatitude() < 90.0D) && (paramLocation.getLongitude() > -180.0D) && (paramLocation.getLongitude() < 180.0D));
	}
	
	@Override
	public void onProviderDisabled(String paramString)
	{
	}

	@Override
	public void onProviderEnabled(String paramString)
	{
	}

	@Override
	public void onStatusChanged(String paramString, int paramInt, Bundle paramBundle)
	{
	}
}
