/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname and sex.
 * onResume fills the labels from PayManager's user each time the screen returns. For a new avatar,
 * onActivityResult takes a gallery pick or camera shot, sends it to the system cropper, then
 * saves, Base64-encodes and uploads the cropped bitmap on ThreadPoolManager. handleCustomMessage
 * reacts to message codes 1 to 3 by reading the shared response field and updating the views and
 * the local user row through DbManager.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.FileUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.CircleImageView;
import com.meltavan.xfb.pay.view.TitleBar;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Many fields are package-visible, so the row click listeners and runnables built with this
 * activity can reach them.
 */
public class PersonInfoActivity extends BaseActivity {

    private TitleBar titleBar;

    private LinearLayout avatarRow;
    private LinearLayout nicknameRow;
    private LinearLayout sexRow;

    private CircleImageView avatarView;
    private TextView sexView;

    private TextView nameView;
    private TextView nickNameView;
    private TextView certTypeView;
    private TextView phoneView;
    private TextView addressView;

    /**
     * Holds "0" or "1" when a known sex was loaded; case 2 of handleCustomMessage reads it to pick
     * the label and the stored value.
     */
    String sexCode;

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        // Every branch acts only when response is non-null and treats flag "00" as success; any
        // other flag falls back to the default avatar or an unset sex label.
        switch (msg.what) {
            case 1:

                if (response != null) {
                    if ("00".equals(response.getFlag())) {
                        // A success only counts if the server echoes the same file name that
                        // buildPhotoName produced for this upload; only then is the profile update
                        // started.
                        if (!photoFileName.equals(response.getData().get("name"))) {
                            avatarView.setImageResource(R.drawable.default_avter);
                            ToastUtil.show("修改失败,请重试");
                        } else {
                            updateProfile();
                        }
                    } else {
                        avatarView.setImageResource(R.drawable.default_avter);
                        ToastUtil.show("修改失败,请重试");
                    }
                }
                break;

            case 2:

                if (response != null) {
                    if ("00".equals(response.getFlag())) {
                        // Values other than "0" and "1" show the not-set label and a failure
                        // toast, and nothing is written to the database.
                        if ("0".equals(sexCode)) {
                            sexView.setText(getResources().getString(R.string.woman));
                            ContentValues values = new ContentValues();
                            values.put("sex", sexCode);
                            DbManager.getInstance(this).updateUser(values);
                            ToastUtil.show(getResources().getString(R.string.change_success));
                        } else if ("1".equals(sexCode)) {
                            sexView.setText(getResources().getString(R.string.man));
                            ContentValues values = new ContentValues();
                            values.put("sex", sexCode);
                            DbManager.getInstance(this).updateUser(values);
                            ToastUtil.show(getResources().getString(R.string.change_success));
                        } else {
                            sexView.setText(getResources().getString(R.string.not));
                            ToastUtil.show(getResources().getString(R.string.change_fail));
                        }
                    } else {
                        sexView.setText("未设置");
                        ToastUtil.show("设置性别失败,请重试");
                    }
                }

                break;

            case 3:
                if (response != null) {
                    if ("00".equals(response.getFlag())) {
                        // The new avatar URL comes from the reply data, is shown at once and is
                        // stored as userphotourl so later reads of the local user see it.
                        String newUrl = (String) response.getData().get("photourl");
                        avatarView.loadUrl(newUrl);
                        ContentValues values = new ContentValues();
                        values.put("userphotourl", newUrl);
                        DbManager.getInstance(this).updateUser(values);
                        ToastUtil.show("头像修改成功");
                    } else {
                        avatarView.setImageResource(R.drawable.default_avter);
                        ToastUtil.show("修改失败,请重试");
                    }
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The content view must be set before the findViewById calls below, or they would find
        // nothing.
        setContentView(R.layout.activity_person_info);

        avatarRow = (LinearLayout) findViewById(R.id.ll_avatar);
        nicknameRow = (LinearLayout) findViewById(R.id.ll_nickname);
        sexRow = (LinearLayout) findViewById(R.id.ll_sex);

        nickNameView = (TextView) findViewById(R.id.tv_nick_name);
        certTypeView = (TextView) findViewById(R.id.tv_cert_type);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        nameView = (TextView) findViewById(R.id.tv_name);
        addressView = (TextView) findViewById(R.id.tv_adress);
        sexView = (TextView) findViewById(R.id.tv_sex);
        avatarView = (CircleImageView) findViewById(R.id.circle_photo);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);
        titleBar.setTitle(getResources().getString(R.string.personinfo));
        // Each row listener gets this activity so it can call back into it, for example
        // uploadNickname.
        avatarRow.setOnClickListener(new PersonInfoPhotoClickListener(this));
        nicknameRow.setOnClickListener(new PersonInfoNameClickListener(this));
        sexRow.setOnClickListener(new PersonInfoGenderClickListener(this));

    }

    UserInfo userInfo;

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume, so changes made while another screen was open show up here.
        userInfo = PayManager.getInstance().getUser();

        if (TextUtils.isEmpty(userInfo.getCname())) {
            nameView.setText("");
        } else {
            nameView.setText(userInfo.getCname());
        }

