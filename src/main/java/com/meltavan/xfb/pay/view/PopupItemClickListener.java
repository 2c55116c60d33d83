/*
 * Receives actions from a popup list row, closes the shared popup for action 1, and reports the
 * row's text, row index and action code to a PopupSelectionListener.
 */
package com.meltavan.xfb.pay.view;

import com.meltavan.xfb.pay.adapter.OnItemActionListener;

import java.util.ArrayList;

final class PopupItemClickListener implements OnItemActionListener {

    final PopupSelectionListener listener;
    final ArrayList items;

    PopupItemClickListener(PopupSelectionListener listener,
                           ArrayList items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onItemAction(int i, int j) {
        if (i == 1) {
            // The popup is closed before the listener runs, so the listener can open a new popup
            // without it being closed.
            PopupHelper.dismissPopup();
        }
        if (listener != null) {
            // Items must be Strings, and j must be a valid index into items.
            listener.onSelected((String) items.get(j), j, i);
        }
    }
}
