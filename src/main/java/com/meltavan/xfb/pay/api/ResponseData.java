/*
 * Holds a decoded response as a raw HashMap for single values and a raw ArrayList for repeated
 * entries. It has plain getters and setters and a toString that prints both.
 */
package com.meltavan.xfb.pay.api;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 响应数据
 */
public class ResponseData {

    private HashMap map;

    private ArrayList listMap;

    public HashMap getMap() {
        return map;
    }

    public void setMap(HashMap map) {
        this.map = map;
    }

    public ArrayList getListMap() {
        return listMap;
    }

    public void setListMap(ArrayList listMap) {
        this.listMap = listMap;
    }

    @Override
    public String toString() {
        return "Response [map=" + map + ", listMap=" + listMap + "]";
    }


}
