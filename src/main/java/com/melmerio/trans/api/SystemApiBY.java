package com.melmerio.trans.api;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.melmerio.base.interfaces.ISystemOper;
import com.melmerio.trans.api.struct.DateUser;
import com.melmerio.trans.api.struct.TCpoint;
import com.melmerio.trans.api.struct.TimeUser;
import com.melmerio.utils.Log;

import cn.com.lornelix.Basic;
import cn.com.lornelix.Buzzer;
import cn.com.lornelix.DevInfo;
import cn.com.lornelix.PosManager;
import cn.com.lornelix.SystemApp;

/**
 * A90Z system calls over cn.com.lornelix: buzzer, device information, SE id code and, through the
 * system service (SystemApp), app install, OS update, reboot and key locks.
 */
class SystemApiBY {
    /**
     * Set by SetContext, getSystemInform_Api and updateSystem_Api; devInfo() and withSystemApp
     * read it, so one of them must run first.
     */
    private static Context mContext = null;
    /**
     * Only written here: set by SetBaseBroadcast_Api and cleared by SystemExit_Api.
     */
    private static boolean mIsBroad = false;
    /**
     * Kept between calls, so GetTouchPoint returns the previous point when no new touch is read;
     * ClearTouchPoint resets it to null.
     */
    private static TCpoint lastPoint = null;

    public static void SetContext(Context context) {
        mContext = context;
        PrinterApi.setContext(context);
    }

    private static DevInfo devInfo() {
        return PosManager.create().devInfo(mContext);
    }

    /**
     * Binds the system service, then runs op; op gets null when the service is not there.
     */
    private static void withSystemApp(final SystemAppOper op) {
        final SystemApp app = PosManager.create().systemApp();
        // Without a context the service can't be bound, so op runs at once with null and must
        // handle it.
        if (mContext == null) {
            op.run(null);
            return;
        }
        // op runs from the connect callback, so it may finish only after the calling method has
        // returned.
        app.bindSystemAppService(mContext.getApplicationContext(), new SystemApp.SystemAppConnect() {
            @Override
            public void onServiceConnected(boolean success) {
                op.run(success ? app : null);
            }
        });
    }

    private interface SystemAppOper {
        void run(SystemApp app);
    }

    /**
     * 设置系统时间, 成功返回0
     */
    public static int SetTime_Api(DateUser date, TimeUser time) {
        // Zero-padded: month 3 gives "03" and hour 9 gives "09", so d always has 8 digits and t 6
        // for in-range values.
        String d = String.format("%04d%02d%02d", date.getYear(), date.getMon(), date.getDay());
        String t = String.format("%02d%02d%02d", time.getHour(), time.getMin(), time.getSec());
        try {
            devInfo().updateSystemTime(d, t);
            return 0;
        } catch (Exception e) {
            Log.writeLog("SystemApiBY SetTime_Api " + e.getMessage());
            return 1;
        }
    }

    /**
     * 蜂鸣器: mode 0 响200ms, 其它响500ms
     */
    public static void Beep_Api(int nMode) {
        Buzzer buzzer = PosManager.create().buzzer();
        buzzer.open();
        // Durations are in milliseconds.
        buzzer.startBeep(nMode == 0 ? 200 : 500);
    }

    /**
     * 蜂鸣器按指定时长发声 (频率由设备决定)
     */
    public static void Beef_Api(int iHz, int iTime) {
        Buzzer buzzer = PosManager.create().buzzer();
        buzzer.open();
        buzzer.startBeep(iTime);
    }

    public static void stopBeep_api() {
        Buzzer buzzer = PosManager.create().buzzer();
        buzzer.stopBeep();
        buzzer.close();
    }

    public static String ReadPosSn() {
        return devInfo().getSN();
    }

    public static String getCSN() {
        // readSmartposIDCode returns the byte count; zero or below means no id, and min() keeps a
        // larger count inside the 64-byte buffer.
        byte[] buf = new byte[64];
        int ret = PosManager.create().basic().readSmartposIDCode(buf);
        if (ret <= 0)
            return null;
        // trim() also drops NUL padding, since it removes every char up to U+0020.
        return new String(buf, 0, Math.min(ret, buf.length)).trim();
    }

    public static int getSmartPosID(byte[] id) {
        // The device return code is passed through unchanged.
        return PosManager.create().basic().readSmartposIDCode(id);
    }

