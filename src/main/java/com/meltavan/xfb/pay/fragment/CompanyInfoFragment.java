/*
 * Collects a company's details and up to nine photos for a loan application, uploads the photos,
 * submits the form and then opens the next screen according to the loan type. Each camera shot is
 * named from a saved batch number and counter, and the name is stored in one slot of a
 * TradeDetail. That slot is also tied to one preview frame. Uploads run one at a time on a worker
 * pool, and each reply comes back to handleMessage. There it is recorded and either the next
 * upload starts or, once none are left, commit runs commitTask. The `response` field is shared
 * between the workers and handleMessage, which reads it for message codes 1 and 11.
 */
package com.meltavan.xfb.pay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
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
import com.meltavan.xfb.pay.activitys.GuaranteeActivity;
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.protocol.HTTP;
import org.apache.http.util.EncodingUtils;

public class CompanyInfoFragment extends BaseFragment {
    LinearLayout uploadLayoutC;
    ImageView previewImage;
    /**
     * File name of the picture whose upload is in progress; the "282" reply branch marks this name
     * as uploaded.
     */
    String pendingPicName;
    TextView regionText;
    TextView selectedFileText;
    TextView inputTitle;
    String loanType;
    /**
     * 0 selects the 15-digit number format and 1 the 18-character alphanumeric format;
     * applyInputMode reads it.
     */
    int inputMode = 0;
    /**
     * One entry per line of the "companytype" asset, filled by loadCompanyTypes before the views
     * are set up.
     */
    ArrayList companyTypes;
    /**
     * Position sent back with a request code 0 result, defaulting to 0 when absent.
     */
    int index;
    private View view;
    EditText inputNumberOne;
    EditText inputNumberTwo;
    EditText inputAddress;
    Button submitButton;
    private LinearLayout frameLayoutB;
    private LinearLayout frameLayoutE;
    private LinearLayout frameLayoutF;
    private FrameLayout picFrameOne;
    private FrameLayout picFrameTwo;
    private FrameLayout picFrameThree;
    private FrameLayout picFrameFour;
    private FrameLayout picFrameFive;
    private FrameLayout picFrameSix;
    private FrameLayout picFrameSeven;
    private FrameLayout picFrameEight;
    private FrameLayout picFrameNine;
    /**
     * Its nine setters hold the photo file names, one per preview frame; onActivityResult fills
     * them and findFrameByName and collectPicNames read them back in the same order.
     */
    TradeDetail picInfo;
    /**
     * Passed to startActivityForResult by openCamera, so it has to be set to one of the photo
     * codes 101, 102 or 105 to 111 beforehand. With any other value the shot is never stored in a
     * slot.
     */
    int requestCode;
    /**
     * Work queued by commit once every photo is uploaded; while it is null, commit only shows a
     * toast.
     */
    Runnable commitTask;
    int money;
    int timeLimit;
    private String picFileName;
    /**
     * Last parsed server reply; handleMessage treats the flag "00" as success.
     */
    XmlDataModel response;
    /**
     * Forwarded as the "infotype" extra when loan type "2" opens GuaranteeActivity.
     */
    private String infoType = "2";
    /**
     * Names the server has accepted; nextUnuploadedName skips these and saveServerPicNames
     * persists them.
     */
    private List uploadedNames;
    /**
     * Name of the most recent camera file; onActivityResult stores it in a slot and showPicture
     * decodes it.
     */
    private String filename;

