package com.meltavan.xfb.pay.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 系统消息
 */
public class StoreNotice {

    /**
     * 由消息列表接口（messageList）的返回行生成消息列表：标题、时间、内容
     */
    public static ArrayList parseList(XmlDataModel model) {
        ArrayList list = new ArrayList();
        // A null model or null rows give an empty list, not null.
        if (model != null && model.getTrades() != null) {
            for (Object row : model.getTrades()) {
                // Each row must be a HashMap with String values, or a ClassCastException is
                // thrown.
                HashMap map = (HashMap) row;
                list.add(new TitledItem((String) map.get("title"), (String) map.get("adddate"),
                        (String) map.get("content")));
            }
        }
        return list;
    }
}
