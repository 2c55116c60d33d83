package com.meltavan.xfb.pay.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.meltavan.xfb.pay.MyApplication;

/**
 * Toast 提示。不带 Context 的方法用应用的 Context；在子线程调用时转到主线程显示
 */
public class ToastUtil {

    private static Handler handler;

    public static void show(String msg) {
        show(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showDebug(String msg) {
        show(msg);
    }

    public static void showError(String msg) {
        show(msg);
    }

    public static void showErrorToast(String msg) {
        show(msg);
    }

    public static void showLong(String msg) {
        show(MyApplication.getContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showToastById(int resId) {
        Context context = MyApplication.getContext();
        // An unknown resId throws Resources.NotFoundException.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg);
    }

    public static void showContextMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showToastWithContext(Context context, String msg) {
        show(context, msg);
    }

    /**
     * 在后台线程里提示，交给界面线程显示
     */
    public static void showAsync(final Activity activity, final String msg) {
        // runOnUiThread runs at once when already on the UI thread. A null activity throws.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(activity, msg);
            }
        });
    }

    /**
     * A null context or message shows nothing. The toast is built on the application context, not
     * the one passed in.
     */
    private static void show(final Context context, final String msg, final int duration) {
        if (context == null || msg == null) {
            return;
        }
        // On the main thread the toast shows at once. Elsewhere it is posted to the main looper,
        // since Toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context.getApplicationContext(), msg, duration).show();
        } else {
            // The handler is created lazily and only once, under the class lock so two threads
            // cannot both create it.
            synchronized (ToastUtil.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context.getApplicationContext(), msg, duration).show();
                }
            });
        }
    }
}