    /**
     * Code 1 handles the reply to commit, code 11 handles the reply to a single photo upload, and
     * code 13 carries an integer error state in msg.obj for a toast.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (response != null && "00".equals(response.getFlag())) {
                    // A new batch number is stored after a successful submit, so buildPicFileName
                    // starts names for the next application from a fresh batch.
                    PrefsUtil.putString(activity, "batchnumber", StringUtil.getOrderid());
                    String userinfoid = (String) response.getData().get("userinfoid");
                    // Loan type "1" opens the audit state screen and "2" opens the guarantee
                    // screen; any other value, or null, stays on this screen.
                    if (loanType != null) {
                        if (loanType.equals("1")) {
                            Intent intent1 = new Intent(activity, LoanAuditStateActivity.class);
                            startActivity(intent1);
                        } else if (loanType.equals("2")) {
                            Intent intent = new Intent(activity, GuaranteeActivity.class);
                            intent.putExtra("infotype", infoType);
                            if (userinfoid != null) {
                                intent.putExtra("userinfoid", userinfoid);
                            }
                            startActivity(intent);
                        }
                    }
                }
                break;
            case 11:
                if (response != null) {
                    String flag = response.getFlag();
                    if ("00".equals(flag)) {
                        HashMap data = response.getData();
                        // The server echoes the accepted file name under "name", and that name is
                        // what gets recorded and whose frame overlay is cleared.
                        uploadedNames.add(data.get("name"));
                        saveServerPicNames();
                        clearUploading((String) data.get("name"));
                        // Each successful reply starts the next upload, which keeps the uploads
                        // serial; when no name is left the form is submitted.
                        if (!TextUtils.isEmpty(nextUnuploadedName())) {
                            try {
                                pendingPicName = nextUnuploadedName();
                                if (!TextUtils.isEmpty(pendingPicName)) {
                                    update(pendingPicName);
                                } else {//全部上传完之后
                                    ToastUtil.show("\u56fe\u7247\u4e0a\u4f20\u5b8c\u6bd5");
                                    commit();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.show("\u56fe\u7247\u4e0a\u4f20\u5b8c\u6bd5");
                            commit();
                        }
                    } else if ("282".equals(flag)) {
                        //把当前图片当作已上传，然后取下一张
                        uploadedNames.add(pendingPicName);
                        saveServerPicNames();
                        // This branch takes the frame from pendingPicName rather than from the
                        // reply data. Flags other than "00" and "282" start neither another upload
                        // nor commit.
                        clearUploading(pendingPicName);
                        if (!TextUtils.isEmpty(nextUnuploadedName())) {
                            try {
                                pendingPicName = nextUnuploadedName();
                                if (!TextUtils.isEmpty(pendingPicName)) {
                                    update(pendingPicName);
                                } else {//全部上传完之后
                                    ToastUtil.show("\u56fe\u7247\u4e0a\u4f20\u5b8c\u6bd5");
                                    commit();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.show("\u56fe\u7247\u4e0a\u4f20\u5b8c\u6bd5");
                            commit();
                        }
                    }
                }
                break;
            case 13:
                int state = (Integer) msg.obj;
                PayException.showErrorToast(activity, state);
                break;
            default:
                break;
        }
    }

    /**
     * One listener instance serves all nine photo frames.
     */
    private View.OnClickListener frameClickListener = new ImageSelectClickListener(this);


    @Override
    protected View createView() {
        // Company types are loaded before initView so the list exists once the listeners are
        // bound.
        view = activity.inflateView(R.layout.activity_companyinfo);
        loadCompanyTypes();
        initView();
        return view;
    }