    public static int setSmartPosID(byte[] id) {
        return PosManager.create().basic().writeSmartposIDCode(id);
    }

    public static String getHardwareVersion() {
        return devInfo().getHardwareVersion();
    }

    public static String getAndroidKernelVersion() {
        return devInfo().getAndroidKernelVersion();
    }

    public static String getROMVersion() {
        return devInfo().getROMVerion();
    }

    public static String getFirmwareVersion() {
        return devInfo().getFirmwareVersion();
    }

    public static String getSysOTAVerison_Api() {
        // Build.DISPLAY is the system build display id, not a value read from the device library.
        return Build.DISPLAY;
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Null when there is no telephony service or the READ_PHONE_STATE permission is
            // missing.
            return tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * 根证书名称: 第一张终端信任根证书的主题
     */
    public static String getRootCertName_Api() {
        // Index 0 is the first trusted root certificate; null when there is none or it does not
        // parse as X.509.
        byte[] cert = PosManager.create().cert().getClientTrustRootCert(0);
        if (cert == null)
            return null;
        try {
            java.security.cert.X509Certificate x509 = (java.security.cert.X509Certificate)
                    java.security.cert.CertificateFactory.getInstance("X.509")
                            .generateCertificate(new java.io.ByteArrayInputStream(cert));
            return x509.getSubjectDN().getName();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getRootCertVersion_Api() {
        byte[] cert = PosManager.create().cert().getClientTrustRootCert(0);
        if (cert == null)
            return null;
        try {
            java.security.cert.X509Certificate x509 = (java.security.cert.X509Certificate)
                    java.security.cert.CertificateFactory.getInstance("X.509")
                            .generateCertificate(new java.io.ByteArrayInputStream(cert));
            // getVersion() gives 1, 2 or 3, so a v3 certificate yields "3".
            return String.valueOf(x509.getVersion());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 系统信息
     */
    public static Bundle getSystemInform_Api(Context con) {
        // A non-null con replaces the stored context; otherwise the IMEI lookup needs the one from
        // SetContext.
        if (con != null)
            mContext = con;
        DevInfo info = devInfo();
        Bundle b = new Bundle();
        b.putString(SystemApi.SYS_HARDWARE, info.getHardwareVersion());
        b.putString(SystemApi.SYS_SN, info.getSN());
        // Fixed: this class serves only the A90Z.
        b.putString(SystemApi.SYS_TERMTYPE, "A90Z");
        b.putString(SystemApi.SYS_FIRMWARE, info.getFirmwareVersion());
        b.putString(SystemApi.SYS_OTAVERSION, getSysOTAVerison_Api());
        b.putString(SystemApi.SYS_MANUFACTURER, info.getManufacture());
        b.putString(SystemApi.SYS_MODEL, info.getModel());
        b.putString(SystemApi.SYS_IMEI, getImei(mContext));
        b.putString(SystemApi.SYS_IMSI, info.getIMSI());
        b.putString(SystemApi.SYS_ICCID, info.getICCID());
        b.putString(SystemApi.SYS_ANDROID_OSVERSION, info.getAndroidOSVersion());
        b.putString(SystemApi.SYS_ANDROID_KERNELVERSION, info.getAndroidKernelVersion());
        return b;
    }

    /**
     * 支持的模块
     */
    public static Bundle getModuleSupport_Api(Context con) {
        // A fixed table for this model; con is not read.
        Bundle b = new Bundle();
        b.putBoolean(SystemApi.HARD_PRINTER, true);
        b.putBoolean(SystemApi.HARD_WIFI, true);
        b.putBoolean(SystemApi.HARD_GPRS, true);
        b.putBoolean(SystemApi.HARD_PICC, true);
        b.putBoolean(SystemApi.HARD_MAG, true);
        b.putBoolean(SystemApi.HARD_IC, true);
        b.putBoolean(SystemApi.HARD_LED, true);
        b.putBoolean(SystemApi.HARD_BEEP, true);
        b.putBoolean(SystemApi.HARD_CDMA, false);
        b.putBoolean(SystemApi.HARD_WCDMA, false);
        b.putBoolean(SystemApi.HARD_MODEM, false);
        b.putBoolean(SystemApi.HARD_LAN, false);
        b.putBoolean(SystemApi.HARD_BTH, false);
        return b;
    }

    /**
     * 模块状态: 安全模块返回其状态, 其它模块0
     */
    public static int CheckModuleStatue_Api(int module) {
        // module is not read; any negative SE status gives -1, everything else 0.
        return PosManager.create().basic().getSEStatus() < 0 ? -1 : 0;
    }

    public static TCpoint GetTouchPoint(Context cont) {
        // Only the last of the returned points is kept.
        Basic.Point[] points = PosManager.create().basic().readTouchScreen(1, cont);
        if (points != null && points.length > 0)
            lastPoint = new TCpoint(points[points.length - 1].x, points[points.length - 1].y);
        return lastPoint;
    }

    public static void ClearTouchPoint(Context cont) {
        lastPoint = null;
    }

    public static Intent getSysHWMaintainIntent() {
        Intent intent = new Intent();
        // Explicit component in the system app package; starting it fails when that app is not
        // installed.
        intent.setClassName("cn.com.systemserverapp", "cn.com.systemserverapp.MaintainActivity");
        return intent;
    }

    public static Intent getSysgHWDetectionIntent() {
        Intent intent = new Intent();
        intent.setClassName("cn.com.systemserverapp", "cn.com.systemserverapp.DetectionActivity");
        return intent;
    }

    /**
     * 系统功能开关: HOMEKEY, STATUSBARKEY, FUNCTIONKEY 为 true 时可用
     */
    public static boolean setSystemFunction(Bundle bd) {
        // getBoolean() gives false for a missing key, so a key left out of bd gets disabled.
        final boolean homeKey = bd.getBoolean("HOMEKEY");
        final boolean statusBarKey = bd.getBoolean("STATUSBARKEY");
        final boolean functionKey = bd.getBoolean("FUNCTIONKEY");
        withSystemApp(new SystemAppOper() {
            @Override
            public void run(SystemApp app) {
                if (app == null)
                    return;
                // The bundle says "enabled", the service API says "disable", hence the negation.
                app.disableHome(!homeKey);
                app.disableStatusbar(!statusBarKey);
                app.disableMenu(!functionKey);
            }
        });
        // Returns true as soon as the bind is requested, even when the service never connects and
        // nothing changes.
        return true;
    }

    /**
     * 系统升级, 结果经 cb 返回 (0 成功)
     */
    public static int updateSystem_Api(Context con, final String path, final ISystemOper cb) {
        if (con != null)
            mContext = con;
        withSystemApp(new SystemAppOper() {
            @Override
            public void run(SystemApp app) {
                // -1 when the service is not there.
                int ret = app == null ? -1 : app.updateAndroid(path);
                if (cb != null)
                    cb.onResult(ret == 1 ? 0 : ret);
            }
        });
        // 0 only means the request was started; the outcome arrives through cb.
        return 0;
    }

    public static void silentInstallApk_Api(final String path, final String apkName, final SystemApi.IAppInstallResult callback) {
        withSystemApp(new SystemAppOper() {
            @Override
            public void run(SystemApp app) {
                if (app == null) {
                    if (callback != null)
                        callback.onInstallFinished(apkName, -1, "系统服务不可用");
                    return;
                }
                app.installApp(path, new cn.com.lornelix.SystemApp$IAppInstallObserver() {
                    @Override
                    public void onInstallFinished(String pkgName, int returnCode, String msg) {
                        if (callback != null)
                            callback.onInstallFinished(pkgName, returnCode, msg);
                    }
                }, apkName);
            }
        });
    }

    public static void silentUnInstallApk_Api(final String pkgName) {
        withSystemApp(new SystemAppOper() {
            @Override
            public void run(SystemApp app) {
                // Without the service nothing happens and no result is reported.
                if (app != null)
                    app.unInstallApp(pkgName, null);
            }
        });
    }

    public static void SystemReboot_Api() {
        withSystemApp(new SystemAppOper() {
            @Override
            public void run(SystemApp app) {
                if (app != null)
                    app.reboot();
            }
        });
    }

    public static void SystemExit_Api() {
        // Exit silences and closes the buzzer and clears the base broadcast flag.
        stopBeep_api();
        mIsBroad = false;
    }

    /**
     * A90Z 手持机没有底座, 总是返回1 (不在底座上)
     */
    public static int IsHandleOnBase_Api() {
        return 1;
    }

    public static void SetBaseBroadcast_Api(boolean isBroadcast) {
        mIsBroad = isBroadcast;
    }
}
