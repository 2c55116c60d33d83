package com.meltavan.xfb.pay.model;

import java.util.HashMap;

/**
 * 订单中的商品：图片、商品名、单价、数量
 */
public class ProductItem extends ImageInfo {

    private static final long serialVersionUID = 1L;

    /**
     * 由订单商品行生成，没有商品名的行返回 null
     */
    public static ProductItem fromMap(HashMap map) {
        // Rows without proname give null, so callers must skip null results.
        if (map == null || map.get("proname") == null) {
            return null;
        }
        ProductItem item = new ProductItem();
        item.imageUrl = (String) map.get("imgurl");
        item.title = (String) map.get("proname");
        // A missing price shows as "￥0.00" and a missing number as "x1".
        item.subtitle = "￥" + (map.get("price") == null ? "0.00" : map.get("price"));
        item.detail = "x" + (map.get("number") == null ? "1" : map.get("number"));
        return item;
    }
}