        if (TextUtils.isEmpty(userInfo.getMerId())) {
            nickNameView.setText("");
        } else {
            nickNameView.setText(userInfo.getMerId());
        }

        // Only the type codes "0", "1" and "2" set a label; any other code leaves the certificate
        // text as it was.
        if ("0".equals(userInfo.getUserType())) {
            certTypeView.setText(getResources().getString(R.string.simple));
        } else if ("1".equals(userInfo.getUserType())) {
            certTypeView.setText(getResources().getString(R.string.middle));
        } else if ("2".equals(userInfo.getUserType())) {
            certTypeView.setText(getResources().getString(R.string.advance));
        }

        if (TextUtils.isEmpty(userInfo.getPhone())) {
            phoneView.setText("");
        } else {
            phoneView.setText(userInfo.getPhone());
        }

        // This view shows the nick name and falls back to the address string when the nick name is
        // empty.
        if (TextUtils.isEmpty(userInfo.getNickName())) {
            addressView.setText(getResources().getString(R.string.address));
        } else {
            addressView.setText(userInfo.getNickName());
        }

        // A null URL shows the bundled default avatar; an empty but non-null URL is still passed
        // to loadUrl.
        if (userInfo.getPhotoUrl() != null) {
            avatarView.loadUrl(userInfo.getPhotoUrl());

        } else {
            avatarView.setImageResource(R.drawable.default_avter);
        }

        // A non-null sex other than "0" or "1" leaves both the label and sexCode unchanged.
        if (userInfo.getSex() != null) {
            if ("0".equals(userInfo.getSex())) {
                sexView.setText(getResources().getString(R.string.woman));
                sexCode = "0";
            } else if ("1".equals(userInfo.getSex())) {
                sexView.setText(getResources().getString(R.string.man));
                sexCode = "1";
            }
        } else {
            sexView.setText(getResources().getString(R.string.not));
        }


    }

    /**
     * Runs on the shared thread pool so the network call stays off the main thread.
     */
    private void updateProfile() {
        ThreadPoolManager.getInstance().execute(new PersonInfoUpdateRunnable(this));
    }

    /**
     * Called from outside this class and queued on the same thread pool as the other requests.
     */
    final void uploadNickname(String nickname) {
        ThreadPoolManager.getInstance().execute(new PersonInfoAvatarRunnable(this, nickname));
    }

    XmlDataModel response;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 carries the picked image URI in the data intent; a null intent, such as a
        // cancelled pick, does nothing.
        if (requestCode == 2) {
            if (data != null) {
                Uri uri = data.getData();
                cropImage(uri);
            }
        } else if (requestCode == 1) {
            // Request code 1 expects the camera to have written a fixed temp file in the image
            // directory, which is then cropped.
            if (isSdCardMounted()) {
                tempPhotoFile = new File(FileUtil.getImageDir(this), "protrait_temp_photo.jpg");
                cropImage(Uri.fromFile(tempPhotoFile));
            } else {
                ToastUtil.show("未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == 3) {
            // 取出裁剪后的位图，保存并上传
            try {

                // The cropper returns the bitmap inline because cropImage sets return-data.
                // saveBitmap must run first, since it sets photoFileName, which the upload reply
                // is checked against. Any failure here, such as a null data intent, is caught and
                // printed.
                Bitmap bmtemp = data.getParcelableExtra("data");
                bitmap = bmtemp;
                saveBitmap(bmtemp);
                avatarBase64 = encodeBitmap(bmtemp);
                uploadAvatarFile();
                boolean flag = tempPhotoFile.delete();
                System.out.println("delete = " + flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void saveBitmap(Bitmap bm) {
        // The file name is built fresh on each save, so every saved avatar gets its own file.
        File imageDir = new File(FileUtil.getImageDir(this) + buildPhotoName());
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(imageDir));
            // Quality 100 keeps the JPEG at the highest quality; an IOException is printed and the
            // save is skipped.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void uploadAvatarFile() {
        ThreadPoolManager.getInstance().execute(new PersonInfoUploadRunnable(this));
    }
    private Bitmap bitmap;
    private File tempPhotoFile;
    /**
     * Set from the cropped bitmap just before uploadAvatarFile runs.
     */
    String avatarBase64;
    private static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Encodes at JPEG quality 100; Base64.DEFAULT wraps the output with line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }

    String photoFileName;
    private String buildPhotoName() {
        // The counter is the stored picnum plus one; with a stored 4 and user "abc" the name looks
        // like abc_<orderid>_5.jpg.
        int picNum = PrefsUtil.getInt(this, "picnum") + 1;
        photoFileName = AppConfig.userName + "_" + StringUtil.getOrderid() + "_" + picNum + ".jpg";
        Logger.debug("picName++++++" + photoFileName);
        return photoFileName;
    }

    final boolean isSdCardMounted() {
        // Returns true only for the fully mounted state; a read-only mount returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    private void cropImage(Uri uri) {
        // The system crop intent gets a 1:1 frame with 250x250 output, and its result comes back
        // under request code 3 to the branch above.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);// 输出图片大小
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }
}
