/*
 * Collects a person's name, ID type and number, area, address and two ID photos, sends the photos
 * up one at a time and then submits through commitRunnable. Each photo is taken with the system
 * camera into the app photo directory. Its name is built from the user name, a stored batch number
 * and a stored picture counter, and is kept in idCardInfo's merchant name (front) and merchant
 * number (back) fields. handleMessage case 11 reads result after an upload: flag 00 or 282 records
 * the name in uploadedPics, persists the list as a comma string in preferences and starts the next
 * pending photo, or commits once none remain. Case 1 handles the submit reply and opens the next
 * screen by loanType.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.activitys.GuaranteeActivity;
import com.meltavan.xfb.pay.activitys.LoanAuditStateActivity;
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
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonInfoFragment extends BaseFragment {
    TextView titleText, areaText, certTypeText;
    /**
     * Used as a holder for the two photo file names: the front in merchant name and the back in
     * merchant number.
     */
    TradeDetail idCardInfo;
    private LinearLayout areaLayout;
    Button submitButton;
    private View view;
    LinearLayout certTypeLayout;
    EditText nameEdit, idNumberEdit, addressEdit;
    private FrameLayout frontPhotoLayout, backPhotoLayout;
    private ImageView frontPhotoImage, backPhotoImage;
    /**
     * 0 selects a resident ID card (up to 18 characters from digits, x and X) and 1 a passport (up
     * to 9 letters or digits); updateCertInputRules changes nothing for any other value.
     */
    int certType;
    /**
     * The format, date and dateText are all evaluated once when the fragment is constructed, so
     * dateText holds the creation time, not the submit time.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    Date date = new Date(System.currentTimeMillis());
    /**
     * Last server reply read by handleMessage; cases 1 and 11 both check it for null first.
     */
    XmlDataModel result;
    int moneyType;
    int timeLimit;
    String loanType;
    /**
     * Sent to GuaranteeActivity as infotype; nothing in this class changes it from "1".
     */
    private String infoType = "1";
    Runnable commitRunnable;
    /**
     * Names already recorded as uploaded. They are loaded from and saved to the server_picname
     * preference, so they outlive this screen.
     */
    private List uploadedPics;
    String dateText = dateFormat.format(date);
    private String fileName;
    String currentPic;
    private String imageName;
    private int picCount = 0;
    /**
     * Decode attempt counter for loadBitmap, reset to 0 before each captured photo is loaded.
     */
    private int index = 0;

    public PersonInfoFragment() {
        // Created here so photo names can be stored as soon as a capture returns.
        idCardInfo = new TradeDetail();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Only flag "00" acts here. It replaces the stored batch number with
                // StringUtil.getOrderid(), so photo names built later use that value.
                if (result != null && "00".equals(result.getFlag())) {
                    PrefsUtil.putString(activity, "batchnumber", StringUtil.getOrderid());
                    String userInfoId = (String) result.getData().get("userinfoid");
                    // Loan type 1 opens the audit state screen, and 2 opens the guarantee screen
                    // with infotype and, when present, userinfoid. Any other value opens nothing.
                    if (loanType != null) {
                        if (loanType.equals("1")) {
                            startActivity(new Intent(activity, LoanAuditStateActivity.class));
                        } else if (loanType.equals("2")) {
                            Intent intent = new Intent(activity, GuaranteeActivity.class);
                            intent.putExtra("infotype", infoType);
                            if (userInfoId != null) {
                                intent.putExtra("userinfoid", userInfoId);
                            }
                            startActivity(intent);
                        }
                    }
                }
                break;

            case 11:
                if (result != null) {
                    String flag2 = result.getFlag();
                    if ("00".equals(flag2)) {
                        HashMap data = result.getData();
                        // Records the name the reply returns, saves the list, then clears the
                        // progress overlay of the photo with that name.
                        uploadedPics.add(data.get("name"));
                        saveUploadedPics();
                        hideUploadState((String) data.get("name"));
                        // The pending name is recomputed after the add, so the photo just recorded
                        // no longer counts. An empty answer means every captured photo is recorded
                        // and the form is committed.
                        if (TextUtils.isEmpty(nextPendingPic())) {
                            ToastUtil.show("图片上传完毕");
                            commit();
                        } else {
                            try {
                                // Starting the next upload from the handler keeps uploads strictly
                                // one after another.
                                currentPic = nextPendingPic();
                                if (!TextUtils.isEmpty(currentPic)) {
                                    update(currentPic);
                                } else {
                                    ToastUtil.show("图片上传完毕");
                                    commit();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if ("282".equals(flag2)) {
                        uploadedPics.add(currentPic);
                        saveUploadedPics();
                        hideUploadState(currentPic);
                        if (TextUtils.isEmpty(nextPendingPic())) {
                            ToastUtil.show("图片上传完毕");
                            commit();
                        } else {
                            try {
                                currentPic = nextPendingPic();
                                if (!TextUtils.isEmpty(currentPic)) {
                                    update(currentPic);
                                } else {
                                    ToastUtil.show("图片上传完毕");
                                    commit();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
        this.view = this.activity.inflateView(R.layout.fragment_person_info);
        initView();
        return this.view;
    }

    private void initView() {
        nameEdit = (EditText) view.findViewById(R.id.merchantname);
        certTypeText = (TextView) view.findViewById(R.id.identificationid);
        idNumberEdit = (EditText) view.findViewById(R.id.identificationno);
        areaText = (TextView) view.findViewById(R.id.area);
        addressEdit = (EditText) view.findViewById(R.id.address);
        certTypeLayout = (LinearLayout) view.findViewById(R.id.identification);
        submitButton = (Button) view.findViewById(R.id.submitbutton);
        areaLayout = (LinearLayout) view.findViewById(R.id.pickarea_ll);
        titleText = (TextView) view.findViewById(R.id.area_pick);
        frontPhotoLayout = (FrameLayout) view.findViewById(R.id.phototext1);
        backPhotoLayout = (FrameLayout) view.findViewById(R.id.phototext2);
        frontPhotoImage = (ImageView) view.findViewById(R.id.photoimage1);
        backPhotoImage = (ImageView) view.findViewById(R.id.photoimage2);

        // The fragment must be created with arguments holding a loantype string, since both are
        // used here without null checks.
        Bundle bundle = getArguments();
        moneyType = bundle.getInt("moneytype");
        timeLimit = bundle.getInt("timelimit");
        loanType = bundle.getString("loantype");

        // Only loan type 1 relabels the submit button; other types keep the layout text.
        if (loanType.equals("1")) {
            submitButton.setText("提交申请");
        }

        // Restores names saved in an earlier session so nextPendingPic skips photos already
        // recorded.
        uploadedPics = loadUploadedPics();
        Logger.trace("moneytype===" + moneyType + ",timelimit===" + timeLimit + ",loanType===" + loanType);
    }

    private ArrayList loadUploadedPics() {
        // String.split drops trailing empty strings, so the trailing comma written by
        // saveUploadedPics adds no entry; for example, "a.jpg,b.jpg," gives two names.
        ArrayList uploadedPics = new ArrayList();
        String pics = PrefsUtil.getString(activity, "server_picname");
        if (!TextUtils.isEmpty(pics)) {
            String[] split = pics.split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    uploadedPics.add(split[i]);
                }
            }
        }
        return uploadedPics;
    }

    /**
     * Writes each name followed by a comma; for example, [a.jpg, b.jpg] becomes "a.jpg,b.jpg,". A
     * name added twice is written twice.
     */
    private void saveUploadedPics() {
        if (uploadedPics != null) {
            StringBuffer pics = new StringBuffer();
            for (int i = 0; i < uploadedPics.size(); i++) {
                pics.append(uploadedPics.get(i) + ",");
            }
            PrefsUtil.putString(activity, "server_picname", pics.toString());
        }
    }


    @Override
    protected void bindListeners() {
        super.bindListeners();
        submitButton.setOnClickListener(new SubmitInfoClickListener(this));
        certTypeLayout.setOnClickListener(new IdTypeClickListener(this));
        titleText.setOnClickListener(new AreaPickClickListener(this));
        areaLayout.setOnClickListener(new PersonInfoAddressClickListener(this));
        frontPhotoLayout.setOnClickListener(new PersonInfoFrontPhotoListener(this));
        backPhotoLayout.setOnClickListener(new PersonInfoBackPhotoListener(this));
    }


    /**
     * Shows the loading dialog, then runs commitRunnable on the default pool. When no runnable is
     * set it shows a toast instead.
     */
    public void commit() {
        LoadingDialog.showLoading(this.activity);
        if (commitRunnable == null) {
            ToastUtil.show("借款方式不存在！");
        } else {
            ThreadPoolManager.getDefaultPool().execute(commitRunnable);
        }
    }

    /**
     * Asks the system camera to write the image to a named file in the app photo directory.
     * onActivityResult treats request code 101 as the front photo and 102 as the back. Without
     * mounted external storage it shows a toast and starts nothing.
     */
    final void takePhoto(int requestCode) {
        Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
        String state = Environment.getExternalStorageState();
        i.putExtra("orientation", 0);
        if (state.equals("mounted")) {
            // The name is kept in the field because onActivityResult needs it to find the file the
            // camera wrote.
            fileName = buildImageName();
            i.putExtra("output", Uri.fromFile(new File(FileUtil.getPhotoDir(activity), fileName)));
            startActivityForResult(i, requestCode);
            return;
        }
        ToastUtil.show("没有储存卡");
    }

    /**
     * Builds user_batch_counter.jpg and creates and stores a batch number on first use; for
     * example, user u1, batch B and picnum 0 give u1_B_0.jpg. The counter is only read here and
     * advances in showCapturedPic after a successful decode.
     */
    private String buildImageName() {
        String batchnumber = PrefsUtil.getString(activity, "batchnumber");
        if (TextUtils.isEmpty(batchnumber)) {
            batchnumber = StringUtil.getOrderid();
            PrefsUtil.putString(activity, "batchnumber", batchnumber);
        }
        int picnum = PrefsUtil.getInt(activity, "picnum");
        Log.e("tag", "merid:" + AppConfig.userName);
        imageName = AppConfig.userName + "_" + batchnumber + "_" + picnum + ".jpg";
        return imageName;
    }


    /**
     * Setting the rules also clears the number field, so switching the ID type discards what was
     * typed.
     */
    final void updateCertInputRules() {
        switch (certType) {
            case 0:
                certTypeText.setText("居民身份证");
                setInputFilter("0123456789xX", 18);
                break;
            case 1:
                certTypeText.setText("护照");
                setInputFilter("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ", 9);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the spinner over the matching photo, then queues the upload on the upload pool, which
     * is separate from the default pool.
     */
    final void update(String currentPic) {
        showUploadDone(currentPic);
        ThreadPoolManager.getUploadPool().execute(new PersonInfoImageUploadTask(this, currentPic));
    }

    /**
     * Shows the progress overlay on a photo frame. The frame's second child is a layout whose
     * first child is the spinner image, which is made visible and animated.
     */
    private void showUploadDone(String name) {
        FrameLayout currentPi = findPicLayout(name);
        LinearLayout progressLayout = (LinearLayout) ((LinearLayout) currentPi.getChildAt(1));
        progressLayout.setVisibility(View.VISIBLE);
        ImageView progressImageView = (ImageView) progressLayout.getChildAt(0);
        progressLayout.setBackgroundColor(0xaaffffff);
        progressImageView.setVisibility(View.VISIBLE);
        progressImageView.setImageResource(R.mipmap.loading);
        progressImageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_loading_holo));
    }

    /**
     * Reverses showUploadDone by hiding the overlay and stopping the animation. It relies on the
     * same child layout structure.
     */
    private void hideUploadState(String name) {
        FrameLayout currentPi = findPicLayout(name);
        final LinearLayout progressLayout = (LinearLayout) ((LinearLayout) currentPi.getChildAt(1));
        progressLayout.setVisibility(View.GONE);
        final ImageView progressImageView = (ImageView) progressLayout.getChildAt(0);
        progressImageView.setVisibility(View.GONE);
        progressImageView.setImageResource(R.mipmap.loading);
        progressImageView.clearAnimation();
    }

    /**
     * Returns the first captured photo, front before back, whose name is not in uploadedPics, or
     * null when all are recorded or none was taken. For example, front f.jpg and back b.jpg with
     * uploadedPics [f.jpg] return b.jpg.
     */
    final String nextPendingPic() {
        ArrayList names = listPendingPics(idCardInfo);
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.get(i);
            Logger.trace("name:" + name);
            boolean hasUploaded = false;
            if (uploadedPics.size() < 1) {
                hasUploaded = false;
            } else {
                for (int j = 0; j < uploadedPics.size(); j++) {
                    if (name.equals(uploadedPics.get(j))) {
                        hasUploaded = true;
                    }
                }
            }
            Logger.trace(name + "    " + hasUploaded);
            if (!hasUploaded) {
                return name;
            }
        }
        return null;
    }

    /**
     * Lists only photos that were captured; isEmpty also treats the literal string "null" as
     * absent.
     */
    private ArrayList listPendingPics(TradeDetail idCardInfo) {
        ArrayList pics = new ArrayList();
        if (!isEmpty(idCardInfo.getMerchantName())) {
            pics.add(idCardInfo.getMerchantName());
        }
        if (!isEmpty(idCardInfo.getMerchantNo())) {
            pics.add(idCardInfo.getMerchantNo());
        }
        return pics;
    }

    private boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) ? true : "null".equals(s);
    }

    /**
     * Maps a photo file name back to its frame by comparing it with the two stored names; any
     * other name gives null.
     */
    private FrameLayout findPicLayout(String name) {
        FrameLayout currentPic = null;
        if (!TextUtils.isEmpty(name)) {
            if (name.equals(idCardInfo.getMerchantName())) {
                currentPic = frontPhotoLayout;
            } else if (name.equals(idCardInfo.getMerchantNo())) {
                currentPic = backPhotoLayout;
            }
        }
        return currentPic;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("requestCode:" + requestCode);
        BaseActivity activity = this.activity;
        // -1 is Activity.RESULT_OK, so cancelled results change nothing. Code 100 is the area
        // picker returning province, city and district, joined with commas.
        if (resultCode == -1) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        Bundle mBundle = data.getExtras();
                        if (mBundle != null && mBundle.get("result_data") != null) {
                            HashMap map = (HashMap) mBundle.getSerializable("result_data");
                            areaText.setText(((String) map.get("proviceName")) + "," + ((String) map.get("cityName")) + "," + ((String) map.get("districtName")));
                            break;
                        }
                    }
                    break;
                case 101:
                    // Stores the name chosen in takePhoto so nextPendingPic and findPicLayout can
                    // find this photo.
                    idCardInfo.setMerchantName(fileName);
                    showCapturedPic(frontPhotoLayout);
                    break;
                case 102:
                    idCardInfo.setMerchantNo(fileName);
                    showCapturedPic(backPhotoLayout);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The picture counter advances only when decoding succeeds, so the next capture gets a new
     * file name. On failure the frame keeps its overlay, but the name stays in idCardInfo.
     */
    private void showCapturedPic(FrameLayout layout) {
        Bitmap bitmap = null;
        try {
            // Restarting the counter gives each capture its own five attempts.
            index = 0;
            bitmap = loadBitmap(fileName);
        } catch (IOException e) {
            Logger.trace("IOException:" + e.toString());
            e.printStackTrace();
        }
        if (bitmap != null) {
            ((ImageView) layout.getChildAt(0)).setImageBitmap(bitmap);
            hideLayoutLoading(layout);
            int picnum = PrefsUtil.getInt(activity, "picnum");
            PrefsUtil.putInt(activity, "picnum", picnum + 1);
        } else {
            Logger.trace("bitmap:" + bitmap);
        }
    }

    private void hideLayoutLoading(FrameLayout layout) {
        LinearLayout progressLayout = (LinearLayout) layout.getChildAt(1);
        ImageView progressImageView = (ImageView) progressLayout.getChildAt(0);
        progressLayout.setVisibility(View.GONE);
        progressImageView.setVisibility(View.GONE);
    }

    // Retries decoding up to five times while the camera may still be writing the file
    private Bitmap loadBitmap(String fileName) throws IOException {
        Bitmap bitmap = null;
        // Index values 0 to 4 each allow one decode, so there are at most five attempts, run back
        // to back with no delay, before null is returned.
        if (!TextUtils.isEmpty(fileName) && index != 5) {
            bitmap = BitmapUtils.loadScaled(new File(FileUtil.getPhotoDir(activity), fileName),
                    (int) activity.getResources().getDimension(R.dimen.card_width),
                    (int) activity.getResources().getDimension(R.dimen.card_height));
            if (bitmap == null) {
                index++;
                bitmap = loadBitmap(fileName);
            }
        }
        return bitmap;
    }

    /**
     * Replaces the key listener and any earlier filters, so only the given characters can be
     * typed, up to maxLength of them.
     */
    private void setInputFilter(String val, int maxLength) {
        idNumberEdit.setKeyListener(DigitsKeyListener.getInstance(val));
        idNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        idNumberEdit.setText("");
    }
}
