package com.meltavan.xfb.pay.view;

import java.util.HashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.ApiResponse;

/**
 * 上传图片视图：显示选取的图片，作为任务放入线程池后把图片上传到服务器
 * <p>
 * 上传结果通过{@link UploadCallback}在主线程通知：2 成功（附服务器图片名），3 服务器拒绝，4 网络异常
 * 
 */
public class UploadImageView extends FrameLayout implements Runnable {

	/** 上下文 */
	Context mContext;

	/** 图片 */
	private ImageView imageView;

	/** 上传时的遮罩 */
	View maskView;

	/** 上传中图标 */
	ImageView iconView;

	/** 状态文本 */
	TextView messageText;

	/** 上传接口地址（相对路径） */
	private String uploadUrl;

	/** 上传参数 */
	private HashMap params;

	/** 本地文件名 */
	private String fileName;

	/** 图片类型 */
	private String imageType;

	/** 上传成功后服务器的图片名 */
	private String uploadPath;

	/** 上传回调 */
	private UploadCallback callback;

	/**
	 * 创建<code>UploadImageView</code>对象
	 * 
	 * @param context
	 *            上下文
	 */
	public UploadImageView(Context context) {
		this(context, null);
	}

	/**
	 * 创建<code>UploadImageView</code>对象
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            布局属性
	 */
	public UploadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_upload_image, this, true);
		imageView = (ImageView) findViewById(R.id.upload_image);
		maskView = findViewById(R.id.upload_mask);
		iconView = (ImageView) findViewById(R.id.upload_icon);
		messageText = (TextView) findViewById(R.id.upload_message);
	}

	/** 显示图片 */
	public void setImageBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	/** 显示图片 */
	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}

	public void setUploadCallback(UploadCallback callback) {
		this.callback = callback;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}

	/** 同{@link #setUploadUrl(String)} */
	public void setUrl(String url) {
		this.uploadUrl = url;
	}

	/** 上传成功后服务器的图片名，未上传时为 null */
	public String getUrl() {
		return uploadPath;
	}

	public String getUploadPath() {
		return uploadPath;
	}

	public void setParams(HashMap params) {
		this.params = params;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
		// 换了新图片，之前的上传结果作废
		this.uploadPath = null;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}

	/**
	 * Runs on a worker thread. The mask, the status text and the callback are posted, and they run
	 * on the main thread in posting order.
	 */
	@Override
	public void run() {
		post(new UploadImageShowRunnable(this));
		post(new UploadImageMessageRunnable(this, "上传中..."));
		int state;
		String result = null;
		try {
			// Works on a copy, so the caller's params map never gets the imagetype entry added
			// here.
			HashMap<String, String> map = new HashMap<String, String>();
			if (params != null) {
				map.putAll(params);
			}
			// An imagetype already present in params wins over the value from setImageType.
			if (imageType != null && !map.containsKey("imagetype")) {
				map.put("imagetype", imageType);
			}
			ApiResponse response = PayApi.getInstance().callApi(uploadUrl, map);
			if (response != null && response.isSuccess()) {
				state = 2;
				result = (String) response.getData().get("imagename");
				if (result == null || result.length() == 0) {
					// The name is taken in this order: the server's name, then the imagename sent
					// in params, then the local file name.
					result = map.containsKey("imagename") ? map.get("imagename") : fileName;
				}
				// Set before the callback is posted, so getUploadPath already returns it when the
				// callback runs.
				uploadPath = result;
			} else {
				state = 3;
				result = response == null ? null : response.getMsg();
			}
		} catch (Exception e) {
			e.printStackTrace();
			state = 4;
			result = e.getMessage();
		}
		post(new UploadImageHideRunnable(this));
		// Only state 2 shows success. States 3 and 4 show the same failure text.
		post(new UploadImageMessageRunnable(this, state == 2 ? "上传成功" : "上传失败"));
		final int finalState = state;
		final String finalResult = result;
		post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onUploadStateChanged(UploadImageView.this, finalState, finalResult);
				}
			}
		});
	}
}
