/*
 * Receives the reader's swipe and error notifications, stores the outcome in
 * MagCardApiBY.swipFlag, then closes and reopens the reader so this callback is registered again
 * for the next swipe.
 */
package com.melmerio.trans.api;

import cn.com.lornelix.MagCard.MagcardCallback;

 class MagCallback implements MagcardCallback {

	@Override
	public void onError() {
		com.melmerio.utils.Log.writeLog("MagcardCallback onError");
		android.util.Log.i(MagCardApiBY.TAG, String.format("onError"));
		MagCardApiBY.swipFlag = 2;
		MagCardApiBY.MagClose_Lib();
		MagCardApiBY.MagOpen_Lib();
	}

	@Override
	public void onCardSwiped() {
			com.melmerio.utils.Log.writeLog("MagcardCallback onCardSwiped");
		android.util.Log.i(MagCardApiBY.TAG, String.format("onCardSwiped"));

		// Only 49 means MagRead filled swipBuf and swipRLen. Any other result counts as a failed
		// swipe.
		if (MagCardApiBY.MagRead(MagCardApiBY.swipBuf, MagCardApiBY.swipRLen) !=49)
		{
			MagCardApiBY.swipFlag = 2;
		}else
		{
			MagCardApiBY.swipFlag = 1;
		}
		MagCardApiBY.MagClose_Lib();
		MagCardApiBY.MagOpen_Lib();
	}

}
