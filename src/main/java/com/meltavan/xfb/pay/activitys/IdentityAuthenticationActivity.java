/*
 * Runs a form where the user enters a name and ID number and attaches photos: both sides of an ID
 * card, a held ID, a license and nine agreement pages. Each photo is uploaded as soon as it is
 * picked. openCamera or openGallery starts a pick using the current requestCode. onActivityResult
 * maps that code to a view, records the file name in idInfo and starts that view's upload on the
 * thread pool. The fields fileName, tempFilePath, isCameraCapture and requestCode carry state from
 * launch to result, so a second launch before the first result would overwrite them. Handler
 * message 101 acts on the submit reply, and 102 re-enables the form.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meltavan.xfb.pay.AppConfig;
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

public class IdentityAuthenticationActivity extends BaseActivity {

    private TitleBar titleBar;
    EditText nameEdit;
    EditText idNumberEdit;
    private UploadImageView frontIdImage;
    private UploadImageView backIdImage;
    private UploadImageView holdIdImage;
    private UploadImageView licenseImage;
    private UploadImageView agreement1Image;
    private UploadImageView agreement2Image;
    private UploadImageView agreement3Image;
    private UploadImageView agreement4Image;
    private UploadImageView agreement5Image;
    private UploadImageView agreement6Image;
    private UploadImageView agreement7Image;
    private UploadImageView agreement8Image;
    private UploadImageView agreement9Image;
    private Button submitButton;
    /**
     * Name of the image file for the pick in progress, inside FileUtil.getImageDir. It is set at
     * launch and read again in onActivityResult and uploadImage, so it must not change between
     * those calls.
     */
    private String fileName;
    PhotoSourceDialog loadingDialog;
    /**
     * Passed to both picker launches and mapped back to a view in onActivityResult: 0 and 1 are
     * the ID card sides, 10 and 11 the held ID and license, and 12 to 20 the nine agreement
     * images. It must hold the right code before openCamera or openGallery is called.
     */
    int requestCode;
    /**
     * Gallery picks are copied to this path, so camera and gallery results both end up as fileName
     * in the image directory.
     */
    private String tempFilePath;
    /**
     * True for camera launches. When it is false, onActivityResult copies the result to
     * tempFilePath and then sets it back to true.
     */
    private boolean isCameraCapture = true;
    /**
     * Holds picked file names rather than trade data. merchantName gets the front ID side,
     * merchantNo the back side, and attr1 to attr11 the other images.
     */
    TradeDetail idInfo = new TradeDetail();
    List pendingImages = new ArrayList();
    /**
     * Upload views handed to the thread pool as Runnables, kept so cancelUploads can remove them.
     * The list is cleared on success and on leaving.
     */
    List uploadViews = new ArrayList();
    String batchNumber;
    String storeCode;
    String merchantId;
    String unusedText;
    // 提交的身份信息
    String name;
    String idCard;
    /**
     * While true, back navigation shows a confirm dialog instead of leaving. The 101 handler
     * clears it before navigating.
     */
    boolean uploading;
    /**
     * Server reply for the final submit, read when message 101 arrives; while it is null, 101 does
     * nothing.
     */
    XmlDataModel submitResponse;

    /**
     * One callback shared by all thirteen image views, attached in loadData.
     */
    private UploadCallback imageCallback = new IdentityAuthUploadCallback(this);

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);

        switch (msg.what) {
            // Message 101 carries the submit outcome. Flag "00" moves on to bank card binding and
            // "284" means the review already passed. Any other flag, or an empty one, counts as a
            // failure.
            case 101:
                if (submitResponse != null) {
                    // Cleared before any onBackPressed below, so that call leaves the screen
                    // rather than opening the confirm dialog.
                    uploading = false;
                    String result = submitResponse.getFlag();
                    if (!StringUtil.isEmpty(result)) {
                        if ("00".equals(result)) {
                            ToastUtil.show("上传完毕");
                            pendingImages.clear();
                            uploadViews.clear();
                            Intent intent = new Intent(this, PersonBindingBankcardActivity.class);
                            // Forwards the batch, store and merchant ids this screen received,
                            // plus the entered name as the account name.
                            intent.putExtra("batchnumber", batchNumber);
                            intent.putExtra("saostorecode", storeCode);
                            intent.putExtra("saomerid", merchantId);
                            intent.putExtra("acctname", name);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the next one does
                            // not return to the uploaded form.
                            finish();
                        } else if ("284".equals(result)) {
                            ToastUtil.show("审核已经通过,请勿重新上传");
                            setFormEnabled(true);
                            onBackPressed();
                        } else {
                            ToastUtil.show("上传失败,请重新上传");
                            setFormEnabled(true);
                            onBackPressed();
                        }
                    } else {
                        ToastUtil.show("上传失败,请重新上传");
                        setFormEnabled(true);
                        onBackPressed();
                    }
                }
                break;
            // Message 102 is sent by cancelUploads after queued uploads are removed.
            case 102:
                setFormEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        setContentView(R.layout.activity_identity_authentication);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        submitButton = (Button) findViewById(R.id.submit_credit);
        nameEdit = (EditText) findViewById(R.id.idcard_name);
        idNumberEdit = (EditText) findViewById(R.id.idcard_number);
        frontIdImage = (UploadImageView) findViewById(R.id.idcard_front_image);
        backIdImage = (UploadImageView) findViewById(R.id.idcard_back_image);
        holdIdImage = (UploadImageView) findViewById(R.id.hold_idcard_image);
        licenseImage = (UploadImageView) findViewById(R.id.license_image);
        agreement1Image = (UploadImageView) findViewById(R.id.agreement_image_1);
        agreement2Image = (UploadImageView) findViewById(R.id.agreement_image_2);
        agreement3Image = (UploadImageView) findViewById(R.id.agreement_image_3);
        agreement4Image = (UploadImageView) findViewById(R.id.agreement_image_4);
        agreement5Image = (UploadImageView) findViewById(R.id.agreement_image_5);
        agreement6Image = (UploadImageView) findViewById(R.id.agreement_image_6);
        agreement7Image = (UploadImageView) findViewById(R.id.agreement_image_7);
        agreement8Image = (UploadImageView) findViewById(R.id.agreement_image_8);
        agreement9Image = (UploadImageView) findViewById(R.id.agreement_image_9);

        // loadData attaches this dialog's callback, so the dialog must exist before loadData runs.
        loadingDialog = new PhotoSourceDialog(this);

        // These three ids go into every image upload and are forwarded on success. They are null
        // if the launching intent lacks the extras.
        Intent intent = getIntent();
        batchNumber = intent.getStringExtra("batchnumber");
        storeCode = intent.getStringExtra("saostorecode");
        merchantId = intent.getStringExtra("saomerid");
        Logger.debug("storecode++" + storeCode);
        Logger.debug("merid++" + merchantId);
    }

    /**
     * Passing false stops focus on both fields and clicks on submit, and swaps the button label
     * for an in-progress notice. Passing true restores the R.string.submit label.
     */
    final void setFormEnabled(boolean enabled) {
        nameEdit.setFocusable(enabled);
        idNumberEdit.setFocusable(enabled);
        submitButton.setClickable(enabled);

        if (enabled) {
            submitButton.setText(getResources().getString(R.string.submit));
        } else {
            submitButton.setText("信息上传中...");
        }
    }

    @Override
    public void onBackPressed() {
        if (uploading) {
            // Issue type 1 is passed through to IdentityAuthDialogCallback.
            showExitConfirm(1);
        } else {
            // Queued upload tasks are pulled from the pool and both lists emptied before the
            // activity closes.
            cancelUploads();
            pendingImages.clear();
            uploadViews.clear();
            super.onBackPressed();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        titleBar.setTitle(getResources().getString(R.string.mobile_binding_personal_identity_authentication));

        // All thirteen views share one click listener and one upload callback. Per-slot behaviour
        // therefore comes from requestCode and from the view each call receives.
        frontIdImage.setOnClickListener(clickListener);
        backIdImage.setOnClickListener(clickListener);
        holdIdImage.setOnClickListener(clickListener);
        licenseImage.setOnClickListener(clickListener);
        agreement1Image.setOnClickListener(clickListener);
        agreement2Image.setOnClickListener(clickListener);
        agreement3Image.setOnClickListener(clickListener);
        agreement4Image.setOnClickListener(clickListener);
        agreement5Image.setOnClickListener(clickListener);
        agreement6Image.setOnClickListener(clickListener);
        agreement7Image.setOnClickListener(clickListener);
        agreement8Image.setOnClickListener(clickListener);
        agreement9Image.setOnClickListener(clickListener);
        frontIdImage.setUploadCallback(imageCallback);
        backIdImage.setUploadCallback(imageCallback);
        holdIdImage.setUploadCallback(imageCallback);
        licenseImage.setUploadCallback(imageCallback);
        agreement1Image.setUploadCallback(imageCallback);
        agreement2Image.setUploadCallback(imageCallback);
        agreement3Image.setUploadCallback(imageCallback);
        agreement4Image.setUploadCallback(imageCallback);
        agreement5Image.setUploadCallback(imageCallback);
        agreement6Image.setUploadCallback(imageCallback);
        agreement7Image.setUploadCallback(imageCallback);
        agreement8Image.setUploadCallback(imageCallback);
        agreement9Image.setUploadCallback(imageCallback);

        titleBar.setBackListener(new IdentityAuthBackListener(this));
        loadingDialog.setCallback(new IdentityAuthPermissionCallback(this));
        submitButton.setOnClickListener(new IdentityAuthSubmitListener(this));
    }

    final void cancelUploads() {
        // Does nothing, and sends no message 102, when no upload has been queued.
        if (uploadViews != null && uploadViews.size() > 0) {
            for (int i = 0; i < uploadViews.size(); i++) {
                // Each entry is an UploadImageView that uploadImage ran on the pool as a Runnable,
                // so the same object is passed to remove.
                Runnable task = (Runnable) uploadViews.get(i);
                ThreadPoolManager.getInstance().remove(task);
            }
            Logger.debug("cancel uploadingTask success!");
            sendHandlerMessage(102, null);
        }
    }

    private View.OnClickListener clickListener = new IdentityAuthPhotoTypeListener(this);

    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String state = Environment.getExternalStorageState();
        intent.putExtra("orientation", 0);
        isCameraCapture = true;
        // Without mounted external storage only a toast is shown. fileName keeps its old value and
        // no result comes back.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            fileName = BitmapUtils.createImageFileName(this, batchNumber);
            // The camera writes straight into the image directory under the new fileName, so no
            // copy is needed on return.
            intent.putExtra("output", Uri.fromFile(new File(FileUtil.getImageDir(this), fileName)));
            startActivityForResult(intent, requestCode);
        } else {
            ToastUtil.show("没有储存卡");
        }
    }

    final void openGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // ACTION_PICK returns a content Uri rather than writing to tempFilePath, so the result
        // must be copied in onActivityResult.
        isCameraCapture = false;
        fileName = BitmapUtils.createImageFileName(this, batchNumber);
        File file = new File(FileUtil.getImageDir(this), fileName);
        tempFilePath = file.toString();
        intent.putExtra("output", Uri.fromFile(file));
        startActivityForResult(intent, requestCode);
    }

    final boolean isInfoComplete() {
        // Both ID card sides must have been picked, since their file names are stored in
        // merchantName and merchantNo.
        return !TextUtils.isEmpty(idInfo.getMerchantName()) &&
                !TextUtils.isEmpty(idInfo.getMerchantNo());
    }

    private void uploadImage(UploadImageView imageView) {
        try {
            HashMap stringParams = new HashMap();
            // Reads the file from the last onActivityResult; fileName must not have changed since.
            File imageFile = new File(FileUtil.getImageDir(this), fileName);
            String bitmapString = BitmapUtils.encodeToString(imageFile);
            stringParams.put("batchnumber", batchNumber);
            stringParams.put("imagename", fileName);
            stringParams.put("typemthod", "completeUserBackOrMerchantInfo");
            stringParams.put("saomerid", merchantId);
            stringParams.put("saostorecode", storeCode);
            stringParams.put("imagebinarystream", bitmapString);
            Logger.debug("batchnumber+++++" + batchNumber);
            Logger.debug("saomerid+++++" + merchantId);
            Logger.debug("saostorecode+++++" + storeCode);
            Logger.debug("merid+++++" + AppConfig.userName);
            Logger.debug("storecode+++++" + AppConfig.merchantId);
            imageView.setUploadUrl("/quickCollectMoney/uploadOnlinephoneInfo.do");
            imageView.setParams(stringParams);
            // Recorded before execute so cancelUploads can reach the view. If encoding above
            // throws, the view is neither recorded nor run, and the error is only printed.
            uploadViews.add(imageView);
            ThreadPoolManager.getInstance().execute(imageView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void commit() {
        // Shows the loading dialog and hands the submit to CommitUploadTask on the pool. The 101
        // handler later reads submitResponse.
        LoadingDialog.showLoading(this);
        ThreadPoolManager.getInstance().execute(new CommitUploadTask(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the slot and idInfo untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 相册选取的图片复制到临时文件
        if (!isCameraCapture) {
            String picturePath;
            // API 19 is KitKat; from it on, gallery results need a different path lookup.
            if (Build.VERSION.SDK_INT >= 19) {
                picturePath = BitmapUtils.getPathAboveKitKat(this, data);
            } else {
                picturePath = BitmapUtils.getPathBelowKitKat(this, data);
            }
            // The copy is skipped when the picker already returned the target file itself.
            if (!TextUtils.equals(picturePath, tempFilePath)) {
                BitmapUtils.copyFile(picturePath, tempFilePath);
            }
            isCameraCapture = true;
        }

        UploadImageView uploadImage = null;
        String agreementName = "";
        // Example: requestCode 13 stores the name in attr4, shows it in agreement2Image with type
        // "agreem" and uploads it. Codes 10 and 11 use the types "holdid" and "license", while the
        // ID card sides keep the empty type.
        switch (requestCode) {
            case 0:
                idInfo.setMerchantName(fileName);
                uploadImage = frontIdImage;
                break;
            case 1:
                idInfo.setMerchantNo(fileName);
                uploadImage = backIdImage;
                break;
            case 10:
                idInfo.setAttr1(fileName);
                uploadImage = holdIdImage;
                agreementName = "holdid";
                break;
            case 11:
                idInfo.setAttr2(fileName);
                uploadImage = licenseImage;
                agreementName = "license";
                break;
            case 12:
                idInfo.setAttr3(fileName);
                uploadImage = agreement1Image;
                agreementName = "agreem";
                break;
            case 13:
                idInfo.setAttr4(fileName);
                uploadImage = agreement2Image;
                agreementName = "agreem";
                break;
            case 14:
                idInfo.setAttr5(fileName);
                uploadImage = agreement3Image;
                agreementName = "agreem";
                break;
            case 15:
                idInfo.setAttr6(fileName);
                uploadImage = agreement4Image;
                agreementName = "agreem";
                break;
            case 16:
                idInfo.setAttr7(fileName);
                uploadImage = agreement5Image;
                agreementName = "agreem";
                break;
            case 17:
                idInfo.setAttr8(fileName);
                uploadImage = agreement6Image;
                agreementName = "agreem";
                break;
            case 18:
                idInfo.setAttr9(fileName);
                uploadImage = agreement7Image;
                agreementName = "agreem";
                break;
            case 19:
                idInfo.setAttr10(fileName);
                uploadImage = agreement8Image;
                agreementName = "agreem";
                break;
            case 20:
                idInfo.setAttr11(fileName);
                uploadImage = agreement9Image;
                agreementName = "agreem";
                break;
            default:
                break;
        }

        // The view keeps the name and type, shows the local image, then starts its upload at once.
        uploadImage.setFileName(fileName);
        uploadImage.setImageType(agreementName);
        BitmapUtils.displayImage(uploadImage, fileName, this);
        uploadImage(uploadImage);
    }

    private void showExitConfirm(int issueType) {
        // The dialog receives a title, confirm and cancel labels, and a message asking the user to
        // wait for uploads to finish.
        ConfirmDialog dialog = new ConfirmDialog(this, "提示", "确认",
                "取消", getString(R.string.waiting_upload_to_finish));
        dialog.show();
        // Attached after show(). The issue type tells the callback which case raised the dialog.
        dialog.setCallback(new IdentityAuthDialogCallback(this, issueType));
    }

}
