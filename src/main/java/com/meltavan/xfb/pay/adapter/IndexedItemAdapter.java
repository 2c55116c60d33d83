/*
 * Shows MerchantInfo entries as rows numbered from one, each with the merchant's name beside its
 * index. The adapter works on the very list given to its constructor, so replaceData, appendData
 * and clearData change that caller's list too; only clearData notifies observers.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.MerchantInfo;

import java.util.ArrayList;

public class IndexedItemAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList items;
	private LayoutInflater inflater;

	public IndexedItemAdapter(Context context, ArrayList list) {
		mContext = context;
		items = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns null only when the stored element is null; an index outside the list still throws
	 * IndexOutOfBoundsException.
	 */
	public MerchantInfo getItemOrNull(int id) {
		if (items.get(id) == null) {
			return null;
		} else {
			return (MerchantInfo) items.get(id);
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public MerchantInfo getItemAt(int id) {
		return (MerchantInfo) items.get(id);
	}

	@Override
	public Object getItem(int id) {
		return getItemAt(id);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int id, View view, ViewGroup parent) {
		IndexedItemHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_string_indexed, null);
			holder = new IndexedItemHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.indexView = (TextView) view
					.findViewById(R.id.tv_item_index);
			view.setTag(holder);
		} else {
			holder = (IndexedItemHolder) view.getTag();
		}
		MerchantInfo record = getItemAt(id);
		holder.titleView.setText(record.getName());
		// getItemId returns the position, so the shown index is one-based: position 0 shows "1"
		// and position 9 shows "10".
		holder.indexView.setText("" + (getItemId(id) + 1));
		return view;
	}
	
	/**
	 * A null list is ignored; call notifyDataSetChanged afterwards, since neither this nor
	 * appendData does so.
	 */
	public void replaceData(ArrayList list) {
		if(list != null) {
			items.clear();
			items.addAll(list);
		}
	}
	
	public void appendData(ArrayList list) {
		if(list != null) {
			items.addAll(list);
		}
	}
	
	public void clearData() {
		items.clear();
		this.notifyDataSetChanged();
	}

}