    private void initView() {
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        frameLayoutB = (LinearLayout) view.findViewById(R.id.panel_business_license);
        uploadLayoutC = (LinearLayout) view.findViewById(R.id.picture_panel_b);
        previewImage = (ImageView) view.findViewById(R.id.business_license_image);
        frameLayoutE = (LinearLayout) view.findViewById(R.id.panel_setup_date);
        frameLayoutF = (LinearLayout) view.findViewById(R.id.panel_company_addr);
        inputTitle = (TextView) view.findViewById(R.id.input_number_title);
        inputNumberOne = (EditText) view.findViewById(R.id.input_number_one);
        selectedFileText = (TextView) view.findViewById(R.id.spiner_company_type);
        inputNumberTwo = (EditText) view.findViewById(R.id.input_number_two);

        regionText = (TextView) view.findViewById(R.id.addr_region);
        inputAddress = (EditText) view.findViewById(R.id.input_addrname);
        picFrameOne = (FrameLayout) view.findViewById(R.id.accounthandle01);
        picFrameTwo = (FrameLayout) view.findViewById(R.id.ith003);
        picFrameThree = (FrameLayout) view.findViewById(R.id.mcityuser01);
        picFrameFour = (FrameLayout) view.findViewById(R.id.mcityuser02);
        picFrameFive = (FrameLayout) view.findViewById(R.id.mcityuser03);
        picFrameSix = (FrameLayout) view.findViewById(R.id.mcityuser04);
        picFrameSeven = (FrameLayout) view.findViewById(R.id.mcityuser05);
        picFrameEight = (FrameLayout) view.findViewById(R.id.mcityuser06);
        picFrameNine = (FrameLayout) view.findViewById(R.id.mcityuser07);
        picInfo = new TradeDetail();
        uploadedNames = new ArrayList();
        // The arguments must carry "loantype"; "moneytype" and "timelimit" fall back to 0 when
        // absent.
        Bundle bundle = getArguments();
        money = bundle.getInt("moneytype");
        timeLimit = bundle.getInt("timelimit");
        loanType = bundle.getString("loantype");
        // Only loan type "1" relabels the submit button; other types keep the layout's text.
        if (loanType.equals("1")) {
            submitButton.setText("\u63d0\u4ea4\u7533\u8bf7");
        }
        Logger.info("money===" + money + ",timelimit===" + timeLimit + ",loanType===" + loanType);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        submitButton.setOnClickListener(new SubmitClickListener(this));
        frameLayoutB.setOnClickListener(new ToggleClickListener(this));
        frameLayoutE.setOnClickListener(new HideClickListener(this));
        frameLayoutF.setOnClickListener(new ChooseAddressClickListener(this));
        selectedFileText.setOnClickListener(new CompanyTypeClickListener(this));
        inputTitle.setOnClickListener(new LicenseTypeClickListener(this));

        picFrameOne.setOnClickListener(frameClickListener);
        picFrameTwo.setOnClickListener(frameClickListener);
        picFrameThree.setOnClickListener(frameClickListener);
        picFrameFour.setOnClickListener(frameClickListener);
        picFrameFive.setOnClickListener(frameClickListener);
        picFrameSix.setOnClickListener(frameClickListener);
        picFrameSeven.setOnClickListener(frameClickListener);
        picFrameEight.setOnClickListener(frameClickListener);
        picFrameNine.setOnClickListener(frameClickListener);
    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8 and splits it
     * on newlines. If an IOException occurs, the list stays empty or holds only what was added
     * before it.
     */
    private void loadCompanyTypes() {
        companyTypes = new ArrayList();
        try {
            AssetManager am = activity.getAssets();
            InputStream input = am.open("companytype");
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            String text = EncodingUtils.getString(buffer, HTTP.UTF_8);
            String[] values = text.split("\n");
            for (int i = 0; i < values.length; i++) {
                companyTypes.add(values[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 0 allows digits only, up to 15 of them; mode 1 allows letters and digits, up to 18. Any
     * other mode changes nothing, and both modes clear the number field.
     */
    final void applyInputMode() {
        switch (inputMode) {
            case 0:
                inputTitle.setText("\u8425\u4e1a\u6267\u7167");
                setInputFilter("0123456789", 15);
                break;
            case 1:
                inputTitle.setText("\u7edf\u4e00\u793e\u4f1a\u4fe1\u7528\u4ee3\u7801");
                setInputFilter("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ", 18);
                break;
        }
    }

    /**
     * The name must match a slot in picInfo, because markUploading looks up its frame. The spinner
     * is shown on the calling thread before the upload is queued.
     */
    final void update(String name) {
        markUploading(name);
        ThreadPoolManager.getUploadExecutor().execute(new UploadFileRunnable(this, name));
    }

    /**
     * The photo is written straight to the app's picture directory under a freshly built name.
     * onActivityResult then receives requestCode with no file name, which is why the name is kept
     * in the filename field.
     */
    final void openCamera() {
        Intent inten = new Intent("android.media.action.IMAGE_CAPTURE");
        // 判断存储卡是否可用，存储照片文件
        String state = Environment.getExternalStorageState();
        inten.putExtra("orientation", 0);
        if (state.equals(Environment.MEDIA_MOUNTED)) {// 保存照片的方法
            filename = buildPicFileName();
            inten.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(FileUtil.getPicDir(activity), filename)));
            startActivityForResult(inten, requestCode);
        } else {
            ToastUtil.show("\u6ca1\u6709\u50a8\u5b58\u5361");
        }

    }

    /**
     * Codes 108 to 111 map to frames eight, six, nine and seven, not in numeric order;
     * findFrameByName uses the same mapping, so the two must change together. Code 100 returns a
     * region map and code 0 returns a company type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.info("requestCode:" + requestCode);

        // A cancelled or failed result is ignored, so the slot keeps its earlier name.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                picInfo.setMerchantName(filename);
                showPicture(picFrameOne);
                break;
            case 102:
                picInfo.setMerchantNo(filename);
                showPicture(picFrameTwo);
                break;
            case 105:
                picInfo.setAuthCode(filename);
                showPicture(picFrameThree);
                break;
            case 106:
                picInfo.setReferenceNo(filename);
                showPicture(picFrameFour);
                break;
            case 107:
                picInfo.setOrderNo(filename);
                showPicture(picFrameFive);
                break;
            case 108:
                picInfo.setPayTime(filename);
                showPicture(picFrameEight);
                break;
            case 109:
                picInfo.setPayAmount(filename);
                showPicture(picFrameSix);
                break;
            case 110:
                picInfo.setPayType(filename);
                showPicture(picFrameNine);
                break;
            case 111:
                picInfo.setPayStatus(filename);
                showPicture(picFrameSeven);
                break;
            case 100:
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null && null != bundle.get("result_data")) {
                        //获取Bundle里的对象
                        HashMap<String, String> map =
                                (HashMap<String, String>) bundle.getSerializable("result_data");
                        // Joins the three map values with commas, for example "A,B,C".
                        String text = map.get("proviceName") + "," + map.get("cityName") + "," + map.get("districtName");
                        regionText.setText(text);
                    }
                }
                break;
            case 0:
                if (intent != null) {
                    String selectedType = intent.getStringExtra("data");
                    index = intent.getIntExtra("index", 0);
                    selectedFileText.setText(selectedType);
                }
                break;
        }
    }

    /**
     * Builds user_batch_counter.jpg; for example user "u1", batch "B7" and counter 2 give
     * "u1_B7_2.jpg". The batch is created and saved only if none is stored yet. The counter rises
     * only after showPicture decodes a shot, so a failed shot reuses its number.
     */
    private String buildPicFileName() {
        String batchnumber = PrefsUtil.getString(activity, "batchnumber");
        if (TextUtils.isEmpty(batchnumber)) {
            batchnumber = StringUtil.getOrderid();
            PrefsUtil.putString(activity, "batchnumber", batchnumber);
        }
        int picnum = PrefsUtil.getInt(activity, "picnum");
        Log.e("tag", "merid:" + AppConfig.userName);
        picFileName = AppConfig.userName + "_" + batchnumber + "_" + picnum + ".jpg";
        return picFileName;
    }

    /**
     * Each name is followed by a comma; for example ["a.jpg","b.jpg"] is saved as "a.jpg,b.jpg,".
     */
    private void saveServerPicNames() {
        if (uploadedNames != null) {
            StringBuffer uploadNames = new StringBuffer();
            for (int i = 0; i < uploadedNames.size(); i++) {
                uploadNames.append((String) uploadedNames.get(i) + ",");
            }
            PrefsUtil.putString(activity, "server_picname", uploadNames.toString());
        }
    }

    /**
     * Child 1 of each frame is the overlay layout, and that layout's child 0 is the spinner image.
     * The overlay gets a translucent white background while the spinner rotates.
     */
    private void markUploading(String name) {
        LinearLayout mcityuser01ll = (LinearLayout) findFrameByName(name).getChildAt(1);
        mcityuser01ll.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) mcityuser01ll.getChildAt(0);
        mcityuser01ll.setBackgroundColor(Color.parseColor("#aaffffff"));
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.ic_loading);
        imageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_ans_fast_rotate));
    }

