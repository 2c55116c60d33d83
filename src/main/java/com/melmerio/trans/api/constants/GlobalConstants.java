package com.melmerio.trans.api.constants;

/**
 * Values shared across the trans api; SystemApi fills CurAppDir when it initialises.
 */
public class GlobalConstants {
	/** 当前应用目录 */
	public static String CurAppDir = "";
}
