package device.rpc;

import android.os.SystemProperties;

import com.pax.api.model.DEVICE_INFO;

/**
 * Reads platform and model from system properties, then lets the native layer overwrite the
 * structure when it answers.
 */
public class DeviceInfoHelper {

	/**
	 * Builds the device info from system properties and, when the firmware
	 * supports it, fills it from the native layer.
	 */
	public static DEVICE_INFO getDeviceInfo() {
		DEVICE_INFO devInfo = new DEVICE_INFO();
		devInfo.platformId = getPlatformId();
		devInfo.deviceType = getDeviceModel();
		// Starts as unsupported, so a native failure or a missing library leaves the flag at 0.
		devInfo.isFWSupport =0;
		
		byte[] infoBytes = devInfo.serialToBuffer();
		try{
			// The serialised buffer goes in and comes back filled, and it is read back only on a
			// zero return; any other return keeps the property values.
			if(RpcNative.ak(infoBytes) == 0) {
				devInfo.serialFromBuffer(infoBytes);
				devInfo.isFWSupport =1;
			}
		} catch (UnsatisfiedLinkError e){
			e.printStackTrace();
			devInfo.isFWSupport =0;
		}

		return devInfo;
	}
	
	private static String getPlatformId() {
		return SystemProperties.get("ro.platform.id");
	}
	
	private static String getDeviceModel() {
		String model = SystemProperties.get("ro.product.model");
		// Upper-cased so callers can compare models without regard to case.
		return model != null ? model.toUpperCase() : "";
	}
	
}
