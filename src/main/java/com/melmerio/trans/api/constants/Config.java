package com.melmerio.trans.api.constants;

/**
 * Display styles of the page entries (BodyTextProperty.style) and of the input boxes.
 */
public class Config {
	/** 输入框高度 */
	public static int textBoxHeight = 60;

	/* 页面元素类型 */
	public static final int STYLE_TEXT = 0;
	/**
	 * Stored in BodyTextProperty.style.
	 */
	public static final int STYLE_TEXTFIELD = 1;
	public static final int STYLE_BUTTON = 2;
	public static final int STYLE_IMAGE = 3;
	public static final int STYLE_PASSWD = 4;
	public static final int STYLE_PROGRESSBAR = 5;
	public static final int STYLE_RADIOBUTTON = 6;
	public static final int STYLE_SPINNER = 7;

	/* 输入框类型, same codes as the ucMode bits of InputApi */
	public static final int NUMBER_STYLE = 1;
	/**
	 * Each input code is a single bit (1, 8, 16, 32, 128), as in InputApi's ucMode.
	 */
	public static final int TEXT_STYLE = 8;
	public static final int IP_STYLE = 16;
	public static final int AMT_STYLE = 32;
	public static final int PASS_STYLE = 128;
}
