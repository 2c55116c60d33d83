/*
 * Turns messages into push-library calls on the handler's thread, chosen by msg.what. Code 1001
 * sets the alias from msg.obj, 1002 sets the tag set from msg.obj, and 1003 stops push. The first
 * two pass the manager's callbacks, which can repost the same code after a timeout.
 */
package com.meltavan.xfb.pay.push;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * 极光推送异步消息hander
 *
 */
class PushHandler extends Handler
{
	/**
	 * 管理类
	 */
	final PushManager manager;
	/**
	 * 构造
	 * @param m 管理类
	 */
	PushHandler(PushManager m){
		// The no-argument constructor binds to the Looper of the constructing thread, so the
		// handler must be created on a thread that has one.
		super();
		this.manager = m;
	}
	
	/**
	 * 处理异步消息
	 * @param msg 异步消息
	 */
	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 1001: // 设置别名
        		JPushInterface.setAliasAndTags(manager.mContext.getApplicationContext(), (String) msg.obj, null, manager.aliasCallback);
                break;
                
        case 1002: // 设置标签
    			// msg.obj must be a Set<String> here; any other type throws ClassCastException.
    			JPushInterface.setAliasAndTags(manager.mContext.getApplicationContext(), null, (Set<String>) msg.obj, manager.tagsCallback);
                break;
                
        case 1003: // 停止推送
        		JPushInterface.stopPush(manager.mContext.getApplicationContext());
        	break;
        default:
        	break;
        }
    }
}
