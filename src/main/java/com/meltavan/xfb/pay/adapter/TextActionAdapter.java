/*
 * Shows strings as rows with a text area and a toggle image; a tap on either reports the row
 * position to an OnItemActionListener through TextClickListener or IconClickListener. With
 * showToggle on, every row's icon shows the radio state from the single selected flag; with it
 * off, the toggle is hidden and only the first row shows the radio-on image.
 */
package com.meltavan.xfb.pay.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

import java.util.ArrayList;

/**
 * @see 带图标的列表视图Adapter
 * 
 */
public class TextActionAdapter extends BaseAdapter {

	private ArrayList list = new ArrayList();

	private Activity activity = null;

	private boolean showToggle = true;
	
	private boolean selected = true;
	
	/**
	 * Package-private so TextClickListener and IconClickListener can call it; it must be non-null
	 * before any row is tapped.
	 */
	OnItemActionListener listener;

	public TextActionAdapter(Activity activity,
			OnItemActionListener onItemActionListener, ArrayList list, boolean showToggle, boolean selected) {
		this.activity = activity;
		this.listener = onItemActionListener;
		this.list = list;
		this.showToggle = showToggle;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		// The list must be non-null, since size() is called on it directly.
		return list.size();
	}

	@Override
	public Object getItem(int id) {
		return list.get(id);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ActionViewHolder holder = null;
		if (view == null) {
			holder = new ActionViewHolder(this);
			view = LayoutInflater.from(activity).inflate(
					R.layout.list_item_string_action, null);
			holder.textView = (TextView) view.findViewById(R.id.tv_item_text);
			holder.toggleView = (ImageView) view
					.findViewById(R.id.iv_item_toggle);
			holder.iconView = (ImageView) view.findViewById(R.id.iv_item_icon);
			view.setTag(holder);
		} else {
			holder = (ActionViewHolder) view.getTag();
		}

		// Elements must be CharSequence values, such as String, for this cast.
		holder.textView.setText((CharSequence) list.get(position));
		// New listeners are made on every bind so a recycled row reports its current position, not
		// the one it was first built for.
		holder.textView.setOnClickListener(new TextClickListener(this, position));
		if (showToggle) {
			holder.toggleView.setVisibility(View.VISIBLE);
			if(selected) {
				holder.iconView
				.setImageResource(R.drawable.filepicker_radio_on_normal);
			} else {
				holder.iconView
				.setImageResource(R.drawable.filepicker_radio_off_normal);
			}
		} else {
			holder.toggleView.setVisibility(View.GONE);
			holder.toggleView.setClickable(false);
			if (position == 0) {
				holder.iconView
						.setImageResource(R.drawable.filepicker_radio_on_normal);
			} else {
				holder.iconView
						.setImageResource(R.drawable.filepicker_radio_off_normal);
			}
		}
		holder.toggleView.setOnClickListener(new IconClickListener(this, position));
		return view;
	}

}
