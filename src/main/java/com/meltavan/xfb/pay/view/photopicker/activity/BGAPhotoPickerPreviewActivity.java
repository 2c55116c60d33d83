package com.meltavan.xfb.pay.view.photopicker.activity;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 预览图片：左右翻看，可勾选或取消勾选当前图片；点“完成”或返回时把选中的图片路径交回
 * 
 */
public class BGAPhotoPickerPreviewActivity extends Activity implements View.OnClickListener {

	private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
	/**
	 * This key has the same value as in BGAPhotoPickerActivity, so either class's
	 * getSelectedImages reads either result.
	 */
	private static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
	private static final String EXTRA_PREVIEW_IMAGES = "EXTRA_PREVIEW_IMAGES";
	private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
	private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

	/** 最多选几张 */
	private int maxChooseCount;

	/** 已选图片 */
	private ArrayList<String> selectedImages;

	/** 预览的图片 */
	private ArrayList<String> previewImages;

	/** 翻页 */
	private ViewPager viewPager;

	/** 标题（第几张） */
	private TextView titleText;

	/** 勾选当前图片 */
	private TextView chooseButton;

	/** 完成 */
	private TextView submitButton;

	/**
	 * 打开预览页面的 Intent
	 * 
	 * @param context
	 *            上下文
	 * @param maxChooseCount
	 *            最多选几张
	 * @param selectedImages
	 *            已选图片
	 * @param previewImages
	 *            预览的图片
	 * @param currentPosition
	 *            先显示第几张
	 * @param isFromTakePhoto
	 *            是否刚拍的照片
	 */
	public static Intent newIntent(Context context, int maxChooseCount, ArrayList<String> selectedImages,
			ArrayList<String> previewImages, int currentPosition, boolean isFromTakePhoto) {
		Intent intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
		intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
		intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
		intent.putStringArrayListExtra(EXTRA_PREVIEW_IMAGES, previewImages);
		intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
		intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
		return intent;
	}

	/** 从返回结果中取得选中的图片 */
	public static ArrayList<String> getSelectedImages(Intent intent) {
		return intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A zero or negative limit becomes 1.
		maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
		selectedImages = getIntent().getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
		if (selectedImages == null) {
			selectedImages = new ArrayList<String>();
		} else {
			// Toggles work on this activity's own list. The caller sees changes only through the
			// result.
			selectedImages = new ArrayList<String>(selectedImages);
		}
		previewImages = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_IMAGES);
		if (previewImages == null) {
			// This is a separate copy, so unselecting a page does not remove it from the pager.
			previewImages = new ArrayList<String>(selectedImages);
		}

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		LinearLayout bar = new LinearLayout(this);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		titleText = new TextView(this);
		titleText.setTextColor(Color.WHITE);
		titleText.setPadding(30, 30, 30, 30);
		bar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		chooseButton = new TextView(this);
		chooseButton.setTextColor(Color.WHITE);
		chooseButton.setPadding(30, 30, 30, 30);
		chooseButton.setOnClickListener(this);
		bar.addView(chooseButton);
		submitButton = new TextView(this);
		submitButton.setTextColor(Color.WHITE);
		submitButton.setPadding(30, 30, 30, 30);
		submitButton.setOnClickListener(this);
		bar.addView(submitButton);
		root.addView(bar);
		viewPager = new ViewPager(this);
		root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		viewPager.setAdapter(new PreviewAdapter());
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateBar();
			}
		});
		viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0));
		// Called directly because the first item may not trigger onPageSelected.
		updateBar();
	}

	/** 刷新标题、勾选和完成按钮 */
	private void updateBar() {
		int position = viewPager.getCurrentItem();
		titleText.setText((position + 1) + "/" + previewImages.size());
		// Guards an empty preview list, where position 0 has no image.
		boolean chosen = position < previewImages.size() && selectedImages.contains(previewImages.get(position));
		chooseButton.setText(chosen ? "已选" : "选择");
		submitButton.setText("完成(" + selectedImages.size() + "/" + maxChooseCount + ")");
	}

	/** 交回选中的图片 */
	private void returnSelectedImages(int resultCode) {
		Intent data = new Intent();
		data.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
		setResult(resultCode, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			returnSelectedImages(RESULT_OK);
			return;
		}
		int position = viewPager.getCurrentItem();
		// There is nothing to toggle when there are no pages.
		if (position >= previewImages.size()) {
			return;
		}
		String path = previewImages.get(position);
		if (selectedImages.contains(path)) {
			selectedImages.remove(path);
		} else if (selectedImages.size() < maxChooseCount) {
			selectedImages.add(path);
		} else {
			android.widget.Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片",
					android.widget.Toast.LENGTH_SHORT).show();
		}
		updateBar();
	}

	@Override
	public void onBackPressed() {
		// 返回时也交回当前的选择
		returnSelectedImages(RESULT_CANCELED);
	}

	/** 预览页 */
	private class PreviewAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return previewImages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The pages are the ImageViews themselves, as returned by instantiateItem.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(BGAPhotoPickerPreviewActivity.this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at half of each side to limit memory per page.
			options.inSampleSize = 2;
			Bitmap bitmap = BitmapFactory.decodeFile(previewImages.get(position), options);
			if (bitmap != null) {
				image.setImageBitmap(bitmap);
			}
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
