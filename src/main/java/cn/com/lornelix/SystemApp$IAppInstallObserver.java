package cn.com.lornelix;

/**
 * Reports when a package install has finished.
 */
public interface SystemApp$IAppInstallObserver {
    /**
     * 
     * @param pkgName 包名
     * @param returnCode 返回码
     * @param msg 其他信息
     */
    public abstract void onInstallFinished(String pkgName, int returnCode, String msg);
}
