package com.meltavan.xfb.pay.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.MyApplication;
import com.meltavan.xfb.pay.model.TradeDetail;
import com.meltavan.xfb.pay.view.UploadImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

/**
 * 图片文件的命名、读取、压缩、Base64 编码（上传用）和删除
 */
public class BitmapUtils {

    private static final int DISPLAY_SIZE = 480;

    // ---------------- 文件名 ----------------

    /**
     * 图片文件名：商户号_批次号_序号.jpg，序号 picnum 每次加一
     */
    public static String createImageFileName(Context context, String batchNumber) {
        int picNum = PrefsUtil.getInt(context, "picnum") + 1;
        PrefsUtil.putInt(context, "picnum", picNum);
        return AppConfig.userName + "_" + batchNumber + "_" + picNum + ".jpg";
    }

    public static String createImageName(Context context, String batchNumber) {
        return createImageFileName(context, batchNumber);
    }

    // ---------------- Base64 ----------------

    /**
     * 文件内容的 Base64 字符串（上传图片用）
     */
    public static String encodeFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            StreamUtil.close(in);
        }
    }

    public static String encodeImage(File file) throws IOException {
        return encodeFile(file);
    }

    public static String encodeToBase64(File file) throws IOException {
        return encodeFile(file);
    }

    public static String encodeToString(File file) throws IOException {
        return encodeFile(file);
    }

    // ---------------- 读取、显示 ----------------

    /**
     * 按目标宽高缩小后读入图片，读不到时返回 null
     */
    public static Bitmap decodeFile(File file, int width, int height) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sampleSize * 2) >= width
                    && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    public static Bitmap decodeScaled(File file, int width, int height) {
        return decodeFile(file, width, height);
    }

    public static Bitmap loadScaled(File file, int width, int height) {
        return decodeFile(file, width, height);
    }

    /**
     * 把图片目录中的文件显示到上传控件上
     */
    public static void displayImage(UploadImageView view, String fileName, Context context) {
        Bitmap bitmap = decodeFile(new File(FileUtil.getImageDir(context), fileName),
                DISPLAY_SIZE, DISPLAY_SIZE);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    public static void showImage(UploadImageView view, String fileName, Context context) {
        displayImage(view, fileName, context);
    }

    /**
     * 把控件当前的内容画成图片（签名板）
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1),
                Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // ---------------- 相册返回的路径 ----------------

    /**
     * 相册选图返回的 Uri 对应的文件路径（4.4 以下）
     */
    public static String getImagePath(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return queryDataColumn(context, uri, null, null);
    }

    /**
     * 相册选图返回的 Uri 对应的文件路径（4.4 及以上，含 DocumentsProvider 的 Uri）
     */
    @TargetApi(19)
    public static String getImagePathKitKat(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    Logger.error("getImagePathKitKat: " + e);
                }
            }
        }
        return getImagePath(context, data);
    }

    public static String getPathBelowKitKat(Context context, Intent data) {
        return getImagePath(context, data);
    }

    public static String getPathAboveKitKat(Context context, Intent data) {
        return getImagePathKitKat(context, data);
    }

    public static String getPathFromIntent(Context context, Intent data) {
        return getImagePath(context, data);
    }

    public static String getPathFromIntentKitKat(Context context, Intent data) {
        return getImagePathKitKat(context, data);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    // ---------------- 复制、删除 ----------------

    public static void copyFile(String srcPath, String destPath) {
        if (srcPath == null || destPath == null) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(destPath);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            Logger.error("copyFile failed: " + e);
        } finally {
            StreamUtil.close(in);
            StreamUtil.close(out);
        }
    }

    /**
     * 上传失败：删除图片目录中的文件，并清掉记录里保存的这个文件名
     */
    public static void removeFile(String fileName, TradeDetail holder) {
        if (StringUtil.isEmpty(fileName)) {
            return;
        }
        File file = new File(FileUtil.getImageDir(MyApplication.getContext()), fileName);
        if (file.exists()) {
            file.delete();
        }
        if (holder != null) {
            for (Field field : holder.getClass().getDeclaredFields()) {
                if (field.getType() == String.class) {
                    try {
                        field.setAccessible(true);
                        if (fileName.equals(field.get(holder))) {
                            field.set(holder, null);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void removeImage(String fileName, TradeDetail holder) {
        removeFile(fileName, holder);
    }

    public static void delete(String fileName, TradeDetail holder) {
        removeFile(fileName, holder);
    }

    public static void deleteFile(String fileName, TradeDetail holder) {
        removeFile(fileName, holder);
    }
}
