package com.meltavan.xfb.pay.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 当前窗口的屏幕亮度（0-255），用于展示收款码时调亮屏幕
 */
public class BrightnessUtil {

    /**
     * 窗口设置过亮度时取窗口的值，否则取系统亮度
     */
    public static int getBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // A negative window value means the window sets no brightness. In that case the system
        // setting is read, with 255 as the default.
        if (lp.screenBrightness >= 0) {
            return (int) (lp.screenBrightness * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The input is clamped to 0–255 and scaled to 0–1. For example, 128 becomes about 0.502.
        lp.screenBrightness = Math.max(0, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
