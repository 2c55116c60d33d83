/*
 * Drives a bank card binding form: it reads the account details passed in the launching Intent,
 * matches a bank name to a list loaded from the "bankname" asset, sends an SMS code request, and
 * uploads two photos as soon as each is taken or picked. Work runs on ThreadPoolManager tasks, and
 * the results come back as handler messages 101 to 104, which handleCustomMessage reads from the
 * shared response field. The helper listeners and tasks receive the activity itself, and state
 * such as response, bankId, bankName, uploading and uploadTasks is left package-private. initView
 * must run before loadData, because loadData attaches listeners to views that initView looks up.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.util.CountdownListener;
import com.meltavan.xfb.pay.util.FileUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.SmsCountDownTimer;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.ConfirmDialog;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.PhotoSourceDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.UploadCallback;
import com.meltavan.xfb.pay.view.UploadImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class PersonBindingBankcardActivity extends BaseActivity {

    private TitleBar titleBar;
    private TextView accountNameView;
    private TextView bankNameView;
    private com.meltavan.xfb.pay.model.BankCardModel userInfo;
    private Button nextButton;

    /**
     * Starts true and becomes false only when a 101 result names a bank that matches no list
     * entry. A later matching result sets it back to true.
     */
    private boolean bankNameValid = true;

    EditText codeEdit;
    EditText bankCardNoEdit;
    EditText branchNameEdit;
    EditText phoneEdit;

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        // Message codes: 101 is a bank lookup by card number, 102 is an SMS code request, 103 is
        // the upload or submit result, and 104 is posted by cancelUploads to re-enable the form.
        switch (msg.what) {
            case 101:
                if (response != null) {
                    // 判断是否请求成功
                    if ("00".equals(response.getFlag())) {
                        // 结果处理
                        HashMap dataMap = response.getData();
                        // Only a result that has a non-empty "uname" entry triggers a search. Any
                        // other flag, or a missing key, leaves bankId, bankName and the view
                        // unchanged.
                        if (dataMap != null && dataMap.containsKey("uname")) {
                            String bankCard = (String) dataMap.get("uname");
                            if (!TextUtils.isEmpty(bankCard)) {
                                boolean isExit = false;
                                // The match works in both directions. With uname "ABC Bank Ltd"
                                // and typeName "ABC Bank", typeName.indexOf fails but
                                // bankCard.indexOf finds it, so the entry is taken. The first
                                // match in file order wins.
                                for (com.meltavan.xfb.pay.model.PayType payType : (ArrayList<com.meltavan.xfb.pay.model.PayType>) bankList) {

                                    Log.e("tag", payType.getId() + "    " + payType.getTypeName());

                                    String typeName = payType.getTypeName();
                                    int index = typeName.indexOf(bankCard);
                                    int index2 = bankCard.indexOf(typeName);
                                    if (index != -1 || index2 != -1) {
                                        bankId = payType.getId();
                                        bankName = payType.getTypeName();
                                        isExit = true;
                                        break;
                                    }

                                }
                                // On a match, bankId and bankName are updated even when
                                // bankNameView is null. On no match, the earlier bankId and
                                // bankName stay as they were, and only the flag and a toast mark
                                // the failure.
                                if (isExit) {
                                    if (bankNameView != null) {
                                        bankNameView.setText(bankName);
                                        bankNameValid = true;
                                    }

                                } else {
                                    bankNameValid = false;
                                    ToastUtil.show("暂不支持该银行卡！");
                                }
                            }
                        }
                    }
                }
                break;

            case 102:

                if (response != null) {
                    // The countdown is handed sendCodeButton and timerCallback (a
                    // BindingCardListener). The button is disabled and its background swapped
                    // here, so it cannot be pressed again while the countdown runs.
                    countDownTimer = new SmsCountDownTimer(60000L, 1000L, sendCodeButton);
                    countDownTimer.start();
                    countDownTimer.setListener(timerCallback);
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.setBackgroundResource(R.drawable.btn_not_get_code);

                    // Assumes response carries a data map with "msg". The code is kept in smsCode
                    // for later comparison elsewhere.
                    smsCode = (String) response.getData().get("msg");
                    Logger.debug("手机验证码已获取");
                }


                break;

            case 103:

                if (response != null) {
                    // uploading is cleared before the branches so that onBackPressed in the
                    // failure branches skips the exit dialog. It then goes straight through
                    // cancelUploads and the normal back path.
                    uploading = false;
                    String flag = response.getFlag();

                    if ("00".equals(flag)) {
                        ToastUtil.show("上传完毕");
                        // On the "00" flag both task lists are emptied before AuditStateActivity
                        // opens with start_type 1. finish() then takes this screen off the back
                        // stack.
                        pendingItems.clear();
                        uploadTasks.clear();
                        Intent intent = new Intent(PersonBindingBankcardActivity.this, AuditStateActivity.class);
                        intent.putExtra("start_type", 1);
                        startActivity(intent);
                        finish();
                    } else if ("284".equals(flag)) {
                        ToastUtil.show("审核已经通过,请勿重新上传");
                        setFormEnabled(true);
                        onBackPressed();
                    } else {
                        ToastUtil.show("上传失败,请重新上传");
                        setFormEnabled(true);
                        onBackPressed();
                    }
                }

                break;
            // Reached after cancelUploads has cancelled queued tasks. Re-enabling restores the
            // inputs and the "下一步" label.
            case 104:
                setFormEnabled(true);
                break;
        }
    }

    Button sendCodeButton;
    String bankCardNo;

    String batchNumber;

    String merchantId;
    String storeCode;
    String accountName;
    String bankName;
    String extraInfo;
    String extraValue;
    String smsCode;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.layout_bindingcard_act);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        nextButton = (Button) findViewById(R.id.register_btn);
        accountNameView = (TextView) findViewById(R.id.tv_name);
        bankCardNoEdit = (EditText) findViewById(R.id.et_bank_card_id);
        bankNameView = (TextView) findViewById(R.id.tv_bank_name);
        // Holds the layout's initial text until a lookup match, a 105 selection result or
        // fillExistingBank replaces it.
        bankName = bankNameView.getText().toString().trim();
        branchNameEdit = (EditText) findViewById(R.id.et_bank_phone);
        phoneEdit = (EditText) findViewById(R.id.et_qrcode);
        codeEdit = (EditText) findViewById(R.id.et_account_id);
        frontImageView = (UploadImageView) findViewById(R.id.upload_id_front);
        backImageView = (UploadImageView) findViewById(R.id.upload_id_back);
        sendCodeButton = (Button) findViewById(R.id.tv_send_code);

        photoPicker = new PhotoSourceDialog(this);

        batchNumber = getIntent().getStringExtra("batchnumber");
        storeCode = getIntent().getStringExtra("saostorecode");
        merchantId = getIntent().getStringExtra("saomerid");
        accountName = getIntent().getStringExtra("acctname");
        accountNameView.setText(accountName);

        Logger.debug("saostorecode++" + storeCode);
        Logger.debug("saomerid++" + merchantId);

        // loadBankNames must come first: fillExistingBank iterates bankList and would meet a null
        // list otherwise.
        loadBankNames();
        fillExistingBank();
    }

    /**
     * 启用或禁用界面输入框和按钮
     * @param enabled 启用标志
     */
    final void setFormEnabled(boolean enabled) {
        // Toggling focusability rather than enabled state keeps the fields visible but stops them
        // taking input while an upload is in progress.
        bankCardNoEdit.setFocusable(enabled);
        branchNameEdit.setFocusable(enabled);
        phoneEdit.setFocusable(enabled);
        codeEdit.setFocusable(enabled);
        bankNameView.setEnabled(enabled);
        // The colour is set to opaque black in both states, so the bank name does not look greyed
        // out when disabled.
        bankNameView.setTextColor(0xff000000);
        sendCodeButton.setEnabled(enabled);

        if (enabled) {
            nextButton.setText("下一步");
        } else {
            nextButton.setText("信息上传中...");
        }
    }

    private SmsCountDownTimer countDownTimer;

    private CountdownListener timerCallback = new BindingCardListener(this);

    @Override
    public void onBackPressed() {
        // While an upload is running, back only shows a confirmation dialog with event 1. Nothing
        // is cancelled until the dialog's listener acts.
        if (uploading) {
            showExitDialog(1);
        } else {
            // cancelUploads also posts 104, so the form is re-enabled on the handler after this
            // screen starts closing.
            cancelUploads();
            pendingItems.clear();
            uploadTasks.clear();
            super.onBackPressed();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setLeftClickListener(new BindingBackListener(this));
        titleBar.setTitle(getResources().getString(R.string.bindingbankcard));
        nextButton.setOnClickListener(new BindingSubmitClickListener(this));
        frontImageView.setOnClickListener(imageClickListener);
        frontImageView.setUploadCallback(uploadListener);
        backImageView.setOnClickListener(imageClickListener);
        backImageView.setUploadCallback(uploadListener);
        photoPicker.setCallback(new BindingPermissionListener(this));
        bankNameView.setOnClickListener(new BindingSelectBankListener(this));
        bankCardNoEdit.addTextChangedListener(new BindingCardNoWatcher(this));
        phoneEdit.addTextChangedListener(new BindingPhoneWatcher(this));
        sendCodeButton.setOnClickListener(new BindingSendCodeListener(this));
    }

    /**
     * Holds PayType entries built from the "bankname" asset, in file order. It is filled once in
     * loadBankNames and read by both matching loops.
     */
    ArrayList bankList;
    /**
     * When userInfo is present, its getBankName value is treated as a bank id. The name of the
     * first list entry with that id is copied into bankName, skipping entries with an empty id.
     * getAcctName fills the card number field even when no bank name is stored.
     */
    private void fillExistingBank() {
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getBankName())) {
                bankId = userInfo.getBankName();
                for (com.meltavan.xfb.pay.model.PayType payType : (ArrayList<com.meltavan.xfb.pay.model.PayType>) bankList) {
                    String id = payType.getId();
                    if (!StringUtil.isEmpty(id)) {

                        Log.e("tag", id + "    " + payType.getTypeName());

                        if (id.equals(bankId)) {
                            bankName = payType.getTypeName();
                            break;
                        }
                    }
                }
            }
            bankCardNo = userInfo.getAcctName();
            bankCardNoEdit.setText(bankCardNo);
        }
    }

    /**
     * Reads the whole asset into one buffer, decodes it as UTF-8, and turns each line into a
     * PayType from its first two comma-separated fields (id, then name). Each line must therefore
     * contain a comma.
     */
    final void loadBankNames() {
        bankList = new ArrayList();
        try {
            AssetManager assetManager = getAssets();
            InputStream inputStream = assetManager.open("bankname");
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            String convert = EncodingUtils.getString(buffer, "UTF-8");
            // String.split drops trailing empty strings, so a final newline in the asset adds no
            // extra entry.
            String[] result = convert.split("\n");
            for (int i = 0; i < result.length; i++) {
                String[] bank = result[i].split(",");
                bankList.add(new com.meltavan.xfb.pay.model.PayType(bank[0], bank[1]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void lookupBank(String bankCardNo) {
        // The lookup runs only when the text is exactly 10 characters. Shorter, longer or empty
        // input returns without starting a task.
        if (TextUtils.isEmpty(bankCardNo) || bankCardNo.length() != 10) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new BindingQueryRunnable(this, bankCardNo));
    }

    final void sendSmsCode() {
        // Any stored key is dropped before a new code is requested, so a key from an earlier
        // request is not reused.
        clearPendingUploadKey();
        LoadingDialog.showLoading(this);
        ThreadPoolManager.getInstance().execute(new BindingSmsTask(this));
    }

    private String pendingUploadKey = null;

    /**
     * Empty or null keys are ignored, so an existing key is only replaced by a non-empty one.
     */
    final void setPendingUploadKey(String key) {
        if (!StringUtil.isEmpty(key)) {
            pendingUploadKey = key;
        }
    }

    private void clearPendingUploadKey() {
        pendingUploadKey = null;
    }

    List pendingItems = new ArrayList();
    List uploadTasks = new ArrayList();
    final void cancelUploads() {
        // Each queued UploadImageView is cancelled through the pool, then 104 is posted. An empty
        // or null list returns before anything is posted.
        if (uploadTasks == null || uploadTasks.size() <= 0) {
            return;
        }
        for (int i = 0; i < uploadTasks.size(); i++) {
            ThreadPoolManager.getInstance().cancel((Runnable) uploadTasks.get(i));
        }
        Logger.debug("cancel uploadingTask success!");
        sendHandlerMessage(104, null);
    }

    private UploadImageView frontImageView;
    private UploadImageView backImageView;
    private UploadCallback uploadListener = new BindingUploadCallback(this);
    private View.OnClickListener imageClickListener = new BindingImageSourceListener(this);
    PhotoSourceDialog photoPicker;
    private int index = 0;

    /**
     * Sends the camera output to a new file in the image directory, named from batchNumber. It
     * stores that name in fileName so onActivityResult and uploadImage read the same file. The
     * requestCode field picks the slot: 0 for the front view, 1 for the back view.
     */
    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String status = Environment.getExternalStorageState();
        intent.putExtra("orientation", 0);
        useCamera = true;
        // Without mounted external storage no camera is started and a toast is shown. useCamera is
        // already true, so a later result is treated as a camera result.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            fileName = BitmapUtils.createImageName(this, batchNumber);
            Uri photoUri = Uri.fromFile(new File(FileUtil.getImageDir(this), fileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, requestCode);
        } else {
            ToastUtil.show("没有储存卡");
        }

    }

    private boolean useCamera = true;
    /**
     * Prepares the same kind of target file as openCamera, but records its path in tempFilePath.
     * onActivityResult then copies the picked image there, and uploadImage always reads from
     * FileUtil.getImageDir plus fileName.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        useCamera = false;
        fileName = BitmapUtils.createImageName(this, batchNumber);
        File f = new File(FileUtil.getImageDir(this), fileName);
        tempFilePath = f.toString();
        Uri fileUri = Uri.fromFile(f);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, requestCode);
    }

    private String tempFilePath;

    boolean uploading;
    com.meltavan.xfb.pay.model.XmlDataModel response;

    String bankId;

    com.meltavan.xfb.pay.model.TradeDetail cardInfo = new com.meltavan.xfb.pay.model.TradeDetail();

    /**
     * The front image's file name is kept in TerminalNo and the back image's in RefundAmount.
     * Submission needs both to be non-empty, meaning both images have been handled without an
     * encoding failure.
     */
    final boolean canSubmit() {
        return !TextUtils.isEmpty(cardInfo.getTerminalNo()) && !TextUtils.isEmpty(cardInfo.getRefundAmount());
    }

    private String fileName;
    int requestCode;
    /**
     * Base64-style encoding is left to BitmapUtils.encodeFile. The view itself is the Runnable
     * that posts the params to the given path, and it is added to uploadTasks before execution so
     * cancelUploads can reach it.
     */
    private void uploadImage(UploadImageView uploadView) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            String image = BitmapUtils.encodeFile(new File(FileUtil.getImageDir(this), fileName));
            String typeMethod = "completeUserBackOrMerchantInfo";
            params.put("batchnumber", batchNumber);
            params.put("imagename", fileName);
            params.put("typemthod", typeMethod);

            params.put("saomerid", merchantId);
            params.put("saostorecode", storeCode);

            params.put("imagebinarystream", image);

            Logger.debug("batchnumber+++++" + batchNumber);

            Logger.debug("saomerid+++++" + merchantId);
            Logger.debug("saostorecode+++++" + storeCode);

            Logger.debug("merid+++++" + AppConfig.userName);
            Logger.debug("storecode+++++" + AppConfig.merchantId);

            uploadView.setUrl("/quickCollectMoney/uploadOnlinephoneInfo.do");
            uploadView.setParams(params);
            uploadTasks.add(uploadView);
            ThreadPoolManager.getInstance().execute(uploadView);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed encode clears only the field for the failing slot, so canSubmit turns false
            // until that image is picked again.
            if (uploadView == frontImageView) {
                cardInfo.setTerminalNo("");
            } else if (uploadView == backImageView) {
                cardInfo.setRefundAmount("");
            }
            ToastUtil.show("上传失败,请重新上传");
        }
    }

    public void commit() {
        LoadingDialog.showLoading(this);
        ThreadPoolManager.getInstance().execute(new BindingSubmitTask(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The early return happens only when the code is not 105 and the result is not OK. A
        // cancelled camera call with code 0 returns here and resets useCamera, while a 105 result
        // continues and relies on the data null check.
        if (requestCode != 105 && resultCode != RESULT_OK) {
            useCamera = true;
            return;
        }
        String path = "";
        // Gallery results are resolved to a file path, with one helper for SDK 19 and above and
        // another for older versions. The file is copied only when the path differs from
        // tempFilePath, so both sources end up at the file named fileName.
        if (!useCamera) {
            if (Build.VERSION.SDK_INT >= 19) {
                path = BitmapUtils.getImagePathKitKat(this, data);
            } else {
                path = BitmapUtils.getImagePath(this, data);
            }
            if (!TextUtils.equals(path, tempFilePath)) {
                BitmapUtils.copyFile(path, tempFilePath);
            }
            useCamera = true;
        }

        UploadImageView uploadView = null;
        // Codes 0 and 1 record fileName for the front or back slot. Code 105 carries a bank chosen
        // from a list, with the name in "data" and the id in "id".
        switch (requestCode) {
            case 0:
                uploadView = frontImageView;
                cardInfo.setTerminalNo(fileName);
                break;
            case 1:
                uploadView = backImageView;
                cardInfo.setRefundAmount(fileName);
                break;

            case 105: // 选择的银行

                if (data != null) {
                    bankName = data.getStringExtra("data");
                    bankNameView.setText(bankName);
                    bankId = data.getStringExtra("id");
                }

                break;
        }

        // Every code except 105 shows and uploads the image in the chosen view, so only codes 0
        // and 1 are expected here.
        if (requestCode != 105) {
            uploadView.setFileName(fileName);
            BitmapUtils.showImage(uploadView, fileName, this);
            uploadImage(uploadView);
        }

    }

    /**
     * The event value is passed unchanged to BindingDialogListener; onBackPressed always uses 1.
     */
    private void showExitDialog(final int event) {
        ConfirmDialog dialog = new ConfirmDialog(this, "提示", "确认", "取消", getString(R.string.exit_content));
        dialog.show();
        dialog.setCallback(new BindingDialogListener(this, event));
    }
}
