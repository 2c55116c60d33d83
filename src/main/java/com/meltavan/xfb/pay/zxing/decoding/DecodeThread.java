package com.meltavan.xfb.pay.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：在自己的 Looper 上解码预览帧。
 */
final class DecodeThread extends Thread {

    private final CaptureCallback captureCallback;
    private final Hashtable<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureCallback captureCallback, Vector decodeFormats, String characterSet) {
        this.captureCallback = captureCallback;
        // Room for the two hints that may be put: formats and character set.
        hints = new Hashtable<DecodeHintType, Object>(3);
        // 没有指定格式时识别二维码和常见一维码
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
            decodeFormats.add(BarcodeFormat.CODE_128);
            decodeFormats.add(BarcodeFormat.EAN_13);
        }
        // An empty vector given by the caller is replaced too, so some format is always set.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            // If interrupted while waiting, this returns whatever handler holds, which can still
            // be null.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // 继续
        }
        return handler;
    }

    @Override
    public void run() {
        // The looper must exist before the handler, because a Handler binds to the current
        // thread's looper.
        Looper.prepare();
        handler = new DecodeHandler(captureCallback, hints);
        // Counted down only after handler is assigned, so a caller released from getHandler sees
        // it.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
