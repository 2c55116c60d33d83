/*
 * Lets a user fill ten photo slots for a store, by camera or album, and uploads each photo as soon
 * as it is chosen. A slot click stores its index in requestCode and shows the source dialog.
 * openCamera or pickFromAlbum then starts an activity with that code. onActivityResult records the
 * file name in photoInfo, shows the image and runs the slot view as an upload task on the thread
 * pool. canSubmit gates commit, which runs a commit task, and handleCustomMessage handles messages
 * 101 and 102. The back key and back press both open a confirm dialog instead of closing the
 * screen.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.TradeDetail;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.util.FileUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.ConfirmDialog;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.PhotoSourceDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.UploadCallback;
import com.meltavan.xfb.pay.view.UploadImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上传门店照片界面
 * 
 */
public class ShopPhotosActivity extends BaseActivity implements View.OnClickListener{
	
	private TitleBar titleBar;
	private UploadImageView photoSlot0;
	private UploadImageView photoSlot1;
	private UploadImageView photoSlot2;
	private UploadImageView photoSlot3;
	private UploadImageView photoSlot4;
	private UploadImageView photoSlot5;
	private UploadImageView photoSlot6;
	private UploadImageView photoSlot7;
	private UploadImageView photoSlot8;
	private UploadImageView photoSlot9;
	private Button submitButton;
	private PhotoSourceDialog progressDialog;
	
	/**
	 * Slot index 0–9 set by onClick. It is passed as the request code so onActivityResult can tell
	 * which slot the result belongs to.
	 */
	private int requestCode;
	/**
	 * Name of the image file for the current pick. openCamera or pickFromAlbum creates it, and
	 * onActivityResult and uploadImage read it. A new pick overwrites the previous name.
	 */
	private String fileName;
	// 标识是否使用相机拍摄
	private boolean capturedByCamera = true;
	/**
	 * Read from the "storecode" extra in initView and sent as the "storecode" parameter with every
	 * upload.
	 */
	String storeCode;
	/**
	 * Holds one file name per slot: slot 0 in remark, 1 in batchNo, 2 in traceNo, and so on up to
	 * slot 9 in payStatus. canSubmit reads the first three.
	 */
	TradeDetail photoInfo = new TradeDetail();
	List uploadedUrls = new ArrayList();
	/**
	 * Each slot view handed to the thread pool is appended here, and cancelUploads casts each
	 * entry back to Runnable. A slot that is picked again is appended again.
	 */
	List uploadViews = new ArrayList();
	// 照片上传列表，提交之前检查条件
	private List selectedViews = new ArrayList();

	private int index = 0;
	/**
	 * Chooses which dialog onBackPressed shows. Message 101 clears it once a response is present.
	 */
	boolean uploading;
	
	/**
	 * Read by message 101. If it is still null, that message does nothing.
	 */
	XmlDataModel netResponse;
	
	/**
	 * A single callback instance shared by all ten slot views.
	 */
	private UploadCallback imageListener = new ShopPhotosUploadListener(this);
	
