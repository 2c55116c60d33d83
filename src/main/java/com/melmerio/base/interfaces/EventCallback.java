package com.melmerio.base.interfaces;

import java.util.Vector;

/**
 * Implemented by the activity that shows the trans api pages (LcdApi.LcdInit, SystemApi).
 */
public interface EventCallback {
    /** 重画页面: list holds the BodyTextProperty entries of the page */
    public void pageRepaint(Vector list);

    /** 最后一个输入框的内容 */
    public String getLastTextBoxValue();

    /** 显示一条消息 */
    public void sendMessage(String msg);
}
