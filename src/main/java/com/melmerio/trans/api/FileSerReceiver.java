/*
 * Starts FileSer's first-run routine when a broadcast's "pkg" extra equals FileSer.mPkg, ignoring
 * any other broadcast.
 */
package com.melmerio.trans.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FileSerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String pkg = intent.getStringExtra("pkg");

		// The null check skips broadcasts without a "pkg" extra.
		if (pkg != null && pkg.contentEquals(FileSer.mPkg)) {
			//不是广播的action区分，还是判断时候同一个包名
			FileSer.firstRun();
		}
	}
}
