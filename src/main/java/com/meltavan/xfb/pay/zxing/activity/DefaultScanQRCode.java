/*
 * Scans a code with the camera and, depending on the int scanType given to start, either starts a
 * payment or returns the scanned text to the activity that started it for a result. onResume calls
 * startScanner, which restarts the camera when the surface exists or otherwise waits for
 * surfaceCreated to open it. scanType also picks the title and frame colour in initView, and for
 * type 3 it limits decoding to QR codes when the decode handler is built. onPause releases the
 * wake lock, the decode handler, the camera and any payment query, in that order.
 */
package com.meltavan.xfb.pay.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.scan.PayCallback;
import com.meltavan.xfb.pay.scan.PayHandler;
import com.meltavan.xfb.pay.scan.ScanPayHandler;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.zxing.camera.CameraManager;
import com.meltavan.xfb.pay.zxing.decoding.CaptureCallback;
import com.meltavan.xfb.pay.zxing.decoding.InactivityTimer;
import com.meltavan.xfb.pay.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

/**
 * 扫码界面
 *
 */
public class DefaultScanQRCode extends BaseActivity implements SurfaceHolder.Callback, PayCallback {
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private TextView titleText;
    private ImageView backButton;
    private ImageView closeButton;
    private ImageView iconImage;
    private PowerManager.WakeLock wakeLock;

    private boolean surfaceReady;
    private Vector decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Mode chosen by the caller: 1 starts a payment, 2 returns a map holding the code, 3 and 4
     * return the raw text, and any other value only shows the text. Read in init, it is -1 when
     * the extra is absent and 0 when there was no intent.
     */
    private int scanType;

    private PayHandler payHandler;
    private CaptureCallback captureHandler;

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new ScanBeepListener(this);

    /**
     * The screen is started for a result, so the caller receives the scanned data through its
     * result callback with requestCode, under the "result_data" extra.
     */
    public static void start(Activity context, int requestCode, int scanType) {
        Intent intent = new Intent(context, DefaultScanQRCode.class);
        intent.putExtra("scanType", scanType);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyTag");

        Intent intent = getIntent();
        if (intent != null) {
            scanType = intent.getIntExtra("scanType", -1);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_default_scan_qr_code);
        CameraManager.init(getApplication());
        inactivityTimer = new InactivityTimer(this);
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setHintText(getString(R.string.scan_tip));

        backButton = (ImageView) findViewById(R.id.toggle_flash);
        closeButton = (ImageView) findViewById(R.id.close_button);
        iconImage = (ImageView) findViewById(R.id.icon_image);
        titleText = (TextView) findViewById(R.id.title_text);

        // Types 1 and 2 restyle the title and frame colour, and type 2 also sets its icon; types 3
        // and 4 change only the title text; other values keep the layout defaults.
        if (scanType == 1) {
            titleText.setText(getResources().getString(R.string.member_card_title));
            titleText.setTextColor(getColorRes(R.color.comm_color_04));
            viewfinderView.setFrameColor(getColorRes(R.color.comm_color_04));
        } else if (scanType == 2) {
            iconImage.setBackgroundResource(R.mipmap.coupon_icon_hrxs);
            titleText.setText("优惠券核销");
            titleText.setTextColor(getColorRes(R.color.comm_color_05));
            viewfinderView.setFrameColor(getColorRes(R.color.comm_color_05));
        } else if (scanType == 3) {
            titleText.setText(R.string.out_scan);
        } else if (scanType == 4) {
            titleText.setText(R.string.out_zx);
        }
    }

    @Override
    protected void loadData() {
        closeButton.setOnClickListener(new ScanFinishListener(this));
        backButton.setOnClickListener(new ScanFlashListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (wakeLock != null) {
            wakeLock.acquire();
        }
        startScanner();
    }

    /**
     * Restarts the camera when the surface already exists, or else registers for surfaceCreated.
     * It then resets the decode settings, enables the beep only in normal ringer mode, prepares
     * the beep player and turns vibration on.
     */
    public void startScanner() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceReady) {
            restartCamera();
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // decodeFormats is cleared only after any restartCamera call above, so initCamera first
        // sees the list left by the previous handler build; for type 3 it rebuilds the QR-only
        // list whenever this reset has emptied it.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }

        initBeep();
        vibrate = true;
    }

    private void restartCamera() {
        initCamera(surfaceView.getHolder());
        if (captureHandler != null) {
            captureHandler.restartPreviewAndDecode();
        }
    }

    /**
     * If openDriver throws, no decode handler is created. For scanType 3 the handler decodes only
     * QR codes; every other type passes the null formats set by startScanner.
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
            // scan type 3 only decodes QR codes
            if (scanType == 3) {
                if (decodeFormats == null || decodeFormats.size() == 0) {
                    decodeFormats = new Vector();
                    decodeFormats.add(BarcodeFormat.QR_CODE);
                }
            }
            captureHandler = new CaptureCallback(this, decodeFormats, characterSet);
        }
    }

    /**
     * Prepares the beep player once. An IOException leaves beepPlayer null, so scans stay silent
     * until a later startScanner tries again.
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
     * Beeps only if the ringer allowed it and the player was prepared; vibrates for 200 ms
     * whenever vibrate is set.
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
     * Releases the wake lock and quits the decode handler, setting it to null so that the next
     * initCamera builds a new one; only then does it close the camera and stop any payment query.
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
     * In onScanResult only scanType 1 creates a payHandler, so for every other type this does
     * nothing.
     */
    public void cancelPayment() {
        if (payHandler != null) {
            payHandler.stopQueryTask();
        }
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    /**
     * Opens the camera only on the first surfaceCreated; surfaceDestroyed clears the flag so that
     * a new surface opens it again.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
    }

    @Override
    public ViewfinderView getViewfinder() {
        return viewfinderView;
    }

    @Override
    public void onScanCancelled() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * Each scan resets the inactivity timer, beeps and vibrates, then branches on scanType.
     * "result_data" holds a HashMap for type 2 (through onResult) but a String for types 3 and 4,
     * so the caller must read it by type. For example, when type 2 scans ABC it returns the map
     * {code=ABC}, while type 3 returns the string ABC itself.
     */
    @Override
    public void onScanResult(Result result, Bitmap barcode) {
        super.onScanResult(result, barcode);

        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String scannerResult = result.getText();
        Logger.info("scannerResult:" + scannerResult);

        if (scanType == 1) {
            // Type 1 starts a payment with no order and registers this screen as the handler's
            // PayCallback.
            payHandler = new ScanPayHandler(this, captureHandler, null);
            payHandler.setCallback(this);
        } else if (scanType == 2) {// 优惠券
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("code", scannerResult);
            onResult(data);
            return;
        } else if (scanType == 3) {
            Intent intent = new Intent();
            intent.putExtra("result_data", scannerResult);
            setResult(RESULT_OK, intent);
            finish();
            return;
        } else if (scanType == 4) {
            Intent intent = new Intent();
            intent.putExtra("result_data", scannerResult);
            setResult(RESULT_OK, intent);
            finish();
            return;
        } else {
            ToastUtil.show(scannerResult);
            return;
        }
        // Reached only for scanType 1, since every other branch returns.
        payHandler.startPay(scannerResult);
    }

    /**
     * Returns the map under "result_data" with RESULT_OK and finishes the screen.
     */
    @Override
    public void onResult(HashMap result) {
        Intent intent = new Intent();
        intent.putExtra("result_data", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Restarts preview and decoding so that another code can be scanned.
     */
    @Override
    public void onPayDone() {
        restartCamera();
    }
}
