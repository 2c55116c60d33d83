/*
 * Runs a camera barcode scan for one payment order and hands the scanned text to a PayHandler
 * chosen by the order's PayChannel. start launches the screen with a PayOrder extra; init reads it
 * back, initView binds the views and shows the amount, setupTitleBar styles the screen per
 * channel, and loadData wires the clicks. Opening the camera waits for the preview surface:
 * onResume either restarts the camera when surfaceReady is set or registers this activity as the
 * surface callback, so that surfaceCreated opens it. Each decode reaches onScanResult, which
 * beeps, vibrates and starts the payment; onResult returns a result map to the caller, and
 * onPayDone resumes scanning. onPause releases the wake lock, the decode handler, the camera and
 * any running payment query.
 */
package com.meltavan.xfb.pay.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.model.PayChannel;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.scan.AlipayHandler;
import com.meltavan.xfb.pay.scan.AlipayScanHandler;
import com.meltavan.xfb.pay.scan.BaiduScanHandler;
import com.meltavan.xfb.pay.scan.CouponScanHandler;
import com.meltavan.xfb.pay.scan.JdPayHandler;
import com.meltavan.xfb.pay.scan.MemberPayHandler;
import com.meltavan.xfb.pay.scan.PayCallback;
import com.meltavan.xfb.pay.scan.PayHandler;
import com.meltavan.xfb.pay.scan.QqPayHandler;
import com.meltavan.xfb.pay.scan.RedPacketPayHandler;
import com.meltavan.xfb.pay.scan.WeixinPayHandler;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.zxing.camera.CameraManager;
import com.meltavan.xfb.pay.zxing.decoding.CaptureCallback;
import com.meltavan.xfb.pay.zxing.decoding.InactivityTimer;
import com.meltavan.xfb.pay.zxing.view.ViewfinderView;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

/**
 * 扫码界面
 *
 */
public class CaptureQRCodeActivity extends BaseActivity implements SurfaceHolder.Callback, PayCallback {
    private TitleBar titleBar;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private ImageView flashButton, leftImage, rightImage;
    private TextView hintText, amountText;

    private LinearLayout helpLayout;
    /**
     * Order passed in by start and read once in init; initView, setupTitleBar and onScanResult all
     * read it. It is null when the intent or its "orderInfo" extra is missing.
     */
    private PayOrder orderInfo;
    /**
     * Screen-bright wake lock created in init. onResume acquires it and onPause releases it, so
     * each acquire is paired with one release.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * True between surfaceCreated and surfaceDestroyed; tells startScanner whether the camera can
     * be opened now or must wait for the surface callback.
     */
    private boolean surfaceReady;
    /**
     * Decode settings passed to CaptureCallback when it is built; startScanner resets both to
     * null, and nothing else in this class sets them.
     */
    private Vector decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    /**
     * playBeep is recomputed from the ringer mode on every startScanner; vibrate is set true there
     * and is never cleared in this class.
     */
    private boolean playBeep;
    private boolean vibrate;

    /**
     * Handler for the payment of the most recent scan. It is replaced on each non-empty scan with
     * a known channel, and onPause asks it to stop its query task.
     */
    private PayHandler payHandler;
    /**
     * Decode handler bound to the open camera. initCamera creates it, onPause discards it and
     * getHandler returns it, so it is null while paused or after a failed camera open.
     */
    private CaptureCallback captureHandler;

    /**
     * One listener serves the beep player for its whole life; it rewinds the sound to 0 so that
     * the next scan plays it from the start.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);

    /**
     * Puts the order under the "orderInfo" extra; init reads the same key back with
     * getSerializableExtra, so the two keys must stay equal.
     */
    public static void start(Context context, PayOrder orderInfo) {
        Intent intent = new Intent(context, CaptureQRCodeActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyTag");

        Intent intent = getIntent();
        // With no intent or no "orderInfo" extra, orderInfo stays null: no amount is shown, the
        // title keeps its layout defaults and a scan only shows the scanned text.
        if (intent != null) {
            orderInfo = (PayOrder) intent.getSerializableExtra("orderInfo");
        }
    }

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_capture_qr_code);
        CameraManager.init(getApplication());
        inactivityTimer = new InactivityTimer(this);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        flashButton = (ImageView) findViewById(R.id.toggle_flash);
        leftImage = (ImageView) findViewById(R.id.left_image);
        rightImage = (ImageView) findViewById(R.id.right_image);
        hintText = (TextView) findViewById(R.id.hint_text);
        amountText = (TextView) findViewById(R.id.amount_text);
        helpLayout = (LinearLayout) findViewById(R.id.help_layout);

