/*
 * Represents one order in a list and is built by fromMap from a server key-value map. Each known
 * key is copied into its field only when present, with its value cast to String, so absent keys
 * leave fields null. A null map yields a null record rather than an empty one. Server keys and
 * field names differ, as the mapping below shows.
 */
package com.meltavan.xfb.pay.model;

import java.util.HashMap;

/**
 * 订单记录
 */
public class OrderRecord {

    private String orderId;
    private String time;
    private String trueName;
    private String mobile;
    private String type;
    private String orderAmount;
    private String userName;

    /**
     * 消费金额
     */
    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 会员姓名
     */
    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public static OrderRecord fromMap(HashMap map) {
        OrderRecord record = new OrderRecord();
        if (map == null) {
            // Because this returns null, callers that convert server rows one by one must handle
            // null entries.
            record = null;
        } else {
            // 日期
            if (map.containsKey("adddate")) {
                // The adddate key becomes time, which is read through getTime.
                record.setTime((String) map.get("adddate"));
            }
            // 状态
            if (map.containsKey("status")) {
                // status is stored as type, so getType returns the order status string.
                record.setType((String) map.get("status"));
            }
            // 会员姓名
            if (map.containsKey("truename")) {
                record.setTrueName((String) map.get("truename"));
            }
            // 账户
            if (map.containsKey("username")) {
                record.setUserName((String) map.get("username"));
            }
            // 消费金额
            if (map.containsKey("orderamount")) {
                // orderamount becomes orderAmount and is kept as the server's string, with no
                // numeric parsing.
                record.setOrderAmount((String) map.get("orderamount"));
            }
            // 流水号
            if (map.containsKey("orderid")) {
                record.setOrderId((String) map.get("orderid"));
            }
            if (map.containsKey("mobile")) {
                record.setMobile((String) map.get("mobile"));
            }
        }
        return record;
    }
}
