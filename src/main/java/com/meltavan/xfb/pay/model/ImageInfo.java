package com.meltavan.xfb.pay.model;

import java.io.Serializable;

/**
 * 带图片的列表项：图片地址、标题、副标题、详情
 */
public class ImageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Protected with no setters: subclasses such as ProductItem fill these fields directly.
     */
    protected String imageUrl;
    protected String title;
    protected String subtitle;
    protected String detail;

    public String getImageUrl() {
        return imageUrl;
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
