/*
 * Wraps the JPush SDK in one lazily created instance bound to the application context.
 * Construction turns off SDK debug logging, initializes the SDK and registers a custom
 * notification layout. Alias, tag and stop requests are posted to a PushHandler as messages 1001,
 * 1002 and 1003 rather than sent directly. Lifecycle methods pass the stored context to the SDK.
 */
package com.meltavan.xfb.pay.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.PrefsUtil;

import java.util.HashSet;

/**
 * JPush推送管理器
 */
public class PushManager
{
	/**
	 * 上下文
	 */
	Context mContext;
	
	/**
	 * 单例实现
	 */
	private static PushManager instance;
	
	/**
	 * 消息句柄
	 */
	@SuppressLint("HandlerLeak")
	final Handler mHandler = new PushHandler(this);
	
	final TagAliasCallback aliasCallback = new AliasCallback(this);
		
	final TagAliasCallback tagsCallback = new TagsCallback(this);
	/**
	 * 构造
	 * @param context 上下文
	 */
	private PushManager(Context context)
	{
		mContext = context;
		//关闭推送日志调试
		JPushInterface.setDebugMode(false);
		//初始化
		init();
	}
	
	/**
	 * 单例实现
	 * @param context 上下文
	 * @return 单例
	 */
	public static PushManager getInstance(Context context)
	{
		// The first caller's context is kept, and contexts passed later are ignored.
		if (instance == null)
		{
			// Keeping the application context stops the long-lived instance from holding an
			// Activity.
			instance = new PushManager(context.getApplicationContext());
		}

		return instance;
	}
	
	/**
	 * 初始化
	 */
	public void init()
	{
		JPushInterface.init(mContext.getApplicationContext());
		setNotificationBuilder(R.drawable.ic_notification);
	}
	
	/**
	 * 设置别名，别名为空或无效时忽略。
	 * @param alias 别名
	 */
	public void setAlias(String alias)
	{
		// An empty or invalid alias is dropped with no error.
		if(!TextUtils.isEmpty(alias) && PushUtils.isValidTagAndAlias(alias))
		{
			//调用JPush API设置Alias  
			Log.e("tag", "alias:" + alias);
			mHandler.sendMessage(mHandler.obtainMessage(1001, alias));
		}
	}
	
	/**
	 * 清除别名。
	 */
	public void clearAlias()
	{
        //调用JPush API设置Alias  
		Log.e("tag", "clearAlias");
        // Reuses the alias message with an empty payload, which setAlias itself would reject.
        mHandler.sendMessage(mHandler.obtainMessage(1001, ""));
	}
	
	/**
	 * 清除标签。
	 */
	public void clearTags()
	{
		Log.e("tag", "clearTags");
		// Sends an empty set as the tag payload.
		mHandler.sendMessage(mHandler.obtainMessage(1002, new HashSet<String>()));
	}
	
	/**
	 * 清除所有推送通知
	 */
	public void clearAllNotifications()
	{
        JPushInterface.clearAllNotifications(mContext);
	}
	
	/**
	 * 页面激活时调用
	 */
	public void onResume()
	{
		JPushInterface.onResume(mContext);
	}
	
	/**
	 * 页面暂停时调用
	 */
	public void onPause()
	{
		JPushInterface.onPause(mContext);
	}
	
	/**
	 * 恢复推送服务（如有必要）
	 */
	public void resumePushIfEnabled()
	{
		// With no stored preference this defaults to true, so push resumes unless it was
		// explicitly turned off.
		if(PrefsUtil.getBoolean(mContext, "IS_NOTIFY", true))
		{
			JPushInterface.resumePush(mContext.getApplicationContext());
		}			
	}
	
	/**
	 * 停止推送服务
	 */
	public void stopPush()
	{
		Log.e("tag", "stopPush");
        mHandler.sendMessage(mHandler.obtainMessage(1003, ""));
	}
	
	/**
	 * 设置通知样式
	 * @param notificationIcon 通知图标
	 */
	private void setNotificationBuilder(int notificationIcon)
	{
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(mContext,
				R.layout.layout_push_notification,	R.id.jpush_content, R.id.jpush_icon, 
				R.id.jpush_title);
		// A value of -1 falls back to the default icon, and init always passes that same icon.
		if(notificationIcon == -1)
		{
			builder.layoutIconDrawable = R.drawable.ic_notification;
		}
		else
		{
			builder.layoutIconDrawable = notificationIcon;
		}
		
		builder.developerArg0 = "developerArg2";
		// Registers the layout under builder id 2, so only notifications that select builder 2 use
		// it.
		JPushInterface.setPushNotificationBuilder(2, builder);
	}
}
