/*
 * Reports a finished deletion's package name, return code and message.
 */
package cn.com.lornelix;

public interface SystemApp$IAppDeleteObserver {
    public abstract void onDeleteFinished(String pkgName, int returnCode, String msg);
}
