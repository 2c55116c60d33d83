package com.meltavan.xfb.pay.util;

import android.content.Context;

import java.io.File;

/**
 * 应用使用的存储目录（外部存储的应用目录，没有外部存储时用内部目录）。返回的路径以 / 结尾
 */
public class FileUtil {

    /**
     * 拍照、上传用的图片目录
     */
    public static String getImageDir(Context context) {
        return getDir(context, "image");
    }

    /**
     * 头像、证件照片目录
     */
    public static String getPhotoDir(Context context) {
        return getDir(context, "photo");
    }

    /**
     * 资料图片目录
     */
    public static String getPicDir(Context context) {
        return getDir(context, "pic");
    }

    /**
     * 应用存储根目录
     */
    public static String getStorageDir(Context context) {
        return getDir(context, null);
    }

    private static String getDir(Context context, String name) {
        // Falls back to internal storage when external storage is unavailable. The returned path
        // can therefore change between calls as storage comes and goes.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = name == null ? root : new File(root, name);
        if (!dir.exists()) {
            // The result of mkdirs is not checked. A directory that could not be created still
            // yields its path.
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }
}
