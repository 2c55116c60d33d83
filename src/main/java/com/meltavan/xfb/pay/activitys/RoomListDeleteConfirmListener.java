/*
 * Confirm-dialog callback bound to one room. Confirming passes that MerchantInfo to deleteRoom,
 * and cancelling does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.model.MerchantInfo;
import com.meltavan.xfb.pay.view.ConfirmListener;

class RoomListDeleteConfirmListener
    implements ConfirmListener
{
    final RoomListActivity activity;
    /**
     * The room is captured at construction, so later changes to the list do not change which room
     * is deleted.
     */
    final MerchantInfo item;

    RoomListDeleteConfirmListener(RoomListActivity roomlistactivity, MerchantInfo merchantinfo)
    {
        super();
        activity = roomlistactivity;
        item = merchantinfo;
    }

    @Override
    public void onConfirm()
    {
        activity.deleteRoom(item);
    }

    @Override
    public void onCancel()
    {
    }
}
