/*
 * Handles the push library's result for an alias request. Code 0 is logged as success. Code 6002
 * is logged as a timeout, and when the network is available it posts message 1001 with the same
 * alias to the manager's handler 60 seconds later. All other codes are ignored.
 */
package com.meltavan.xfb.pay.push;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback
{
	final PushManager manager;
	
	AliasCallback(PushManager manager){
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
            	// Reposting the same alias means the request repeats every minute for as long as
            	// the result stays 6002 and the network is up.
            	manager.mHandler.sendMessageDelayed(manager.mHandler.obtainMessage(1001, alias), 1000 * 60);
            } else {
                Log.i("PushManager", "No network");
            }
            break;
        default:
        	break;
        }
    }
}
