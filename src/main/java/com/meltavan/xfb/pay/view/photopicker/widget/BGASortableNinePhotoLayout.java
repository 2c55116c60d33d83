package com.meltavan.xfb.pay.view.photopicker.widget;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 九宫格图片：显示已选图片（本地路径），最后一格为加号；点击事件交给{@link NinePhotoLayoutDelegate}
 * 
 */
public class BGASortableNinePhotoLayout extends GridView implements AdapterView.OnItemClickListener {

	/** 最多图片数 */
	private static final int MAX_ITEM_COUNT = 9;

	/** 图片路径 */
	private ArrayList<String> data = new ArrayList<String>();

	/** 点击事件 */
	private NinePhotoLayoutDelegate delegate;

	/** 所在页面 */
	private Activity activity;

	/** 图片格 */
	private PhotoAdapter adapter = new PhotoAdapter();

	public BGASortableNinePhotoLayout(Context context) {
		this(context, null);
	}

	public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNumColumns(4);
		setVerticalSpacing(10);
		setHorizontalSpacing(10);
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	/** 设置所在页面 */
	public void init(Activity activity) {
		this.activity = activity;
	}

	public void setDelegate(NinePhotoLayoutDelegate delegate) {
		this.delegate = delegate;
	}

	/** 设置图片，null 时清空 */
	public void setData(ArrayList<String> photos) {
		// Copies the list, so later changes to the caller's list do not show here.
		data = photos == null ? new ArrayList<String>() : new ArrayList<String>(photos);
		adapter.notifyDataSetChanged();
	}

	/** 已有的图片 */
	public ArrayList<String> getData() {
		// This is the live list. Changes made through it appear only after the adapter is
		// refreshed.
		return data;
	}

	/** 删除一张图片 */
	public void removeItem(int position) {
		// Does not call the delegate. The caller decides when to remove.
		data.remove(position);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 所有行都展开
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (delegate == null) {
			return;
		}
		// Position data.size() is the plus cell, which exists only while there are fewer than 9
		// photos.
		if (position == data.size()) {
			delegate.onClickAddNinePhoto(this, view, position, data);
		} else {
			delegate.onClickNinePhotoItem(this, view, position, data.get(position), data);
		}
	}

	/** 图片格 */
	private class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Example: 3 photos give 4 cells, and 9 photos give 9 cells with no plus cell.
			return data.size() < MAX_ITEM_COUNT ? data.size() + 1 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return position < data.size() ? data.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Context context = parent.getContext();
			// Column width is 0 before layout, so a 160-pixel cell is used then.
			int size = getColumnWidth() > 0 ? getColumnWidth() : 160;
			FrameLayout cell = new FrameLayout(context);
			cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
			if (position == data.size()) {
				TextView add = new TextView(context);
				add.setText("+");
				add.setTextSize(32);
				add.setGravity(Gravity.CENTER);
				add.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
				cell.addView(add, new FrameLayout.LayoutParams(size, size));
				return cell;
			}
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			Bitmap bitmap = BitmapFactory.decodeFile(data.get(position), options);
			if (bitmap != null) {
				image.setImageBitmap(bitmap);
			}
			cell.addView(image, new FrameLayout.LayoutParams(size, size));
			TextView delete = new TextView(context);
			delete.setText("×");
			delete.setTextColor(Color.WHITE);
			delete.setBackgroundColor(0x80000000);
			delete.setPadding(12, 0, 12, 0);
			// The delete label takes the tap itself, so the grid's item click does not fire for
			// it. The position is the one bound when the cell was built.
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (delegate != null) {
						delegate.onClickDeleteNinePhoto(BGASortableNinePhotoLayout.this, v, position,
								data.get(position), data);
					}
				}
			});
			cell.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			return cell;
		}
	}
}
