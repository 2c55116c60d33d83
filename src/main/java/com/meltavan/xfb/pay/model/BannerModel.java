/*
 * Banner entry holding an image URL, action URL, sort key and type, built by parseBanners from
 * each row of a response's trades list. index defaults to -1 and is set only by the index-taking
 * constructor, so parsed banners and those made with an image URL keep -1.
 */
package com.meltavan.xfb.pay.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BannerModel {

    /**
     * @return the imgUrl
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * @param imgUrl the imgUrl to set
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * @return the actionUrl
     */
    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * @param actionUrl the actionUrl to set
     */
    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    /**
     * @return the orderBy
     */
    public String getOrderBy() {
        return orderBy;
    }

    /**
     * @param orderBy the orderBy to set
     */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * banner图片链接地址
     */
    private String imgUrl;

    private String type;
    /**
     * banner动作地址
     */
    private String actionUrl;
    /**
     * 排序
     */
    private String orderBy;

    /**
     * -1 marks a banner with no position; only the constructor taking an int changes it, and there
     * is no setter.
     */
    private int index = -1;

    public BannerModel() {

    }

    /**
     * Builds a banner addressed by index instead of an image URL, so imgUrl stays null.
     */
    public BannerModel(int index, String actionUrl, String orderBy, String type) {
        this.actionUrl = actionUrl;
        this.orderBy = orderBy;
        this.type = type;
        this.index = index;
    }

    public BannerModel(String imgUrl, String actionUrl, String orderBy, String type) {
        this.imgUrl = imgUrl;
        this.actionUrl = actionUrl;
        this.orderBy = orderBy;
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Turns each non-null row of response.getTrades() into a banner, in list order, skipping null
     * rows; orderby is copied as a string and not used to sort. The response and its trades list
     * must be non-null, since neither is checked. Example: rows [{imgurl=a.png, type=1}, null]
     * give one banner with imgUrl a.png, type 1, and actionUrl and orderBy null.
     */
    public static ArrayList parseBanners(XmlDataModel response) {
        ArrayList list = new ArrayList();
        ArrayList trades = response.getTrades();

        for (Iterator k = trades.iterator(); k.hasNext();) {
            HashMap model = (HashMap) k.next();

            if (model != null) {
                BannerModel item = new BannerModel();
                if (model.containsKey("imgurl")) {
                    item.setImgUrl((String) model.get("imgurl"));
                }
                if (model.containsKey("actionurl")) {
                    item.setActionUrl((String) model.get("actionurl"));
                }
                if (model.containsKey("orderby")) {
                    item.setOrderBy((String) model.get("orderby"));
                }
                if (model.containsKey("type")) {
                    item.setType((String) model.get("type"));
                }
                list.add(item);
            }
        }
        return list;
    }
}
