package com.meltavan.xfb.pay.util;

import android.content.Context;

public class FileUtils {

    public static String getPicDir(Context context) {
        // Returns the same path as FileUtil.getPicDir.
        return FileUtil.getPicDir(context);
    }
}
