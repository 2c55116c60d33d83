package com.meltavan.xfb.pay.model;

import java.io.Serializable;

/**
 * 购物车中的商品：编号、名称、单价和数量
 */
public class Goods implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsId;
    private String name;
    // 单价（元）
    private String price;
    // 数量
    private int number;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * 商品ID（同 goodsId）
     */
    public void setProId(String proId) {
        // Writes the same field as setGoodsId, so whichever of the two is called last wins.
        this.goodsId = proId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 商品名（同 name）
     */
    public void setProName(String proName) {
        this.name = proName;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Must parse with Double.parseDouble once the goods sit in a PayOrder, or its totals throw.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * getCount, setCount and getQuantity all go to number; there is only one quantity field.
     */
    public int getCount() {
        return number;
    }

    public void setCount(int count) {
        this.number = count;
    }

    public int getQuantity() {
        return number;
    }

    @Override
    public String toString() {
        return "Goods [goodsId=" + goodsId + ", name=" + name + ", price=" + price + ", number=" + number + "]";
    }
}
