package cn.com.lornelix;

import android.content.Context;

/**
 * Looks up the resources of the host application by name, so the SDK carries no R class.
 */
public class MResource {
    /**
     * @param className 资源类型, 如 "layout", "id"
     * @param name      资源名
     * @return 资源id, 找不到时为0
     */
    public static int getIdByName(Context context, String className, String name) {
        // Only the host package's resources are searched. A wrong type or name yields 0, not an
        // exception.
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }
}
