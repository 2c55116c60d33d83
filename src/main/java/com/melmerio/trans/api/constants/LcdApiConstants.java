package com.melmerio.trans.api.constants;

/**
 * Display constants of LcdApi.
 */
public class LcdApiConstants {
	/** 当前页面的文本框标识, set by TextBoxSameRandom_Api and stamped on each entry drawn after it */
	public static int SAMEPAGETEXTBOX = 0;
}
