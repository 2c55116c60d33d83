/*
 * Handles a tap on one tag in the title bar's drop-down grid: it marks the tag in the adapter,
 * stores its type in TitleBar's static selected type, closes the window, then reports the type.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.adapter.TagAdapter;
import com.meltavan.xfb.pay.model.SelectItem;

/**
 * 标题栏子项点击监听器
 * 
 */
class TitleBarItemClickListener implements AdapterView.OnItemClickListener {
	
	/** 父级监听器 */
	final TitleBarToggleListener parent;
	
	/** 适配器 */
	final TagAdapter adapter;
	
	/**
	 * 创建<code>TitleBarItemClickListener</code>对象
	 * 
	 * @param parent
	 *            标签栏切换监听器
	 * @param adapter
	 *            适配器
	 */
	TitleBarItemClickListener(TitleBarToggleListener parent, TagAdapter adapter) {
		this.parent = parent;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// With no tab listener the tap is ignored, so neither highlight nor stored type changes.
		if (this.parent.listener != null) {
			adapter.selectItem(position);
			TitleBar.selectedType = ((SelectItem) this.parent.titleBar.items.get(position)).getType();
			this.parent.titleBar.dropDownWindow.dismiss();
			this.parent.listener.onTypeSelected(TitleBar.selectedType);
		}
	}	
}
