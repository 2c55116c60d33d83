package cn.com.lornelix;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import cn.com.lornelix.config.MyIpConfiguration;
import cn.com.systemserverapp.ISystemAppAidlInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Wraps the system service interface; bindSystemAppService must be called first or most methods
 * return -100 or null.
 */
public class SystemApp {
    private static final String TAG = "SystemApp";
    private PosManager mPosManager;
    private Context mContext;
    private ActivityManager activityManager;
    private Thread thread_getInstallInfo;
    private Thread thread_getUnInstallInfo;

    /**
     * Failure codes returned by the int methods; an empty path or package also returns -400.
     */
    private static final int  SUCCESS_CODE = 1;
    private static final int  INTERFACE_NULL_CODE = -100;
    private static final int  REMOTE_EXCEPTION_CODE = -200;
    private static final int  ACTIVITY_MANAGER_CODE = -400;

    private static boolean  INSTALL_THREAD = true;

    protected SystemApp() {
        mPosManager = PosManager.create();
    }

    ISystemAppAidlInterface systemAppAidlInterface;

    /**
     * This method must be used before using other methods
     * used in SystemApp.
     * Connect service in system application
     * @param context The context of application
     * @param sysAppCon Interface is used to observe connection's successful or not
     */
    public void bindSystemAppService(Context context, SystemAppConnect sysAppCon){
        mContext = context;
        // activityManager is only set here, so the disable methods return -400 until a bind has
        // been made.
        activityManager =  (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        //implement the interface
        SystemApp$1 systemAppCon = new SystemApp$1(this, sysAppCon);
        //define intent which is send to SystemApp to find the service
        Intent intent = new Intent();
        intent.setAction("cn.com.systemserverapp.systemappservice");
        intent.setPackage("cn.com.systemserverapp");
        //connect service
        context.bindService(intent, systemAppCon,Context.BIND_AUTO_CREATE);
        Log.d("SystemAppAidlInterface", "startBindService");
    }


    /**
     * Installs an application through the system service.
     * The service must be connected with bindSystemAppService first.
     * @param appPath The path of the application package; null or "" is rejected.
     * @param observer Not used
     * @param appName The name of application.
     * @return Erros code or other information
     */
    public int installApp(String appPath, SystemApp$IAppInstallObserver observer, String appName){
        int flag = 0;
        // An empty path returns the same -400 code as a missing activity manager.
        if(appPath == null || appPath.equals("")){
            return ACTIVITY_MANAGER_CODE;
        }
        if(systemAppAidlInterface == null){
            return INTERFACE_NULL_CODE;
        }else {
            try {
                flag = systemAppAidlInterface.installApp(appPath,appName);
            } catch (RemoteException e) {
                e.printStackTrace();
                return REMOTE_EXCEPTION_CODE;
            }
        }
        return flag;
    }

    /**
     * Uninstalls an application through the system service.
     * The service must be connected with bindSystemAppService first.
     * @param packageName Put the packageName in paramater.
     * @param observer Not used
     * @return Erros code or other information
     */
    public int unInstallApp(String packageName, SystemApp$IAppDeleteObserver observer){
        int flag = 0;
        if(packageName == null || packageName.equals("")){
            return ACTIVITY_MANAGER_CODE;
        }
        if(systemAppAidlInterface == null){
            return INTERFACE_NULL_CODE;
        }else {
            try {
                // Success is set before the remote call, and the call's own result is not checked.
                flag = SUCCESS_CODE;
                systemAppAidlInterface.unInstallApp(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
                return REMOTE_EXCEPTION_CODE;
            }
        }
        return flag;
    }

    /**
     * Updates the system through the system service.
     * The service must be connected with bindSystemAppService first.
     * @param appPath The path of the update package; null or "" returns -1.
     * @return Erros code or other information
     */
    public int updateAndroid(String appPath){
        int flag = 0;
        if(appPath == null || appPath.equals("")){
            return -1;
        }
        if(systemAppAidlInterface == null){
            return INTERFACE_NULL_CODE;
        }else {
            try {
                flag = systemAppAidlInterface.updateAndroid(appPath);
            } catch (RemoteException e) {
                e.printStackTrace();
                return REMOTE_EXCEPTION_CODE;
            }
        }
        return flag;
    }

    /**
     * Reboots the device through the system service.
     * The service must be connected with bindSystemAppService first.
     * @return Erros code or other information
     */
    public int reboot(){
        int flag = 0;
        if(systemAppAidlInterface == null){
            return INTERFACE_NULL_CODE;
        }else {
            try {
                flag = SUCCESS_CODE;
                systemAppAidlInterface.reboot();
            } catch (RemoteException e) {
                e.printStackTrace();
                return REMOTE_EXCEPTION_CODE;
            }
        }
        return flag;

    }


    /**
     * Start module to track user's behavior.
     * @return Erros code or other information
     */
    public int trackStart(){
        int flag = 0;
        if(systemAppAidlInterface == null){
            return INTERFACE_NULL_CODE;
        }else {
            try {
                systemAppAidlInterface.Trackstart();
                flag = SUCCESS_CODE;
            } catch (RemoteException e) {
                e.printStackTrace();
                return REMOTE_EXCEPTION_CODE;
            }
        }
        return flag;
    }

    /**
     * Stop module to track user's behavior.
     * @return Erros code or other information
     */
    public int trackStop(){
        int flag = 0;
        if(systemAppAidlInterface == null){
            return INTERFACE_NULL_CODE;
        }else {
            try {
                systemAppAidlInterface.Trackstop();
                flag = SUCCESS_CODE;
            } catch (RemoteException e) {
                e.printStackTrace();
                return REMOTE_EXCEPTION_CODE;
            }
        }
        return flag;
    }

    /**
     * Queries usage stats for the given day.
     * @param date The day as "yyyyMMdd"
     * @return the stats, or null on a bad date, a missing service or a failed call
     */
    public List getUsageStats(String date){
        List mList = null;
        if (date == null){
            Log.e("getUsageStats", "String yyyyMMdd should not be null");
            return null;
        }
        if (systemAppAidlInterface == null){
            Log.e("getUsageStats", "systemAppAidlInterface is null");
            return null;
        }

        // Non-lenient parsing rejects dates such as 20230230 instead of rolling them over.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        formatter.setLenient(false);
        Date parseDate = null;
        try {
             // The date is parsed in the default time zone, so the range starts at local midnight.
             parseDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("getUsageStats", "String yyyyMMdd format wrong");
            return mList;
        }

        // query the whole day starting at the parsed date
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate);
        long  startTime = calendar.getTimeInMillis();
        // Adding a day instead of 86,400,000 ms keeps the range to one calendar day when daylight
        // saving time changes.
        calendar.add(Calendar.DAY_OF_YEAR,1);
        long  endTime = calendar.getTimeInMillis();

        try {
            mList = systemAppAidlInterface.queryUsageStats(0, startTime,endTime);
        } catch (RemoteException e) {
            e.printStackTrace();
            mList = null;
        }
        return mList;
    }

    /**
     * The service must be connected with bindSystemAppService first.
     * @return the IP configuration, or null if the service is not connected or the call failed
     */
    public MyIpConfiguration getIpConfiguration(){
        if(systemAppAidlInterface == null){
            Log.e("getIpConfiguration", "systemAppAidlInterface is null");
            return null;
        }

        MyIpConfiguration mMyIpConfiguration = null;

        // A RemoteException is logged and null is returned, the same as when the service is not
        // connected.
        try {
            mMyIpConfiguration = systemAppAidlInterface.getConfiguration();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return mMyIpConfiguration;
    }

    /**
     * The service must be connected with bindSystemAppService first.
     * @return Erros code or other information
     */
    public int saveDhcpConfig(){
        int flag = 0;
        if(systemAppAidlInterface == null){
            return INTERFACE_NULL_CODE;
        }else {
            try {
                flag = SUCCESS_CODE;
                systemAppAidlInterface.saveDhcpConfig();
            } catch (RemoteException e) {
                e.printStackTrace();
                return REMOTE_EXCEPTION_CODE;
            }
        }
        return flag;
    }

    /**
     * The service must be connected with bindSystemAppService first.
     * @param ip eg:"192.168.1.33"
     * @param mask eg:"255.255.255.0"
     * @param gateway eg:"192.168.1.1"
     * @param dns1 eg:"192.168.1.1"
     * @return Erros code or other information
     */
    public int saveStaticConfig(String ip,String mask,String gateway,String dns1){
        int flag = 0;
        if(systemAppAidlInterface == null){
            return INTERFACE_NULL_CODE;
        }else {
            try {
                flag = systemAppAidlInterface.saveStaticConfig(ip,mask,gateway,dns1);
            } catch (RemoteException e) {
                e.printStackTrace();
                return REMOTE_EXCEPTION_CODE;
            }
        }
        return flag;
    }


    /**
     * The service must be connected with bindSystemAppService first.
     * @param disable If TRUE,hide Home.If false,show Home.
     * @return Erros code or other information
     */
    public int disableHome(boolean disable){
        int flag = 0;
        if(systemAppAidlInterface == null){
            return INTERFACE_NULL_CODE;
        }else if (activityManager == null){
            return ACTIVITY_MANAGER_CODE;
        }else {
            try {
                flag = SUCCESS_CODE;
                systemAppAidlInterface.disableHome(disable);
            } catch (RemoteException e) {
                e.printStackTrace();
                return REMOTE_EXCEPTION_CODE;
            }
        }
        return flag;

    }


    /**
     * The service must be connected with bindSystemAppService first.
     * @param disable If TRUE,hide menu.If false,show menu.
     * @return Erros code or other information
     */
    public int disableMenu(boolean disable){
        int flag = 0;
        if(systemAppAidlInterface == null){
            return INTERFACE_NULL_CODE;
        }else if (activityManager == null){
            return ACTIVITY_MANAGER_CODE;
        }else {
            try {
                flag = SUCCESS_CODE;
                systemAppAidlInterface.disableMenu(disable);
            } catch (RemoteException e) {
                e.printStackTrace();
                return REMOTE_EXCEPTION_CODE;
            }
        }
        return flag;

    }


    /**
     * The service must be connected with bindSystemAppService first.
     * @param disable If TRUE, hide StatusBar.If false,show StatusBar.
     * @return Erros code or other information
     */
    public int disableStatusbar(boolean disable){
        int flag = 0;
        if(systemAppAidlInterface == null){
            return INTERFACE_NULL_CODE;
        }else if (activityManager == null){
            return ACTIVITY_MANAGER_CODE;
        }else {
            try {
                flag = SUCCESS_CODE;
                systemAppAidlInterface.disableStatusbar(disable);
            } catch (RemoteException e) {
                e.printStackTrace();
                return REMOTE_EXCEPTION_CODE;
            }
        }
        return flag;

    }

    /**
     * The service must be connected with bindSystemAppService first.
     * @param id The id of the APN
     * @return true if successed,and false if failed
     * @throws RemoteException
     */
    public boolean setDefaultApn(int id) throws RemoteException {
        return systemAppAidlInterface.setDefaultApn(id);
    }

    /**
     * The service must be connected with bindSystemAppService first.
     * @return Erros code or other information
     * @throws RemoteException
     */
    public int addApn(ContentValues values) throws RemoteException {
        return systemAppAidlInterface.addApn(values);
    }

    /**
     * Enables or disables mobile data.
     * @param enable true to enable mobile data
     * @throws RemoteException
     */
    public void setDataEnabled(boolean enable) throws RemoteException {
        systemAppAidlInterface.setDataEnabled(enable);
    }

    /**
     * Enables or disables mobile data for one SIM card.
     * @param subId The ID of SIM card
     * @param enable true to enable mobile data
     * @throws RemoteException
     */
    public void setDataEnabled(int subId ,boolean enable) throws RemoteException {
        systemAppAidlInterface.setDataEnabled2(subId,enable);
    }

    /**
     * The service must be connected with bindSystemAppService first.
     * @return true: opened,false: closed
     * @throws RemoteException
     */
    public boolean getDataEnabled() throws RemoteException {
        return systemAppAidlInterface.getDataEnabled();
    }

    /**
     * The service must be connected with bindSystemAppService first.
     * @param subId The ID of SIM card
     * @return true: opened,false: closed
     * @throws RemoteException
     */
    public boolean getDataEnabled(int subId) throws RemoteException {
        return systemAppAidlInterface.getDataEnabled1(subId);
    }

    /**
     * Sets the default data SIM card.
     * @param subId The ID of SIM card
     * @throws RemoteException
     */
    public void setDefaultDataSubId(int subId) throws RemoteException {
        systemAppAidlInterface.setDefaultDataSubId(subId);
    }

    /**
     * Gets the default data SIM card.
     * @return The ID of SIM card
     * @throws RemoteException
     */
    public int getDefaultDataSubId() throws RemoteException {
        return systemAppAidlInterface.getDefaultDataSubId();
    }

    /**
     * Called once the bind result is known; false means no interface was obtained.
     */
    public interface SystemAppConnect{
        /**
         * This is callback , which is invoked when the service is
         * connected.
         * <p>To use this callback before any other method of SystemApp</p>
         * @param  success     Represents whether the service interface was obtained.
         */
        public void onServiceConnected(boolean success);
    }
}