    /**
     * Hides the overlay and stops the spinner's animation; the loading image stays set for the
     * next upload.
     */
    private void clearUploading(String name) {
        LinearLayout mcityuser01ll = (LinearLayout) findFrameByName(name).getChildAt(1);
        mcityuser01ll.setVisibility(View.GONE);
        ImageView imageView = (ImageView) mcityuser01ll.getChildAt(0);
        imageView.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.ic_loading);
        imageView.clearAnimation();

    }

    /**
     * Returns null for an empty name or one held by no slot. If two slots hold the same name, the
     * first in this order wins.
     */
    private FrameLayout findFrameByName(String name) {
        FrameLayout frameLayout = null;
        if (!TextUtils.isEmpty(name)) {
            if (name.equals(picInfo.getMerchantName())) {
                frameLayout = picFrameOne;
            } else if (name.equals(picInfo.getMerchantNo())) {
                frameLayout = picFrameTwo;
            } else if (name.equals(picInfo.getAuthCode())) {
                frameLayout = picFrameThree;
            } else if (name.equals(picInfo.getReferenceNo())) {
                frameLayout = picFrameFour;
            } else if (name.equals(picInfo.getOrderNo())) {
                frameLayout = picFrameFive;
            } else if (name.equals(picInfo.getPayTime())) {
                frameLayout = picFrameEight;
            } else if (name.equals(picInfo.getPayAmount())) {
                frameLayout = picFrameSix;
            } else if (name.equals(picInfo.getPayType())) {
                frameLayout = picFrameNine;
            } else if (name.equals(picInfo.getPayStatus())) {
                frameLayout = picFrameSeven;
            }
        }
        return frameLayout;
    }

    //返回第一张还没有上传的图片的名字
    final String nextUnuploadedName() {
        // Walks the slots in collectPicNames order and returns the first name not in
        // uploadedNames, or null when all are done. For example, slots a, b, c with [a] uploaded
        // return b.
        ArrayList listName = collectPicNames(picInfo);
        String unuploadedName = null;
        boolean isHave = false;
        for (int i = 0; i < listName.size(); i++) {
            isHave = false;
            unuploadedName = (String) listName.get(i);
            Logger.debug("name:" + unuploadedName);
            if (uploadedNames.size() < 1) {
                isHave = false;
            } else {
                for (int j = 0; j < uploadedNames.size(); j++) {
                    if (unuploadedName.equals(uploadedNames.get(j))) {
                        isHave = true;
                    }
                }
            }
            Logger.debug(unuploadedName + "    " + isHave);
            if (!isHave) {
                return unuploadedName;
            }
        }
        return null;
    }

    /**
     * Keeps the fixed slot order and skips slots that are empty or hold the literal text "null".
     */
    private ArrayList collectPicNames(TradeDetail tp) {
        ArrayList<String> al = new ArrayList<>();
        if (!isEmpty(tp.getMerchantName())) {
            al.add(tp.getMerchantName());
        }
        if (!isEmpty(tp.getMerchantNo())) {
            al.add(tp.getMerchantNo());
        }
        if (!isEmpty(tp.getAuthCode())) {
            al.add(tp.getAuthCode());
        }
        if (!isEmpty(tp.getReferenceNo())) {
            al.add(tp.getReferenceNo());
        }
        if (!isEmpty(tp.getOrderNo())) {
            al.add(tp.getOrderNo());
        }
        if (!isEmpty(tp.getPayTime())) {
            al.add(tp.getPayTime());
        }
        if (!isEmpty(tp.getPayAmount())) {
            al.add(tp.getPayAmount());
        }
        if (!isEmpty(tp.getPayType())) {
            al.add(tp.getPayType());
        }
        if (!isEmpty(tp.getPayStatus())) {
            al.add(tp.getPayStatus());
        }
        return al;
    }

    private boolean isEmpty(String str) {
        // The string "null" counts as empty, as well as null and "".
        return (TextUtils.isEmpty(str) ? true : ("null".equals(str)));
    }

    /**
     * Counts decode attempts in loadBitmap; showPicture resets it before each picture.
     */
    private int mIndex = 0;

    /**
     * Decodes the file scaled to the pic_width and pic_height dimensions and retries by recursion
     * while the result is null. mIndex goes 0, 1, 2 for the three attempts and stops at 3, so at
     * most three decodes happen before null is returned.
     */
    private Bitmap loadBitmap(final String filename) throws IOException {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(filename) && mIndex != 3) {
            bitmap = BitmapUtils.decodeFile(new File(FileUtil.getPicDir(activity), filename),
                    (int) activity.getResources().getDimension(R.dimen.pic_width),
                    (int) activity.getResources().getDimension(R.dimen.pic_height)
            );
            if (bitmap == null) {
                mIndex++;
                bitmap = loadBitmap(filename);
            }
        }
        return bitmap;
    }

    /**
     * Hides the overlay layout and its spinner image.
     */
    private void hideFrameOverlay(FrameLayout fl) {
        LinearLayout mcityuser01ll = (LinearLayout) fl.getChildAt(1);
        ImageView imageView = (ImageView) mcityuser01ll.getChildAt(0);
        mcityuser01ll.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
    }

    /**
     * On a successful decode, the preview goes into child 0 and the photo counter advances, so the
     * next shot gets a new name. On failure only a log line is written, and the slot set just
     * before still holds the file name.
     */
    private void showPicture(FrameLayout fl) {
        Bitmap bitmap = null;
        try {
            mIndex = 0;
            bitmap = loadBitmap(filename);
        } catch (IOException e) {
            Logger.debug("IOException:" + e.toString());
            e.printStackTrace();
        }
        if (bitmap != null) {
            ImageView mcityuser01iv1 = (ImageView) fl.getChildAt(0);
            mcityuser01iv1.setImageBitmap(bitmap);
            hideFrameOverlay(fl);
            int picnum = PrefsUtil.getInt(activity, "picnum");
            picnum++;
            PrefsUtil.putInt(activity, "picnum", picnum);
        } else {
            Logger.debug("bitmap:" + bitmap);
        }
    }

    /**
     * The loading dialog is shown before commitTask is checked.
     */
    public void commit() {
        LoadingDialog.show(activity);
        if (commitTask == null) {
            ToastUtil.show("\u501f\u6b3e\u65b9\u5f0f\u4e0d\u5b58\u5728\uff01");
        } else {
            ThreadPoolManager.getCommitExecutor().execute(commitTask);
        }
    }

    /**
     * Replaces the allowed characters and the length limit, then clears the field so text in the
     * previous format does not remain.
     */
    private void setInputFilter(String input, int maxLength) {
        inputNumberTwo.setKeyListener(DigitsKeyListener.getInstance(input));
        inputNumberTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputNumberTwo.setText("");
    }
}
