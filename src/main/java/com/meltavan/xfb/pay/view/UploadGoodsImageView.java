package com.meltavan.xfb.pay.view;

import java.io.File;
import java.util.HashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.ApiResponse;
import com.meltavan.xfb.pay.util.BitmapUtils;

/**
 * 商品图片上传视图：作为任务放入线程池后把图片上传到服务器
 * <p>
 * 结果通过{@link OnImageUploadListener}在主线程通知：2 成功（附服务器图片名），3 服务器拒绝，4 网络异常
 * 
 */
public class UploadGoodsImageView extends FrameLayout implements Runnable {

	/** 上传接口 */
	private static final String UPLOAD_URL = "/quickCollectMoney/uploadOnlinephoneInfo.do";

	/** 上下文 */
	Context mContext;

	/** 图片 */
	private ImageView imageView;

	/** 上传时的遮罩 */
	View maskView;

	/** 上传中图标 */
	ImageView iconView;

	/** 图片文件路径 */
	private String picFilename;

	/** 上传监听 */
	private OnImageUploadListener listener;

	public UploadGoodsImageView(Context context) {
		this(context, null);
	}

	public UploadGoodsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_upload_image, this, true);
		imageView = (ImageView) findViewById(R.id.upload_image);
		maskView = findViewById(R.id.upload_mask);
		iconView = (ImageView) findViewById(R.id.upload_icon);
	}

	/** 显示图片 */
	public void setImageBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	public void setUploadListener(OnImageUploadListener listener) {
		this.listener = listener;
	}

	public String getPicFilename() {
		return picFilename;
	}

	public void setPicFilename(String picFilename) {
		this.picFilename = picFilename;
	}

	/**
	 * Runs on a worker thread. All view work and the listener call are posted, so they run on the
	 * main thread in the order posted: show, hide, then the result.
	 */
	@Override
	public void run() {
		post(new UploadGoodsShowRunnable(this));
		int state;
		String result = null;
		try {
			// A null picFilename makes this constructor throw, which ends as state 4 with the
			// exception's message.
			File file = new File(picFilename);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("imagename", file.getName());
			params.put("imagebinarystream", BitmapUtils.encodeFile(file));
			ApiResponse response = PayApi.getInstance().callApi(UPLOAD_URL, params);
			if (response != null && response.isSuccess()) {
				state = 2;
				result = (String) response.getData().get("imagename");
				// Falls back to the local file name when the server sends no name, so state 2
				// always carries a non-empty name.
				if (result == null || result.length() == 0) {
					result = file.getName();
				}
			} else {
				state = 3;
				// A null response gives state 3 with a null message.
				result = response == null ? null : response.getMsg();
			}
		} catch (Exception e) {
			e.printStackTrace();
			state = 4;
			result = e.getMessage();
		}
		post(new UploadGoodsHideRunnable(this));
		final int finalState = state;
		final String finalResult = result;
		post(new Runnable() {
			@Override
			public void run() {
				// The listener is read when the post runs, so one set after the upload started
				// still receives the result.
				if (listener != null) {
					listener.onImageUploaded(UploadGoodsImageView.this, finalState, finalResult);
				}
			}
		});
	}
}
