package com.meltavan.xfb.pay.view;

import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 左侧商品分类菜单：每个分类一行，点中的一行高亮并通知{@link OnMenuItemSelectedListener}
 * 
 */
public class LeftMenuView extends ScrollView {

	/** 菜单项容器 */
	private LinearLayout container;

	/** 菜单选择监听 */
	OnMenuItemSelectedListener listener;

	public LeftMenuView(Context context) {
		this(context, null);
	}

	public LeftMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		// A ScrollView takes only one child, so the rows go in this container.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** 设置菜单选择监听 */
	public void setListener(OnMenuItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置菜单项
	 * 
	 * @param items
	 *            每项为服务器返回的分类（sortname 名称，sortcode 编号）
	 */
	public void setMenuItems(ArrayList items) {
		container.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			// Each item must be a HashMap; anything else throws ClassCastException.
			HashMap item = (HashMap) items.get(i);
			String name = (String) item.get("sortname");
			if (name == null) {
				// Falls back to the code when there is no name. With both missing, the row is
				// empty.
				name = (String) item.get("sortcode");
			}
			TextView itemView = new TextView(getContext());
			itemView.setText(name);
			itemView.setGravity(Gravity.CENTER);
			itemView.setPadding(10, 30, 10, 30);
			// The position is kept as the tag for the click listener.
			itemView.setTag(Integer.valueOf(i));
			itemView.setOnClickListener(new MenuItemClickListener(this, itemView));
			container.addView(itemView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		// A rebuilt menu starts with nothing highlighted.
		setStatus(-1);
	}

	/**
	 * 高亮某一项
	 * 
	 * @param index
	 *            序号，-1 表示都不高亮
	 */
	public void setStatus(int index) {
		// An index out of range, including -1, highlights nothing.
		for (int i = 0; i < container.getChildCount(); i++) {
			TextView itemView = (TextView) container.getChildAt(i);
			itemView.setSelected(i == index);
			itemView.setBackgroundColor(i == index ? Color.WHITE : Color.TRANSPARENT);
			itemView.setTextColor(i == index ? 0xFF1E88E5 : Color.DKGRAY);
		}
	}
}
