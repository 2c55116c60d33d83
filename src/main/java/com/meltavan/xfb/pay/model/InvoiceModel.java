/*
 * Serializable invoice request holding customer tax and bank details, contact data, an order total
 * and a list of GoodsItem lines. parseInvoice fills the header fields from response.getData() and
 * builds one GoodsItem per row of response.getTrades(), then hands the list to setItems. setItems
 * keeps items and itemMaps in step, itemMaps holding each line's toMap() form.
 */
package com.meltavan.xfb.pay.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class InvoiceModel implements Serializable {

    private static final long serialVersionUID = -7074475710207999055L;

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getCusTaxNo() {
        return cusTaxNo;
    }

    public void setCusTaxNo(String cusTaxNo) {
        this.cusTaxNo = cusTaxNo;
    }

    public String getTaxBureau() {
        return taxBureau;
    }

    public void setTaxBureau(String taxBureau) {
        this.taxBureau = taxBureau;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Owned list that setItems refills in place; getItems returns this same instance, so changes
     * made through it are not mirrored into itemMaps.
     */
    private ArrayList items = new ArrayList();

    public List getItems() {
        return items;
    }

    /**
     * Parallel list of each item's toMap() result, in the same order as items; rebuilt only by
     * setItems.
     */
    private ArrayList itemMaps = new ArrayList();

    /**
     * Clears both lists and refills them from the argument, so previous contents are dropped. The
     * argument must be non-null and each element a GoodsItem, otherwise the addAll or the cast
     * throws.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);

        itemMaps.clear();
        for (Iterator i = items.iterator(); i.hasNext();) {
            GoodsItem item = (GoodsItem) i.next();
            itemMaps.add(item.toMap());
        }
    }

    public ArrayList getItemMaps() {
        return itemMaps;
    }
    private String cusName;
    private String cusTaxNo;
    private String taxBureau;
    private String bankInfo;
    private String bankAccount;
    private String linkMan;
    private String mobile;
    private String address;
    private String orderTotal;
    private String itemName;

    /**
     * The response and its data map must be non-null; missing header keys leave fields null. A
     * null trades list yields an empty item list rather than null. Example: data {CusName=A,
     * OrderTotal=30} with two trade rows gives cusName A, orderTotal 30, two goods items and two
     * maps in itemMaps.
     */
    public static InvoiceModel parseInvoice(XmlDataModel response) {
        InvoiceModel item = new InvoiceModel();

        HashMap order = response.getData();

        if (order.containsKey("CusName")) {
            item.setCusName((String) order.get("CusName"));
        }
        if (order.containsKey("CusTaxNo")) {
            item.setCusTaxNo((String) order.get("CusTaxNo"));
        }
        if (order.containsKey("TaxBureau")) {
            item.setTaxBureau((String) order.get("TaxBureau"));
        }
        if (order.containsKey("BankInfo")) {
            item.setBankInfo((String) order.get("BankInfo"));
        }
        if (order.containsKey("BankAccount")) {
            item.setBankAccount((String) order.get("BankAccount"));
        }
        if (order.containsKey("LinkMan")) {
            item.setLinkMan((String) order.get("LinkMan"));
        }
        if (order.containsKey("Mobile")) {
            item.setMobile((String) order.get("Mobile"));
        }
        if (order.containsKey("Address")) {
            item.setAddress((String) order.get("Address"));
        }
        if (order.containsKey("OrderTotal")) {
            item.setOrderTotal((String) order.get("OrderTotal"));
        }

        ArrayList orders = response.getTrades();
        ArrayList goodsItems = new ArrayList();
        if (orders != null) {
            for (Iterator k = orders.iterator(); k.hasNext();) {
                HashMap model = (HashMap) k.next();
                GoodsItem goodsItem = GoodsItem.fromMap(model);
                goodsItems.add(goodsItem);
            }
        }

        item.setItems(goodsItems);

        return item;
    }
}
