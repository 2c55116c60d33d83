package device.rpc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Identifies the device by ro.product.device and checks that packages are installed.
 */
public class PlatformUtil {
	private static String TAG = "PaxUtil";
	
	public static boolean isRk3288() {
	    // getDeviceName never returns null, so the comparison is safe when the property is
	    // missing.
	    return getDeviceName().equalsIgnoreCase("rk3288");
	}
	
	public static boolean isCb03() {
        return getDeviceName().equalsIgnoreCase("CB03");
    }

	public static boolean isD800() {
        return getDeviceName().equalsIgnoreCase("d800");
    }
	
	/**
	 * An unreadable property gives an empty string, so every isXxx check is then false.
	 */
	private static String getDeviceName() {
		String deviceName = getSystemProperty("ro.product.device");
		return deviceName != null ? deviceName.toUpperCase() : "";
	}
	
    /**
     * Reads the property through reflection, which needs no compile-time access to the hidden
     * SystemProperties class. Returns null on any reflective failure, after printing the stack
     * trace.
     */
    private static String getSystemProperty(String key) {
    	
        String value = null;

        try {
            Class<?> spClass = Class.forName("android.os.SystemProperties");
            Class<?>[] paramTypes = new Class<?>[]{String.class, String.class};
    		// An instance is created and passed to invoke, although invoke ignores the receiver
    		// for a static get.
    		Constructor<?> ctor = spClass.getDeclaredConstructor();
    		ctor.setAccessible(true);
    		// The second argument is the default value, so a missing property yields null, which
    		// callers turn into "".
    		Object[] paramValues = new Object[]{key, null};
    		Object instance = ctor.newInstance();
            Method get = spClass.getMethod("get", paramTypes);
            value = (String)get.invoke(instance, paramValues);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
			e.printStackTrace();
		}

        return value;
    }
	
	/**
	 * Returns false on the first package not found and true for an empty list.
	 * GET_UNINSTALLED_PACKAGES also matches packages removed while their data was kept.
	 */
	public static boolean checkPackagesInstalled(Context context, List<String> pkgNames) {		
		List<String> installedApps = new ArrayList<String>();
		for(ApplicationInfo info : context.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES)) {
			installedApps.add(info.packageName);
		}
		
		for(String pkgName : pkgNames) {
			// This is a linear search over a list, so the cost grows with installed apps times
			// requested names.
			if(!installedApps.contains(pkgName)) {
				Log.d(TAG, "checkPackages " + pkgName + " Failed");
				return false;
			}
		}
		return true;
	}
}
