package com.meltavan.xfb.pay.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.Logger;

/**
 * 定时（每小时，action "repeating"）上传终端位置。
 */
public class LocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"repeating".equals(intent.getAction())) {
            return;
        }
        final UserInfo user = PayManager.getInstance().getUser();
        final Location location = getLastLocation(context);
        // 未登录或取不到位置时不上传
        if (user == null || location == null) {
            return;
        }
        final String imei = DeviceUtil.getIMEI(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PayApi.getInstance().uploadLocation(user.getStoreCode(), user.getUserName(), imei,
                            String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
                } catch (Exception e) {
                    Logger.info("uploadLocation failed: " + e);
                }
            }
        }).start();
    }

    @SuppressLint("MissingPermission")
    private Location getLastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException e) {
            // 没有定位权限
            return null;
        }
    }
}
