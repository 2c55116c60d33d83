package com.meltavan.xfb.pay.model;

/**
 * 带标题的列表项：标题、副标题、详情
 */
public class TitledItem {

    private String title;
    private String subtitle;
    private String detail;

    /**
     * Values are stored as given, including null, and cannot be changed afterwards.
     */
    public TitledItem(String title, String subtitle, String detail) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDetail() {
        return detail;
    }
}
