/*
 * Static system helpers that share one Context stored by SetContext. SetTime_Api,
 * setSystemFunction and silentInstallApk_Api use that Context without a null check, so SetContext
 * has to run before them. Most operations are broadcasts: setting the time, locking keys and the
 * status bar, and asking the base facility to start or stop watching usb0. Dock state comes in
 * through BaseStateReceiver, which writes mIsHandleOnBase and hasBroad and then calls
 * sendBaseBroad; the state is republished only after SetBaseBroadcast_Api has enabled it. Beeper
 * and version queries go to PosAccessoryManager, and SystemExit_Api undoes the registrations that
 * SetContext makes.
 */
package com.melmerio.trans.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;

import com.pos.sdk.accessory.PosAccessoryManager;
import com.melmerio.trans.api.struct.DateUser;
import com.melmerio.trans.api.struct.TimeUser;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;
import com.melmerio.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

class SystemApiSB {

    /**
     * The only assignment is in SetContext, and every broadcast in this class is sent through this
     * Context.
     */
    private static Context mContext;

    private static SoundPool soundPool;
    private static MediaPlayer player;

    private static String BACK_PARAM_FILE = "";
    private static String POSPARAMCONTENT = "POSPARAMCONTENT";

    static CardService.ScreenActionReceiver screenActionReceiver;

    /**
     * BaseStateReceiver writes this value. It starts at 1, so IsHandleOnBase_Api reports undocked
     * until the first reply arrives.
     */
    static int mIsHandleOnBase = 1; // 0 - connect, 1 - disconnect
    /**
     * sendBaseBroad publishes only when both flags are true. mIsBroad is the caller's opt-in
     * through SetBaseBroadcast_Api, and hasBroad becomes true once any base reply has been
     * received.
     */
    private static boolean mIsBroad = false;
    static boolean hasBroad = false;

    /**
     * A single instance is registered in initHandleBoard and unregistered in SystemExit_Api, so
     * both calls must refer to this same object.
     */
    private static BroadcastReceiver mBase = new BaseStateReceiver();
    private  boolean isPause = false;

    /*************************************************
     * 系统时间设置 0. 成功 1. 失败
     *
     * @param date
     * @param time
     * @return
     *************************************************/
    public static int SetTime_Api(DateUser date, TimeUser time) {
        String strdatetime;
        int rtn;

        /****************************************************************/

        rtn = 1;
        // rtn starts at 1 and only the month-specific day checks can set it to 0. A year outside
        // 2000–2049, a day outside 1–31 or a month outside 1–12 therefore ends with 1.
        if (!(2000 <= date.getYear() && date.getYear() <= 2049)) {
            rtn = 1;
        } else if (!(1 <= date.getDay() && date.getDay() <= 31)) {
            rtn = 1;
        } else if (!(1 <= date.getMon() && date.getMon() <= 12)) {
            rtn = 1;
        } else {
            if (date.getMon() == 2) {
                // Gregorian leap-year test. The year 2000 is divisible by 400, so February 29 is
                // accepted; 2001 is not divisible by 4, so day 29 fails with 1.
                if (date.getYear() % 4 == 0 && ((date.getYear() % 400 == 0) || (date.getYear() % 100 != 0))) {
                    if (date.getDay() > 29) //闰年
                        rtn = 1;
                    else
                        rtn = 0;
                } else {
                    if (date.getDay() > 28)  //非闰年
                        rtn = 1;
                    else
                        rtn = 0;
                }
            } else if (date.getMon() == 4 || date.getMon() == 6 || date.getMon() == 9 || date.getMon() == 11) {
                if (date.getDay() > 30)
                    rtn = 1;
                else
                    rtn = 0;
            } else if (date.getMon() == 1 || date.getMon() == 3 || date.getMon() == 5 || date.getMon() == 7 || date.getMon() == 8 || date.getMon() == 10 || date.getMon() == 12) {
                if (date.getDay() > 31)
                    rtn = 1;
                else
                    rtn = 0;
            }
        }


        // The time fields are checked only when the date passed, so an invalid date never reaches
        // the broadcast.
        if (rtn == 0) {
            //时间
            if (!(0 <= time.getHour() && time.getHour() <= 23)) {
                rtn = 1;
            } else if (!(0 <= time.getMin() && time.getMin() <= 59)) {
                rtn = 1;
            } else if (!(0 <= time.getSec() && time.getSec() <= 59)) {
                rtn = 1;
            } else
                rtn = 0;
        }
        if (rtn == 0) {
            try {
                // Each field is passed through FillStr to a fixed width of 4 or 2, giving 14
                // characters that match the yyyyMMddHHmmss pattern parsed below.
                strdatetime = StringUtils.FillStr(date.getYear() + "", '0', 4) +
                        StringUtils.FillStr(date.getMon() + "", '0', 2) +
                        StringUtils.FillStr(date.getDay() + "", '0', 2) +
                        StringUtils.FillStr(time.getHour() + "", '0', 2) +
                        StringUtils.FillStr(time.getMin() + "", '0', 2) +
                        StringUtils.FillStr(time.getSec() + "", '0', 2);
                Intent intent = new Intent("com.sfexpress.setSystemTime");
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                // SimpleDateFormat reads the string in the default time zone, and the resulting
                // epoch milliseconds go out as the system_time extra. A parse failure, or any
                // other exception in this block, is logged and returns 1.
                long timestamp = format.parse(strdatetime).getTime();
                intent.putExtra("system_time", timestamp);
                mContext.sendBroadcast(intent);
                rtn = 0;
            } catch (Exception e) {
                Log.writeLog(e);
                rtn = 1;
            }
        }

        return rtn;
    }

