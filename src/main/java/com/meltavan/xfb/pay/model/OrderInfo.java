/*
 * Dividend order row with id, total fee, dividend ratio and date, built from each trade row by
 * parseOrders. getAmount, getBusinessName and getStatusText expose the total fee, dividend ratio
 * and date under list-display names, and getImageUrl always returns null.
 */
package com.meltavan.xfb.pay.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class OrderInfo {

    private String orderid;
    private String totalFee;
    private String dividendRatio;
    private String addDate;

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getDividendRatio() {
        return dividendRatio;
    }

    public void setDividendRatio(String dividendRatio) {
        this.dividendRatio = dividendRatio;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * A null response gives an empty list; otherwise the trades list and each row must be
     * non-null, since neither is checked. Every row adds one OrderInfo in list order, with fields
     * null for missing keys. Example: two rows, one lacking totalfee, give two items, the second
     * with totalFee null.
     */
    public static ArrayList parseOrders(XmlDataModel response) {
        ArrayList list = new ArrayList();

        if (response != null) {
            ArrayList trades = response.getTrades();
            for (Iterator k = trades.iterator(); k.hasNext();) {
                HashMap model = (HashMap) k.next();

                OrderInfo item = new OrderInfo();
                if (model.containsKey("adddate")) {
                    item.setAddDate((String) model.get("adddate"));
                }
                if (model.containsKey("orderid")) {
                    item.setOrderid((String) model.get("orderid"));
                }
                if (model.containsKey("dividendratio")) {
                    item.setDividendRatio((String) model.get("dividendratio"));
                }
                if (model.containsKey("totalfee")) {
                    item.setTotalFee((String) model.get("totalfee"));
                }
                list.add(item);

            }
        }

        return list;
    }

    /** 金额 */
    public String getAmount() {
        return totalFee;
    }

    /** 名称栏显示分红比例 */
    public String getBusinessName() {
        return dividendRatio;
    }

    /** 状态栏显示日期 */
    public String getStatusText() {
        return addDate;
    }

    /** 分红订单没有商品图片 */
    public String getImageUrl() {
        return null;
    }
}
