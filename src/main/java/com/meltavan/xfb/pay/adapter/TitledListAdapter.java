/*
 * Shows TitledItem rows with a title, subtitle and detail text, recycling rows through a
 * TitledViewHolder kept in the view tag. The adapter holds the caller's list itself, so setItems
 * and clearItems change that list.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.TitledItem;
import com.meltavan.xfb.pay.util.Logger;

import java.util.ArrayList;

/**
 * 带标题的通用列表Adapter
 *
 */
public class TitledListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	// 商户列表
 	private ArrayList items;
 	
    public TitledListAdapter(Context context, ArrayList merchants) {
    	 this.context = context;
    	 items = merchants;
    	 inflater = LayoutInflater.from(this.context);
	}
    
	// 设置商户列表数据
	public void setItems(ArrayList merchants, boolean isChangeTab) {
		// A tab change clears the list before adding, which replaces its contents; otherwise the
		// new items are appended. The list must be non-null here, unlike in getCount, which treats
		// null as empty.
		if (isChangeTab) {
			items.clear();
		}
		items.addAll(merchants);
		Logger.debug("dtas:" + merchants.size());
		notifyDataSetChanged();
	}
	
	/**
	 * 清除数据列表
	 */
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}
	
   @Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * 获取指定位置的列表项对象
	 * 
	 * @param position
	 *            位置索引
	 */
	public TitledItem getItemAt(int position) {
		return (TitledItem) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TitledViewHolder holder = null;
		
		// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
		// from its tag.
		if(view == null){
			view = inflater.inflate(R.layout.merchant_list_item, null);
			holder = new TitledViewHolder(this);
			// Ids of views in the merchant_list_item layout; an id that layout lacks makes
			// findViewById return null.
			holder.titleView = (TextView) view.findViewById(R.id.common_title_view);
			holder.subtitleView = (TextView) view.findViewById(R.id.titled_list_subtitle_view);			
			holder.detailView = (TextView) view.findViewById(R.id.order_adapter3_name_view);
			view.setTag(holder);
		}else{
			holder = (TitledViewHolder) view.getTag();
		}
		
		TitledItem titled = getItemAt(position);
		// A null element leaves a recycled row showing the previous item's text.
		if (titled != null) {
			holder.titleView.setText(titled.getTitle());
			holder.subtitleView.setText(titled.getSubtitle());
			holder.detailView.setText(titled.getDetail());
		}
		return view;
	}

}
