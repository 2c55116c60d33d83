/*
 * Shows rows built from HashMaps, each with a status label and a count followed by the counter
 * word 个. Status values "0" to "3" select one of four fixed Chinese labels.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StatusMapAdapter extends BaseAdapter {

	private ArrayList items;

	private LayoutInflater inflater;

	public StatusMapAdapter(Context context, ArrayList itemlist) {
		this.items = itemlist;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public HashMap getMapItem(int position) {
		return (HashMap) items.get(position);
	}

	@Override
	public Object getItem(int id) {
		return getMapItem(id);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int id, View view, ViewGroup parent) {
		StatusViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_table_status, null);
			holder = new StatusViewHolder(this);
			holder.statusView = (TextView) view
					.findViewById(R.id.tv_table_status);
			holder.countView = (TextView) view.findViewById(R.id.tv_tablecount);
			view.setTag(holder);
		} else {
			holder = (StatusViewHolder) view.getTag();
		}
		HashMap record = getMapItem(id);
		// Each map must hold a String under "status", or the cast or equals call fails; a status
		// outside "0" to "3" sets no text, so a recycled row keeps the label it had.
		if (((String) record.get("status")).equals("0")) {
			holder.statusView.setText("桌码");
		} else if (((String) record.get("status")).equals("1")) {
			holder.statusView.setText("房码");
		} else if (((String) record.get("status")).equals("2")) {
			holder.statusView.setText("人员码");
		} else if (((String) record.get("status")).equals("3")) {
			holder.statusView.setText("店长");
		}
		// The "count" value must be a String; a null one shows as "null个" through string
		// concatenation.
		holder.countView.setText((String)record.get("count")+"个");
		return view;
	}

}
