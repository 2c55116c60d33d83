package com.meltavan.xfb.pay.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.TextActionAdapter;

import java.util.ArrayList;

/**
 * Popup Window Helper
 */
public class PopupHelper {

    /**
     * One window shared by every caller; it is created on the first show and reused afterwards
     * while the context stays the same, and created again for a different context.
     */
    private static PopupWindow popupWindow = null;

    /**
     * show popup menu
     */
    public static void showPopup(Context context, ArrayList list, View view,
                                 PopupSelectionListener listener,
                                 boolean flag1, boolean flag2) {
        // Width comes from the anchor at creation only; later anchors reuse that width.
        if (popupWindow == null
                || popupWindow.getContentView().getContext() != context) {
            View menuView = LayoutInflater.from(context).inflate(
                    R.layout.item_popup_list, null);
            popupWindow = new PopupWindow(menuView, view.getWidth(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        View menuView = popupWindow.getContentView();
        ListView listView = (ListView) menuView
                .findViewById(R.id.listview_popup);
        // context must be an Activity for this cast; a new adapter is installed on every show.
        listView.setAdapter(new TextActionAdapter((Activity) context,
                new PopupItemClickListener(listener, list),
                list, flag1, flag2));
        // A background drawable with focus lets an outside touch dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Assumes the adapter is the TextActionAdapter set by showPopup; does nothing before the first
     * show.
     */
    public static void update() {
        if (popupWindow != null) {
            ListView listView = (ListView) popupWindow.getContentView()
                    .findViewById(R.id.listview_popup);
            ((TextActionAdapter) listView.getAdapter())
                    .notifyDataSetChanged();
        }
    }

    public static boolean isShowing() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    public static void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
