/*
 * Collects a new goods entry with its name, price, cost, stock and description, plus a sortable
 * photo grid and four upload image views, and then checks the input and queues image uploads on a
 * thread pool. Tapping the add cell in the grid opens a picker under request 1, and tapping a
 * photo opens a preview under request 2. onActivityResult replaces the grid data with the
 * selection that comes back. The upload state is spread over uploading, uploadViews and
 * uploadedUrls. A message with what 101 reads uploadResult and either opens bank card binding or
 * restores the inputs and leaves. Pressing back while uploading shows a confirm dialog; otherwise
 * queued tasks are cancelled and both lists are cleared.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.TradeDetail;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.util.FileUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.ConfirmDialog;
import com.meltavan.xfb.pay.view.OnImageUploadListener;
import com.meltavan.xfb.pay.view.PhotoSourceDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.UploadGoodsImageView;
import com.meltavan.xfb.pay.view.photopicker.activity.BGAPhotoPickerActivity;
import com.meltavan.xfb.pay.view.photopicker.activity.BGAPhotoPickerPreviewActivity;
import com.meltavan.xfb.pay.view.photopicker.widget.BGASortableNinePhotoLayout;
import com.meltavan.xfb.pay.view.photopicker.widget.NinePhotoLayoutDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles taps on the description row and the next button itself, and acts as the photo grid's
 * delegate.
 */
public class GoodsAddActivity extends BaseActivity implements View.OnClickListener, NinePhotoLayoutDelegate {
    private TitleBar titleBar;
    private BGASortableNinePhotoLayout photoLayout;
    private UploadGoodsImageView goodsImage1, goodsImage2, goodsImage3, goodsImage4;
    private EditText goodsNameEdit, priceEdit, costEdit, stockEdit, descriptionEdit;
    private LinearLayout descriptionLayout;
    private CheckBox enableCheckBox;
    private Button nextButton;
    /**
     * Holds the last name made by buildPicName, which also returns it.
     */
    private String picName;
    private int index = 0;
    //上传信息
    private TradeDetail uploadInfo = new TradeDetail();
    /**
     * URLs of images already uploaded. GoodsAddImageUploadListener adds the URL of each upload
     * that ends with status 2 and compares the size with uploadViews. startUploadTasks looks for
     * the view itself here, which no URL equals, so that check never skips a view.
     */
    List uploadedUrls = new ArrayList();
    /**
     * Views queued for upload. startUploadTasks casts each element to UploadGoodsImageView and
     * cancelUploadTasks casts it to Runnable, so only such views belong here.
     */
    List uploadViews = new ArrayList();

    private XmlDataModel uploadResult;
    /**
     * Set true by submit just before the tasks start, and reset only by message 101 when
     * uploadResult is non-null. While it is true, back opens the exit dialog.
     */
    boolean uploading;
    int pendingCount;
    /** 商品类型 */
    int goodsType;
    private boolean enabled = true;
    PhotoSourceDialog loadingDialog;

