/*
 * Collects a car's owner name, plate number and VIN, plus a front and a back photo, for a loan
 * guarantee. Each photo is taken with the system camera into the app's picture directory. Its file
 * name is kept in imageInfo: merchantName holds the front photo and merchantNo the back one. On
 * submit, photos not yet in picNames are uploaded one at a time on the upload executor. Each
 * upload result arrives as handleMessage what 11, which records the name, saves it to preferences
 * and starts the next upload, or runs commit once none are left. A commit result (what 1) with
 * flag "00" stores a fresh batch number and opens LoanAuditStateActivity.
 */
package com.meltavan.xfb.pay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.LoanAuditStateActivity;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.TradeDetail;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.util.FileUtils;
import com.meltavan.xfb.pay.util.LogUtils;
import com.meltavan.xfb.pay.util.SpUtils;
import com.meltavan.xfb.pay.util.StringUtils;
import com.meltavan.xfb.pay.util.ToastUtils;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarGuaranteeFragment extends BaseFragment {
    private View view;
    private TextView hintView;
    TextView subtitleView;
    EditText ownerNameEdit;
    EditText plateNumberEdit;
    EditText vinEdit;
    Button submitButton;
    private FrameLayout frontPhotoLayout;
    private FrameLayout backPhotoLayout;
    private ImageView frontPhotoView;
    private ImageView backPhotoView;

    /**
     * Holds the latest server reply; handleMessage reads its flag for both the commit result (what
     * 1) and the upload result (what 11).
     */
    XmlDataModel orderResponse;
    String infoType;
    String userInfoId;
    /**
     * Used only as a holder for the two photo file names; findPhotoLayout, getImageNames and
     * onActivityResult all depend on merchantName meaning front and merchantNo meaning back.
     */
    TradeDetail imageInfo = new TradeDetail();
    /**
     * File name of the capture in progress, set in takePhoto and read back in onActivityResult and
     * showPhoto, so only one capture can be pending at a time.
     */
    private String fileName;
    private String currentPicName;
    /**
     * Names of photos the server has accepted, mirrored in the "server_picname" preference so they
     * are not uploaded again after the fragment is rebuilt.
     */
    private List picNames;
    /**
     * Passed to the camera as the request code; onActivityResult records the photo only for 101
     * (front) or 102 (back), so it must hold one of these before takePhoto runs.
     */
    int requestCode;
    /**
     * Name of the upload in flight; the "282" branch records this name because it does not read
     * the reply's data.
     */
    String pendingPicName;
    Runnable commitRunnable;
    /**
     * Failure counter for the recursive loadBitmap; showPhoto resets it before each decode.
     */
    private int index = 0;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what 1 is a commit result, what 11 is one upload result, and what 13 carries an Integer
        // error code in obj for PayException.
        switch (msg.what) {
            case 1:
                if (orderResponse != null) {
                    String flag = orderResponse.getFlag();
                    if ("00".equals(flag)) {
                        // Replacing "batchnumber" with a new order id means the next photos get a
                        // new batch part in buildPicFileName.
                        SpUtils.putString(activity, "batchnumber", StringUtils.getOrderid());
                        startActivity(new Intent(activity, LoanAuditStateActivity.class));
                    }
                }
                break;
            case 13:
                int errorCode = (int) msg.obj;
                PayException.showErrorToast(activity, errorCode);
                break;
            case 11:
                if (orderResponse != null) {
                    String flag = orderResponse.getFlag();
                    if ("00".equals(flag)) {
                        // On "00" the name the server returns under "name" is recorded, not the
                        // local file name.
                        HashMap data = orderResponse.getData();
                        picNames.add(data.get("name"));
                        savePicNames();
                        hidePicSuccess((String) data.get("name"));
                        // Continues the chain: upload the next photo not yet in picNames, or show
                        // "upload finished" and commit when none remain.
                        if (!TextUtils.isEmpty(nextPendingPic())) {
                            try {
                                pendingPicName = nextPendingPic();
                                if (!TextUtils.isEmpty(pendingPicName)) {
                                    update(pendingPicName);
                                } else {
                                    ToastUtils.show("图片上传完毕");
                                    commit();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show("图片上传完毕");
                            commit();
                        }
                    } else if ("282".equals(flag)) {
                        picNames.add(pendingPicName);
                        savePicNames();
                        hidePicSuccess(pendingPicName);
                        if (!TextUtils.isEmpty(nextPendingPic())) {
                            try {
                                pendingPicName = nextPendingPic();
                                if (!TextUtils.isEmpty(pendingPicName)) {
                                    update(pendingPicName);
                                } else {
                                    ToastUtils.show("图片上传完毕");
                                    commit();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show("图片上传完毕");
                            commit();
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected View createView() {
        view = activity.inflateView(R.layout.car_guarantee);

        initView();
        return view;
    }

    private void initView() {

        hintView = (TextView) view.findViewById(R.id.car_guarantee_hint);
        subtitleView = (TextView) view.findViewById(R.id.car_guarantee_subtitle);
        ownerNameEdit = (EditText) view.findViewById(R.id.car_guarantee_owner_name);
        plateNumberEdit = (EditText) view.findViewById(R.id.car_guarantee_plate_number);
        vinEdit = (EditText) view.findViewById(R.id.car_guarantee_vin);
        submitButton = (Button) view.findViewById(R.id.car_guarantee_submit);

        frontPhotoLayout = (FrameLayout) view.findViewById(R.id.car_guarantee_front_photo);
        backPhotoLayout = (FrameLayout) view.findViewById(R.id.car_guarantee_back_photo);
        frontPhotoView = (ImageView) view.findViewById(R.id.car_guarantee_front_photo_view);
        backPhotoView = (ImageView) view.findViewById(R.id.car_guarantee_back_photo_view);

        // The status numbers 1 and 2 let EditTextWatcher tell the plate field from the owner
        // field.
        watchEditText(plateNumberEdit, 1);
        watchEditText(ownerNameEdit, 2);

        // The arguments must be present; infotype "1" shows the personal-car hint, "2" the
        // company-car hint, and any other value keeps the layout's hint text.
        Bundle args = getArguments();
        infoType = args.getString("infotype");
        userInfoId = args.getString("userinfoid");
        LogUtils.info("infoType===" + infoType);
        if (!StringUtils.isEmpty(infoType)) {
            if ("1".equals(infoType)) {
                hintView.setText("请填写本人名下汽车的真实信息");
            } else if ("2".equals(infoType)) {
                hintView.setText("请填写企业名下汽车的真实信息");
            }
        }

        // 获取上次存储的图片信息
        picNames = loadPicNames();

    }

    /**
     * Splits the stored comma list; String.split drops trailing empty strings, so "a.jpg,b.jpg,"
     * gives [a.jpg, b.jpg], and a missing or empty value gives an empty list.
     */
    private ArrayList loadPicNames() {
        ArrayList picNames = new ArrayList();
        String names = SpUtils.getString(activity, "server_picname");
        if (!TextUtils.isEmpty(names)) {
            String[] split = names.split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    picNames.add(split[i]);
                }
            }
        }
        return picNames;
    }

    /**
     * Writes each name followed by a comma, so [a.jpg, b.jpg] is stored as "a.jpg,b.jpg,", which
     * loadPicNames reads back unchanged.
     */
    private void savePicNames() {
        if (picNames != null) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < picNames.size(); i++) {
                buffer.append((String) picNames.get(i) + ",");
            }
            SpUtils.putString(activity, "server_picname", buffer.toString());

        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        submitButton.setOnClickListener(new CarGuaranteeSubmitListener(this));
        frontPhotoLayout.setOnClickListener(new CarGuaranteeFrontPhotoListener(this));
        backPhotoLayout.setOnClickListener(new CarGuaranteeBackPhotoListener(this));
    }

    //拍照方法
    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String status = Environment.getExternalStorageState();
        intent.putExtra("orientation", 0);
        // EXTRA_OUTPUT makes the camera write the full image straight to the picture directory
        // under fileName, so onActivityResult never needs the returned Intent.
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            fileName = buildPicFileName();
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(FileUtils.getPicDir(activity), fileName)));
            startActivityForResult(intent, requestCode);
        } else {
            ToastUtils.show("没有储存卡");
        }
    }

    // 构建图片名称
    private String buildPicFileName() {
        String orderId = SpUtils.getString(activity, "batchnumber");
        if (TextUtils.isEmpty(orderId)) {
            orderId = StringUtils.getOrderid();
            SpUtils.putString(activity, "batchnumber", orderId);
        }
        int picNum = SpUtils.getInt(activity, "picnum");

        Log.e("tag", "merid:" + AppConfig.userName);
        currentPicName = AppConfig.userName + "_"
                + orderId + "_" + picNum + ".jpg";
        return currentPicName;
    }

    /**
     * commitRunnable must be assigned before this is called; if it is null only a toast is shown.
     */
    public void commit() {
        LoadingDialog.show(activity);
        if (commitRunnable == null) {
            ToastUtils.show("借款方式不存在！");
        } else {
            ThreadPoolManager.getCommitExecutor().execute(commitRunnable);
        }
    }


    //图片上传
    final void update(String picName) {
        showPicSuccess(picName);
        ThreadPoolManager.getUploadExecutor().execute(
                new CarGuaranteeUploadTask(this, picName));

    }

    /**
     * Relies on each photo tile's layout: child 0 is the photo ImageView, and child 1 is a
     * LinearLayout overlay whose child 0 is the status icon. It marks an upload as in progress by
     * showing the overlay in translucent white with a spinning loading icon.
     */
    private void showPicSuccess(String picName) {

        FrameLayout photoLayout = findPhotoLayout(picName);

        LinearLayout frontPhotoHintLayout = (LinearLayout) photoLayout
                .getChildAt(1);
        frontPhotoHintLayout.setVisibility(View.VISIBLE);
        ImageView frontImageSuccess = (ImageView) frontPhotoHintLayout
                .getChildAt(0);
        frontPhotoHintLayout.setBackgroundColor(0xaaffffff);
        frontImageSuccess.setVisibility(View.VISIBLE);
        frontImageSuccess.setImageResource(R.drawable.loading);
        Animation loadAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.loading);
        frontImageSuccess.startAnimation(loadAnimation);
    }

    /**
     * Reverses showPicSuccess for the tile that matches picName: the overlay and icon are hidden
     * and the animation is stopped.
     */
    private void hidePicSuccess(String picName) {

        FrameLayout photoLayout = findPhotoLayout(picName);

        LinearLayout frontPhotoHintLayout = (LinearLayout) photoLayout
                .getChildAt(1);
        frontPhotoHintLayout.setVisibility(View.GONE);
        ImageView frontImageSuccess = (ImageView) frontPhotoHintLayout
                .getChildAt(0);
        frontImageSuccess.setVisibility(View.GONE);
        frontImageSuccess.setImageResource(R.drawable.loading);
        frontImageSuccess.clearAnimation();
    }

    /**
     * Returns the first photo name, front before back, that is not in picNames. If the front
     * "u1_B9_0.jpg" is listed and the back "u1_B9_1.jpg" is not, it returns the back name. It
     * returns null when both are uploaded or no photo has been taken.
     */
    final String nextPendingPic() {
        String name = null;
        List imageNames = getImageNames(imageInfo);
        for (int i = 0; i < imageNames.size(); i++) {
            name = (String) imageNames.get(i);
            LogUtils.debug("name:" + name);
            boolean isExist = false;
            // 判断当前照片是否存在，并记录存在状态
            if (picNames.size() < 1) {
                isExist = false;
            } else {
                isExist = false;
                for (int j = 0; j < picNames.size(); j++) {
                    if (name.equals(picNames.get(j))) {
                        isExist = true;
                    }
                }
            }
            LogUtils.debug(name + "    " + isExist);
            if (!isExist) {
                return name;
            }
        }
        return null;
    }


    /**
     * Skips blank names and the literal text "null", so a photo that was never taken is neither
     * uploaded nor waited for.
     */
    private ArrayList getImageNames(TradeDetail imageInfo2) {
        ArrayList imageNames = new ArrayList();
        if (!isEmpty(imageInfo2.getMerchantName())) {
            imageNames.add(imageInfo2.getMerchantName());
        }
        if (!isEmpty(imageInfo2.getMerchantNo())) {
            imageNames.add(imageInfo2.getMerchantNo());
        }
        return imageNames;
    }

    private boolean isEmpty(String s) {
        if (TextUtils.isEmpty(s) || "null".equals(s)) {
            return true;
        }
        return false;
    }

    /**
     * Maps a name to its tile by comparing it with the two names in imageInfo; an empty or
     * unmatched name gives null.
     */
    private FrameLayout findPhotoLayout(String picName) {
        FrameLayout photoLayout = null;
        if (!TextUtils.isEmpty(picName)) {
            if (picName.equals(imageInfo.getMerchantName())) {
                photoLayout = frontPhotoLayout;
            } else if (picName.equals(imageInfo.getMerchantNo())) {
                photoLayout = backPhotoLayout;
            }
        }

        return photoLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves imageInfo and the tiles unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                imageInfo.setMerchantName(fileName);
                showPhoto(frontPhotoLayout);
                break;
            case 102:
                imageInfo.setMerchantNo(fileName);
                showPhoto(backPhotoLayout);
                break;

            default:
                break;
        }
    }

    /**
     * The file is decoded first; only when that succeeds does the tile show the photo, its hint
     * get hidden and picnum rise, so the next capture gets a new file name.
     */
    private void showPhoto(FrameLayout layout) {
        Bitmap bitmap = null;
        try {
            // Resetting the counter gives every photo its own full set of decode attempts.
            index = 0;
            bitmap = loadBitmap(fileName);
        } catch (IOException ce) {
            LogUtils.debug("IOException:" + ce.toString());
            ce.printStackTrace();
        }
        if (bitmap != null) {
            ImageView imageView = (ImageView) layout.getChildAt(0);
            imageView.setImageBitmap(bitmap);

            hidePhotoHint(layout);
            int picNum = SpUtils.getInt(activity, "picnum");
            picNum++;
            SpUtils.putInt(activity, "picnum", picNum);
        } else {
            LogUtils.debug("bitmap:" + bitmap);
        }
    }

    private void hidePhotoHint(FrameLayout layout) {
        LinearLayout hintLayout = (LinearLayout) layout.getChildAt(1);
        ImageView imageHint = (ImageView) hintLayout.getChildAt(0);
        hintLayout.setVisibility(View.GONE);
        imageHint.setVisibility(View.GONE);
    }


    // 解码失败时重试，最多5次
    private Bitmap loadBitmap(String fileName) throws IOException {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(fileName) || index == 5) {
            return bitmap;
        }
        bitmap = BitmapUtils.decodeFile(
                new File(FileUtils.getPicDir(activity), fileName), (int) activity.getResources()
                        .getDimension(R.dimen.top_image_width), (int) activity
                        .getResources().getDimension(R.dimen.top_image_height));

        if (bitmap == null) {
            index++;
            bitmap = loadBitmap(fileName);
        }
        return bitmap;
    }

    //对编辑框进行状态监听
    private void watchEditText(EditText view, int status) {
        view.addTextChangedListener(new EditTextWatcher(this, status));
    }


}
