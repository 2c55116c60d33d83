package com.meltavan.xfb.pay.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.io.File;
import java.util.HashMap;

/**
 * 版本更新检查与缓存清理
 */
public class DataManager {

    private Context mContext;

    /**
     * 手动检查：已是最新版本或检查失败时也给出提示
     */
    private boolean manual;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public DataManager(Context context) {
        mContext = context;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    /**
     * Same effect as setManual.
     */
    public void setManualCheck(boolean manual) {
        this.manual = manual;
    }

    /**
     * 静默：不给出“已是最新版本”等提示
     */
    public void setSilent(boolean silent) {
        // The inverse of setManual. Whichever of the three setters ran last decides.
        this.manual = !silent;
    }

    public void start() {
        checkUpdate();
    }

    /**
     * 向服务器查询最新版本，有新版本时提示下载
     */
    public void checkUpdate() {
        // The request runs on the shared pool. The result is posted to the main looper because the
        // dialog and toasts need the UI thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                XmlDataModel result = null;
                try {
                    result = PayApi.getInstance().checkAppUpdate();
                } catch (PayException e) {
                    Logger.error("检查更新失败:" + e.getErrorCode());
                }
                final XmlDataModel response = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onUpdateChecked(response);
                    }
                });
            }
        });
    }

    private void onUpdateChecked(XmlDataModel response) {
        // Dismissed on every outcome, so a caller that showed the loading dialog never has to
        // close it itself.
        LoadingDialog.dismissLoading();
        if (response == null || response.getData() == null) {
            if (manual) {
                ToastUtil.show("检查更新失败，请稍后重试");
            }
            return;
        }
        HashMap data = response.getData();
        int serverVersion = 0;
        try {
            // A missing or non-numeric versioncode becomes 0 and then only beats an installed
            // version code below 0.
            serverVersion = Integer.parseInt((String) data.get("versioncode"));
        } catch (Exception e) {
            serverVersion = 0;
        }
        final String url = (String) data.get("downloadurl");
        // Needs a strictly higher version and a non-empty URL. Server 12 against installed 11
        // prompts, 11 against 11 does not.
        if (serverVersion > DeviceUtil.getVersionCode(mContext) && url != null && url.length() > 0) {
            String content = (String) data.get("content");
            // AlertDialog needs an Activity context. With an application context show() fails.
            new AlertDialog.Builder(mContext)
                    .setTitle("发现新版本 " + (data.get("versionname") == null ? "" : data.get("versionname")))
                    .setMessage(content == null ? "是否下载更新？" : content)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // UpdateService ignores this start if a download is already running.
                            Intent intent = new Intent(mContext, UpdateService.class);
                            intent.putExtra("url", url);
                            mContext.startService(intent);
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .show();
        } else if (manual) {
            ToastUtil.show("已是最新版本");
        }
    }

    /**
     * 清理缓存目录（图片缓存、下载的安装包等）
     */
    public void clearCache() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                deleteFiles(mContext.getCacheDir());
                // getExternalCacheDir() is null without external storage, and deleteFiles returns
                // early for null.
                deleteFiles(mContext.getExternalCacheDir());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                        ToastUtil.show("缓存已清除");
                    }
                });
            }
        });
    }

    /**
     * Depth-first, because File.delete fails on a non-empty directory. The directory passed in is
     * kept, and failed deletes are ignored.
     */
    private static void deleteFiles(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles() returns null on an I/O error or when the path is not a directory.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            file.delete();
        }
    }
}
