/*
 * Shows ImageInfo entries as rows with an image set from a URL on a SmartImageView, plus title,
 * subtitle and detail text. Rows are inflated once and reused via an ImageItemHolder stored in the
 * view tag.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.ImageInfo;
import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

import java.util.ArrayList;

public class ImageItemAdapter extends BaseAdapter {

	private ArrayList items = new ArrayList();

	private Context mContext;

	private LayoutInflater inflater;

	private ArrayList dataList;

	public ImageItemAdapter(Context mContext, ArrayList dataList) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// A null data list counts as empty, so no rows are requested.
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int id) {
		return id;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View erery, ViewGroup parent) {
		ImageItemHolder holder = null;
		if (erery == null) {
			erery = inflater.inflate(R.layout.list_item_image_info, null);

			holder = new ImageItemHolder(this);
			holder.imageView = (SmartImageView) erery
					.findViewById(R.id.imageView_banner);
			holder.titleView = (TextView) erery.findViewById(R.id.tv_title);
			holder.subtitleView = (TextView) erery
					.findViewById(R.id.tv_subtitle);
			holder.detailView = (TextView) erery.findViewById(R.id.tv_detail);

			erery.setTag(holder);
		} else {
			holder = (ImageItemHolder) erery.getTag();
		}

		// Each element of dataList must be an ImageInfo; all four fields are set on every bind, so
		// a recycled row keeps none of its old values.
		holder.imageView.setImageUrl(((ImageInfo) dataList.get(position))
				.getImageUrl());
		holder.titleView.setText(((ImageInfo) dataList.get(position))
				.getTitle());
		holder.subtitleView.setText(((ImageInfo) dataList
				.get(position)).getSubtitle());
		holder.detailView.setText(((ImageInfo) dataList
				.get(position)).getDetail());
		
		return erery;
	}

}
