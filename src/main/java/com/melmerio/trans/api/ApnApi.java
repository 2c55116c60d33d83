package com.melmerio.trans.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.melmerio.utils.Log;

/**
 * Chooses the preferred APN through the telephony provider.
 */
class ApnApi {
	private static final Uri APN_TABLE_URI = Uri.parse("content://telephony/carriers");
	private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	private static ContentResolver resolver = null;

	/**
	 * A null context keeps the earlier resolver.
	 */
	public static void ApnOpen(Context context)
	{
		if (context != null)
			resolver = context.getContentResolver();
	}

	/**
	 * 设置默认APN: 按名称查找并设为首选
	 */
	public static void SelectedApn_Api(String apn)
	{
		// Does nothing before ApnOpen, after ApnClose, or when apn is null.
		if (resolver == null || apn == null)
			return;
		Cursor c = null;
		try {
			c = resolver.query(APN_TABLE_URI, new String[] { "_id" }, "apn=?", new String[] { apn }, null);
			// Only the first row with that name is used. With no match, the preferred APN stays
			// unchanged.
			if (c != null && c.moveToFirst()) {
				ContentValues values = new ContentValues();
				values.put("apn_id", c.getInt(0));
				resolver.update(PREFERRED_APN_URI, values, null, null);
			}
		} catch (Exception e) {
			// Failures are only logged; the caller gets no result.
			Log.writeLog("SelectedApn_Api " + e.getMessage());
		} finally {
			if (c != null)
				c.close();
		}
	}

	public static void ApnClose()
	{
		resolver = null;
	}
}
