package com.meltavan.xfb.pay.view;

/**
 * 弹出菜单的选项监听，转给{@link PopupCallback}
 */
final class PopupMenuItemListener implements PopupSelectionListener {

    final PopupCallback callback;

    PopupMenuItemListener(PopupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSelected(String str, int i, int j) {
        // A null callback drops the selection. The third value is passed on as the tag.
        if (callback != null) {
            callback.onItemSelected(str, i, j);
        }
    }
}
