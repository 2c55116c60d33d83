/*
 * Converts the trade maps of an XmlDataModel into typed records (OrderItem, OrderRequest,
 * CashierIncomeItem) and finds the record for an order id. Each converter walks getTrades once and
 * makes one object per map. It copies only the keys present, through a fixed key-to-setter
 * pairing. parseTradeState chains the two lookups, searching the trade list before the top-level
 * data map. A null model or a null trade list always gives an empty list or null, never an
 * exception.
 */
package com.meltavan.xfb.pay.util;

import com.meltavan.xfb.pay.model.OrderInfo;
import com.meltavan.xfb.pay.model.OrderItem;
import com.meltavan.xfb.pay.model.OrderRequest;
import com.meltavan.xfb.pay.model.CashierIncomeItem;
import com.meltavan.xfb.pay.model.XmlDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ListParser {
    /**
     * Builds one OrderItem per trade map, even for an empty map. Keys go to setters as paired
     * below, for example totalfee to setPayType and paymethod to setPayAmount. Fields whose key is
     * absent keep the OrderItem defaults.
     */
    public static ArrayList toTradeRecords(XmlDataModel xmlDataModel) {
        ArrayList orderItems = new ArrayList();
        if (xmlDataModel != null) {
            ArrayList trades = xmlDataModel.getTrades();
            if (trades != null) {
                Iterator it = trades.iterator();
                while (it.hasNext()) {
                    // Every trade entry must be a HashMap, or this cast throws ClassCastException.
                    HashMap map = (HashMap) it.next();
                    OrderItem orderItem = new OrderItem();
                    if (map.containsKey("totalfee")) {
                        orderItem.setPayType((String) map.get("totalfee"));
                    }
                    if (map.containsKey("tradestate")) {
                        orderItem.setPayChannel((String) map.get("tradestate"));
                    }
                    if (map.containsKey("adddate")) {
                        orderItem.setPayTime((String) map.get("adddate"));
                    }
                    if (map.containsKey("method")) {
                        orderItem.setRefundFee((String) map.get("method"));
                    }
                    if (map.containsKey("orderid")) {
                        orderItem.setOrderid((String) map.get("orderid"));
                    }
                    if (map.containsKey("tranflag")) {
                        orderItem.setMerchantNo((String) map.get("tranflag"));
                    }
                    if (map.containsKey("trantype")) {
                        orderItem.setStoreName((String) map.get("trantype"));
                    }
                    if (map.containsKey("description")) {
                        orderItem.setDescription((String) map.get("description"));
                    }
                    if (map.containsKey("paycode")) {
                        orderItem.setSignature((String) map.get("paycode"));
                    }
                    if (map.containsKey("paymethod")) {
                        orderItem.setPayAmount((String) map.get("paymethod"));
                    }
                    orderItems.add(orderItem);
                }
            }
        }
        return orderItems;
    }

    /**
     * Builds one OrderRequest per trade map using its own pairing, for example merid to
     * setOrderNo, cname to setNotifyUrl, storename to setToken and imgurl to setSignKey. Absent
     * keys leave fields unset.
     */
    public static ArrayList toMerchantRecords(XmlDataModel xmlDataModel) {
        ArrayList orderRequests = new ArrayList();
        if (xmlDataModel != null) {
            ArrayList trades = xmlDataModel.getTrades();
            if (trades != null) {
                Iterator it = trades.iterator();
                while (it.hasNext()) {
                    OrderRequest orderRequest = new OrderRequest();
                    HashMap map = (HashMap) it.next();
                    if (map.containsKey("merid")) {
                        orderRequest.setOrderNo((String) map.get("merid"));
                    }
                    if (map.containsKey("cname")) {
                        orderRequest.setNotifyUrl((String) map.get("cname"));
                    }
                    if (map.containsKey("storecode")) {
                        orderRequest.setStoreCode((String) map.get("storecode"));
                    }
                    if (map.containsKey("storename")) {
                        orderRequest.setToken((String) map.get("storename"));
                    }
                    if (map.containsKey("orderid")) {
                        orderRequest.setOrderId((String) map.get("orderid"));
                    }
                    if (map.containsKey("totalfee")) {
                        orderRequest.setPayType((String) map.get("totalfee"));
                    }
                    if (map.containsKey("adddate")) {
                        orderRequest.setPayTime((String) map.get("adddate"));
                    }
                    if (map.containsKey("method")) {
                        orderRequest.setMethod((String) map.get("method"));
                    }
                    if (map.containsKey("imgurl")) {
                        orderRequest.setSignKey((String) map.get("imgurl"));
                    }
                    if (map.containsKey("description")) {
                        orderRequest.setDescription((String) map.get("description"));
                    }
                    if (map.containsKey("tradestate")) {
                        orderRequest.setPayChannel((String) map.get("tradestate"));
                    }
                    orderRequests.add(orderRequest);
                }
            }
        }
        return orderRequests;
    }

    /**
     * Builds one CashierIncomeItem per trade map: truename goes to setRealName, totalamount to
     * setIdCard, tradingnumber to setPhone and percentageamount to setEmail.
     */
    public static ArrayList toAccountRecords(XmlDataModel xmlDataModel) {
        ArrayList records = new ArrayList();
        if (xmlDataModel != null) {
            ArrayList trades = xmlDataModel.getTrades();
            if (trades != null) {
                Iterator it = trades.iterator();
                while (it.hasNext()) {
                    HashMap map = (HashMap) it.next();
                    CashierIncomeItem record = new CashierIncomeItem();
                    if (map.containsKey("username")) {
                        record.setUsername((String) map.get("username"));
                    }
                    if (map.containsKey("truename")) {
                        record.setRealName((String) map.get("truename"));
                    }
                    if (map.containsKey("totalamount")) {
                        record.setIdCard((String) map.get("totalamount"));
                    }
                    if (map.containsKey("tradingnumber")) {
                        record.setPhone((String) map.get("tradingnumber"));
                    }
                    if (map.containsKey("percentageamount")) {
                        record.setEmail((String) map.get("percentageamount"));
                    }
                    records.add(record);
                }
            }
        }
        return records;
    }


    /**
     * Returns the first trade map whose "orderid" equals orderId, checked in list order, and skips
     * null entries. orderId is only dereferenced once a map has an "orderid" key, so a null
     * orderId throws only at that point.
     */
    public static HashMap findMapByOrderId(XmlDataModel xmlDataModel, String orderId) {
        if (xmlDataModel != null && xmlDataModel.getTrades() != null) {
            Iterator it = xmlDataModel.getTrades().iterator();
            while (it.hasNext()) {
                HashMap map = (HashMap) it.next();
                if (map != null && map.containsKey("orderid") && orderId.equals(map.get("orderid"))) {
                    return map;
                }
            }
        }
        return null;
    }

    public static HashMap findItemByOrderId(XmlDataModel xmlDataModel, String orderId) {
        if (xmlDataModel != null) {
            // Only the top-level data map is checked, and the whole map is returned when its
            // "orderid" matches.
            HashMap map = xmlDataModel.getData();
            if (map != null && map.containsKey("orderid") && orderId.equals(map.get("orderid"))) {
                return map;
            }
        }
        return null;
    }

    /**
     * 订单查询结果中这笔订单的记录（含 tradestate），先找列表再找单条数据
     */
    public static HashMap parseTradeState(XmlDataModel xmlDataModel, String orderId) {
        HashMap map = findMapByOrderId(xmlDataModel, orderId);
        // Returns null when neither the trade list nor the data map has a matching "orderid".
        // Otherwise it returns the map taken from the model itself.
        return map != null ? map : findItemByOrderId(xmlDataModel, orderId);
    }

    /**
     * No null check here; a null or empty model is handled however OrderInfo.parseOrders handles
     * it.
     */
    public static ArrayList parseIncomeList(XmlDataModel xmlDataModel) {
        // 收款明细列表由 IncomeOrderAdapter 显示，它读的是 OrderInfo
        return OrderInfo.parseOrders(xmlDataModel);
    }
}
