/*
 * Keeps one process-wide registry of activities keyed by their simple class name, so code anywhere
 * can finish a given screen or every registered screen. addActivity puts entries in and only
 * removeActivity takes them out. The finish methods leave entries in the map.
 */
package com.meltavan.xfb.pay.manager;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 自定义的Activity管理器
 */
public class ActivityCollector {

    private static ActivityCollector instance;

    /**
     * Raw map from simple class name to Activity, holding one slot per class. Adding a second
     * instance of the same class replaces the first.
     */
    private HashMap activities = new HashMap();

    private ActivityCollector() {

    }

    // 单实例
    public static ActivityCollector getInstance() {
        // Created lazily on the first call and reused afterwards.
        if (instance == null) instance = new ActivityCollector();
        return instance;
    }

    /**
     * 从map容器中移除指定的activity对象
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        // Removal goes by class name, so removing any instance clears the entry even if it holds
        // another instance of the same class.
        if (activities != null && activities.containsKey(activity.getClass().getSimpleName())) {
            activities.remove(activity.getClass().getSimpleName());
        }
    }

    /**
     * 从map容器通过传递类名关闭指定的activity对象
     *
     * @param className
     */
    public void finishActivity(String className) {
        if (activities != null && activities.containsKey(className)) {
            Activity activity = (Activity) activities.get(className);
            if (activity != null) {
                // An activity that is already finishing is skipped, so finish is not called on it
                // twice.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 遍历map，关闭所有Activity对象
     */
    public void finishAll() {
        if (activities != null) {
            Set set = activities.keySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // finishActivity only reads the map, so the key set can still be iterated while it
                // runs.
                finishActivity(key);  // 调用这个类中关闭指定Activity对象的方法
            }
        }
    }

    /**
     * 遍历map，关闭指定名称之外的Activity
     *
     * @param className
     */
    public void finishAllExcept(String className) {
        if (activities != null) {
            Set set = activities.keySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Every registered class except className is finished; if className is not in the
                // map, all of them are finished.
                if (!key.equals(className)) {
                    finishActivity(key);
                }
            }
        }
    }

    /**
     * 以类名为键将activity加入map容器
     */
    public void addActivity(Activity activity) {
        if (activities != null) {
            activities.put(activity.getClass().getSimpleName(), activity);
        }
    }

}
