/*
 * Serializable invoice line item with id, name, unit, price, quantity and total fee held as
 * strings. toMap and fromMap convert it to and from a map keyed GoodsID, GoodsName, Unit, Price,
 * Quantity and TotalFee, the same keys in both directions.
 */
package com.meltavan.xfb.pay.model;

import java.io.Serializable;
import java.util.HashMap;

public class GoodsItem implements Serializable {

    private static final long serialVersionUID = -7293618890022502247L;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
    
    private String goodsId;
    private String goodsName;
    private String unit;
    private String price;
    private String quantity;
    private String totalFee;

    /**
     * Always writes all six keys, putting an empty string where a field is null, so the map never
     * holds null values. A round trip through fromMap therefore turns null fields into empty
     * strings.
     */
    public HashMap toMap() {
		HashMap map = new HashMap();
		if (goodsId != null) {
			map.put("GoodsID", goodsId);
		} else {
			map.put("GoodsID", "");
		}
		if (goodsName != null) {
			map.put("GoodsName", goodsName);
		} else {
			map.put("GoodsName", "");
		}
		if (unit != null) {
			map.put("Unit", unit);
		} else {
			map.put("Unit", "");
		}
		if (price != null) {
			map.put("Price", price);
		} else {
			map.put("Price", "");
		}
		if (quantity != null) {
			map.put("Quantity", quantity);
		} else {
			map.put("Quantity", "");
		}
		if (totalFee != null) {
			map.put("TotalFee", totalFee);
		} else {
			map.put("TotalFee", "");
		}
		return map;
	}

    /**
     * Copies each of the six keys that is present; absent keys leave fields null. The map must be
     * non-null, and each value is cast to String, so other value types throw ClassCastException.
     */
    public static GoodsItem fromMap(HashMap map) {
        GoodsItem item = new GoodsItem();

        if (map.containsKey("GoodsID")) {
            item.setGoodsId((String) map.get("GoodsID"));
        }
        if (map.containsKey("GoodsName")) {
            item.setGoodsName((String) map.get("GoodsName"));
        }
        if (map.containsKey("Unit")) {
            item.setUnit((String) map.get("Unit"));
        }
        if (map.containsKey("Price")) {
            item.setPrice((String) map.get("Price"));
        }
        if (map.containsKey("Quantity")) {
            item.setQuantity((String) map.get("Quantity"));
        }
        if (map.containsKey("TotalFee")) {
            item.setTotalFee((String) map.get("TotalFee"));
        }
        return item;
    }
}
