/*
 * Collects a property guarantee form with two camera photos, uploads the photos one at a time,
 * then submits the form. The camera writes each shot to a file in the app image directory, and
 * onActivityResult records that file name in photoInfo (first slot as merchant name, second as
 * merchant number) and shows a scaled preview. Uploading runs as a chain through handleMessage:
 * nextPendingPic picks the first recorded name not yet in uploadedNames, update starts its
 * background upload, and each success reply (what 11) records the name, persists the list and
 * either starts the next upload or runs commit once none remain. A commit success reply (what 1)
 * stores a new batch number and opens the audit status screen.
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
import com.meltavan.xfb.pay.util.FileUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HouseGuaranteeFragment extends BaseFragment {

    private View view;
    private TextView tipText;
    EditText nameEdit;
    EditText numberEdit;
    EditText addressEdit;
    Button submitButton;
    private ImageView firstPhotoView;
    private ImageView secondPhotoView;
    Runnable commitTask;
    private FrameLayout firstPhotoLayout;
    private FrameLayout secondPhotoLayout;
    /**
     * Holds the two photo file names: merchantName for the first slot and merchantNo for the
     * second. layoutForPic maps a name back to its slot by comparing against these.
     */
    TradeDetail photoInfo = new TradeDetail();
    /**
     * Attempt counter for loadBitmap's retries; it must be reset to 0 before each new decode.
     */
    private int index = 0;

    /**
     * Passed to the camera as the activity request code. onActivityResult expects 101 for the
     * first slot and 102 for the second.
     */
    int requestCode;
    /**
     * Name of the file the camera writes to. takePhoto sets it and onActivityResult reads it back,
     * so it must stay unchanged until the capture returns.
     */
    private String fileName;

    String infoType;
    String userInfoId;

    XmlDataModel response;

    private String photoFileName;
    /**
     * File names the server has confirmed, persisted under "server_picname" so they survive
     * restarts and are not uploaded again.
     */
    private List uploadedNames;
    /**
     * Name of the upload in flight, used by the "282" branch, which takes the name from this field
     * rather than from the reply.
     */
    String pendingPicName;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // For the commit reply, only flag "00" counts as success. On success a fresh order
                // id becomes the batch number, so later photos are named under a new batch.
                if (response != null && "00".equals(response.getFlag())) {

                    PrefsUtil.putString(activity, "batchnumber", StringUtil.getOrderid());

                    Intent intent = new Intent(activity, LoanAuditStateActivity.class);
                    startActivity(intent);
                }
                break;

            case 11:
                if (response != null) {
                    String flag = response.getFlag();

                    // On flag "00", the name from the reply is recorded, persisted and its overlay
                    // hidden before the next pending photo is looked up.
                    if ("00".equals(flag)) {
                        HashMap data = response.getData();
                        uploadedNames.add(data.get("name"));
                        saveServerPics();
                        markUploaded((String) data.get("name"));

                        // nextPendingPic is called again below and its result is checked again;
                        // when nothing is left, the form is submitted.
                        if (!TextUtils.isEmpty(nextPendingPic())) {
                            try {

                                pendingPicName = nextPendingPic();

                                if (!TextUtils.isEmpty(pendingPicName)) {
                                    update(pendingPicName);
                                } else {
                                    ToastUtil.show("图片上传完毕");
                                    commit();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.show("图片上传完毕");
                            commit();
                        }
                    } else if ("282".equals(flag)) {
                        uploadedNames.add(pendingPicName);
                        saveServerPics();
                        markUploaded(pendingPicName);

                        if (!TextUtils.isEmpty(nextPendingPic())) {
                            try {

                                pendingPicName = nextPendingPic();

                                if (!TextUtils.isEmpty(pendingPicName)) {
                                    update(pendingPicName);
                                } else {
                                    ToastUtil.show("图片上传完毕");
                                    commit();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.show("图片上传完毕");
                            commit();
                        }
                    }

                }
                break;
            case 13:
                // The error code arrives boxed in msg.obj and is unboxed to an int for the toast.
                int error = (int) msg.obj;
                PayException.showErrorToast(activity, error);
                break;
        }
    }

    @Override
    protected View createView() {
        view = activity.inflateView(R.layout.fragment_house_guarantee);
        initView();

        return view;
    }

    private void initView() {
        tipText = (TextView) view.findViewById(R.id.tip_text);

        nameEdit = (EditText) view.findViewById(R.id.edit_name);
        numberEdit = (EditText) view.findViewById(R.id.edit_number);
        addressEdit = (EditText) view.findViewById(R.id.edit_address);
        submitButton = (Button) view.findViewById(R.id.btn_submit);

        firstPhotoView = (ImageView) view.findViewById(R.id.iv_first_photo);
        secondPhotoView = (ImageView) view.findViewById(R.id.iv_second_photo);
        firstPhotoLayout = (FrameLayout) view.findViewById(R.id.ll_image_first);
        secondPhotoLayout = (FrameLayout) view.findViewById(R.id.ll_image_second);

        Bundle bundle = getArguments();
        // Arguments must be set. An "infotype" of "1" selects the personal-property prompt and "2"
        // the company-property prompt; any other value leaves the layout's text unchanged.
        infoType = bundle.getString("infotype");
        userInfoId = bundle.getString("userinfoid");
        Logger.info("infoType===" + infoType);

        if (!StringUtil.isEmpty(infoType)) {
            if ("1".equals(infoType)) {
                tipText.setText("请填写本人名下房产的真实信息");
            } else if ("2".equals(infoType)) {
                tipText.setText("请填写企业名下房产的真实信息");
            }
        }
        // Restores confirmed uploads so that nextPendingPic skips photos sent in an earlier
        // session.
        uploadedNames = loadServerPics();

    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        submitButton.setOnClickListener(new HouseGuaranteeSubmitListener(this));
        firstPhotoLayout.setOnClickListener(new FrontPhotoClickListener(this));
        secondPhotoLayout.setOnClickListener(new BackPhotoClickListener(this));

    }

    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String sdStatus = Environment.getExternalStorageState();
        intent.putExtra("orientation", 0);

        // Without mounted external storage the camera cannot write the output file, so no capture
        // starts and no file name is chosen.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.show("没有储存卡");
            return;
        }

        fileName = buildPhotoFileName();

        // The camera writes the full image to this file through EXTRA_OUTPUT, and onActivityResult
        // reads the photo back from the file rather than from the result intent.
        Uri imgUri = Uri.fromFile(new File(FileUtil.getImageDir(activity), fileName));

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds userName_batchnumber_picnum.jpg; for example, user "u1", batch "B7" and picnum 3 give
     * "u1_B7_3.jpg". picnum only advances after a preview is shown, so a shot that fails to decode
     * reuses its number.
     */
    private String buildPhotoFileName() {
        String bm = PrefsUtil.getString(activity, "batchnumber");
        int num = PrefsUtil.getInt(activity, "picnum");

        Log.e("tag", "merid:" + AppConfig.userName);

        photoFileName = AppConfig.userName + "_" + bm + "_" + num + ".jpg";

        return photoFileName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture leaves the slot and its file name in photoInfo unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                photoInfo.setMerchantName(fileName);
                onPhotoTaken(firstPhotoLayout);
                break;
            case 102:
                photoInfo.setMerchantNo(fileName);
                onPhotoTaken(secondPhotoLayout);
                break;
        }
    }

    private void onPhotoTaken(FrameLayout layout) {
        Bitmap bitmap = null;
        try {
            // Resets the retry counter so that loadBitmap gets its full set of attempts for this
            // photo.
            index = 0;
            bitmap = loadBitmap(fileName);
        } catch (IOException e) {
            Logger.debug("IOException:" + e.toString());
            e.printStackTrace();
        }

        // Only a decoded photo advances picnum, which gives the next capture a new file name. A
        // failed decode leaves the progress overlay visible.
        if (bitmap != null) {
            ImageView iv = (ImageView) layout.getChildAt(0);
            iv.setImageBitmap(bitmap);
            hidePhotoProgress(layout);
            int num = PrefsUtil.getInt(activity, "picnum");
            num++;
            PrefsUtil.putInt(activity, "picnum", num);
        } else {
            Logger.debug("bitmap:" + bitmap);
        }
    }

    // Retries decoding until it succeeds or five attempts have failed.
    private Bitmap loadBitmap(String fileName) throws IOException {
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(fileName)) {
            // index counts failures: attempts run with index 0 through 4, and the call that finds
            // index 5 returns null without decoding.
            if (index != 5) {
                // The target size comes from the activity margin dimensions, which are in pixels
                // and truncated to int.
                bitmap = BitmapUtils.decodeScaled(
                        new File(FileUtil.getImageDir(activity), fileName),
                        (int) (activity.getResources().getDimension(
                                R.dimen.activity_horizontal_margin)),
                        (int) (activity.getResources().getDimension(
                                R.dimen.activity_vertical_margin)));

                if (bitmap == null) {
                    index++;
                    bitmap = loadBitmap(fileName);
                }
            }
        }

        return bitmap;

    }

    /**
     * Expects each photo FrameLayout to hold the preview at child 0 and a LinearLayout overlay at
     * child 1, with the status icon as the overlay's child 0. showUploading and markUploaded rely
     * on the same structure.
     */
    private void hidePhotoProgress(FrameLayout layout) {
        LinearLayout progress = (LinearLayout) layout.getChildAt(1);
        ImageView icon = (ImageView) progress.getChildAt(0);
        progress.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
    }

    /**
     * Shows the loading dialog, then runs commitTask on the submit executor. handleMessage calls
     * this once no photo is pending.
     */
    public void commit() {
        LoadingDialog.show(activity);

        if (commitTask == null) {
            ToastUtil.show("借款方式不存在！");
            return;
        }
        ThreadPoolManager.getSubmitExecutor().execute(commitTask);
    }

    /**
     * Returns the first name, in slot order, that is missing from uploadedNames, or null when all
     * are uploaded. For example, slots "a.jpg" and "b.jpg" with uploadedNames ["a.jpg"] yield
     * "b.jpg". Names are compared with equals, so a retaken photo with a new number counts as
     * pending.
     */
    final String nextPendingPic() {
        ArrayList names = collectPicNames(photoInfo);
        String name;

        for (int j = 0; j < names.size(); j++) {
            name = (String) names.get(j);

            boolean used = false;

            Logger.debug("name:" + name);

            if (uploadedNames.size() < 1) {
                used = false;
            } else {
                for (int i = 0; i < uploadedNames.size(); i++) {
                    if (name.equals(uploadedNames.get(i))) {
                        used = true;
                    }
                }
            }

            Logger.debug(name + "    " + used);

            if (used == false) {
                return name;
            }
        }

        return null;

    }

    /**
     * Shows the spinner on the photo's slot, then runs ImageUploadTask for that file on the upload
     * executor.
     */
    final void update(String fileName) {

        showUploading(fileName);

        ThreadPoolManager.getUploadExecutor().execute(new ImageUploadTask(this, fileName));
    }

    /**
     * The name must match a slot in photoInfo, because layoutForPic returns null otherwise.
     */
    private void showUploading(String fileName) {
        FrameLayout layout = layoutForPic(fileName);
        LinearLayout progress = (LinearLayout) layout.getChildAt(1);
        progress.setVisibility(View.VISIBLE);
        ImageView icon = (ImageView) progress.getChildAt(0);

        // A translucent white backdrop over the preview, plus a rotating loading icon, marks the
        // slot as uploading.
        progress.setBackgroundColor(0xaaffffff);
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(R.drawable.loading);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotate_progress);
        icon.startAnimation(anim);

    }

    /**
     * The first slot comes before the second, so uploads run in that order. Empty names and the
     * text "null" are skipped.
     */
    private ArrayList collectPicNames(TradeDetail changedInfo) {
        ArrayList list = new ArrayList();

        if (!isEmpty(changedInfo.getMerchantName()))
            list.add(changedInfo.getMerchantName());
        if (!isEmpty(changedInfo.getMerchantNo()))
            list.add(changedInfo.getMerchantNo());

        return list;
    }

    private boolean isEmpty(String val) {
        // The literal text "null" counts as empty, alongside null and "".
        if (TextUtils.isEmpty(val) || "null".equals(val)) {
            return true;
        }

        return false;
    }

    /**
     * Reads back the list that saveServerPics writes; an empty or missing preference gives an
     * empty list.
     */
    private ArrayList loadServerPics() {
        ArrayList list = new ArrayList();
        String str = PrefsUtil.getString(activity, "server_picname");

        if (!TextUtils.isEmpty(str)) {
            String[] names = str.split(",");
            if (names != null) {
                for (int i = 0; i < names.length; i++) {
                    list.add(names[i]);
                }
            }
        }
        return list;
    }

    /**
     * Joins names with a trailing comma, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg,".
     * String.split drops the trailing empty piece, so loadServerPics reads back two names.
     */
    private void saveServerPics() {
        if (uploadedNames != null) {
            StringBuffer sbuf = new StringBuffer();
            for (int i = 0; i < uploadedNames.size(); i++) {
                sbuf.append(uploadedNames.get(i) + ",");
            }
            PrefsUtil.putString(activity, "server_picname", sbuf.toString());
        }

    }

    /**
     * Hides the upload overlay and stops the spinner animation on the slot that holds this file.
     */
    private void markUploaded(String fileName) {
        FrameLayout layout = layoutForPic(fileName);
        LinearLayout progress = (LinearLayout) layout.getChildAt(1);
        progress.setVisibility(View.GONE);
        ImageView icon = (ImageView) progress.getChildAt(0);
        icon.setVisibility(View.GONE);
        icon.setImageResource(R.drawable.loading);
        icon.clearAnimation();
    }

    /**
     * Returns the slot whose recorded file name equals name, or null for an empty or unknown name.
     */
    private FrameLayout layoutForPic(String name) {
        FrameLayout layout = null;

        if (!TextUtils.isEmpty(name)) {
            if (name.equals(photoInfo.getMerchantName())) {
                layout = firstPhotoLayout;
            } else if (name.equals(photoInfo.getMerchantNo())) {
                layout = secondPhotoLayout;
            }
        }

        return layout;
    }

}
