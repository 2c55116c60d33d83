package com.meltavan.xfb.pay.util;

import android.hardware.Camera;

/**
 * 判断相机能否使用：能打开相机即认为已授权（6.0 以下的系统在拒绝授权时打开会失败）
 */
public class CameraPermissionUtil {

    /**
     * Opens and immediately releases the default camera. The result is also false when the camera
     * is busy or the device has no back camera, because open then fails or returns null.
     */
    public static boolean hasCameraPermission() {
        boolean canUse = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            // 部分机型 open 不报错，要设置一次参数才会失败
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            canUse = false;
        } finally {
            if (camera != null) {
                // Released in finally so a probe never leaves the camera held.
                camera.release();
            }
        }
        return canUse;
    }

    public static boolean hasPermission() {
        return hasCameraPermission();
    }

    public static boolean checkPermission() {
        return hasCameraPermission();
    }

    public static boolean isCameraAvailable() {
        return hasCameraPermission();
    }

    public static boolean isCameraUsable() {
        return hasCameraPermission();
    }
}