	/**
	 * Absolute target path for an album pick. onActivityResult copies the chosen image here so
	 * that uploadImage finds it under fileName.
	 */
	private String pickedFilePath;
	
	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);
		// 101 handles the upload response. 102 only re-enables the submit button and is sent by
		// cancelUploads.
		switch(msg.what) {
		case 101:
			if(netResponse != null){
				uploading = false;
				String flag = netResponse.getFlag();
				// On "00" both lists are cleared, AuditWaitActivity opens and this screen
				// finishes. On "284" the button is reset first. On any other flag it is not reset.
				// Both of those cases call onBackPressed, which now shows the cancel dialog
				// because uploading was just cleared.
				if("00".equals(flag)){
					ToastUtil.show("上传完毕");
					uploadedUrls.clear();
					uploadViews.clear();
					openActivity(AuditWaitActivity.class);
					finish();
				} else if("284".equals(flag)){
					ToastUtil.show("审核已经通过,请勿重新上传");
					resetSubmitButton();
					onBackPressed();
				} else{
					ToastUtil.show("上传失败,请重新上传");
					onBackPressed();
				}
			}
			break;
		case 102:
			resetSubmitButton();
			break;
		}
	}

	@Override
	protected void initView() {
		super.initView();
		// The layout must be set before the findViewById calls below can resolve the views.
		setContentView(R.layout.activity_shop_photos);
		
		photoSlot0 = (UploadImageView) findViewById(R.id.photo_slot_0);
		photoSlot1 = (UploadImageView) findViewById(R.id.photo_slot_1);
		photoSlot2 = (UploadImageView) findViewById(R.id.photo_slot_2);
		photoSlot3 = (UploadImageView) findViewById(R.id.photo_slot_3);
		photoSlot4 = (UploadImageView) findViewById(R.id.photo_slot_4);
		photoSlot5 = (UploadImageView) findViewById(R.id.photo_slot_5);
		photoSlot6 = (UploadImageView) findViewById(R.id.photo_slot_6);
		photoSlot7 = (UploadImageView) findViewById(R.id.photo_slot_7);
		photoSlot8 = (UploadImageView) findViewById(R.id.photo_slot_8);
		photoSlot9 = (UploadImageView) findViewById(R.id.photo_slot_9);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		submitButton = (Button) findViewById(R.id.upload);
		
		// A single source dialog serves all slots. Its callback is attached in loadData.
		progressDialog = new PhotoSourceDialog(this);
		// If the extra is absent, this is null and the uploads send a null store code.
		storeCode = getIntent().getStringExtra("storecode");
	}
	
	@Override
	public void onBackPressed() {
		// Exit dialog type 1 goes to ShopPhotosLeaveListener. Otherwise the user is asked whether
		// to cancel the upload.
		if(uploading){
			showExitDialog(1); 
		}else{
			showCancelUploadDialog();
		}
	}

	@Override
	protected void loadData() {
		super.loadData();
		titleBar.setLeftClickListener(new ShopPhotosBackClickListener(this));
		titleBar.setTitle(getResources().getString(R.string.upload_shop_photos_title));
		
		// Every slot uses onClick, which maps the view id to requestCode.
		photoSlot0.setOnClickListener(this);
		photoSlot1.setOnClickListener(this);
		photoSlot2.setOnClickListener(this);
		photoSlot3.setOnClickListener(this);
		photoSlot4.setOnClickListener(this);
		photoSlot5.setOnClickListener(this);
		photoSlot6.setOnClickListener(this);
		photoSlot7.setOnClickListener(this);
		photoSlot8.setOnClickListener(this);
		photoSlot9.setOnClickListener(this);
		
		photoSlot0.setUploadCallback(imageListener);
		photoSlot1.setUploadCallback(imageListener);
		photoSlot2.setUploadCallback(imageListener);
		photoSlot3.setUploadCallback(imageListener);
		photoSlot4.setUploadCallback(imageListener);
		photoSlot5.setUploadCallback(imageListener);
		photoSlot6.setUploadCallback(imageListener);
		photoSlot7.setUploadCallback(imageListener);
		photoSlot8.setUploadCallback(imageListener);
		photoSlot9.setUploadCallback(imageListener);
		
		progressDialog.setCallback(new ShopPhotosCameraListener(this));
		
		submitButton.setOnClickListener(new ShopPhotosSubmitClickListener(this));
	}

	/**
	 * 恢复提交按钮可用状态
	 */
	private void resetSubmitButton() {
		if(submitButton != null){
			submitButton.setText("提交");
			submitButton.setClickable(true);
		}
	}
	
	/**
	 * 询问用户是否取消上传
	 */
	private void showCancelUploadDialog() {
		StringBuilder message = new StringBuilder("取消上传可能导致审核失败哦");
		ConfirmDialog cancelDialog = new ConfirmDialog(ShopPhotosActivity.this, "是否取消上传图片", "确认", "取消", message.toString());
		cancelDialog.show();
		cancelDialog.setCallback(new ShopPhotosExitListener(this));
	}
	
	/**
	 * 取消上传任务
	 */
	final void cancelUploads() {
		// Every queued slot view is cancelled through the pool. Message 102 is sent only when at
		// least one view was queued.
		if(uploadViews != null && uploadViews.size() > 0){
			int len = uploadViews.size();
			Runnable uploadingTask;
			for(int i=0; i<len; i++){
				uploadingTask = (Runnable) uploadViews.get(i); 
				ThreadPoolManager.getInstance().cancel(uploadingTask);
			}
			Logger.debug("cancel uploadingTask success!");
			// 更新提交按钮状态
			sendHandlerMessage(102, null);
		}
	}
	

	@Override
	public void onClick(View v) {
		// 记录点击的图片位置，返回结果时据此区分
		switch(v.getId()){
			case R.id.photo_slot_0:
				requestCode = 0;
				break;
			case R.id.photo_slot_1:
				requestCode = 1;
				break;
			case R.id.photo_slot_2:
				requestCode = 2;
				break;
			case R.id.photo_slot_3:
				requestCode = 3;
				break;
			case R.id.photo_slot_4:
				requestCode = 4;
				break;
			case R.id.photo_slot_5:
				requestCode = 5;
				break;
			case R.id.photo_slot_6:
				requestCode = 6;
				break;
			case R.id.photo_slot_7:
				requestCode = 7;
				break;
			case R.id.photo_slot_8:
				requestCode = 8;
				break;
			case R.id.photo_slot_9:
				requestCode = 9;
				break;
		}
		// An unmatched view id leaves requestCode at its previous value before the dialog opens.
		progressDialog.showGuide(false, 205);
	}

	/**
	 * 拍照
	 */
	final void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String status= Environment.getExternalStorageState();  
		intent.putExtra("orientation", 0);
		// This flag is set before the storage check. With no mounted storage, nothing launches and
		// fileName keeps its old value.
		capturedByCamera = true;
		if(status.equals(Environment.MEDIA_MOUNTED)){
			fileName = BitmapUtils.createImageFileName(this, StringUtil.getOrderid());
			Uri uri = Uri.fromFile(new File(FileUtil.getImageDir(this), fileName));   
			// The camera writes straight to imageDir/fileName through EXTRA_OUTPUT, so
			// onActivityResult does no copying on this path.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);  
			startActivityForResult(intent, requestCode);
		}else{
			ToastUtil.show("没有储存卡");
		}
	}
	
	/**
	 * 从相册选择
	 */
	final void pickFromAlbum() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		capturedByCamera = false;
		// A new name is reserved before the picker opens. Unlike openCamera, there is no storage
		// check here.
		fileName = BitmapUtils.createImageFileName(this, StringUtil.getOrderid());
		File saveFile = new File(FileUtil.getImageDir(this), fileName);
		pickedFilePath = saveFile.toString();
		Uri uri = Uri.fromFile(saveFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Submitting needs slots 0, 1 and 2, whose file names fill remark, batchNo and traceNo, plus
	 * at least three entries in selectedViews. Only slots 6–9 add to that list, and a slot picked
	 * again is not added twice.
	 */
	final boolean canSubmit() {
		// Example: picking slots 0, 1, 2, 6, 7 and 8 gives true. Picking only slots 0–5 leaves
		// selectedViews empty, which gives false.
		return !TextUtils.isEmpty(photoInfo.getRemark())
				&& !TextUtils.isEmpty(photoInfo.getBatchNo())
				&& !TextUtils.isEmpty(photoInfo.getTraceNo())
				&& selectedViews.size() >= 3;
	}
	
	/**
	 * Reads imageDir/fileName, meaning the latest pick, so it must run right after
	 * onActivityResult has set the name for this slot.
	 */
	private void uploadImage(UploadImageView photoView) {
		// Any exception thrown below is printed, the slot's submit entries are cleared, and it is
		// not queued.
		try {
			HashMap params = new HashMap();
			// 获取图像流
			File capturedImage = new File(FileUtil.getImageDir(this), fileName);
			// The encoded file content travels as a string parameter next to the file name and
			// store code.
			String imageStream = BitmapUtils.encodeFile(capturedImage);
			params.put("imagename", fileName);
			params.put("imagebinarystream", imageStream);
			params.put("storecode", storeCode);
			photoView.setUploadUrl("/quickCollectMoney/uploadOnlinephoneInfo.do"); 
			photoView.setParams(params);
			// The view is recorded before it is executed so that cancelUploads can reach any task
			// that has started.
			uploadViews.add(photoView);
			// 异步执行上传任务
			ThreadPoolManager.getInstance().execute(photoView);
		} catch (Exception e) {
			e.printStackTrace();
			// Removing the view undoes the canSubmit count for slots 6–9. Only slots 0–2 have
			// their photoInfo value cleared, and slots 3–9 keep theirs.
			selectedViews.remove(photoView);
			if(photoView == photoSlot0) photoInfo.setRemark(null);
			else if(photoView == photoSlot1) photoInfo.setBatchNo(null);
			else if(photoView == photoSlot2) photoInfo.setTraceNo(null);
		}
	}

	/**
	 * 照片上传提交
	 */
	public void commit() {
		// The loading dialog is shown first, then the commit runs off the UI thread.
		LoadingDialog.showLoading(this);
		ThreadPoolManager.getInstance().execute(new ShopPhotosCommitTask(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 用户取消时不处理
		if(resultCode != RESULT_OK){
			return;
		}
		// 使用相机的不用处理
		if(!capturedByCamera){
			// 4.4+机型的处理
			String path;
			// From API 19 the picked image's path is resolved with the KitKat-specific helper.
			if (Build.VERSION.SDK_INT >= 19) {
				path = BitmapUtils.getPathFromIntentKitKat(this, data);  
			} else {  
				path = BitmapUtils.getPathFromIntent(this, data);  
			}
			// 从相册选取的文件拷贝到自定义目录
			if(!TextUtils.equals(path, pickedFilePath)){
				BitmapUtils.copyFile(path, pickedFilePath);
			}
			// Reset so the next result is handled as a camera result unless pickFromAlbum runs
			// again.
			capturedByCamera = true;
		}
		UploadImageView photoView = null;
		
		// onClick only sets 0–9, and these are the only codes this class starts activities with.
		// Slots 0–5 only fill photoInfo, while slots 6–9 also count toward canSubmit.
		switch (requestCode) {
			case 0:
				photoInfo.setRemark(fileName);
				photoView = photoSlot0;
				break;
			case 1:
				photoInfo.setBatchNo(fileName);
				photoView = photoSlot1;
				break;
			case 2:
				photoInfo.setTraceNo(fileName);
				photoView = photoSlot2;
				break;
			case 3:
				photoInfo.setAuthCode(fileName);
				photoView = photoSlot3;
				break;
			case 4:
				photoInfo.setReferenceNo(fileName);
				photoView = photoSlot4;
				break;
			case 5:
				photoInfo.setOrderNo(fileName);
				photoView = photoSlot5;
				break;
			case 6:
				photoInfo.setPayTime(fileName);
				photoView = photoSlot6;
				if (!selectedViews.contains(photoSlot6)) selectedViews.add(photoSlot6);
				break;
			case 7:
				photoInfo.setPayAmount(fileName);
				photoView = photoSlot7;
				if (!selectedViews.contains(photoSlot7)) selectedViews.add(photoSlot7);
				break;
			case 8:
				photoInfo.setPayType(fileName);
				photoView = photoSlot8;
				if (!selectedViews.contains(photoSlot8)) selectedViews.add(photoSlot8);
				break;
			case 9:
				photoInfo.setPayStatus(fileName);
				photoView = photoSlot9;
				if (!selectedViews.contains(photoSlot9)) selectedViews.add(photoSlot9);
				break;
		}
		// The slot gets its file name and preview before the upload is queued.
		photoView.setFileName(fileName);
		BitmapUtils.displayImage(photoView, fileName, this);
		// 上传图片
		uploadImage(photoView);
	}
	
	/**
	 * The type is handed to ShopPhotosLeaveListener. This class only passes 1.
	 */
	private void showExitDialog(int type) {
		StringBuilder message = new StringBuilder(getString(R.string.panel_exit_message));
		ConfirmDialog cancelDialog = new ConfirmDialog(ShopPhotosActivity.this, "提示", "确认", "取消", message.toString());
		cancelDialog.show();
		cancelDialog.setCallback(new ShopPhotosLeaveListener(this, type));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to onBackPressed and consumed by returning true, so the default finish
		// does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	

}
