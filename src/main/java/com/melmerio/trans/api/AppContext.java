package com.melmerio.trans.api;

import android.content.Context;

import com.melmerio.base.interfaces.EventCallback;
import com.melmerio.trans.api.body.BodyTextProperty;

import java.util.Vector;

/**
 * State shared by the trans api: the application context, the page that shows the LcdApi entries
 * and the entries themselves.
 */
public class AppContext {
	/** 应用上下文 */
	public static Context Context = null;
	/** 显示页面的回调 */
	public static EventCallback EventCall = null;
	/** 当前页面的显示内容 */
	public static Vector<BodyTextProperty> BODYTEXTLIST = new Vector<BodyTextProperty>();
	/** 临时字符串 */
	public static String TEMPSTR = "";
}
