/*
 * Stand-in for EasyPermissions 1.x (pub.devrel.easypermissions.EasyPermissions) with the
 * support-library signatures the app calls; Central serves only 3.0.0, which needs androidx.
 * Checks and requests go to the platform; once every permission of a request is granted, the
 * receivers' methods annotated @AfterPermissionGranted(requestCode) are called.
 */
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;

public class EasyPermissions {

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The rationale is ignored; EasyPermissions would first show it in a dialog.
     */
    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        host.requestPermissions(perms, requestCode);
    }

    /**
     * No PermissionCallbacks are called, unlike EasyPermissions.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        for (Object receiver : receivers) {
            runAnnotatedMethods(receiver, requestCode);
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> clazz = receiver.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                // Methods with parameters are skipped, where EasyPermissions throws.
                if (ann != null && ann.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (Exception e) {
                        throw new RuntimeException("@AfterPermissionGranted " + method.getName(), e);
                    }
                }
            }
        }
    }
}
