/*
 * Handles the push library's result for a tag request. Code 0 is logged as success. Code 6002 is
 * logged as a timeout, and when the network is available it posts message 1002 with the same tag
 * set 60 seconds later. Any other code is logged as an error together with its value.
 */
package com.meltavan.xfb.pay.push;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagsCallback implements TagAliasCallback
{

	final PushManager manager;
	
	TagsCallback(PushManager manager){
		this.manager = manager;
	}
	
    @Override
    public void gotResult(int code, String alias, Set<String> tags){
    	String logs;
        switch (code) {
        case 0:
        	logs = "Set tag and alias success";
            Log.i("PushManager", logs);
            break;
            
        case 6002:
        	logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
            Log.i("PushManager", logs);
            if (PushUtils.isNetworkAvailable(manager.mContext.getApplicationContext())) {
            	// 1000 * 60 ms is 60 seconds, so the retry repeats every minute for as long as the
            	// result stays 6002.
            	manager.mHandler.sendMessageDelayed(manager.mHandler.obtainMessage(1002, tags), 1000 * 60);
            } else {
                Log.i("PushManager", "No network");
            }
            break;
        default:
        	logs = "Failed with errorCode = " + code;
            Log.e("PushManager", logs);

        }
    }

}
