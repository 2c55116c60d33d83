package com.meltavan.xfb.pay.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.meltavan.xfb.pay.zxing.camera.CameraManager;

import java.util.Hashtable;

/**
 * 在解码线程里识别一帧，把结果发回 CaptureCallback。
 */
final class DecodeHandler extends Handler {

    private final CaptureCallback captureCallback;
    private final MultiFormatReader multiFormatReader;

    /**
     * The reader and its hints live on the decode thread and are used only there.
     */
    DecodeHandler(CaptureCallback captureCallback, Hashtable<DecodeHintType, Object> hints) {
        this.captureCallback = captureCallback;
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case CaptureCallback.DECODE:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case CaptureCallback.QUIT:
                // Ends Looper.loop in DecodeThread.run, which lets the thread finish.
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * Every call sends exactly one reply, success or failure, which is what keeps the frame loop
     * in CaptureCallback going.
     */
    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    CameraManager.get().buildLuminanceSource(data, width, height)));
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // 这一帧没有码
        } catch (RuntimeException e) {
            // 帧数据不完整
        } finally {
            // Runs on every path so state from this frame does not carry into the next.
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            Message.obtain(captureCallback, CaptureCallback.DECODE_SUCCEEDED, rawResult).sendToTarget();
        } else {
            Message.obtain(captureCallback, CaptureCallback.DECODE_FAILED).sendToTarget();
        }
    }
}
