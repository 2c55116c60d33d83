package com.meltavan.xfb.pay.utils;

import android.content.Context;

import com.meltavan.xfb.pay.util.ContextHelper;
import com.meltavan.xfb.pay.util.FileUtil;
import com.meltavan.xfb.pay.util.Logger;

/**
 * 应用启动时的基础初始化
 */
public class AppInitializer {

    private static AppInitializer instance;

    private boolean initialized = false;

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    /**
     * 保存应用 Context，建好图片存放目录；只执行一次
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        // Set before the work, so if init throws it is not retried on later calls.
        initialized = true;
        ContextHelper.init(context);
        Logger.debug("image dir: " + FileUtil.getImageDir(context));
    }
}
