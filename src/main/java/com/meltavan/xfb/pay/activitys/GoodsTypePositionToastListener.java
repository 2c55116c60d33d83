/*
 * Item click handler that shows a short toast with the clicked position, for example 我目前是第2条。 for
 * position 2.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.Toast;

import com.meltavan.xfb.pay.adapter.OnItemClickListener;

class GoodsTypePositionToastListener implements OnItemClickListener {

	final GoodsTypeActivity activity;
	
	GoodsTypePositionToastListener(GoodsTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(int position) {
		Toast.makeText(activity, "我目前是第"+position+"条。", Toast.LENGTH_SHORT).show();
	}

}
