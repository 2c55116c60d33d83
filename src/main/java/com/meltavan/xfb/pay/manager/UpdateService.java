package com.meltavan.xfb.pay.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.meltavan.xfb.pay.util.ToastUtil;

import java.io.File;

/**
 * 下载新版本安装包的服务，下载进度显示在通知栏
 */
public class UpdateService extends Service {

    static final boolean DEBUG = false;

    private static final int NOTIFY_ID = 1200;
    private static final String CHANNEL_ID = "update";

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return new UpdateBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing url starts nothing.
        String url = intent == null ? null : intent.getStringExtra("url");
        // Blocks a second download while one runs. Cleared again in onDownloadSuccess and error.
        if (url != null && !downloading) {
            downloading = true;
            new DownloadApkTask(this).execute(url);
        }
        // If the process is killed, the download is not restarted.
        return START_NOT_STICKY;
    }

    /**
     * 安装包保存目录
     */
    static String getApkDir(UpdateService service) {
        // Prefers external cache and falls back to internal storage when none is mounted.
        // DataManager.clearCache empties both.
        File dir = service.getExternalCacheDir();
        if (dir == null) {
            dir = service.getCacheDir();
        }
        return new File(dir, "apk").getAbsolutePath();
    }

    /**
     * 由下载地址得到安装包文件名
     */
    static String getApkName(String downloadUrl) {
        String name = Uri.parse(downloadUrl).getLastPathSegment();
        // getLastPathSegment ignores the query. ".../app-v2.apk?x=1" gives "app-v2.apk", and
        // ".../download" or an empty path gives "update.apk".
        if (name == null || !name.endsWith(".apk")) {
            name = "update.apk";
        }
        return name;
    }

    /**
     * 开始下载
     */
    void start() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26. Creating an existing channel again has no effect.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("正在下载新版本")
                .setOngoing(true)
                .setProgress(100, 0, false);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * 更新下载进度
     */
    void update(Integer progress) {
        // Ignored until start has built the notification.
        if (builder != null) {
            builder.setProgress(100, progress, false).setContentText(progress + "%");
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
    }

    /**
     * 下载完成，打开安装界面
     */
    void onDownloadSuccess(String apkPath) {
        downloading = false;
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
        // If no activity handles the install intent, the file path is shown in a toast instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("安装包已下载：" + apkPath);
        }
        // The service stops after success or failure, so a later start gets a fresh instance with
        // downloading false.
        stopSelf();
    }

    /**
     * 下载失败
     */
    void error() {
        downloading = false;
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
        ToastUtil.show("下载失败，请稍后重试");
        stopSelf();
    }
}