    public static void GetSysTime_Api(byte[] sTimeBcd)
    {
        // The clock is read in GMT+8 whatever the device zone is. The digits are yyyyMMddHHmmss
        // followed by a two-digit weekday; DAY_OF_WEEK runs 1–7 starting at Sunday, so subtracting
        // 1 gives Sunday = 00. That makes 16 ASCII digits, which are packed into the 8-byte BCD
        // buffer.
        Calendar c = Calendar.getInstance(TimeZone
                .getTimeZone("GMT+8"));
        String datetime = String.valueOf(c.get(Calendar.YEAR))
                + StringUtils.FillStr(String.valueOf(c.get(Calendar.MONTH) + 1), '0' , 2)
                + StringUtils.FillStr(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), '0' , 2)
                + StringUtils.FillStr(String.valueOf(c.get(Calendar.HOUR_OF_DAY)), '0' , 2)
                + StringUtils.FillStr(String.valueOf(c.get(Calendar.MINUTE)), '0' , 2)
                + StringUtils.FillStr(String.valueOf(c.get(Calendar.SECOND)), '0' , 2)
                +StringUtils.FillStr(String.valueOf(c.get(Calendar.DAY_OF_WEEK)-1), '0' , 2);
        byte[] bt = new byte[8];

        MathsApi.AscToBcd_Api(bt, CommonConvert.StringToBytes(datetime), datetime.length());
        ByteUtils.memcpy(sTimeBcd, bt);
    }

    public static void Beep_Api(int nMode) {
        // 如果是0直接是3000的频率 响200ms
        int hz = 3000;
        int duration = 200;
        // Mode 0 beeps at 3000 Hz for 200 ms. Every other mode beeps at 6000 Hz for 500 ms.
        if (nMode == 0) {
            hz = 3000;
            duration = 200;
        } else {
            hz = 6000;
            duration = 500;
        }
            PosAccessoryManager.getDefault().setBeep(true,hz,duration);
    }

    public static void stopBeep_api(){
        PosAccessoryManager.getDefault().setBeep(false,0,0);
    }

    public static String getHardwareVersion(){
        return PosAccessoryManager.getDefault().getVersion(4);
    }

    public static String getAndroidKernelVersion(){
        return PosAccessoryManager.getDefault().getVersion(9);
    }

    public static String getROMVersion(){
       return PosAccessoryManager.getDefault().getApVersion();
    }

    public static String getFirmwareVersion(){
        return PosAccessoryManager.getDefault().getSpVersion();
    }

    /**
     * Always returns null, so callers have to cope with a null serial.
     */
    public static String getCSN(){
        return null;
    }

    public static boolean setSystemFunction(Bundle bd){

        // Bundle.getBoolean returns false for an absent key, so a missing entry takes the false
        // branch of each setting below.
        boolean homeKey =bd.getBoolean("HOMEKEY");
        boolean statusBarKey =bd.getBoolean("STATUSBARKEY");
        boolean functionKey =bd.getBoolean("FUNCTIONKEY");

        Intent intent = new Intent();
        intent.setAction("android.intent.action.DISABLE_KEYCODE");
        // Keycode 3 is the Android HOME key. A true HOMEKEY sends state 0 and false sends state 1.
        intent.putExtra("keycode", 3);
        if(homeKey) {
            intent.putExtra("state", 0);
        }else {
            intent.putExtra("state", 1);
        }
        mContext.sendBroadcast(intent);

        Intent intent2 = new Intent();
        intent2.setAction("com.android.action.STATUSBAR_SWITCH_STATE");
        intent2.putExtra("enable", statusBarKey);
        mContext.sendBroadcast(intent2);
        // The sense is inverted here: FUNCTIONKEY true sends disable_recent false. The method
        // returns true whatever happens to the broadcasts.
        boolean funFlag = false;
        if(!functionKey){
            funFlag = true;
        }
        Intent intent3 = new Intent();
        intent3.setAction("android.intent.action.DISABLE_RECENT_APPS");
        intent3.putExtra("disable_recent", funFlag);
        mContext.sendBroadcast(intent3);
        return true;
    }
    public static void SystemReboot_Api() {
    }
    public static void SystemExit_Api() {
        // Tears down in this order: the screen receiver, then the stop_watch_usb0 request, then
        // the base receiver. Each step is skipped when no Context has been set.
        if (mContext != null) unRegisetScreenReceiver(mContext);
        Intent intent = new Intent("cn.basewin.base.facilities.request");
        intent.putExtra("operate", "stop_watch_usb0");
        if (mContext != null) mContext.sendBroadcast(intent);
        if (mContext != null) mContext.unregisterReceiver(mBase);

    }

    public static int IsHandleOnBase_Api() {
        return mIsHandleOnBase;
    }

    /**
     * Reached both from BaseStateReceiver and from SetBaseBroadcast_Api, so enabling broadcasts
     * immediately republishes the last known state if a reply has already come in. A value of 0
     * maps to "connect" and anything else to "disconnect".
     */
    static void sendBaseBroad(){
        if (mIsBroad && hasBroad) {
            String state ="";
            if(mIsHandleOnBase == 0){
                state = "connect";
            }else {
                state = "disconnect";
            }
            Intent in = new Intent("com.melmerio.system.base.state");
            in.putExtra("state",state);
            if (mContext != null) mContext.sendBroadcast(in);
        }
    }

    static void initHandleBoard(){
        // Listens for the reply action that BaseStateReceiver turns into dock state.
        if (mContext != null) mContext.registerReceiver(mBase, new IntentFilter("cn.basewin.base.facilities.reply"));
    }
    private static void regisetScreenReceiver(Context context){
        screenActionReceiver = CardService.ScreenActionReceiver.getInstance();
        screenActionReceiver.registerScreenActionReceiver(context);
    }
    private static void unRegisetScreenReceiver(Context context){
        if(screenActionReceiver != null) {
            screenActionReceiver.unRegisterScreenActionReceiver(context);
        }
        // The field is cleared even when it was already null, so a second call does nothing.
        screenActionReceiver = null;
    }

    /**
     * The Context is stored before it is handed to PedApi and PrinterApi. Both receivers are
     * registered before start_watch_usb0 is sent, so the receiver is already in place when the
     * base facility replies.
     */
    public static void SetContext(Context context) {

        SystemApiSB.mContext = context;
        PedApi.PEDSetContent_Api(mContext);
        PrinterApi.setContext(mContext);
        regisetScreenReceiver(context);

        initHandleBoard();
        Intent intent = new Intent("cn.basewin.base.facilities.request");
        intent.putExtra("operate", "start_watch_usb0");
        if (mContext != null) mContext.sendBroadcast(intent);
    }

    public static void SetBaseBroadcast_Api(boolean bIsBroad) {
        mIsBroad = bIsBroad;
        sendBaseBroad();
    }

    public static void silentInstallApk_Api(String path,String pkgName, SystemApi.IAppInstallResult callback){
        // The APK file path becomes a file Uri with the package-archive MIME type and is passed to
        // startService.
        Intent intent = new Intent("android.intent.action.VIEW.HIDE");
        intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");
        mContext.startService(intent);
    }

    public static void silentUnInstallApk_Api(String pkgName){
    }
}
