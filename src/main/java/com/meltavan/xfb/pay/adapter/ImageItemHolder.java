/*
 * Caches the SmartImageView and three text views of one ImageItemAdapter row, stored in the row's
 * tag so recycled rows skip findViewById.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.TextView;

import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

class ImageItemHolder {
	SmartImageView imageView;
	TextView titleView;
	TextView subtitleView;
	TextView detailView;
	
	final ImageItemAdapter owner;
	
	ImageItemHolder(ImageItemAdapter imageItemAdapter) {
		this.owner = imageItemAdapter;
	}
	
}
