/*
 * Shows a screen whose outer layout gets a long-press listener, and saves a given bitmap as an
 * image file that is then registered with the system gallery. saveBitmap builds the file name from
 * StringUtil.getOrderid() plus a .jpg suffix in the app image directory, writes the bitmap there,
 * passes the path to saveImageToGallery and shows a saved toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.FileUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class FollowActivity extends BaseActivity
{

	private TitleBar titleBar;

	private LinearLayout saveLayout;

	View view;

	@Override
	protected void init()
	{
		super.init();
		setContentView(R.layout.activity_follow);
		// Outer layout that receives the long-press listener in loadData.
		saveLayout = (LinearLayout) findViewById(R.id.activity_follow);
		view = findViewById(R.id.ll);
		titleBar = (TitleBar) findViewById(R.id.tb_follow);
		titleBar.setTitle(getResources().getString(R.string.member_add));
	}

	@Override
	protected void loadData()
	{
		super.loadData();
		titleBar.setBackClickListener(new FollowBackClickListener(this));
		saveLayout.setOnLongClickListener(new FollowLongClickListener(this));
	}

	void saveBitmap(Bitmap bitmap)
	{
		try
		{
			String url = FileUtil.getImageDir(this) + "/" + StringUtil.getOrderid()
					+ ".jpg";
			FileOutputStream out = new FileOutputStream(url);
			// Writes PNG data at quality 100 into the stream, whatever the file suffix.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			// Runs only after the stream is closed, so the media store and scanner see a complete
			// file.
			saveImageToGallery(url);
			ToastUtil.show(getResources().getString(R.string.save_qrocde));
		}
		catch (IOException e)
		{
			// On an IOException the gallery registration and the toast are both skipped; the error
			// is only logged.
			e.printStackTrace();
		}
	}

	public boolean saveImageToGallery(String pathName)
	{
		boolean flag = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			try
			{
				// 把文件插入到系统图库
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATE_TAKEN,
						new Date().toString());
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
				values.put(MediaStore.Images.ImageColumns.DATA, pathName);
				this.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Set outside the try, so the result is true whenever storage is mounted, even if the
			// insert threw; false means only that storage was not mounted.
			flag = true;
			// 获取文件所在目录
			File file = new File(pathName);
			String filePath = file.getParentFile().getAbsolutePath();
			// 本地目录和文件名称
			String myPath = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
					.getPath()
					+ "/" + filePath;
			// The scan request is asynchronous, and it has no completion callback because both
			// trailing arguments are null.
			MediaScannerConnection.scanFile(this, new String[] { myPath },
					null, null);
		}
		return flag;
	}

}
