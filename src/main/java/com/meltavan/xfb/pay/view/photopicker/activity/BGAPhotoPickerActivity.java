package com.meltavan.xfb.pay.view.photopicker.activity;

import java.io.File;
import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择图片：列出相册中的图片，可拍照；点“确定”把选中的图片路径返回
 * 
 */
public class BGAPhotoPickerActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private static final String EXTRA_CAMERA_FILE = "EXTRA_CAMERA_FILE";
	private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
	private static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
	private static final String EXTRA_TAKE_PHOTO_ENABLED = "EXTRA_TAKE_PHOTO_ENABLED";

	/** 拍照请求码 */
	private static final int REQUEST_CODE_TAKE_PHOTO = 1;

	/** 拍照保存的文件 */
	private File cameraFile;

	/** 最多选几张 */
	private int maxChooseCount;

	/** 是否可拍照（第一格为拍照） */
	private boolean takePhotoEnabled;

	/** 相册中的图片 */
	private ArrayList<String> images = new ArrayList<String>();

	/** 已选图片 */
	private ArrayList<String> selectedImages;

	/** 确定按钮 */
	private TextView confirmButton;

	/** 图片格 */
	private ImageAdapter adapter = new ImageAdapter();

	/**
	 * 打开选择图片页面的 Intent
	 * 
	 * @param context
	 *            上下文
	 * @param cameraFile
	 *            拍照保存的文件
	 * @param maxChooseCount
	 *            最多选几张
	 * @param selectedImages
	 *            已选图片，可为 null
	 * @param takePhotoEnabled
	 *            是否可拍照
	 */
	public static Intent newIntent(Context context, File cameraFile, int maxChooseCount,
			ArrayList<String> selectedImages, boolean takePhotoEnabled) {
		Intent intent = new Intent(context, BGAPhotoPickerActivity.class);
		intent.putExtra(EXTRA_CAMERA_FILE, cameraFile);
		intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
		intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
		intent.putExtra(EXTRA_TAKE_PHOTO_ENABLED, takePhotoEnabled);
		return intent;
	}

	/** 从返回结果中取得选中的图片 */
	public static ArrayList<String> getSelectedImages(Intent intent) {
		// Returns null when the result has no selection extra.
		return intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cameraFile = (File) getIntent().getSerializableExtra(EXTRA_CAMERA_FILE);
		// A zero or negative limit becomes 1.
		maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
		takePhotoEnabled = getIntent().getBooleanExtra(EXTRA_TAKE_PHOTO_ENABLED, false);
		// The same key carries the selection into this screen and back out in the result.
		selectedImages = getIntent().getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
		if (selectedImages == null) {
			selectedImages = new ArrayList<String>();
		}

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(0xFF1E88E5);
		TextView title = new TextView(this);
		title.setText("选择图片");
		title.setTextColor(Color.WHITE);
		title.setPadding(30, 30, 30, 30);
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		confirmButton = new TextView(this);
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setPadding(30, 30, 30, 30);
		confirmButton.setOnClickListener(this);
		bar.addView(confirmButton);
		root.addView(bar);
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		loadImages();
		updateConfirmButton();
	}

	/** 读取相册中的图片，最新的在前 */
	private void loadImages() {
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			// The cursor may be null. In that case the list stays empty.
			while (cursor != null && cursor.moveToNext()) {
				images.add(cursor.getString(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void updateConfirmButton() {
		confirmButton.setText("确定(" + selectedImages.size() + "/" + maxChooseCount + ")");
	}

	/** 返回选中的图片 */
	private void returnSelectedImages() {
		Intent data = new Intent();
		data.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Only the confirm button has this listener.
	 */
	@Override
	public void onClick(View v) {
		returnSelectedImages();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With the camera cell enabled, position 0 is the camera and album image i sits at
		// position i + 1.
		if (takePhotoEnabled && position == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Without cameraFile no output file is requested, and onActivityResult then ignores
			// the result.
			if (cameraFile != null) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			}
			startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
			return;
		}
		String path = images.get(takePhotoEnabled ? position - 1 : position);
		// Tapping a selected image unselects it. Once the limit is reached, new picks are refused
		// with a toast.
		if (selectedImages.contains(path)) {
			selectedImages.remove(path);
		} else if (selectedImages.size() < maxChooseCount) {
			selectedImages.add(path);
		} else {
			android.widget.Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片",
					android.widget.Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
		updateConfirmButton();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK && cameraFile != null) {
			// 拍的照片直接选中并返回
			if (selectedImages.size() >= maxChooseCount) {
				selectedImages.remove(selectedImages.size() - 1);
			}
			selectedImages.add(cameraFile.getAbsolutePath());
			returnSelectedImages();
		}
	}

	/** 图片格 */
	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return images.size() + (takePhotoEnabled ? 1 : 0);
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Before the grid is laid out its width is 0, so a 200-pixel cell is used then.
			int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 200;
			FrameLayout cell = new FrameLayout(BGAPhotoPickerActivity.this);
			cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
			if (takePhotoEnabled && position == 0) {
				TextView camera = new TextView(BGAPhotoPickerActivity.this);
				camera.setText("拍照");
				camera.setGravity(Gravity.CENTER);
				camera.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
				cell.addView(camera, new FrameLayout.LayoutParams(size, size));
				return cell;
			}
			String path = images.get(takePhotoEnabled ? position - 1 : position);
			ImageView image = new ImageView(BGAPhotoPickerActivity.this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at 1/8 of each side, so a 4000x3000 photo becomes 500x375.
			options.inSampleSize = 8;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap != null) {
				image.setImageBitmap(bitmap);
			}
			cell.addView(image, new FrameLayout.LayoutParams(size, size));
			if (selectedImages.contains(path)) {
				TextView mark = new TextView(BGAPhotoPickerActivity.this);
				mark.setText("✓");
				mark.setTextColor(Color.WHITE);
				mark.setBackgroundColor(0xFF1E88E5);
				mark.setPadding(10, 0, 10, 0);
				cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			}
			return cell;
		}
	}
}
