/*
 * Shows SelectItem names as a single-choice list: the selected item is drawn in one text colour
 * and every other item in another. setSelectedPosition rewrites every item's selected flag and
 * then notifies the list so rows redraw.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.SelectItem;

import java.util.ArrayList;

public class SelectableAdapter extends BaseAdapter {
	
	private Context context;
	
	private ArrayList items;
	
	private LayoutInflater inflater;
	
	public SelectableAdapter(Context c, ArrayList list) {
		this.context = c;
		this.items = list;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	public SelectItem getItemAt(int id) {
		return (SelectItem) items.get(id);
	}

	@Override
	public Object getItem(int id) {
		return getItemAt(id);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}
	
	/**
	 * Marks only the item at index as selected; for four items and index 2, items 0, 1 and 3 are
	 * cleared. An index outside the range clears every item.
	 */
	public void setSelectedPosition(int index) {
		for(int i = 0; i < items.size(); i++) {
			SelectItem item = (SelectItem) items.get(i);
			if(i == index) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SelectableHolder holder = null;
		if(view == null) {
			holder = new SelectableHolder(this);
			view = inflater.inflate(R.layout.list_item_selectable, null);
			holder.labelView = (TextView) view.findViewById(R.id.tv_select_text);
			view.setTag(holder);
		} else {
			holder = (SelectableHolder) view.getTag();
		}
		
		SelectItem item = getItemAt(position);
		// Both branches set a colour, so a recycled row never keeps the previous row's colour.
		if(item.isSelected()) {
			holder.labelView.setTextColor(0xFF0E83D4);
		} else {
			holder.labelView.setTextColor(0xFF333333);
		}
		holder.labelView.setText(item.getName());
		
		return view;
	}
	
}
