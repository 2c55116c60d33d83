/*
 * Click handler for the load-more footer. It keeps the group and position captured at bind time
 * and, on click, requests that group's next child page.
 */
package com.meltavan.xfb.pay.adapter;

import android.view.View;

import com.meltavan.xfb.pay.model.MerchantGroup;

class ChildClickListener implements View.OnClickListener {
    final MerchantExpandableAdapter adapter;
	final MerchantGroup group;
	final int groupPosition;
 
	ChildClickListener(MerchantExpandableAdapter adapter,MerchantGroup group, int groupPosition) {
		this.adapter = adapter;
		this.group = group;
 		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		adapter.loadChildPage(group, groupPosition);
	}
}
