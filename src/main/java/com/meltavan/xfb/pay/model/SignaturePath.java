package com.meltavan.xfb.pay.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 签名笔迹：每一笔为 x、y 交替的坐标，可序列化以便页面重建后恢复
 */
public class SignaturePath implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<float[]> strokes;

    public SignaturePath(ArrayList<float[]> strokes) {
        // Keeps the given list itself, not a copy, so later changes by the caller show through.
        this.strokes = strokes;
    }

    public ArrayList<float[]> getStrokes() {
        return strokes;
    }
}
