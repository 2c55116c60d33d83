/*
 * Scans a code with the camera and returns its text to the caller as the "resultString" extra with
 * RESULT_OK. When hasSurface is false, resume registers this activity as the SurfaceHolder
 * callback and the camera opens in surfaceCreated; when the surface still exists, restartCamera
 * opens it directly. onPause releases the wake lock, stops the CaptureCallback and closes the
 * camera driver, so each resume has to open them again. A successful scan is marked by a beep and
 * a 200 ms vibration.
 */
package com.meltavan.xfb.pay.activitys;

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

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.zxing.camera.CameraManager;
import com.meltavan.xfb.pay.zxing.decoding.CaptureCallback;
import com.meltavan.xfb.pay.zxing.decoding.InactivityTimer;
import com.meltavan.xfb.pay.zxing.view.ViewfinderView;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

public class ScanCodeLoginActivity extends BaseActivity implements SurfaceHolder.Callback {

    private TitleBar titleBar;
    private PowerManager.WakeLock wakeLock;
    private CaptureCallback captureCallback;
    private ViewfinderView viewfinderView;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; it decides whether resume opens the
     * camera at once or waits for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Reset to null on each resume and passed to CaptureCallback when one is created.
     */
    private Vector decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private boolean playBeep;
    private boolean vibrate;

    /**
     * CameraManager.init runs here, ahead of the CameraManager.get() calls in the resume and pause
     * paths.
     */
    @Override
    protected void init() {
        setContentView(R.layout.activity_scan_code_login);
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        PowerManager powMan = (PowerManager) getSystemService(POWER_SERVICE);
        // Keeps the screen bright while scanning; it is acquired in onResume and released in
        // onPause so the two calls stay paired.
        wakeLock = powMan.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyTag");

        titleBar = (TitleBar) findViewById(R.id.titlebar_scan);
        titleBar.setTitle("扫描店长二维码");

        titleBar.setOnBackClickListener(new ScanCodeLoginBackListener(ScanCodeLoginActivity.this));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        prepareSurface();
    }

    private void prepareSurface() {
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            restartCamera();
        } else {
            surfaceHolder.addCallback(this);
            // Push buffers are needed for camera preview on older Android releases and are set
            // automatically on newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is kept only in normal ringer mode, so silent and vibrate modes stay quiet.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (captureCallback != null) {
            captureCallback.quit();
            // Cleared so that initCamera builds a new callback on the next resume.
            captureCallback = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onScanResult(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        getIntent().getExtras();
        // An empty result shows a toast and leaves the activity open for another scan.
        if (resultString.equals("")) {
            ToastUtil.show("Scan failed!");
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("resultString", resultString);
            this.setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * If opening the driver throws, the method returns without a callback, so no decoding runs and
     * getHandler returns null.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureCallback == null) {
            captureCallback = new CaptureCallback(this, decodeFormats, characterSet);
        }
    }

    /**
     * Preview and decoding restart only when initCamera managed to create a callback.
     */
    private void restartCamera() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        initCamera(surfaceHolder);
        if (captureCallback != null) {
            captureCallback.restartPreviewAndDecode();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinder() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        // CaptureCallback is returned as the Handler, so it is null until the camera opens.
        return captureCallback;
    }

    @Override
    public void onScanCancelled() {
        viewfinderView.reset();
    }

    /**
     * Builds the player only once while it is non-null; if preparing fails it is set back to null,
     * and no beep plays.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Lets the hardware volume keys adjust the music stream that the beep uses.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Field initializers run at construction, so the listener exists before init calls
     * initBeepSound.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new ScanCodeLoginCompletionListener(this);

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }
}
