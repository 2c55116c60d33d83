/*
 * Collects merchant qualification photos in 21 tappable slots and uploads each one as soon as it
 * is picked. A slot tap stores its index (0 to 20) in requestCode and shows the PhotoSourceDialog.
 * openCamera or openGallery then makes a fresh file name and launches the picker with that request
 * code. onActivityResult uses the returned code to record the name, show the image and run the
 * slot view on the thread pool as its upload task. Submitted views are tracked so a back press can
 * cancel them, and handler message 101 acts on uploadHandler's flag while 102 re-enables the next
 * button after a cancel.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.TradeDetail;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.util.FileUtil;
import com.meltavan.xfb.pay.util.Logger;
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

public class BusinessQualificationActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    /**
     * Each slot view is tapped to pick a photo and is itself run on the thread pool to upload it;
     * the order here matches requestCode 0 to 20 in onClick.
     */
    private UploadImageView frontIdPhoto,backIdPhoto,handheldIdPhoto,bankCardPhoto,storefrontPhoto,interiorPhoto,cashierPhoto,taxPhoto,businessPhoto,otherPhoto,
            agreementPhoto1,agreementPhoto2,agreementPhoto3,agreementPhoto4,agreementPhoto5,agreementPhoto6,agreementPhoto7,agreementPhoto8,agreementPhoto9,agreementPhoto10,agreementPhoto11;
    /**
     * Holds the chosen file name of slots 0 to 9, one TradeDetail field per slot; canCommit reads
     * back the fields of slots 0, 1 and 2.
     */
    TradeDetail qualificationData = new TradeDetail();
    List clearedNames = new ArrayList();
    /**
     * Slot views whose upload was handed to the thread pool; cancelUploads casts each to Runnable
     * to cancel it, and the list is emptied after a "00" result or when leaving.
     */
    List uploadingViews = new ArrayList();
    /**
     * Only slots 6 to 9 are added here, and canCommit needs at least 3 entries. A slot picked
     * again is not added twice.
     */
    private List<UploadImageView> completedViews = new ArrayList();
    /**
     * Name of the image file for the pick in progress, set by openCamera or openGallery and read
     * by onActivityResult and uploadImage, so a result is matched to the most recently launched
     * pick.
     */
    private String fileName;
    String batchNumber,storeCode,merchantId;
    /**
     * Whether the running pick is the camera; onActivityResult copies the picked image only when
     * this is false, then sets it back to true.
     */
    private boolean cameraMode = true;
    /**
     * Target path for a gallery pick: the image directory plus fileName, which is the same path
     * uploadImage reads from.
     */
    private String cameraFilePath;
    /**
     * Slot index 0 to 20 from the last tap, sent as the startActivityForResult request code and
     * returned to onActivityResult to choose the slot.
     */
    private int requestCode;
    private PhotoSourceDialog loadingDialog;
    private Button nextButton;
    /**
     * While true a back press asks for confirmation instead of leaving; message 101 clears it.
     */
    boolean uploading;
    /**
     * Result whose getFlag() message 101 inspects; message 101 does nothing while this is null.
     */
    XmlDataModel uploadHandler;
    /**
     * One listener shared by all 21 slot views.
     */
    private UploadCallback imageListener = new UploadStateListener(this);

    /*客户端处理消息回调方法*/
    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        switch (msg.what) {
            case 101:
                if (uploadHandler != null) {
                    uploading = false;
                    String code = uploadHandler.getFlag();
                    // Code "00": the lists are emptied and the batch number, store code and
                    // merchant id go to the bank card binding screen; the extras arrive as
                    // "saostorecode"/"saomerid" but are passed on as "storecode"/"merid".
                    if ("00".equals(code)) {
                        this.clearedNames.clear();
                        this.uploadingViews.clear();
                        Intent intent =  new Intent(BusinessQualificationActivity.this, MerchantBindingBankcardActivity.class);
                        intent.putExtra("batchnumber",batchNumber);
                        intent.putExtra("storecode",storeCode);
                        intent.putExtra("merid",merchantId);
                        startActivity(intent);
                    } else if ("284".equals(code)) {
                        ToastUtil.show("审核已经通过,请勿重新上传");
                        showNextStep();
                    } else {
                        ToastUtil.show("上传失败,请重新上传");
                        showNextStep();
                    }
                }
                break;
            // Posted by cancelUploads once the tracked uploads are cancelled.
            case 102:
                showNextStep();
                break;
        }
    }
    /*页面资源初始化*/
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_business_qualification_auth);
        this.frontIdPhoto = this.findViewById(R.id.upload_front_id_img);
        this.backIdPhoto = this.findViewById(R.id.upload_back_id_img);
        this.handheldIdPhoto = this.findViewById(R.id.upload_handheld_id_img);
        this.bankCardPhoto = this.findViewById(R.id.upload_bank_card_img);
        this.storefrontPhoto = this.findViewById(R.id.upload_storefront_img);
        this.interiorPhoto = this.findViewById(R.id.upload_interior_img);
        this.cashierPhoto = this.findViewById(R.id.upload_cashier_img);
        this.taxPhoto = this.findViewById(R.id.upload_tax_img);
        this.businessPhoto = this.findViewById(R.id.upload_business_img);
        this.otherPhoto = this.findViewById(R.id.upload_other_img);
        this.agreementPhoto1= this.findViewById(R.id.uploadAgreem_photo1);
        this.agreementPhoto2= this.findViewById(R.id.uploadAgreem_photo2);
        this.agreementPhoto3= this.findViewById(R.id.uploadAgreem_photo3);
        this.agreementPhoto4= this.findViewById(R.id.uploadAgreem_photo4);
        this.agreementPhoto5= this.findViewById(R.id.uploadAgreem_photo5);
        this.agreementPhoto6= this.findViewById(R.id.uploadAgreem_photo6);
        this.agreementPhoto7= this.findViewById(R.id.uploadAgreem_photo7);
        this.agreementPhoto8= this.findViewById(R.id.uploadAgreem_photo8);
        this.agreementPhoto9= this.findViewById(R.id.uploadAgreem_photo9);
        this.agreementPhoto10= this.findViewById(R.id.uploadAgreem_photo10);
        this.agreementPhoto11= this.findViewById(R.id.uploadAgreem_photo11);
        this.titleBar = this.findViewById(R.id.titlebar);
        // Built once and reused for every slot tap.
        loadingDialog = new PhotoSourceDialog(this);
        // batchNumber is also passed to createImageName, so every generated image name depends on
        // it.
        batchNumber = getIntent().getStringExtra("batchnumber");
        storeCode = getIntent().getStringExtra("saostorecode");
        merchantId = getIntent().getStringExtra("saomerid");
        Logger.debug("saostorecode++"+storeCode);
        Logger.debug("saomerid++"+merchantId);
        nextButton = this.findViewById(R.id.next_button);
    }

    /*返回上一级页面处理*/
    @Override
    public void onBackPressed() {
        // With an upload in progress, ask first through showExitDialog(1) instead of leaving.
        if (uploading) {
            showExitDialog(1);
        } else {
            // Otherwise cancel any queued or running slot uploads before the activity goes away.
            cancelUploads();
            clearedNames.clear();
            uploadingViews.clear();
            super.onBackPressed();
        }
    }


    /*数据加载*/
    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setBackClickListener(new BusinessBackClickListener(this));
        titleBar.setTitleText(getResources().getString(R.string.business_qualification));
        // Every slot uses onClick for picking and the shared imageListener for upload state; these
        // views are found in initView, so a missing one would throw here.
        this.frontIdPhoto.setOnClickListener(this);
        this.backIdPhoto.setOnClickListener(this);
        this.handheldIdPhoto.setOnClickListener(this);
        this.bankCardPhoto.setOnClickListener(this);
        this.storefrontPhoto.setOnClickListener(this);
        this.interiorPhoto.setOnClickListener(this);
        this.cashierPhoto.setOnClickListener(this);
        this.taxPhoto.setOnClickListener(this);
        this.businessPhoto.setOnClickListener(this);
        this.otherPhoto.setOnClickListener(this);
        agreementPhoto1.setOnClickListener(this);
        agreementPhoto2.setOnClickListener(this);
        agreementPhoto3.setOnClickListener(this);
        agreementPhoto4.setOnClickListener(this);
        agreementPhoto5.setOnClickListener(this);
        agreementPhoto6.setOnClickListener(this);
        agreementPhoto7.setOnClickListener(this);
        agreementPhoto8.setOnClickListener(this);
        agreementPhoto9.setOnClickListener(this);
        agreementPhoto10.setOnClickListener(this);
        agreementPhoto11.setOnClickListener(this);
        this.frontIdPhoto.setUploadCallback(this.imageListener);
        this.backIdPhoto.setUploadCallback(this.imageListener);
        this.handheldIdPhoto.setUploadCallback(this.imageListener);
        this.bankCardPhoto.setUploadCallback(this.imageListener);
        this.storefrontPhoto.setUploadCallback(this.imageListener);
        this.interiorPhoto.setUploadCallback(this.imageListener);
        this.cashierPhoto.setUploadCallback(this.imageListener);
        this.taxPhoto.setUploadCallback(this.imageListener);
        this.businessPhoto.setUploadCallback(this.imageListener);
        this.otherPhoto.setUploadCallback(this.imageListener);
        agreementPhoto1.setUploadCallback(this.imageListener);
        agreementPhoto2.setUploadCallback(this.imageListener);
        agreementPhoto3.setUploadCallback(this.imageListener);
        agreementPhoto4.setUploadCallback(this.imageListener);
        agreementPhoto5.setUploadCallback(this.imageListener);
        agreementPhoto6.setUploadCallback(this.imageListener);
        agreementPhoto7.setUploadCallback(this.imageListener);
        agreementPhoto8.setUploadCallback(this.imageListener);
        agreementPhoto9.setUploadCallback(this.imageListener);
        agreementPhoto10.setUploadCallback(this.imageListener);
        agreementPhoto11.setUploadCallback(this.imageListener);
        // The dialog's choice is handled by QualificationPermissionListener, and the next button
        // by SubmitClickListener.
        loadingDialog.setCallback(new QualificationPermissionListener(this));
        nextButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Restores the "下一步" (next step) label and makes the button clickable again; null-checked so
     * it can run before the button is found.
     */
    private void showNextStep() {
        if (this.nextButton != null) {

            this.nextButton.setText("下一步");
            this.nextButton.setClickable(true);
        }
    }

    /**
     * Asks ThreadPoolManager to cancel each tracked slot view, then posts message 102 to re-enable
     * the next button; with nothing tracked it does neither. The list is not emptied here, and
     * onBackPressed clears it afterwards.
     */
    final void cancelUploads() {
        if (this.uploadingViews != null && this.uploadingViews.size() > 0) {
            for (int i = 0; i < this.uploadingViews.size(); ++i) {
                ThreadPoolManager manager = ThreadPoolManager.getInstance();
                manager.cancel((Runnable)this.uploadingViews.get(i));
            }

            Logger.debug("cancel uploadingTask success!");
            this.sendHandlerMessage(102, null);
        }
    }

    @Override
    public void onClick(View view){
        // Only records which slot was tapped; e.g. tapping the tax slot sets 7, and
        // onActivityResult case 7 later stores the file via setPayAmount and uploads taxPhoto.
        switch (view.getId()) {
            case R.id.upload_front_id_img:
                this.requestCode=0;
                break;
            case R.id.upload_back_id_img:
                this.requestCode=1;
                break;
            case R.id.upload_handheld_id_img:
                this.requestCode=2;
                break;
            case R.id.upload_bank_card_img:
                this.requestCode=3;
                break;
            case R.id.upload_storefront_img:
                this.requestCode=4;
                break;
            case R.id.upload_interior_img:
                this.requestCode=5;
                break;
            case R.id.upload_cashier_img:
                this.requestCode=6;
                break;
            case R.id.upload_tax_img:
                this.requestCode=7;
                break;
            case R.id.upload_business_img:
                this.requestCode=8;
                break;
            case R.id.upload_other_img:
                this.requestCode=9;
                break;
            case R.id.uploadAgreem_photo1:
                this.requestCode=10;
                break;
            case R.id.uploadAgreem_photo2:
                this.requestCode=11;
                break;
            case R.id.uploadAgreem_photo3:
                this.requestCode=12;
                break;
            case R.id.uploadAgreem_photo4:
                this.requestCode=13;
                break;
            case R.id.uploadAgreem_photo5:
                this.requestCode=14;
                break;
            case R.id.uploadAgreem_photo6:
                this.requestCode=15;
                break;
            case R.id.uploadAgreem_photo7:
                this.requestCode=16;
                break;
            case R.id.uploadAgreem_photo8:
                this.requestCode=17;
                break;
            case R.id.uploadAgreem_photo9:
                this.requestCode=18;
                break;
            case R.id.uploadAgreem_photo10:
                this.requestCode=19;
                break;
            case R.id.uploadAgreem_photo11:
                this.requestCode=20;
                break;
        }
        this.loadingDialog.showGuide(false, 205);
    }

    /**
     * Launches the system camera for the current slot and asks it, through the "output" extra, to
     * write the image to a new file in the image directory, so onActivityResult reads it by
     * fileName and ignores the returned data.
     */
    final void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String sdStatus = Environment.getExternalStorageState();
        intent.putExtra("orientation", 0);
        this.cameraMode = true;
        // Proceeds only when external storage is "mounted"; otherwise it toasts that there is no
        // storage card, nothing is launched and fileName keeps its previous value.
        if (!sdStatus.equals("mounted")) {
            ToastUtil.show("没有储存卡");
        } else {
            this.fileName = BitmapUtils.createImageName(this, batchNumber);
            File dir = new File(FileUtil.getImageDir(this), fileName);
            intent.putExtra("output", Uri.fromFile(dir));
            startActivityForResult(intent, this.requestCode);
        }
    }

    /**
     * Opens an image picker over external media, clears cameraMode and precomputes cameraFilePath
     * so onActivityResult can copy the chosen image into the image directory under the new
     * fileName.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        this.cameraMode = false;
        this.fileName = BitmapUtils.createImageName(this,batchNumber);
        File dir = new File(FileUtil.getImageDir(this), fileName);
        this.cameraFilePath = dir.toString();
        intent.putExtra("output", Uri.fromFile(dir));
        startActivityForResult(intent, this.requestCode);
    }

    /**
     * True only when slots 0, 1 and 2 have file names and at least three of slots 6 to 9 were
     * picked; e.g. slots 0, 1, 2, 6 and 7 give false, and adding slot 9 makes it true.
     */
    final boolean canCommit() {
        boolean isEmpty=
                !TextUtils.isEmpty(this.qualificationData.getRemark())&&
        !TextUtils.isEmpty(this.qualificationData.getBatchNo())&&
        !TextUtils.isEmpty(this.qualificationData.getTraceNo())&&
        this.completedViews.size()>=3;
        return isEmpty;
    }
    /**
     * Encodes the saved image, sends it with the batch number, merchant id and store code as
     * parameters to the upload URL, tracks the view in uploadingViews and runs it on the thread
     * pool. If anything throws, the stack trace is printed and the view is neither tracked nor
     * uploaded.
     */
    private void uploadImage(UploadImageView view) {
        try {
            HashMap params = new HashMap();
            // Reads the image directory plus fileName, the path the camera wrote to or the gallery
            // image was copied to.
            String cameraFile = BitmapUtils.encodeImage(new File(FileUtil.getImageDir(this), this.fileName));
            params.put("batchnumber", batchNumber);
            params.put("imagename", this.fileName);
            params.put("typemthod", "completeUserBackOrMerchantInfo");
            params.put("saomerid", merchantId);
            params.put("saostorecode", storeCode);
            params.put("imagebinarystream", cameraFile);
            Logger.debug("batchnumber+++++" + batchNumber);
            Logger.debug("saomerid+++++" + merchantId);
            Logger.debug("saostorecode+++++" + storeCode);
            Logger.debug("merid+++++" + AppConfig.userName);
            Logger.debug("storecode+++++" + AppConfig.merchantId);
            view.setUploadUrl("/quickCollectMoney/uploadOnlinephoneInfo.do");
            view.setParams(params);
            this.uploadingViews.add(view);
            ThreadPoolManager manager = ThreadPoolManager.getInstance();
            manager.execute(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog and runs UploadRunnable on the shared thread pool, off the UI
     * thread.
     */
    public void commit() {
        LoadingDialog.showLoading(this);
        ThreadPoolManager manager = ThreadPoolManager.getInstance();
        manager.execute(new UploadRunnable(this));
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A cancelled or failed pick does nothing: the slot keeps its old image and cameraMode
        // stays as set.
        if (resultCode != RESULT_OK) {
            return;
        }
        String filePath;
        String type = "";
        UploadImageView imageView = null;

        if (!this.cameraMode) {
            // API 19 and later resolve the picked image through getImagePathKitKat, older versions
            // through getImagePath.
            if (Build.VERSION.SDK_INT >= 19) {
                filePath = BitmapUtils.getImagePathKitKat(this, data);
            } else {
                filePath = BitmapUtils.getImagePath(this, data);
            }

            // Skipped when the picked file already is the target path, so the file is not copied
            // onto itself.
            if (!TextUtils.equals(filePath, this.cameraFilePath)) {
                BitmapUtils.copyFile(filePath, this.cameraFilePath);
            }

            this.cameraMode = true;
        }

        // Slots 0 to 5 only record the file name; 6 to 9 also count towards canCommit; 10 to 20
        // are agreement pages, marked with type "agreem" and not stored in qualificationData.
        switch (reqCode) {
            case 0:
                this.qualificationData.setRemark(this.fileName);
                imageView = this.frontIdPhoto;
                break;
            case 1:
                this.qualificationData.setBatchNo(this.fileName);
                imageView = this.backIdPhoto;
                break;
            case 2:
                this.qualificationData.setTraceNo(this.fileName);
                imageView = this.handheldIdPhoto;
                break;
            case 3:
                this.qualificationData.setAuthCode(this.fileName);
                imageView = this.bankCardPhoto;
                break;
            case 4:
                this.qualificationData.setReferenceNo(this.fileName);
                imageView = this.storefrontPhoto;
                break;
            case 5:
                this.qualificationData.setOrderNo(this.fileName);
                imageView = this.interiorPhoto;
                break;
            case 6:
                this.qualificationData.setPayTime(this.fileName);
                imageView = this.cashierPhoto;
                if (!this.completedViews.contains(imageView)) this.completedViews.add(imageView);
                break;
            case 7:
                this.qualificationData.setPayAmount(this.fileName);
                imageView = this.taxPhoto;
                if (!this.completedViews.contains(imageView)) this.completedViews.add(imageView);
                break;
            case 8:
                this.qualificationData.setPayType(this.fileName);
                imageView = this.businessPhoto;
                if (!this.completedViews.contains(imageView)) this.completedViews.add(imageView);
                break;
            case 9:
                this.qualificationData.setPayStatus(this.fileName);
                imageView = this.otherPhoto;
                if (!this.completedViews.contains(imageView)) this.completedViews.add(imageView);
                break;
            case 10:
                imageView = this.agreementPhoto1;
                type="agreem";
                break;
            case 11:
                imageView = this.agreementPhoto2;
                type="agreem";
                break;
            case  12:
                imageView = this.agreementPhoto3;
                type="agreem";
                break;
            case 13:
                imageView = this.agreementPhoto4;
                type="agreem";
                break;
            case 14:
                imageView = this.agreementPhoto5;
                type="agreem";
                break;
            case 15:
                imageView = this.agreementPhoto6;
                type="agreem";
                break;
            case 16:
                imageView = this.agreementPhoto7;
                type="agreem";
                break;
            case 17:
                imageView = this.agreementPhoto8;
                type="agreem";
                break;
            case 18:
                imageView = this.agreementPhoto9;
                type="agreem";
                break;
            case 19:
                imageView = this.agreementPhoto10;
                type="agreem";
                break;
            case 20:
                imageView = this.agreementPhoto11;
                type="agreem";
                break;
        }

        // type stays empty for slots 0 to 9; the new image is shown and its upload starts at once,
        // so picking a slot again uploads the new file.
        imageView.setFileName(this.fileName);
        imageView.setImageType(type);
        BitmapUtils.displayImage(imageView, this.fileName, this);
        this.uploadImage(imageView);
    }

    /**
     * Asks the user to confirm leaving with the business_qualification_exit_tip text; direction is
     * handed to QualificationDialogCallback, which handles the answer.
     */
    private void showExitDialog(int direction) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", "确认", "取消", this.getString(R.string.business_qualification_exit_tip));
        confirmDialog.show();
        confirmDialog.setCallback(new QualificationDialogCallback(this, direction));
    }
}
