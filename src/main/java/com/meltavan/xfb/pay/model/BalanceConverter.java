package com.meltavan.xfb.pay.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页九宫格菜单项：状态（菜单类型）、名称、图标地址、动作标记、排序
 */
public class BalanceConverter {

    // 菜单类型：1 可用，2 不可用，3 建设中，4 外部链接，-1/-2 扩展项
    private String status;
    private String name;
    private String img;
    // 动作标记
    private String menumark;
    private String sort;
    // 本地图标（无图标地址时使用）
    private int imageResId;

    public BalanceConverter(String status, String name, String img, String menumark, String sort) {
        this.status = status;
        this.name = name;
        this.img = img;
        this.menumark = menumark;
        this.sort = sort;
    }

    /**
     * 由九宫格接口（nineGrid）的返回行生成菜单项
     */
    public static ArrayList<BalanceConverter> convert(XmlDataModel model) {
        // Never null. A null model or no rows gives an empty list.
        ArrayList<BalanceConverter> items = new ArrayList<BalanceConverter>();
        if (model != null && model.getTrades() != null) {
            for (Object row : model.getTrades()) {
                // Each row must be a HashMap or a ClassCastException is thrown. Missing keys leave
                // fields null.
                HashMap map = (HashMap) row;
                // The display name is read from the key "menuname".
                items.add(new BalanceConverter((String) map.get("status"), (String) map.get("menuname"),
                        (String) map.get("img"), (String) map.get("menumark"), (String) map.get("sort")));
            }
        }
        return items;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Same value as getStatus.
     */
    public String getMenuType() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    /**
     * Same value as getImg.
     */
    public String getImageUrl() {
        return img;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getAction() {
        return menumark;
    }

    public String getSort() {
        return sort;
    }
}
