package cn.com.lornelix;

/**
 * Called once the bind result is known; false means no interface was obtained.
 */
public interface SystemApp$SystemAppConnect{
    /**
     * This is callback , which is invoked when the service is
     * connected.
     * <p>To use this callback before any other method of SystemApp</p>
     * @param  success     Represents whether the service interface was obtained.
     */
    public void onServiceConnected(boolean success);
}
