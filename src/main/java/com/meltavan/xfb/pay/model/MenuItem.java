package com.meltavan.xfb.pay.model;

import android.graphics.drawable.Drawable;

/**
 * 菜单项实体
 *
 */
public class MenuItem {

    private String name;
    private String label;
    private Drawable icon;

    /**
     * 空构造方法
     */
    public MenuItem() {
    }

    /**
     * 构造方法
     *
     * @param name  标题名
     * @param label 标签
     * @param icon  图标
     */
    public MenuItem(String name, String label, Drawable icon) {
        this.name = name;
        this.label = label;
        this.icon = icon;
    }

    /**
     * 功能名
     */
    public String getName() {
        return name;
    }

    /**
     * 页签
     */
    public String getLabel() {
        return label;
    }

    /**
     * Icon
     */
    public Drawable getIcon() {
        return icon;
    }
}
