package cn.com.lornelix;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * @description 设备信息
 *
 */
public final class DevInfo {
    private static final int BUF_LEN = 64;
    private PosManager mPosManager;
    private Context mContext;

    /**
     * 初始化设备信息服务
     */
    protected DevInfo(Context context) {
        mContext = context;
        mPosManager = PosManager.create();
    }

    /**
     * The natives return the length written (or a negative error code); the text ends at the
     * first zero byte.
     */
    private static String toStr(byte[] buf, int ret) {
        // A negative result means failure and gives null. A zero or positive result is not used as
        // the text length.
        if (ret < 0) {
            return null;
        }
        int len = 0;
        // The scan stops at the first zero byte, or at the buffer end if there is none. "AB"
        // followed by zeros gives length 2.
        while (len < buf.length && buf[len] != 0) {
            len++;
        }
        // Bytes decode with the platform default charset. trim then drops leading and trailing
        // spaces and control characters.
        return new String(buf, 0, len).trim();
    }

    /**
     * 获取机身号
     */
    public String getSN() {
        byte[] buf = new byte[BUF_LEN];
        return toStr(buf, mPosManager.devInfoGetSN(buf));
    }

    /**
     * 获取 IMSI 号
     */
    public String getIMSI() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Without phone-state permission this call throws SecurityException. That case gives
            // null, the same as a missing telephony service.
            return tm == null ? null : tm.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * 获取 ICCID 号
     */
    public String getICCID() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm == null ? null : tm.getSimSerialNumber();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * 获取设备厂商
     */
    public String getManufacture() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取设备厂商型号
     */
    public String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取 Android 操作系统版本号
     */
    public String getAndroidOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取 Android 内核版本号
     */
    public String getAndroidKernelVersion() {
        return System.getProperty("os.version");
    }

    /**
     * 获取 ROM 版本号
     */
    public String getROMVerion() {
        return Build.DISPLAY;
    }

    /**
     * 获取固件(安全模块)版本号
     */
    public String getFirmwareVersion() {
        byte[] buf = new byte[BUF_LEN];
        return toStr(buf, mPosManager.devInfoGetVosVersion(buf));
    }

    /**
     * 获取硬件版本号
     */
    public String getHardwareVersion() {
        byte[] buf = new byte[BUF_LEN];
        return toStr(buf, mPosManager.devInfoGetHardVersion(buf));
    }

    /**
     * 获取安全单元时间(毫秒)
     */
    public Long getSETime() {
        return mPosManager.devInfoGetSeTime();
    }

    /**
     * 更新系统时间
     *
     * @param date yyyyMMdd
     * @param time HHmmss
     */
    public void updateSystemTime(String date, String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        try {
            // Parsing uses the default time zone and is lenient, so out-of-range fields roll over
            // instead of failing. A null date gives the text "null…", which fails to parse.
            long ms = sdf.parse(date + time).getTime();
            int ret = mPosManager.devInfoUpdateSysTime(ms);
            if (ret < 0) {
                // Only a negative native result counts as failure. Zero and positive results are
                // success.
                throw new IllegalStateException("updateSystemTime ret = " + ret);
            }
        } catch (ParseException e) {
            // Bad input surfaces as an unchecked IllegalArgumentException, native failure as
            // IllegalStateException.
            throw new IllegalArgumentException(e);
        }
    }
}
