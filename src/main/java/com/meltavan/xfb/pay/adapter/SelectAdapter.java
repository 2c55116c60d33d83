package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.PayType;

import java.util.ArrayList;

/**
 * Plain list of PayType names to pick one from.
 */
public class SelectAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;

	public SelectAdapter(ArrayList list, Context context) {
		this.items = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_selectable, null);
		}
		TextView labelView = (TextView) view.findViewById(R.id.tv_select_text);
		// items must hold PayType. Only the type name is shown.
		labelView.setText(((PayType) items.get(position)).getTypeName());
		return view;
	}
}
