/*
 * Holds one app-wide camera session: init stores the application context once, and get returns
 * that instance, or null before init. Callers run openDriver, then startPreview, then
 * requestPreviewFrame for each frame, and finish with closeDriver. Frames reach a Handler as
 * messages; getFramingRect supplies the cached scan square that buildLuminanceSource crops to, and
 * toggleFlash switches the torch on the open camera.
 */
package com.meltavan.xfb.pay.zxing.camera;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 摄像头管理：打开/关闭摄像头、预览、取帧、闪光灯。
 * One instance for the whole app; init must be called before get.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;
    private boolean flashOn;
    private Point previewSize;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Application application) {
        // Later calls keep the first instance, so the context never changes.
        if (cameraManager == null) {
            cameraManager = new CameraManager(application);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the back camera and shows its preview on the given surface.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // A call while the camera is open does nothing, and the new holder is ignored; the preview
        // is not started here.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            if (size != null) {
                previewSize = new Point(size.width, size.height);
            }
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // The preview stops before release, and flashOn is reset so the first toggle after
            // reopening turns the torch on.
            stopPreview();
            camera.release();
            camera = null;
            flashOn = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback keeps a pending request from delivering a frame after
            // the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Hands the next preview frame to the handler as message what, with the frame size in
     * arg1/arg2 and the bytes in obj.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        // Ignored unless the preview is running; each call delivers at most one frame, so the
        // caller must ask again for the next one.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    if (handler != null) {
                        Point size = getPreviewSize(cam);
                        Message message = handler.obtainMessage(what, size.x, size.y, data);
                        message.sendToTarget();
                    }
                }
            });
        }
    }

    private Point getPreviewSize(Camera cam) {
        // Reads the camera's current parameters when openDriver recorded no size; the result is
        // cached.
        if (previewSize == null) {
            Camera.Size size = cam.getParameters().getPreviewSize();
            previewSize = new Point(size.width, size.height);
        }
        return previewSize;
    }

    /**
     * The square in the middle of the screen that the viewfinder draws and the decoder reads.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // On a 1080×1920 screen: side = 1080 × 5 / 8 = 675, left = (1080 − 675) / 2 = 202, top
            // = (1920 − 675) / 3 = 415, giving (202, 415, 877, 1090).
            int side = Math.min(width, height) * 5 / 8;
            int left = (width - side) / 2;
            int top = (height - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    public void toggleFlash() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Without torch support the call returns and flashOn stays unchanged.
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        flashOn = !flashOn;
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * Wraps a preview frame (YUV) for zxing, cropped to the framing rectangle when it fits.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRect();
        // The rectangle is in screen pixels and the frame in preview pixels, so the crop applies
        // only when the rectangle fits. The rectangle above fits a 1920×1080 frame on the right
        // (877) but not at the bottom (1090 > 1080), so the whole frame is used.
        if (rect.right <= width && rect.bottom <= height) {
            return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
        }
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
