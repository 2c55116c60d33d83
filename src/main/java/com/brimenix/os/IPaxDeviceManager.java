package com.brimenix.os;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IPaxDeviceManager extends IInterface {

    // Device TSN query function.
    String getDeviceTSN() throws RemoteException;
    String getFormattedCustomVersion() throws RemoteException;

    // Status bar settings functions.
    void resetStatusBar() throws RemoteException;

    void setStatusBarInvisible(boolean isInvisible) throws RemoteException;
    boolean isStatusBarInvisible() throws RemoteException;
    void setNavigationBarInvisible(boolean isInvisible) throws RemoteException;
    boolean isNavigationBarInvisible() throws RemoteException;

    void setStatusBarDisable(boolean bDisable) throws RemoteException;
    boolean isStatusBarDisabled() throws RemoteException;

    void setNavigationBarDisable(boolean bDisable) throws RemoteException;
    boolean isNavigationBarDisabled() throws RemoteException;

    // Disable special hard keys.
    void setBackKeyDisable(boolean bDisable) throws RemoteException;
    boolean isBackKeyDisabled() throws RemoteException;

    void setRecentKeyDisable(boolean bDisable) throws RemoteException;
    boolean isRecentKeyDisabled() throws RemoteException;

    void setHomeKeyDisable(boolean bDisable) throws RemoteException;
    boolean isHomeKeyDisabled() throws RemoteException;

    void setPowerKeyDisable(boolean bDisable) throws RemoteException;
    boolean isPowerKeyDisabled() throws RemoteException;

    // Default launcher related functions
    void setEnterDefaultLauncherUnconditional(boolean bUnconditional) throws RemoteException;
    boolean isEnterDefaultLauncherUnconditional() throws RemoteException;

    String getDefaultLauncherPackageName() throws RemoteException;
    String getDefaultLauncherActivityName() throws RemoteException;

    // PAX systemservice related functions
    void reboot() throws RemoteException;

    int checkPermission(byte[] r, byte[] w) throws RemoteException;

    int forceCMWapConnection(String apn, String username, String password) throws RemoteException;

    void setPedTitle(String title) throws RemoteException;
    void setPedAmount(String amount) throws RemoteException;

    void setWifiSleepPolicy(int policy) throws RemoteException;
    void setSettingsNeedPassword(boolean needPassword) throws RemoteException;
    void shutdown() throws RemoteException;

    void addService(String name, IBinder service) throws RemoteException;

    void setDisplayPedBody(boolean show) throws RemoteException;

    void recovery() throws RemoteException;

    void setShareNetworkEnabled(boolean enabled) throws RemoteException;
    boolean isShareNetworkEnabled() throws RemoteException;

    void setMobileDataEnabled(boolean enabled) throws RemoteException;
    boolean isMobileDataEnabled() throws RemoteException;

    IBinder getService(String name) throws RemoteException;
    IBinder checkService(String name) throws RemoteException;
    String[] listServices() throws RemoteException;
    int update(int device, String path) throws RemoteException;
    int packageDataBackup(String packageName, String backupFile) throws RemoteException;
    int packageDataRestore(String packageName, String restoreFile) throws RemoteException;
    void setMobileDataUidRule(int uid, boolean allow) throws RemoteException;
    void setWifiDataUidRule(int uid, boolean allow) throws RemoteException;
    void cleanFirewallRule() throws RemoteException;
    List getPackagePermissionList(String pkg) throws RemoteException;
    int execShellCmd(String cmd) throws RemoteException;
    void setVolumeKeyDisable(boolean bDisable) throws RemoteException;
    boolean isVolumeKeyDisable() throws RemoteException;
    int changeApn(String type, String url, String name, String proxy, int port) throws RemoteException;
    byte[] getBoradLayoutInfo(boolean showHardkey) throws RemoteException;
    void setBoardLayoutInfo(byte[] boardlayout) throws RemoteException;
    void goToSleep() throws RemoteException;
    Bundle getSpInfo() throws RemoteException;
    void setSpInfo(Bundle sp) throws RemoteException;
    void switchSimCard(int index, ISwitchSimCallback callback) throws RemoteException;

    byte[] GetParamProp(String key) throws RemoteException;
    int SetParamProp(String key, byte[] value) throws RemoteException;
    boolean addApns(byte[] values) throws RemoteException;
    void setSystemProperty(String key, String value) throws RemoteException;
    void setAdbEnabled(boolean bEnable) throws RemoteException;
    boolean isAdbEnabled() throws RemoteException;
    String getModemVersion() throws RemoteException;
}
