package com.meltavan.xfb.pay.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.zxing.camera.CameraManager;
import com.meltavan.xfb.pay.zxing.view.ViewfinderView;

import java.util.Vector;

/**
 * 扫码界面的消息处理：启动预览和解码线程，把解码结果交给界面。
 */
public final class CaptureCallback extends Handler {

    /**
     * These codes are shared with DecodeHandler: DECODE and QUIT go to the decode thread, and the
     * other two come back here.
     */
    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final int QUIT = 4;

    private final BaseActivity activity;
    private final DecodeThread decodeThread;
    private boolean scanning;

    public CaptureCallback(BaseActivity activity, Vector decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        // getHandler blocks until the thread has built its handler, so starting the thread first
        // avoids an endless wait.
        decodeThread.start();
        scanning = true;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                // Scanning stops at the first result. No new frame is requested until
                // restartPreviewAndDecode runs.
                scanning = false;
                activity.onScanResult((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                // 没识别出来，取下一帧继续
                if (scanning) {
                    // Each failure asks for exactly one more frame. Clearing scanning ends the
                    // loop after the decode already in progress.
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                }
                break;
        }
    }

    /**
     * Starts reading frames again, e.g. after a payment finished.
     */
    public void restartPreviewAndDecode() {
        // The flag must be set before requesting a frame, or the first failure would end the loop.
        scanning = true;
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
        ViewfinderView viewfinder = activity.getViewfinder();
        if (viewfinder != null) {
            viewfinder.drawViewfinder();
        }
    }

    /**
     * Stops taking frames while a payment is under way; restartPreviewAndDecode resumes.
     */
    public void stopScanning() {
        scanning = false;
    }

    public void quitSynchronously() {
        scanning = false;
        // Stopping the preview first also clears any pending frame callback.
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            // Waits at most 500 ms for the decode thread to finish.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // 继续退出
        }
        // Drops results already queued, so none reach the activity after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    public void quit() {
        quitSynchronously();
    }
}
