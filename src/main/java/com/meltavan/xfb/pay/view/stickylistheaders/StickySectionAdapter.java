/*
 * Wraps a StickyHeadersAdapter for a StickyListView: every list row is a vertical LinearLayout
 * that holds the wrapped item view, with a header view above it when the item opens a new header
 * group. Counts, ids, view types and observers pass straight through, so a position means the same
 * in both adapters.
 */
package com.meltavan.xfb.pay.view.stickylistheaders;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.WrapperListAdapter;

/**
 * 把每一行包成“标题 + 行”：组的第一行上方放标题视图，其余行不放
 * 
 */
class StickySectionAdapter implements WrapperListAdapter {

	/** 原适配器 */
	final StickyHeadersAdapter adapter;

	/** 列表 */
	final StickyListView listView;

	StickySectionAdapter(StickyHeadersAdapter adapter, StickyListView listView) {
		this.adapter = adapter;
		this.listView = listView;
	}

	/** 是否为组的第一行 */
	boolean isSectionStart(int position) {
		// A row opens a group when its header id differs from the row before; with ids 1, 1, 2
		// that is positions 0 and 2.
		return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row;
		View oldHeader = null;
		View oldItem = null;
		// The class tag marks wrappers built here, so only those are taken apart for reuse.
		if (convertView instanceof LinearLayout && convertView.getTag() == StickySectionAdapter.class) {
			row = (LinearLayout) convertView;
			// Two children mean the recycled row carried a header at index 0; the item is always
			// the last child.
			oldHeader = row.getChildCount() == 2 ? row.getChildAt(0) : null;
			oldItem = row.getChildAt(row.getChildCount() - 1);
			// The old children are detached before they are offered back to the wrapped adapter,
			// which may return them to be added again.
			row.removeAllViews();
		} else {
			row = new LinearLayout(parent.getContext());
			row.setOrientation(LinearLayout.VERTICAL);
			row.setTag(StickySectionAdapter.class);
		}
		if (isSectionStart(position)) {
			View header = adapter.getHeaderView(position, oldHeader, row);
			header.setOnClickListener(new StickyHeaderClickListener(listView, position,
					adapter.getHeaderId(position), false));
			row.addView(header);
		}
		row.addView(adapter.getView(position, oldItem, row));
		return row;
	}

	@Override
	public StickyHeadersAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		// 行类型跟随原适配器，回收的行视图只会交给同类型的行
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
