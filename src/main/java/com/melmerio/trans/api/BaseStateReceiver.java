/*
 * Handles the base facility's reply broadcast: a missing usb0_state extra counts as removal, "add"
 * records docked (0) and anything else undocked (1) in SystemApiSB. It then calls Rs232ApiSB's
 * connect or disconnect routine and passes the state on through sendBaseBroad.
 */
package com.melmerio.trans.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseStateReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SystemApiSB.hasBroad = true;
		String str = intent.getStringExtra("usb0_state");
        String state = "remove";
        if(str!=null){
            state = str;
        }
		if (state.contentEquals("add")) { //设备做底座
			SystemApiSB.mIsHandleOnBase = 0;
			Rs232ApiSB.BasePortConnect();
		} else { //和底座分离
			SystemApiSB.mIsHandleOnBase = 1;
			Rs232ApiSB.BasePortDisConnect();
		}
		SystemApiSB.sendBaseBroad();
	}
}
