/*
 * Receives push-library broadcasts. It first wakes the screen for up to 5 seconds and logs every
 * extra, then branches on the action. A custom message sets the "hasTradeMsg" preference and
 * refreshes the home badge and trade list. A notification's alert text is handed to
 * MessageManager. Opening a notification starts HomeActivity on the trade fragment when the alert
 * contains the payment phrase, and MessgeActivity otherwise. All other actions are only logged.
 */
package com.meltavan.xfb.pay.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.meltavan.xfb.pay.activitys.HomeActivity;
import com.meltavan.xfb.pay.activitys.MessgeActivity;
import com.meltavan.xfb.pay.fragment.TradeRecordFragment;
import com.meltavan.xfb.pay.manager.MessageManager;
import com.meltavan.xfb.pay.util.PrefsUtil;

public class PushReceiver extends BroadcastReceiver
{
	private Context mContext;
	/**
	 * Created once per receiver instance; acquireWakeLock acts only while this is still null.
	 */
	private PowerManager.WakeLock wakeLock = null;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// mContext must be set before acquireWakeLock, which reads it to get the PowerManager.
		mContext = context;
		Bundle bundle = intent.getExtras();
		// The 5000 ms timeout makes the lock release itself without an explicit release call.
		acquireWakeLock(5 * 1000);
		Log.d("MyReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
				+ bundleToString(bundle));

		if(JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()))
		{
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("MyReceiver", "[MyReceiver] 接收Registration Id : " + regId);

		}
		else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
		{
			String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			Log.d("MyReceiver", "[MyReceiver] 接收到推送下来的自定义消息: " + msg);
			PrefsUtil.putBoolean(mContext, "hasTradeMsg", true);
			HomeActivity.refreshBadge();
			TradeRecordFragment.clearUnreadIfVisible();

		}
		else if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction()))
		{
			Log.d("MyReceiver", "[MyReceiver] 接收到推送下来的通知的ID: "
					+ bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
			
			if(!isPaymentNotice(bundle.getString(JPushInterface.EXTRA_ALERT))){
			}
			
			// Every notification's alert text reaches MessageManager, whether or not it is a
			// payment notice.
			MessageManager.getInstance(context).onAlertReceived(bundle.getString(JPushInterface.EXTRA_ALERT));
			
		}
		else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()))
		{
			Log.d("MyReceiver", "[MyReceiver] 用户点击打开了通知");

			// 打开自定义的Activity
			Intent i = new Intent();
			
			// Payment alerts open HomeActivity with the "trade_fragment" extra, and the original
			// bundle is copied onto either intent so the target activity sees the push extras.
			if(isPaymentNotice(bundle.getString(JPushInterface.EXTRA_ALERT))){
				i.setClass(context, HomeActivity.class);
				i.putExtra("trade_fragment", "111");
			}
			else{
				i.setClass(context, MessgeActivity.class);
			}
			
			i.putExtras(bundle);
			// NEW_TASK is required to start an activity from a receiver's non-activity context;
			// SINGLE_TOP reuses the target when it is already on top.
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);

		}
		else if(JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction()))
		{
			Log.d("MyReceiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		}
		else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction()))
		{
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("MyReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to "
					+ connected);
		}
		else
		{
			Log.d("MyReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle)
	{
		StringBuilder sb = new StringBuilder();
		// The notification id is read as an int and the connection flag as a boolean to match
		// their stored types; every other key is read with getString.
		for(String key : bundle.keySet())
		{
			if(key.equals(JPushInterface.EXTRA_NOTIFICATION_ID))
			{
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}
			else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE))
			{
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else
			{
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	public void acquireWakeLock(long timeout) {  
        // Only the first call on this instance creates and acquires the lock; later calls on the
        // same instance do nothing.
        if (wakeLock == null) {   
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);  
            // These flags make the lock brighten the screen, turn it on when acquired, and keep it
            // lit briefly after release.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
            		| PowerManager.ON_AFTER_RELEASE, "MyReceiver");  
            if (null != wakeLock && !wakeLock.isHeld()) {
            	wakeLock.acquire(timeout);
            }
            else{
            	Log.e("tag", "屏幕已经处在点亮状态！"); 
            }
        }  
    }  
	
	/**是否是收款通知*/
	private boolean isPaymentNotice(String msg){
		// Null text returns false; otherwise the result is true only when the text contains the
		// payment phrase.
		if(msg != null && msg.indexOf("您有一笔新的收款") != -1){
			return true;
		}
		return false;
	}
}