    /**
     * One listener instance serves all four image views, so each upload's callback arrives at the
     * same object.
     */
    private OnImageUploadListener photoCallback = new GoodsAddImageUploadListener(this);
    private View.OnClickListener clickListener = new GoodsAddTypeRadioClickListener(this);


    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        switch (msg.what) {
            case 101:
                // If uploadResult is null, message 101 does nothing and uploading stays true.
                if (uploadResult != null) {
                    uploading = false;
                    String flag = uploadResult.getFlag();
                    // "00" clears both upload lists and moves on to bank card binding. "284" and any
                    // other flag restore the button and inputs, then leave through onBackPressed.
                    if ("00".equals(flag)) {
                        ToastUtil.show("上传完毕");
                        uploadedUrls.clear();
                        uploadViews.clear();
                        Intent intent = new Intent(GoodsAddActivity.this, PersonBindingBankcardActivity.class);
                        startActivity(intent);
                        // finish() is called after opening the binding screen, so back from that
                        // screen does not return to this form.
                        finish();
                    } else if ("284".equals(flag)) {
                        ToastUtil.show("审核已经通过,请勿重新上传");
                        nextButton.setText("下一步");
                        setInputEnabled(true);
                        // uploading was cleared above, so this call takes the cancel-and-clear
                        // branch and leaves instead of opening the exit dialog again.
                        onBackPressed();
                    } else {
                        ToastUtil.show("上传失败,请重新上传");
                        nextButton.setText("下一步");
                        setInputEnabled(true);
                        onBackPressed();
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls. loadData uses the views found
        // here, so initView has to run first.
        setContentView(R.layout.activity_goods_add_layout);
        photoLayout = (BGASortableNinePhotoLayout) findViewById(R.id.photo_layout);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        goodsImage1 = (UploadGoodsImageView) findViewById(R.id.image1);
        goodsImage2 = (UploadGoodsImageView) findViewById(R.id.image2);
        goodsImage3 = (UploadGoodsImageView) findViewById(R.id.image3);
        goodsImage4 = (UploadGoodsImageView) findViewById(R.id.image4);
        goodsNameEdit = (EditText) findViewById(R.id.goods_name);
        priceEdit = (EditText) findViewById(R.id.price_input);
        costEdit = (EditText) findViewById(R.id.cost_input);
        stockEdit = (EditText) findViewById(R.id.stock_input);
        descriptionLayout = (LinearLayout) findViewById(R.id.description_layout);
        descriptionEdit = (EditText) findViewById(R.id.description_input);
        enableCheckBox = (CheckBox) findViewById(R.id.enable_check);
        nextButton = (Button) findViewById(R.id.next_button);
        // Its callback is attached later, in loadData.
        loadingDialog = new PhotoSourceDialog(GoodsAddActivity.this);

        descriptionLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        photoLayout.init(this);
        photoLayout.setDelegate(this);
    }

    @Override
    public void onClickAddNinePhoto(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> models) {
        choosePhoto();
    }

    @Override
    public void onClickDeleteNinePhoto(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> models) {
        // Removes the photo at the tapped position i from the grid's data.
        photoLayout.removeItem(i);

    }

    /**
     * Opens a preview of the current models at position i. The edited selection comes back under
     * request 2.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> models) {
        // pickImage uses request code 4 and takePhoto uses 3. onActivityResult tells the sources
        // apart only by code.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(GoodsAddActivity.this,4, models, models, i,false), 2);
    }

    /**
     * Each call builds a new file name through buildPicName and passes the count 4 and the grid's
     * current data. The selection returns under request 1.
     */
    private void choosePhoto() {
        startActivityForResult(BGAPhotoPickerActivity.newIntent(GoodsAddActivity.this, new File(FileUtil.getImageDir(GoodsAddActivity.this), buildPicName()), 4, photoLayout.getData(), true), 1);
    }

    /**
     * Toggles focus on the five text fields and the checkbox, and clickability on the description
     * row and next button. The image views and photo grid are left as they are.
     */
    private void setInputEnabled(boolean enabled) {
        goodsNameEdit.setFocusable(enabled);
        priceEdit.setFocusable(enabled);
        costEdit.setFocusable(enabled);
        stockEdit.setFocusable(enabled);
        descriptionEdit.setFocusable(enabled);
        enableCheckBox.setFocusable(enabled);
        descriptionLayout.setClickable(enabled);
        nextButton.setClickable(enabled);
    }

    @Override
    public void onBackPressed() {
        if (uploading) {
            showExitDialog(1);
        } else {
            // Cancelling walks uploadViews, so it has to run before the lists are cleared or
            // nothing would be cancelled.
            cancelUploadTasks();
            uploadedUrls.clear();
            uploadViews.clear();
            super.onBackPressed();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setBackClickListener(new GoodsAddBackClickListener(this));
        titleBar.setTitleText("商品添加");
        // The right button is labelled 编辑 and gets GoodsAddEmptyClickListener.
        titleBar.setRightButton("编辑", new GoodsAddEmptyClickListener(this));
        goodsImage1.setOnClickListener(clickListener);
        goodsImage2.setOnClickListener(clickListener);
        goodsImage3.setOnClickListener(clickListener);
        goodsImage4.setOnClickListener(clickListener);
        goodsImage1.setUploadListener(photoCallback);
        goodsImage2.setUploadListener(photoCallback);
        goodsImage3.setUploadListener(photoCallback);
        goodsImage4.setUploadListener(photoCallback);
        loadingDialog.setCallback(new GoodsAddDialogListener(this));
    }

    /**
     * Launches the camera under request 3. When storage is not mounted, no EXTRA_OUTPUT is set and
     * the camera app picks where the image goes.
     */
    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (isExternalStorageMounted()) {
            // The file name is fixed, so each new capture overwrites the one before.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtil.getImageDir(GoodsAddActivity.this), "protrait_temp_photo.jpg")));
        }
        startActivityForResult(intent, 3);
    }

    final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.description_layout:
                ToastUtil.show(getResources().getString(R.string.goods_help_message));
                break;
            case R.id.next_button:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * The fields are checked in order, and the first one that is empty after trimming shows its
     * toast and stops the check. For example, a name of "  " trims to empty and shows 请输入商品名称.
     * Upload info completeness is checked only after all five fields pass.
     */
    private void submit() {
        if (TextUtils.isEmpty(goodsNameEdit.getText().toString().trim())) {
            ToastUtil.show("请输入商品名称");
        } else if (TextUtils.isEmpty(priceEdit.getText().toString().trim())) {
            ToastUtil.show("请输入商品售卖价格");
        } else if (TextUtils.isEmpty(costEdit.getText().toString().trim())) {
            ToastUtil.show("请输入商品成本");
        } else if (TextUtils.isEmpty(stockEdit.getText().toString().trim())) {
            ToastUtil.show("请输入商品库存");
        } else if (TextUtils.isEmpty(descriptionEdit.getText().toString().trim())) {
            ToastUtil.show("商品描述不能为空");
        } else if (isUploadInfoComplete()) {
            nextButton.setText("信息上传中...");
            setInputEnabled(false);
            // The flag is raised before the tasks are queued, so a back press during queueing
            // already opens the dialog.
            uploading = true;
            startUploadTasks();
        } else {
            ToastUtil.show("请补全上传信息");
        }
    }

    /**
     * Views whose file name is empty are skipped. An exception ends the loop, and views after that
     * point are not queued.
     */
    private void startUploadTasks() {
        try {
            for (int i = 0; i < uploadViews.size(); i++) {
                UploadGoodsImageView view = (UploadGoodsImageView) uploadViews.get(i);
                String picFilename = view.getPicFilename();
                if (!StringUtil.isEmpty(picFilename)) {
                    if (!uploadedUrls.contains(view)) {
                        ThreadPoolManager.getInstance().execute(view);
                    }
                } else {
                    continue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each view is passed to the pool's cancel. The button text and clickability are restored only
     * when the list is non-empty; uploading and field focusability are left unchanged.
     */
    final void cancelUploadTasks() {
        if (uploadViews != null && uploadViews.size() > 0) {
            for (int i = 0; i < uploadViews.size(); i++) {
                ThreadPoolManager.getInstance().cancel((Runnable) uploadViews.get(i));
            }
            Logger.debug("cancel uploadingTask success!");
            nextButton.setText("下一步");
            nextButton.setClickable(true);
        }
    }

    /**
     * 是否上传信息完整
     */
    private boolean isUploadInfoComplete() {
        // Complete only when both merchant name and merchant number in uploadInfo are non-empty.
        boolean result = false;
        if (!TextUtils.isEmpty(uploadInfo.getMerchantName()) && !TextUtils.isEmpty(uploadInfo.getMerchantNo())) {
            result = true;
        }

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results (request 1) are applied only on RESULT_OK. Preview results (request 2)
        // are applied whatever the result code is.
        if (resultCode == RESULT_OK && requestCode == 1) {
            photoLayout.setData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == 2) {
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the stored "picnum" count and adds one, without writing it back. For example, a user
     * name of abc and a count of 2 give abc_<orderid>_3.jpg.
     */
    private String buildPicName() {
        int maxCount = PrefsUtil.getInt(this, "picnum");
        String pic = "";
        pic = AppConfig.userName + "_" + StringUtil.getOrderid() + "_" + (maxCount + 1) + ".jpg";
        Logger.debug("picName++++++" + pic);
        picName = pic;
        return picName;
    }

    private boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * The dialog is shown first and its callback attached afterwards. category goes to the
     * listener so it can tell the cases apart.
     */
    final void showExitDialog(final int category) {
        final ConfirmDialog dialog = new ConfirmDialog(GoodsAddActivity.this, "提示", "确认", "取消", getString(R.string.goods_cancel_message));
        dialog.show();
        dialog.setCallback(new GoodsAddConfirmDialogListener(this, category));
    }
}
