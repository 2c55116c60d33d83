package com.meltavan.xfb.pay.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Tags of the title bar's drop-down grid; the tapped tag is shown selected.
 */
public class TagAdapter extends SelectableAdapter {

	public TagAdapter(Context c, ArrayList list) {
		super(c, list);
	}

	public void selectItem(int position) {
		// Selection state and its display are left to SelectableAdapter.
		setSelectedPosition(position);
	}
}
