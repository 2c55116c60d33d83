/*
 * Click handler for a LeftMenuView item that updates the menu's status and then notifies its
 * listener.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class MenuItemClickListener
        implements View.OnClickListener {
    final LeftMenuView menu;
    final View itemView;

    MenuItemClickListener(LeftMenuView paramMenuView, View paramView) {
        this.menu = paramMenuView;
        itemView = paramView;
    }

    public void onClick(View v) {
        // The clicked view's tag must be an Integer holding the item index.
        int i = ((Integer) v.getTag()).intValue();
        menu.setStatus(i);
        // The listener gets the view passed at construction, not the clicked view v.
        if ((menu.listener != null))
            menu.listener.onMenuItemSelected(i, itemView);
    }
}
