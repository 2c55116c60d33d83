/*
 * Shows a store's payment QR code and keeps the screen bright and awake while the page is visible.
 * Names and an optional QR image URL arrive as intent extras. If no URL is given, or when the
 * title-bar refresh button is tapped, a load task is queued on the query pool under a cancelable
 * loading dialog, and showQrCode displays the "code" URL from its result. The wake lock is
 * acquired in onResume and released in onPause, and the image's drawable is detached in onDestroy.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.BrightnessUtil;
import com.meltavan.xfb.pay.util.ImageLoader;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.zhy.autolayout.AutoLayoutActivity;

import java.lang.ref.WeakReference;

public class StorePaycodeActivity extends AutoLayoutActivity {
    private TextView nameView,storeNameView;
    private PowerManager.WakeLock wakeLock;
    private TitleBar titleBar;
    XmlDataModel httpResult;
    String       storeCode;
    /**
     * 顶层布局
     */
    private LinearLayout topLayout;
    LinearLayout contentLayout;
    /** 收款码二维码 */
    ImageView qrImageView;
    /** 收款码地址 */
    private String qrUrl;
    /** 自动刷新二维码 */
    boolean autoRefresh = true;
    public PayApi configManager;

    /**
     * Starts the page with no extras, so initView finds an empty qrurl and goes straight to
     * loadQrCode. Because the "name" extra is also missing, nameView shows the (null) store name
     * and storeNameView is hidden.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, StorePaycodeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_paycode);

        initView();
    }

    protected void initView() {
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        // Hides the navigation bar; with IMMERSIVE_STICKY a swipe reveals it only briefly and the
        // flag stays set.
        topLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        contentLayout = (LinearLayout) findViewById(R.id.paycode_content_parent);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleText(getResources().getString(R.string.store_paycode_title));

        qrImageView = (ImageView) findViewById(R.id.qr_img);
        nameView = (TextView) findViewById(R.id.potraitView);
        storeNameView = (TextView) findViewById(R.id.store_name);

        configManager = PayApi.getInstance();

        /**返回按钮*/
        titleBar.setBackListener(new Titlebar_Back_Listener(this));
        titleBar.setRightButton(getResources().getString(R.string.reflesh),rightClickListener);
        /**点击收款码区域保存到相册*/
        contentLayout.setOnClickListener(new StorePaycodeSaveClickListener(this));
        //保持屏幕常亮
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is only created here and is acquired in onResume. It is reference-counted by
        // default, so each acquire there is matched by the single release in onPause.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyTag");

        String name = getIntent().getStringExtra("name");
        String storeName = getIntent().getStringExtra("storename");
        // With no "name" extra, the store name moves into the main name view and the second line
        // is hidden; otherwise both lines are shown.
        if(TextUtils.isEmpty(name)){
            nameView.setText(storeName);
            storeNameView.setVisibility(View.GONE);
        }else{
            nameView.setText(name);
            storeNameView.setText(storeName);
            storeNameView.setVisibility(View.VISIBLE);
        }



        qrUrl = getIntent().getStringExtra("qrurl");
        storeCode = getIntent().getStringExtra("storecode");
        Logger.debug("storecode+++++++"+storeCode);

        // A URL passed by the caller is displayed directly with no network query; an empty or
        // missing one triggers a fresh load.
        if (TextUtils.isEmpty(qrUrl)) {
            loadQrCode();
        } else {
            ImageLoader.displayImage(this, qrImageView,
                    qrUrl,
                    -1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        Logger.info("light ========== " + BrightnessUtil.getBrightness(this));
        // Logs the current brightness, then requests 255 every time the page returns to the
        // foreground.
        BrightnessUtil.setBrightness(this, 255);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The isHeld guard keeps release from running on a lock that is not held, which a
        // reference-counted WakeLock rejects with an exception.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        clearImage(qrImageView);
    }

    /**
     * 彻底清除掉callback防止内存泄漏
     */
    private void clearImage(ImageView img) {
        Drawable d = img.getDrawable();
        if (d != null) {
            d.setCallback(null);
        }
        img.setImageDrawable(null);
        img.setBackgroundDrawable(null);
    }

    private View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadQrCode();
        }
    };

    /**
     * 更新二维码
     */
    final void loadQrCode() {
        // The dialog is cancelable, and its cancel listener only dismisses it; the queued task
        // keeps running.
        LoadingDialog.showLoadingWithListener(this, true, new DialogInterface.OnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        StorePaycodeLoadTask httpTask = new StorePaycodeLoadTask(this);
        // The task is handed this activity and runs on the shared query pool, off the UI thread.
        ThreadPoolManager.getQueryPool().execute(httpTask);
    }

    final void showQrCode(XmlDataModel result) {
        // Reads the image URL from the "code" entry of the response data map; the cast assumes the
        // value is a String.
        String codeQUrl = (String) result.getData().get("code");
        Logger.debug("codeQUrl+++++++++" + codeQUrl);
        // An empty or missing code leaves the current image and autoRefresh unchanged; only a
        // displayed URL sets autoRefresh to false.
        if (!TextUtils.isEmpty(codeQUrl)) {
            ImageLoader.displayImage(this, qrImageView,
                    codeQUrl,
                    -1);
            autoRefresh = false;
        }
    }

    Handler mHandler = new StorePaycodeHandler(this);

    /**
     * Static nested class holding only a WeakReference, so the back listener does not by itself
     * keep the activity reachable.
     */
    static class Titlebar_Back_Listener  implements View.OnClickListener {
        public WeakReference<StorePaycodeActivity> mInnerRef;
        Titlebar_Back_Listener(StorePaycodeActivity mActivity){
            mInnerRef = new WeakReference<>(mActivity);
        }
        @Override
        public void onClick(View v) {
            StorePaycodeActivity mAtivity = mInnerRef.get();
            mAtivity.finish();
        }
    };
}
