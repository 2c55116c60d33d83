/*
 * Declares one native method that hands a module port to the native library.
 */
package com.melmerio.trans.api;

//库回调方法
public class CommCallBack {

	public native static int SetCallBackPort_Api(int modulePort);

}
