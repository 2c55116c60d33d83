/*
 * Holds one rendered glyph or text bitmap with its scaled width and height; release recycles that
 * bitmap.
 */
package com.melmerio.trans.api;

import android.graphics.Bitmap;

class CHARIMAGE {
	public Bitmap mbitMap;
	public int x;
	public int y;
	
	public CHARIMAGE()
	{
		mbitMap = null;
		x = 0;
		y = 0;
		mbitMap = null;
	}
	
	public void release()
	{
		if(mbitMap!=null && !mbitMap.isRecycled())
			mbitMap.recycle();
		mbitMap = null;
	}
}
