package com.melmerio.trans.api.constants;

import android.os.Build;

/**
 * 终端型号: the facades test it with equals("A90Z") / equals("A90S") to pick the device class;
 * any other value leaves the hardware untouched.
 */
public class PosType {
	/** 终端型号, read from the system at start */
	public static String model = Build.MODEL == null ? "" : Build.MODEL;
}
