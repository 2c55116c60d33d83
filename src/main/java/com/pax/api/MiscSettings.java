/*
 * Static facade that forwards device-control requests to system binder services looked up through
 * ServiceManager. These cover share network, mobile data, system bars, hardware keys, launcher,
 * APNs, power, updates, service registry, backup and restore, shell commands and SIM switching.
 * Nearly every method gets a fresh device manager proxy from getPDMBinder, makes one remote call
 * and maps failures to MiscException: code 1 when the service is not registered, code 100 on
 * NoSuchMethodError, and the RemoteException message otherwise. The key event methods instead
 * share a lazily cached misc service proxy and a process-local enabled flag, so mapKeyEvent
 * depends on enableKeyEvent having succeeded first in the same process.
 */
package com.pax.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IPaxMiscService;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import device.rpc.RpcNative;
import device.rpc.PlatformUtil;
import device.rpc.ZipUtil;

import com.brimenix.os.IPaxDeviceManager;
import com.brimenix.os.ISwitchSimCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiscSettings {

    private static final String TAG = "MiscSettings";
    /**
     * Created on first use by whichever of enableKeyEvent, disableKeyEvent or mapKeyEvent runs
     * first, then reused; nothing ever resets it, so a proxy obtained once stays in use for the
     * life of the process.
     */
    private static IPaxMiscService miscService = null;  
    /**
     * Records only what this process last asked for: true after a successful enableKeyEvent, false
     * after a successful disableKeyEvent, and read by mapKeyEvent as its gate. It is never queried
     * from the service, so it starts false in every new process.
     */
    private static boolean keyEventEnable = false;
	/**
	 * All members are static and this private constructor blocks instantiation, so the two static
	 * fields above are shared by every caller in the process.
	 */
	private MiscSettings() {
	}
	
	/**
	 * Enable share network
	 * @return true: success false: failed
	 */
	public static boolean enableShareNetwork(){
	    // True only when the remote call returns normally; a missing service, a RemoteException or
	    // a NoSuchMethodError all leave it false, and the method never throws.
	    boolean flag = false;
	    IPaxDeviceManager binder = getPDMBinder();
	    if(binder != null){
	        try {
                binder.setShareNetworkEnabled(true);
                flag = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
	    }
	    return flag;
	}
	
	/**
     * Disable share network
     * @return true: success false: failed
     */
	public static boolean disableShareNetwork(){
	    // Same pattern as enableShareNetwork with false passed to the service; failures are
	    // reported only through the return value.
	    boolean flag = false;
	    IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setShareNetworkEnabled(false);
                flag = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        }
        return flag;
	}
	
	/**
     * Enable mobile data
     * @return true: success false: failed
     */
	public static boolean enableMobileData(){
	    // Like the share network pair, the two mobile data methods report failure by returning
	    // false rather than by throwing MiscException as the later setters do.
	    boolean flag = false;
	    IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setMobileDataEnabled(true);
                flag = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        }
        return flag;
	}
	
	/**
     * Disable mobile data
     * @return true: success false: failed
     */
	public static boolean disableMobileData(){
	    boolean flag = false;
	    IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setMobileDataEnabled(false);
                flag = true;
            } catch (RemoteException e) {
                e.printStackTrace();
                
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        }
        return flag;
	}
	
	/**
	 * enable key event
	 * @return true: success false: failed
	 */
	public static boolean enableKeyEvent(){
	    boolean flag = false;
       // The service is looked up on every call and its absence returns false, even when a proxy
       // is already cached in miscService.
       IBinder binder = ServiceManager.getService("PaxMiscService");
       if (binder != null) {
           if (miscService == null) {
               // A null proxy leaves miscService null and returns false, so the next call tries
               // again.
               miscService = IPaxMiscService.Stub.asInterface(binder);
               if (miscService == null) {
                   return flag;
               }
           }
           try {
               miscService.enableKeyEvent();
               // Set only after the remote call succeeds, so a RemoteException leaves mapKeyEvent
               // still refusing to forward mappings.
               keyEventEnable = true;
               flag = true;
           } catch (RemoteException e) {
               e.printStackTrace();
           }   
       }
       return flag;  
	}
	
	/**
	 * disable key event
	 * @return true: success false: failed
	 */
	public static boolean disableKeyEvent(){
        boolean flag = false;
        IBinder binder = ServiceManager.getService("PaxMiscService");
        if(binder != null){
            if (miscService == null) {
                miscService = IPaxMiscService.Stub.asInterface(binder);
                if (miscService == null) {
                    return flag;
                }
            }
            try {
                // On RemoteException the flag keeps its previous value and false is returned, with
                // nothing printed.
                miscService.disableKeyEvent();
                keyEventEnable = false;
                flag = true;
            } catch (RemoteException e) {
            }
        }
        return flag;
	}
	
	/**
	 * map one of the supported key codes to another key value,
	 * only while key events are enabled
	 * @return true: success false: failed
	 */
	public static boolean mapKeyEvent(int keyCode, int action){
        // Unlike the enable and disable methods, the lookup result goes straight to asInterface,
        // so an unregistered service yields a null proxy and the method returns false.
        boolean flag = false;
        if (miscService == null) {
            miscService = IPaxMiscService.Stub.asInterface(ServiceManager.getService("PaxMiscService"));
            if (miscService == null) {
                return flag;
            }
        }
        // Only the five listed key codes are forwarded, and only after enableKeyEvent succeeded in
        // this process; for example keyCode 13 with keyEventEnable true reaches the service, while
        // keyCode 14, or any code before enableKeyEvent, returns false without a remote call.
        if (keyEventEnable && (keyCode == 27 || keyCode == 8 || keyCode == 13
                || keyCode == 7 || keyCode == 21)) {
            try {
                // The result comes from the service itself, so true means the service accepted the
                // mapping.
                flag = miscService.mapKeyEvent(keyCode, action);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return flag;
	}
	
	/**
	 * Mode values accepted by switchTouchMode; any other integer makes it return without sending
	 * an intent.
	 */
	public static final int PEN_TOUCH = 1;
	public static final int FINGER_TOUCH = 2;
	/**
	 * Sends a service intent with action TPSERVICE_ACTION and an action extra: PEN_TOUCH sends
	 * disable, FINGER_TOUCH sends enable. The calling thread then blocks for 300 ms; no result
	 * from the service is read.
	 */
	public static void switchTouchMode(Context context, int mode) {
		Intent start = new Intent();
		if (mode == PEN_TOUCH) {
			start.putExtra("action", "disable");
		} else if (mode == FINGER_TOUCH) {
			start.putExtra("action", "enable");
		} else {
			return;
		}
		
		start.setAction(TPSERVICE_ACTION);
		context.startService(start);
		// wait tpservice execute
		try {
			// An interrupt ends the pause early and the method still returns normally.
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Declared after its use in switchTouchMode; as a compile-time constant its position in the
	 * class does not matter.
	 */
	private static final String TPSERVICE_ACTION = "com.pax.signature.TPService.ACTION";
	
	/**
	 * Looks the device manager up by name on every call without caching, so callers always get the
	 * currently registered instance. It returns null when no service named DeviceManagerService is
	 * registered, which callers turn into MiscException code 1 or a false result.
	 */
	protected static IPaxDeviceManager getPDMBinder(){
        IBinder pdm = ServiceManager.getService("DeviceManagerService");
        if (pdm == null) {
            return null;
        }
        
        // asInterface yields either a local object or a proxy wrapping the binder, so callers use
        // the same interface either way.
        return IPaxDeviceManager.Stub.asInterface(pdm);
	}
	
	/**
	 * get device TSN
	 * @return TSN String
	 */
	public static String getDeviceTSN() throws MiscException{
	    // The empty default is never returned: every path either assigns the remote value or
	    // throws.
	    String TSN = "";
	    IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                TSN = binder.getDeviceTSN();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            // A missing device manager throws code 1 here, the convention followed by the setters
            // and string getters below.
            throw new MiscException((byte) 1);
        }

	    return TSN;
	}
	
	/**
     * get formatted custom version
     * @return custom version String
     */
	public static String getFormattedCustomVersion() throws MiscException{
	    String formattedCustomVersion = "";
	    IPaxDeviceManager binder = getPDMBinder();
	    if(binder != null){
            try {
                formattedCustomVersion = binder.getFormattedCustomVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
	    }else{
            throw new MiscException((byte) 1);
	    }
        
        return formattedCustomVersion;
	}
	
	/**
     * reset statusbar
     */
	public static void resetStatusBar() throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.resetStatusBar();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
	}
	
	/**
     * set statusbar invisible status 
     * @param isInvisible true:invisible,false:visible
     */
	public static void setStatusBarInvisible(boolean isInvisible) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setStatusBarInvisible(isInvisible);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
	}
	
	/**
	 * get statusbar invisible status
	 * @return is it invisible;
	 */
	public static boolean isStatusBarInvisible() throws MiscException{
		// Defaults to true and, unlike the setters, a missing device manager does not throw, so
		// the bar is then reported as invisible. NoSuchMethodError is not caught in this getter
		// and reaches the caller as an Error.
		boolean flags = true;
		IPaxDeviceManager binder = getPDMBinder();
		if (binder != null) {
			try {
				flags = binder.isStatusBarInvisible();
			} catch (RemoteException e) {
				e.printStackTrace();
				throw new MiscException(e.getMessage());
			} 
		}
		return flags;
	}

	
	/**
     * set navigationbar invisible status 
     * @param isInvisible true:invisible,false:visible
     */
	public static void setNavigationBarInvisible(boolean isInvisible) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setNavigationBarInvisible(isInvisible);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
	}
	
	/**
	 * get navigationbar invisible status
	 * @return is it invisible;
	 */
	public static boolean isNavigationBarInvisible() throws MiscException{
		// As in isStatusBarInvisible, an absent device manager returns true instead of throwing
		// code 1; only remote failures throw.
		boolean flags = true;
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                flags = binder.isNavigationBarInvisible();
            } catch (RemoteException e) {
                // This RemoteException path throws without printing the stack trace, unlike the
                // matching setter.
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }
		return flags;
	}
	
	/**
     * set statusbar disable status
     * @param isDisabled true:disabled,false:enable
     */
	public static void setStatusBarDisable(boolean isDisabled) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setStatusBarDisable(isDisabled);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
	}
	
	/**
	 * get statusbar disable status
	 * @return is it disabled;
	 */
	public static boolean isStatusBarDisabled() throws MiscException{
		// The is...Disabled getters that follow share this shape: true when the device manager is
		// absent, MiscException for remote failures or code 100 for a missing method.
		boolean flags = true;
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                flags = binder.isStatusBarDisabled();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }
		return flags;
	}
	
	/**
     * set navigationbar disable status
     * @param isDisabled true:disable,false:enable
     */
	public static void setNavigationBarDisable(boolean isDisabled) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setNavigationBarDisable(isDisabled);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
	}
	
	/**
	 * get navigationbar disable status
	 * @return is it disable;
	 */
	public static boolean isNavigationBarDisabled() throws MiscException{
		boolean flags = true;
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                flags = binder.isNavigationBarDisabled();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }
		return flags;
	}
	
	/**
     * set back key disable status
     * @param isDisabled true:disable,false:enable
     */
	public static void setBackKeyDisable(boolean isDisabled) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setBackKeyDisable(isDisabled);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
	}
	
	/**
	 * get back key disable status
	 * @return is it disable;
	 */
	public static boolean isBackKeyDisabled() throws MiscException{
		boolean flags = true;
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                flags = binder.isBackKeyDisabled();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }
		return flags;
	}
	
	/**
     * set recent key disable status
     * @param isDisabled true:disable,false:enable
     */
	public static void setRecentKeyDisable(boolean isDisabled) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setRecentKeyDisable(isDisabled);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
	}
	
	/**
	 * get recent key disable status
	 * @return is it disable;
	 */
	public static boolean isRecentKeyDisabled() throws MiscException{
		boolean flags = true;
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                flags = binder.isRecentKeyDisabled();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }
		return flags;
	}
	
	/**
     * set home key disable status
     * @param isDisabled true:disable,false:enable
     */
	public static void setHomeKeyDisable(boolean isDisabled) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setHomeKeyDisable(isDisabled);   
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
	}
	
	/**
	 * get home key disable status
	 * @return is it disable;
	 */
	public static boolean isHomeKeyDisabled() throws MiscException{
		// Returns true both when the home key really is disabled and when the device manager is
		// not registered, so callers cannot tell these apart from the result.
		boolean flags = true;
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                flags = binder.isHomeKeyDisabled();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }
		return flags;
	}
	
	/**
     * set power key disable status
     * @param isDisabled true:disable,false:enable
     */
	public static void setPowerKeyDisable(boolean isDisabled) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setPowerKeyDisable(isDisabled);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
	}
	
	/**
	 * get power key disable status
	 * @return is it disable;
	 */
	public static boolean isPowerKeyDisabled() throws MiscException{
		boolean flags = true;
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                flags = binder.isPowerKeyDisabled();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }
		return flags;
	}
	/**
     * set enter default launcher unconditional
     * @param isUnconditional true:not to verify,false:to verify
     */
	public static void setEnterDefaultLauncherUnconditional(boolean isUnconditional) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setEnterDefaultLauncherUnconditional(isUnconditional);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
	}
	
	/**
	 * get enter default launcher unconditional
	 * @return is it unconditional;
	 */
	public static boolean isEnterDefaultLauncherUnconditional() throws MiscException{
		// Defaults to true, meaning unconditional, when no device manager is registered.
		boolean flags = true;
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                flags = binder.isEnterDefaultLauncherUnconditional();
            } catch (RemoteException e) {
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }
		return flags;
	}
	
	/**
     * get default launcher package name
     * @return Package name String
     */	
	public static String getDefaultLauncherPackageName() throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        String packageName = "";
        if(binder != null){
            try {
                packageName = binder.getDefaultLauncherPackageName();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
        return packageName;
	}
	
	   
    /**
     * get default launcher activity name
     * @return Activity name String
     */  
    public static String getDefaultLauncherActivityName() throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();        
        String activityName = "";
        if(binder != null){
            try {
                activityName = binder.getDefaultLauncherActivityName();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
        return activityName;
    }
    
    /**
     * reboot this device
     */  
    public static void reboot() throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.reboot();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
    }
    
    /**
     * check permission
     * @param key sign byte[]
     * @param msg msg byte[]
     * @return permission check result
     */  
    public static int checkPermission(byte[] key, byte[] msg) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        // The service's int is returned unchanged; 0 is only the starting value and is overwritten
        // on every path that does not throw.
        int  mPermission = 0;
        if(binder != null){
            try {
                mPermission = binder.checkPermission(key,msg);
            } catch (RemoteException e) {    
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
        return mPermission;
    }
    
    /**
     * get the permission list of a package
     * @param packageName package name
     * @return permission list
     */  
     public static List getPackagePermissionList(byte[] packageName) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        // Raw List; its element type is whatever the service returns.
        List list ;
        String permission = "";
        if(binder != null){
            try {
                // Converts the name bytes with the platform default charset, which is UTF-8 on
                // Android.
                permission= new String(packageName);
                list =  binder.getPackagePermissionList(permission);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) { 
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
    
        return list;
    }
    
    /**
     * force CMWAP connnection
     * @param apnName APN name
     * @param apnType apn type
     * @param apnServer apn server
     * @return result of the service
     */
    public static int switchAPN(String apnName, String apnType, String apnServer) throws MiscException {
        IPaxDeviceManager binder = getPDMBinder();
        int flag;
        if(binder != null){
           try {
                // This overload calls forceCMWapConnection, while the five-argument overload calls
                // changeApn; Java tells them apart only by argument count and types.
                flag = binder.forceCMWapConnection(apnName, apnType, apnServer);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
       return flag;
    }
    
    /**
     * change apn
     * @param apnName APN name
     * @param apnProxy APN proxy
     * @param username username
     * @param password password
     * @param networktype network type
     * @return result of the service
     */
    public static int switchAPN(String apnName, String apnProxy, String username,String password, int networktype) throws MiscException {
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                // Returns from inside the try, so the service's int result passes through
                // untouched.
                return binder.changeApn(apnName, apnProxy, username, password, networktype);
            } catch (RemoteException e) {
                e.printStackTrace(); 
                throw new MiscException(e.getMessage());  
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
        
    }
    
    /**
     * set ped title
     * @param title ped title, ignored when null
     */
    public static void setPedTitle(String title) throws MiscException {
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            // A null title is skipped silently, but a missing device manager still throws code 1
            // because that check comes first.
            if(title != null){
                try {
                    binder.setPedTitle(title);
                } catch (RemoteException e) {
                    e.printStackTrace();  
                    throw new MiscException(e.getMessage());   
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                    throw new MiscException((byte) 100);
                }
            }
        }else{
            throw new MiscException((byte) 1);
        }
    }
    
    /**
     * set ped amount
     * @param amount ped amount
     */
    public static void setPedAmount(String amount) throws MiscException {
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                // Unlike setPedTitle, the amount is forwarded even when null.
                binder.setPedAmount(amount);
            } catch (RemoteException e) {
                e.printStackTrace();  
                throw new MiscException(e.getMessage());   
            } catch (NoSuchMethodError e) {
                e.printStackTrace(); 
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
  
    }
    
    /**
     * set wifi sleep policy
     * @param policy sleep policy
     */
    public static void setWifiSleepPolicy(int policy) throws MiscException {
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                // The policy value is passed through with no range check here, so any validation
                // is left to the service.
                binder.setWifiSleepPolicy(policy);
            } catch (RemoteException e) {
                e.printStackTrace(); 
                throw new MiscException(e.getMessage());   
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
    }
    
    /**
     * set settings need password
     * @param enable
     */
    public static void setSettingsNeedPassword(boolean enable) throws MiscException {
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.setSettingsNeedPassword(enable);
            } catch (RemoteException e) {
                e.printStackTrace();   
                throw new MiscException(e.getMessage());              
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
    }
    
    /**
     * shutdown
     */
    public static void shutdown() throws MiscException {
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                binder.shutdown();
            } catch (RemoteException e) {
                e.printStackTrace();   
                throw new MiscException(e.getMessage());             
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
    }
    
    /**
     * update
     * @param flags
     * @param path
     */
    public static void update(int flags, String path) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                // flags and path go to the service as given; nothing here checks that path exists.
                binder.update(flags, path);
            } catch (RemoteException e) {
                e.printStackTrace();   
                throw new MiscException(e.getMessage());             
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
    }
    
    /**
     * add service
     * @param name
     * @param service(binder)
     */
    public static void addService(String name, IBinder service) throws MiscException 
    {
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                // Registration goes through the device manager rather than ServiceManager
                // directly, as do getService, checkService and listServices below.
                binder.addService(name, service);
            } catch (RemoteException e) {
                e.printStackTrace();    
                throw new MiscException(e.getMessage());            
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
        
    }
    
    /**
     * get service
     * @param name
     * @return binder
     */
    public static IBinder getService(String name) throws MiscException 
    {
        IBinder computeBinder = null ;
        
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                computeBinder = binder.getService(name);
            } catch (RemoteException e) {
                e.printStackTrace();   
                throw new MiscException(e.getMessage());              
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
        
        // Whatever the service returns for this name, including null, is passed back unchanged.
        return computeBinder;
    }
    
    /**
     * check service
     * @param name
     * @return Binder(may null)
     */
    public static IBinder checkService(String name) throws MiscException
    {
        IBinder bindService = null;
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                bindService = binder.checkService(name);
            } catch (RemoteException e) {
                e.printStackTrace();  
                throw new MiscException(e.getMessage());               
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
        
        return bindService;
    }
    
    /**
     * list services
     * @return String array,include all service name,may null
     */
    public static String[] listServices() throws MiscException
    {
        // A null array from the service is returned as null, not as an empty array.
        String[] computeService = null;
        IPaxDeviceManager binder = getPDMBinder();
        if(binder != null){
            try {
                computeService = binder.listServices();
            } catch (RemoteException e) {
                e.printStackTrace();  
                throw new MiscException(e.getMessage());              
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
        
        return computeService;
    }
    
    /**
     * setDisplayPedBody
     * @param isDisplay
     */
    public static void setDisplayPedBody(boolean isDisplay)throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        
        if(binder != null){
            try {
                binder.setDisplayPedBody(isDisplay);
            } catch (RemoteException e) {
                e.printStackTrace();   
                throw new MiscException(e.getMessage());            
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
    }
    
    /**
     * delete all .zip files in a directory
     * @param dirPath
     */
    private static void delAllFiles(String dirPath) {
        // Removes only entries whose names end in .zip directly inside dirPath, and the result of
        // each delete is not checked.
        File fileDir = new File(dirPath);
        File[] files = fileDir.listFiles();
        for (int i = 0; i < files.length; ++i) {
            if (files[i].getName().endsWith(".zip")) {
                files[i].delete();
            }
        }
    }
    
    /**
     * app data backup
     * @param context
     * @param packageList
     * @param backUpPath(including the file name, eg: "/sdcard/backup/test.bak")
     * @return int
     */
    public static int backup(Context context,List packageList, String backUpPath) throws MiscException {
        // Stays -1 for the directory failures below and ends as the last packageDataBackup result,
        // which is 0 when every package succeeded.
        int ret = -1;
        
        // Missing arguments and uninstalled packages both throw code 98 before any file or service
        // work is done.
        if (context == null 
                || packageList == null || packageList.isEmpty() 
                || TextUtils.isEmpty(backUpPath)) {
            throw new MiscException((byte) 98);
        }
        
        if (!PlatformUtil.checkPackagesInstalled(context, packageList)) {
            throw new MiscException((byte) 98);
        }
        
        // Strips the file name to get the destination directory, for example
        // /sdcard/backup/test.bak gives /sdcard/backup; backUpPath must contain a slash for this
        // substring to work.
        String path = backUpPath.substring(0, backUpPath.lastIndexOf("/"));
        File destDir = new File(path);
        // A missing directory is created, an existing unwritable one returns -1, and both
        // directory failures return before the device manager is contacted.
        if(!destDir.exists()){
            if( !destDir.mkdirs() )
                return -1;
        } else if(!destDir.canWrite()){
            return -1;
        }
        
        IPaxDeviceManager pdm = getPDMBinder();
        if (pdm == null) {
            throw new MiscException((byte) 1);
        }
        
        // Collects the staged archive paths in package order; they are zipped together and deleted
        // only after every package succeeded.
        List<String> destFileList = new ArrayList<String>();
        Iterator iterator = packageList.iterator();
        while (iterator.hasNext()) {
        	// Each element is cast to String, so every entry of packageList must be a String.
        	String pkgName = (String) iterator.next();
        	try {
        		// Each package is staged under a fixed name, for example package a.b becomes
        		// /Share/tmp/a.b.zip; restore later recovers the package name from this pattern.
        		String fileName = "/Share/tmp/" + pkgName + ".zip";
        		ret = pdm.packageDataBackup(pkgName, fileName);
        		if (ret == 0) {
        			destFileList.add(fileName);
        		} else {
        			delAllFiles("/Share/tmp/");
        			return ret;
        		}
        	} catch (RemoteException e) {
        		e.printStackTrace();
        		throw new MiscException(e.getMessage());
        	} catch (NoSuchMethodError e) {
        		e.printStackTrace();
        		throw new MiscException((byte) 100);
        	}
        }
        
        // pack the per-package archives into the backup file
        ZipUtil.zipFiles(destFileList, backUpPath);
        // delete the temporary archives
        ZipUtil.deleteFiles(destFileList);
        
        // make the parent directories accessible (0755)
        chmodRecursion(backUpPath);
        
        // Reached only when every package returned 0, so the value is 0; an empty list never gets
        // here because it throws 98 earlier.
        return ret;
    }
    
    /**
     * Walks up from the given file, applying 0755 to each existing ancestor directory but never to
     * the path itself or the root: /sdcard/backup/test.bak changes /sdcard/backup, then /sdcard,
     * and stops once the only slash left is at index 0.
     */
    private static void chmodRecursion(String path) {
        String strPath = path;
        while (strPath.lastIndexOf("/") > 0) {
            strPath = strPath.substring(0, strPath.lastIndexOf("/"));
            File file = new File(strPath);
            if (file.isDirectory()) {
                try {
                   // A failed chmod is printed and the walk moves on to the next ancestor.
                   RpcNative.chmod(strPath, (short)0755);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * app data restore
     * @param backUpPath(including the file name, eg: "/sdcard/backup/test.bak")
     * @return int
     */
    public static int restore(String backUpPath) throws MiscException {
        // Stays -1 when the backup file is missing or unzipFiles returns null; otherwise ends as
        // the last packageDataRestore result.
        int ret = -1;
        
        if (TextUtils.isEmpty(backUpPath)) {
            throw new MiscException((byte) 98);
        }
        
        // A missing file returns -1 instead of throwing, unlike an empty path, which throws 98.
        if (!(new File(backUpPath)).exists()) {
            return ret;
        }
        
        // The device manager is looked up only after the backup file is known to exist.
        IPaxDeviceManager pdm = getPDMBinder();
        if (pdm == null) {
            throw new MiscException((byte) 1);
        }
        
        List<String> destFileList = null;
        try {
        	String parent = "/Share/tmp";
        	// Extracts the combined archive into /Share/tmp; the returned paths are expected to be
        	// the per-package archives that backup wrote.
        	destFileList = ZipUtil.unzipFiles(backUpPath, parent);
        	if (destFileList != null) {
        		Iterator iterator = destFileList.iterator();
        		while (iterator.hasNext()) {
        			String strPath = (String) iterator.next();
        			// Takes the text between the last slash and the last .zip: /Share/tmp/a.b.zip
        			// gives start 10 and end 14, so substring(11, 14) is a.b. Each extracted path
        			// must therefore end with .zip.
        			int start = strPath.lastIndexOf("/");
        			int end = strPath.lastIndexOf(".zip");
        			String pkgName = strPath.substring(start + 1, end);
        			ret = pdm.packageDataRestore(pkgName, strPath);
        			// Restoration stops at the first nonzero result and returns it, so packages
        			// after it are not restored and the extracted files stay in /Share/tmp.
        			if (ret != 0) {
        				return ret;
        			}
        		}
        		// delete the extracted archives
        		ZipUtil.deleteFiles(destFileList);
        	}
        } catch (RemoteException e) {
        	e.printStackTrace();
        	throw new MiscException(e.getMessage());
        } catch (NoSuchMethodError e) {
        	e.printStackTrace();
        	throw new MiscException((byte) 100);
        }
        
        return ret;
        
    }
    
    /**
     * factory recovery
     */
    public static void recovery() throws MiscException {
        IPaxDeviceManager binder = getPDMBinder();
        if (binder != null) {
            try {
                binder.recovery();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        } else {
            throw new MiscException((byte) 1);
        }
    }
    
    /**
     * execute floowing commands, including ifconfig, iptables,
     * ip6tables, ping, ping6, route, netcfg and ip.
     * 
     * @param command - the commands invoke
     */
    public static void execRootCmd(String command) throws MiscException {
        // Allowed programs; the first token must equal one of these exactly, so a path such as
        // /system/bin/ping or a partial name such as pin is rejected.
        String[] validCmd = new String[]{"ifconfig", "iptables", "ip6tables", "ping", "ping6", "route", "netcfg", "ip"};
                           
        // Fetched before validation but checked after it, so a rejected command throws 98 even
        // when the device manager is missing.
        IPaxDeviceManager binder = getPDMBinder();
        
        // reject command separators and other shell operators
        if (command == null || command.length() <= 0 || command.indexOf(";") >= 0
                || Pattern.compile("[&|`$<>\\r\\n]").matcher(command).find()) {
            throw new MiscException((byte) 98);
        }
        
        String cmd = "";
        // Splits off the first whitespace-delimited token: ping -c 1 host gives ping. A leading
        // space yields an empty first token, which matches nothing and is rejected.
        String cmdName = command.split("\\s", 2)[0];
        
        for (int i = 0; i < validCmd.length; i++) {
            if (cmdName.equals(validCmd[i])) {
                cmd = validCmd[i];
            }
        }
        
        // An empty cmd means no allowed name matched the first token.
        if (cmd.length() <= 0) 
            throw new MiscException((byte) 98);
        
        if (binder != null) {
           try {
                // The full command string is forwarded as given, not just the matched name.
                binder.execShellCmd(command);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
    }

    /**
     * set volume key disable status
     * @param isInvisible true:disable,false:enable
     */
    public static void setVolumeKeyDisable(boolean isInvisible) throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        
        if(binder != null){
            try {
                // Despite its name, the isInvisible parameter is the disable flag: true disables
                // the volume keys.
                binder.setVolumeKeyDisable(isInvisible);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
    }

    /**
     * get volume key disable status
     * @return is it disable;
     */
    public static boolean isVolumeKeyDisable() throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        // Unlike the other key getters, a missing device manager throws code 1 here instead of
        // returning true, so flags needs no default.
        boolean flags;
        
        if(binder != null){
            try {
                flags = binder.isVolumeKeyDisable();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
        
        return flags;
    }
	
	
    /**
     * set keyboard layout
     * @param isLandscape true:landscape,false:portrait
     * @return true: success false: failed
     */
    public static boolean setKeyboardLayoutLandscape(boolean isLandscape) throws MiscException{
        // True unless a native call throws IOException; a missing device manager and remote
        // failures throw instead.
        boolean result = true;
        IPaxDeviceManager binder = getPDMBinder();
        byte[] boradLayoutInfo;
        
        if(binder != null){
            try {
                // The layout bytes come from the service first, so a RemoteException leaves the
                // native keyboard settings untouched. The two native calls then run in order, so
                // an IOException from setKeyboardLayoutInfo leaves the new orientation already
                // applied.
                boradLayoutInfo = binder.getBoradLayoutInfo(isLandscape);
                RpcNative.setKeyboardLandscape(isLandscape);
                RpcNative.setKeyboardLayoutInfo(boradLayoutInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
        return result;
    }

    /**
     * get logs of app
     * @param filePath
     * @param startDate
     * @param endDate
     * @return int
     */
    public static int getAppLogs(String filePath,String startDate, String endDate) throws MiscException{
        
        // All three arguments are required; null or empty throws 98 before the file is touched.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            throw new MiscException((byte) 98);
        }
        
        File file = new File(filePath);
        
        // The output file is created, or checked for write access, before the dates are validated,
        // so a call with bad dates can still leave a new empty file behind.
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                throw new MiscException("File Can't be Create");
            }
        } else if (!file.canWrite()) {
            throw new MiscException("File Can't be Write");
        }
        
        // Accepts a four-digit year starting 19 or 20, a month 1 to 12 and a day 1 to 31,
        // separated by hyphens, with optional leading zeros on month and day. matches() requires
        // the whole string to fit, and days are not checked against the month's length.
        Pattern pattern = Pattern.compile("((19|20)[0-9]{2})-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])");
        Matcher matcher = pattern.matcher(startDate);
        
        if (!(matcher.matches())) {
            throw new MiscException((byte) 98);
        }
        
        matcher = pattern.matcher(endDate);
        if (!(matcher.matches())) {
            throw new MiscException((byte) 98);
        }
        
        try {
            // The native int result is returned unchanged; no binder is involved, so only
            // NoSuchMethodError is mapped.
            return RpcNative.getAppLogs(filePath, startDate, endDate);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new MiscException((byte) 100);
        }
    }

    
    /**
     * make deivce go to sleep
     */
    public static void goToSleep() throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        
        if(binder != null){
            try {
                binder.goToSleep();
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
    }

    
    /**
     * get device SP information
     * @return map
     */
    public static Map getSPInfo() throws MiscException{
        IPaxDeviceManager binder = getPDMBinder();
        // A map is always returned; it stays empty when the service returns a null Bundle.
        Map<String,String> spInfo = new HashMap<String,String>();
        Bundle bundle = null;
        List spInfoList = null;
        
        if(binder != null){
            try {
                bundle = binder.getSpInfo();
                if(bundle != null){
                    // The Bundle holds a serialized List under spinfo whose elements are Maps with
                    // itemTitle and itemContent entries; each pair becomes one title-to-content
                    // entry, and a repeated title keeps the last content.
                    spInfoList = (List)bundle.getSerializable("spinfo");
                    
                    for(int i=0;i<spInfoList.size();i++){
                        spInfo.put((String)(((Map)spInfoList.get(i)).get("itemTitle")),(String)(((Map)spInfoList.get(i)).get("itemContent")));
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new MiscException(e.getMessage());
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                throw new MiscException((byte) 100);
            }
        }else{
            throw new MiscException((byte) 1);
        }
        return spInfo;
    }

    /**
     * switch sim card
     * @param cardNumber
     * @return true: success false: failed
     */
    public static boolean switchSimCard(int cardNumber) throws MiscException{
        boolean success = true;
        IPaxDeviceManager binder = getPDMBinder();
        // Slot 0 becomes 1 when the callback has fired, slot 1 becomes 1 when it reported success;
        // the array is final so the anonymous callback can write results that the polling loop
        // reads.
        final byte result[] = new byte[2];
        
        if(binder == null){
            throw new MiscException((byte) 1);
        }
        
        // The callback arrives through binder IPC while this thread polls, so switchSimCard blocks
        // until it fires or the loop ends.
        ISwitchSimCallback cb = new ISwitchSimCallback.Stub() {
            @Override
            public void switchSimDone(boolean flag) {                
                Log.d(TAG, "switchSimDone flag:" + flag);
                result[0] = 1;
                if(flag){
                    result[1] = 1;
                }
            }
        };
        
        try {
            binder.switchSimCard(cardNumber,cb);
            // Polls once a second for at most 60 iterations, about 60 seconds; if the callback has
            // not fired by then, result[1] is still 0 and the method returns false.
            for(int i=0;i< 60 && result[0] != 1;i++){
                SystemClock.sleep(1000);
                Log.d(TAG, "switchSimDone i:" + i);
            }
            
            // False covers both a reported failure and a timeout with no callback.
            if(result[1] != 1)
                success = false;
        } catch (RemoteException e) {
            throw new MiscException(e.getMessage());                        
        }catch (NoSuchMethodError e) {
            e.printStackTrace();
            throw new MiscException((byte) 100);
        }        
        return success;
    }
    
    /**
     * enable/disable permission check
     * @param check
     */
    public static void enablePermissionCheck(boolean check) throws MiscException 
    {
         // The property value is the string 1 or 0.
         String value = check ? "1" : "0";
         // The SmartCardServcie lookup only gates the call: that service must be registered, but
         // the property itself is written through the device manager.
         IBinder biner = ServiceManager.getService("SmartCardServcie");    
         IPaxDeviceManager manager = getPDMBinder();
         
         if (biner == null || manager == null) {
             throw new MiscException((byte) 1);
         }
         
         try {
             // Only RemoteException is caught, so a NoSuchMethodError reaches the caller as an
             // Error.
             manager.setSystemProperty(PERMISSION_CHECK_ENABLE, value);
         } catch (RemoteException e) {
             e.printStackTrace();
             throw new MiscException(e.getMessage());
         }
    }
    
    /**
     * System property key written by enablePermissionCheck.
     */
    private static final String PERMISSION_CHECK_ENABLE = "pax.ctrl.permission.check";

     /**
     * Add APN information
     * @param apns
     * @return true: success false: failed
     */
    public static boolean addApns(byte[] apns) throws MiscException {
        boolean result = false;
        
        IPaxDeviceManager manager = getPDMBinder();
        // The service check comes before the argument check, so a null apns throws code 1 rather
        // than 98 when the device manager is missing.
        if (manager == null) 
            throw new MiscException((byte) 1);
        
        if (apns == null) 
            throw new MiscException((byte) 98);
        
        try {
            // The service's boolean is returned as is; NoSuchMethodError is not caught here.
            result = manager.addApns(apns);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new MiscException(e.getMessage());
        }
        
        return result;
    }
   
}