        // The amount is shown only when an order was passed in: StringUtil.formatAmount formats
        // orderInfo.getAmount(), and a fixed symbol character is put in front of it.
        if (orderInfo != null) {
            amountText.setText("\uffe5" + StringUtil.formatAmount(orderInfo.getAmount()));
        }

        // Cleared here so that the first onResume registers the surface callback instead of
        // restarting a camera that was never opened.
        surfaceReady = false;

        setupTitleBar();
    }

    /**
     * Every case uses the same bar colour, text colour, back icon and frame colour; the cases
     * differ only in title and hint text. Six cases also set payChannel, which HelpClickListener
     * sends to the help screen: WEIXIN gives 1, ALIPAY and ALIPAY2 give 2, BAIDU 3, QQ 4 and JD 5.
     * MEMBERCARD, COUPONS and REDPACKET leave it at 0, and any channel not listed keeps the layout
     * defaults.
     */
    private void setupTitleBar() {
        final Resources resources = getResources();
        // The channel is checked for null first because switching on a null enum value throws
        // NullPointerException.
        if (orderInfo != null && orderInfo.getPayChannel() != null) {
            switch (orderInfo.getPayChannel()) {
                case MEMBERCARD:// 会员卡
                    titleBar.setTitleText(getResources().getString(R.string.memcarpaycode));
                    titleBar.setTitleBarColor(getResources().getColor(R.color.comm_color_30));
                    titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                    titleBar.setLeftImageResource(R.mipmap.icon_at_white);
                    viewfinderView.setFrameColor(resources.getColor(R.color.comm_color_30));
                    hintText.setText("将顾客会员卡“付款码”放入框内,即可收款");
                    break;
                case ALIPAY:// 支付宝支付
                    payChannel = 2;
                    titleBar.setTitleText(getResources().getString(R.string.aliquickpay));
                    titleBar.setTitleBarColor(getResources().getColor(R.color.comm_color_30));
                    titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                    titleBar.setLeftImageResource(R.mipmap.icon_at_white);
                    viewfinderView.setFrameColor(resources.getColor(R.color.comm_color_30));
                    hintText.setText(getResources().getString(R.string.aliquickpaytip));
                    break;
                case WEIXIN:// 微信支付
                    payChannel = 1;
                    titleBar.setTitleText(getResources().getString(R.string.weixinquickpay));
                    titleBar.setTitleBarColor(getResources().getColor(R.color.comm_color_30));
                    titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                    titleBar.setLeftImageResource(R.mipmap.icon_at_white);
                    viewfinderView.setFrameColor(resources.getColor(R.color.comm_color_30));
                    hintText.setText(getResources().getString(R.string.weixinquickpaytip));
                    break;
                case BAIDU:// 百度钱包
                    payChannel = 3;
                    titleBar.setTitleText(getResources().getString(R.string.baiduquickpay));
                    titleBar.setTitleBarColor(getResources().getColor(R.color.comm_color_30));
                    titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                    titleBar.setLeftImageResource(R.mipmap.icon_at_white);
                    viewfinderView.setFrameColor(resources.getColor(R.color.comm_color_30));
                    hintText.setText(getResources().getString(R.string.baiduquickpaytip));
                    break;
                case COUPONS:// 优惠券
                    titleBar.setTitleText("优惠券扫码");
                    titleBar.setTitleBarColor(getResources().getColor(R.color.comm_color_30));
                    titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                    titleBar.setLeftImageResource(R.mipmap.icon_at_white);
                    viewfinderView.setFrameColor(resources.getColor(R.color.comm_color_30));
                    hintText.setText("将顾客优惠券扫码“付款码”放入框内,即可收款");
                    break;
                case REDPACKET:// 红包
                    titleBar.setTitleText("红包扫码");
                    titleBar.setTitleBarColor(getResources().getColor(R.color.comm_color_30));
                    titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                    titleBar.setLeftImageResource(R.mipmap.icon_at_white);
                    viewfinderView.setFrameColor(resources.getColor(R.color.comm_color_30));
                    hintText.setText("将顾客红包扫码“付款码”放入框内,即可收款");
                    break;
                case QQ:// qq钱包
                    payChannel = 4;
                    titleBar.setTitleText(getResources().getString(R.string.qqquickpay));
                    titleBar.setTitleBarColor(getResources().getColor(R.color.comm_color_30));
                    titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                    titleBar.setLeftImageResource(R.mipmap.icon_at_white);
                    viewfinderView.setFrameColor(resources.getColor(R.color.comm_color_30));
                    hintText.setText(getResources().getString(R.string.qqquickpaytip));
                    break;
                case ALIPAY2:// 支付宝支付
                    payChannel = 2;
                    titleBar.setTitleText(getResources().getString(R.string.aliquickpay));
                    titleBar.setTitleBarColor(getResources().getColor(R.color.comm_color_30));
                    titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                    titleBar.setLeftImageResource(R.mipmap.icon_at_white);
                    viewfinderView.setFrameColor(resources.getColor(R.color.comm_color_30));
                    hintText.setText(getResources().getString(R.string.aliquickpaytip));
                    break;
                case JD:// 京东钱包
                    payChannel = 5;
                    titleBar.setTitleText(getResources().getString(R.string.jdquickpay));
                    titleBar.setTitleBarColor(getResources().getColor(R.color.comm_color_30));
                    titleBar.setTitleTextColor(getResources().getColor(R.color.white));
                    titleBar.setLeftImageResource(R.mipmap.icon_at_white);
                    viewfinderView.setFrameColor(resources.getColor(R.color.comm_color_30));
                    hintText.setText(getResources().getString(R.string.jdquickpaytip));
                    break;
            }
        }
    }

    /**
     * Wires the click targets: the flash button toggles the flash, the help layout finishes the
     * screen, and the right action of the title bar opens the help page using the payChannel value
     * current at click time.
     */
    @Override
    protected void loadData() {
        bindTitleBar(titleBar);

        flashButton.setOnClickListener(new FlashToggleListener(this));
        helpLayout.setOnClickListener(new CaptureFinishListener(this));

        titleBar.setRightClickListener(new HelpClickListener(this));
        titleBar.setRightTextColor(getResources().getColor(R.color.comm_color_30));
    }

    /**
     * The wake lock is acquired before the scanner starts, so the screen stays bright while the
     * camera runs; onPause releases it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (wakeLock != null) {
            wakeLock.acquire();
        }
        startScanner();
        Logger.info("=======================startScannerQR=======================");
    }

    /**
     * Opens the camera at once only when the preview surface already exists; otherwise it
     * registers this activity as the surface callback, and surfaceCreated opens the camera later.
     * It then resets the decode settings and enables the beep only in RINGER_MODE_NORMAL (silent
     * or vibrate mode turns playBeep off). Last, it prepares the beep player and turns vibration
     * on.
     */
    public void startScanner() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceReady) {
            restartCamera();
        } else {
            surfaceHolder.addCallback(this);
            // Marks the preview surface as using push buffers; later platform versions ignore this
            // call and set the type themselves.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }

        // initBeep builds the player at most once. If the ringer was not in normal mode on an
        // earlier resume, the first resume in normal mode creates it.
        initBeep();
        vibrate = true;
    }

    /**
     * Called for each decoded result. It resets the inactivity timer, beeps and vibrates, then
     * picks a PayHandler by the order's channel and passes it the scanned text through startPay.
     * For empty text only the beep and vibration happen. With no order, or a channel not listed,
     * the text is only shown as a toast. For example, a WEIXIN order that scans a code builds a
     * WeixinPayHandler and calls startPay with that code.
     */
    @Override
    public void onScanResult(Result result, Bitmap barcode) {
        super.onScanResult(result, barcode);
        Logger.info("===================handleDecode===================");

        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String scannerResult = result.getText();
        if (!StringUtil.isEmpty(scannerResult)) {
            Logger.info("scannerResult ======================== > " + scannerResult);
            if (orderInfo != null) {
                if (orderInfo.getPayChannel() == PayChannel.MEMBERCARD) {
                    payHandler = new MemberPayHandler(this, captureHandler, orderInfo);
                } else if (orderInfo.getPayChannel() == PayChannel.ALIPAY) {
                    payHandler = new AlipayHandler(this, captureHandler, orderInfo);
                } else if (orderInfo.getPayChannel() == PayChannel.WEIXIN) {
                    payHandler = new WeixinPayHandler(this, captureHandler, orderInfo);
                } else if (orderInfo.getPayChannel() == PayChannel.COUPONS) {
                    payHandler = new CouponScanHandler(this, captureHandler, orderInfo);
                    // COUPONS and REDPACKET are the two branches here that also pass this activity
                    // to setCallback.
                    payHandler.setCallback(this);
                } else if (orderInfo.getPayChannel() == PayChannel.REDPACKET) {
                    payHandler = new RedPacketPayHandler(this, captureHandler, orderInfo);
                    payHandler.setCallback(this);
                } else if (orderInfo.getPayChannel() == PayChannel.BAIDU) {
                    payHandler = new BaiduScanHandler(this, captureHandler, orderInfo);
                } else if (orderInfo.getPayChannel() == PayChannel.QQ) {
                    payHandler = new QqPayHandler(this, captureHandler, orderInfo);
                } else if (orderInfo.getPayChannel() == PayChannel.ALIPAY2) {
                    payHandler = new AlipayScanHandler(this, captureHandler, orderInfo);
                } else if (orderInfo.getPayChannel() == PayChannel.JD) {
                    payHandler = new JdPayHandler(this, captureHandler, orderInfo);
                } else {
                    ToastUtil.show(scannerResult);
                    return;
                }
            } else {
                ToastUtil.show(scannerResult);
                return;
            }
            // Reached only after a branch above has assigned payHandler, because both toast paths
            // return first.
            payHandler.startPay(scannerResult);
        }
    }

    /**
     * Returns the handler's map to the caller under "result_data" with RESULT_OK, then finishes;
     * onPause then stops the camera and any pending payment query.
     */
    @Override
    public void onResult(HashMap result) {
        Intent intent = new Intent();
        intent.putExtra("result_data", result);
        setResult(RESULT_OK, intent);
        Logger.debug("========================123123123");
        finish();
    }

    /**
     * Resumes scanning after a payment attempt: restartCamera reopens the driver and, when a
     * decode handler exists, restarts preview and decoding.
     */
    @Override
    public void onPayDone() {
        restartCamera();
    }

    /**
     * Stops the query task of the latest payment handler and does nothing if no scan has started a
     * payment yet; onPause calls it on every pause.
     */
    public void cancelPayment() {
        if (payHandler != null) {
            payHandler.stopQueryTask();
        }
    }

    /**
     * The beep plays only when the ringer allowed it and initBeep succeeded; the 200 ms vibration
     * happens whenever vibrate is set.
     */
    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    /**
     * Builds and prepares the beep player once, and returns early when the beep is disabled or a
     * player already exists. setVolumeControlStream makes the volume keys adjust STREAM_MUSIC, the
     * stream the beep plays on, while this screen is shown. The raw resource is read through its
     * file descriptor at the stored offset and length, at volume 0.1 on both channels. On
     * IOException the player is set to null, so scans stay silent and the next startScanner tries
     * again.
     */
    private void initBeep() {
        if (!playBeep || beepPlayer != null) {
            return;
        }

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        beepPlayer = new MediaPlayer();
        beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        beepPlayer.setOnCompletionListener(beepCompletionListener);
        AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.beep);
        try {
            beepPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            beepPlayer.setVolume(0.1f, 0.1f);
            beepPlayer.prepare();
        } catch (IOException e) {
            beepPlayer = null;
        }
    }

    /**
     * Reopens the camera on the current surface holder and then restarts preview and decoding
     * through the decode handler. If opening fails and no handler existed yet, none is created and
     * nothing restarts.
     */
    private void restartCamera() {
        initCamera(surfaceView.getHolder());
        if (captureHandler != null) {
            captureHandler.restartPreviewAndDecode();
        }
    }

    /**
     * Any IOException or RuntimeException from openDriver is swallowed, and the method returns
     * before any decode handler is made. A CaptureCallback is created only when none exists, so
     * repeated calls while resumed reuse it; onPause clears it so that the next open builds a
     * fresh one.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        Logger.info("====================initCamera====================");
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureCallback(this, decodeFormats, characterSet);
        }
    }

    /**
     * Releases the wake lock taken in onResume and quits the decode handler, setting it to null so
     * initCamera will build a new one. Only after that does it close the camera driver and stop
     * any payment query.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        CameraManager.get().closeDriver();
        cancelPayment();
    }

    /**
     * The timer is created in initView, so initView must have run before the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Only logs; the camera is opened in surfaceCreated, and size changes are not handled here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.info("surfaceChanged ==================== " + surfaceReady);

    }

    /**
     * Opens the camera the first time the surface appears; the surfaceReady check keeps a repeated
     * callback from opening it twice, and surfaceDestroyed clears the flag so that a new surface
     * opens it again.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.info("surfaceCreated ==================== " + surfaceReady);
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.info("surfaceDestroyed ==================== " + surfaceReady);
        surfaceReady = false;
    }

    @Override
    public ViewfinderView getViewfinder() {
        return viewfinderView;
    }

    /**
     * Redraws the viewfinder overlay so the scanning frame is shown again.
     */
    @Override
    public void onScanCancelled() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Returns the decode handler, which is null while paused or when the camera failed to open.
     */
    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * Package-private so that HelpClickListener can read it. setupTitleBar sets it, for example to
     * 5 for JD, and it stays 0 when no case sets it or there is no order.
     */
    int payChannel;
    /**
     * Sent by HelpClickListener as the "usehelptype" extra; it is a mutable public static, so
     * changing it affects every later help click.
     */
    public static String useHelpType = "zhusao";
}
