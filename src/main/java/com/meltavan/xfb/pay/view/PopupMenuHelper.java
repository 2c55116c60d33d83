package com.meltavan.xfb.pay.view;

import java.util.ArrayList;

import android.content.Context;
import android.view.View;

/**
 * 弹出菜单：在目标视图下方弹出列表，选中（动作 1）或删除（动作 2）时通知{@link PopupCallback}
 */
public class PopupMenuHelper {

    /**
     * 显示弹出菜单
     */
    public static void show(Context context, View anchor, ArrayList items,
                            PopupCallback callback, boolean flag1, boolean flag2) {
        // The items list is passed as is, not copied. The callback is wrapped, so it may be null.
        PopupHelper.showPopup(context, items, anchor, new PopupMenuItemListener(callback), flag1, flag2);
    }

    public static boolean isShowing() {
        return PopupHelper.isShowing();
    }

    public static void dismiss() {
        PopupHelper.dismissPopup();
    }
}
