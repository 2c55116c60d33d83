/*
 * Shows one image in a dialog: the constructor sets the layout and wires the close button, and
 * showImage gets a bitmap from ImageLoader for the url, logs its size and sets it as the image
 * view's background before showing the dialog.
 */
package com.meltavan.xfb.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.loopj.image.ImageLoader;

/**
 * 图片预览对话框
 * 
 */
public class ImagePreviewDialog extends Dialog
{

	/** 图片视图 */
	private ImageView imageView;

	/** 上下文 */
	private Context mContext;

	/**
	 * 创建ImagePreviewDialog对象
	 * 
	 * @param context
	 *            上下文
	 */
	public ImagePreviewDialog(Context context)
	{
		super(context, R.style.dialog_ory);
		this.mContext = context;
		// The content view is set here, so imageView is ready before any call to showImage.
		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView()
	{
		setContentView(R.layout.orys_dialog_image_preview);
		imageView = (ImageView) findViewById(R.id.image);
		ImageView close = (ImageView) findViewById(R.id.close);
		close.setOnClickListener(new ImageDialogCloseListener(this));
	}

	/**
	 * 显示图片
	 * 
	 * @param url
	 *            图片地址
	 */
	public void showImage(String url)
	{
		// When the layout gave no image view, the dialog is still shown, just without a new
		// picture.
		if (imageView != null)
		{
			BitmapFactory.decodeResource(mContext.getResources(),
					R.drawable.orys_preload_default);
			Bitmap smallBitmap = BitmapFactory.decodeResource(
					mContext.getResources(), R.drawable.orys_preload_small);
			Bitmap bitmap = ImageLoader.loadBitmap(mContext, url, null);
			Logger.debug("width = " + bitmap.getWidth() 
					+ ", height =" + bitmap.getHeight());
			// The background shown is the loaded bitmap.
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		show();
	}

}
