package com.meltavan.xfb.pay.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

/**
 * 推送工具类
 */
class PushUtils
{
	/**
	 * 别名和标签只能包含数字、字母、下划线、中文及 @!#$&*+=.|
	 */
	private static final Pattern TAG_ALIAS_PATTERN = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

	/**
	 * 校验别名或标签是否有效
	 * @param s 别名或标签
	 * @return 是否有效
	 */
	static boolean isValidTagAndAlias(String s)
	{
		// Null returns false. An empty string also fails, because + needs at least one character.
		return s != null && TAG_ALIAS_PATTERN.matcher(s).matches();
	}

	/**
	 * 网络是否可用
	 * @param context 上下文
	 * @return 是否可用
	 */
	static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
		{
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// The active network must be connected, not only present.
		return info != null && info.isConnected();
	}
}
