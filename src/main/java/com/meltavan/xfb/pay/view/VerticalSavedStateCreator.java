/*
 * Rebuilds the vertical pager's saved state from a parcel through the support library's creator
 * callbacks; both callbacks delegate to typed helpers that build one SavedState or an array of
 * them.
 */
package com.meltavan.xfb.pay.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * 界面状态创建者
 * 
 */
final class VerticalSavedStateCreator implements ParcelableCompatCreatorCallbacks {

    VerticalSavedStateCreator() {
	
}

@Override
public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
	return createSavedState(parcel, classLoader);
}

@Override
public Object[] newArray(int i) {	
	return newSavedStateArray(i);
}

public VerticalViewPager.SavedState createSavedState(Parcel parcel, ClassLoader classLoader) {
	return new VerticalViewPager.SavedState(parcel, classLoader);
}

public VerticalViewPager.SavedState[] newSavedStateArray(int amt) {	
	// Elements start null, as in any new object array.
	return new VerticalViewPager.SavedState[amt];
}

}
