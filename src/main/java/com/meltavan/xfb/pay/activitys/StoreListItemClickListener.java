/*
 * Routes a tap on a store-list row by its type and verifystatus strings. Type "1" branches on
 * status to a ConfirmDialog, MyShopActivity, a re-authentication dialog or ShopPhotosActivity,
 * while type "0" always opens MyShopActivity with the status and refusal reason attached. Any
 * other type shows a toast, and a type "1" row with a status outside "0" to "3" does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.ConfirmDialog;

import java.util.HashMap;

class StoreListItemClickListener implements AdapterView.OnItemClickListener {

    final StoreListActivity activity;

    StoreListItemClickListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // A null storeList makes the tap do nothing.
        if (activity.storeList != null) {
            // Adapter positions are one ahead of storeList indexes, so the row at position 1 reads
            // index 0.
            HashMap<String, Object> item = (HashMap<String, Object>) activity.storeList.get(position - 1);
            if (item != null) {
                // Each field is read as a String, and a missing key gives null, which fails every
                // literal equals check below.
                String storecode = (String) item.get("storecode");
                Logger.debug("==============" + storecode);
                String verifystatus = (String) item.get("verifystatus");
                String refusereason = (String) item.get("refusereason");
                String type = (String) item.get("type");
                // Comparing from the literal side means a null type simply fails both checks and
                // reaches the final toast.
                if ("1".equals(type)) {
                    if ("0".equals(verifystatus)) {
                        // Status "0" only shows a ConfirmDialog with an empty third text and no
                        // callback, so nothing else follows the tap.
                        ConfirmDialog dialog = new ConfirmDialog(activity, activity.getResources().getString(R.string.info_checking_title),
                                "\u6211\u77e5\u9053\u4e86",
                                "",
                                activity.getString(R.string.tip_shop_reg_check));
                        dialog.show();
                    } else if ("1".equals(verifystatus)) {
                        // Status "1" passes storecode and type "1" but not verifystatus or
                        // refusereason, unlike the type "0" branch.
                        intent = new Intent(activity, MyShopActivity.class);
                        intent.putExtra("storecode", storecode);
                        intent.putExtra("type", "1");
                        Logger.info("storecode+++++++" + storecode);
                        activity.startActivity(intent);
                    } else if ("2".equals(verifystatus)) {//审核拒绝
                        String msg;
                        // When StringUtil.isEmpty reports the reason empty, a fixed message takes
                        // its place in the dialog body.
                        if (StringUtil.isEmpty(refusereason)) {
                            msg = "\u8bf7\u91cd\u65b0\u8ba4\u8bc1";
                        } else {
                            msg = refusereason;
                        }
                        final ConfirmDialog dialog = new ConfirmDialog(activity, "\u5ba1\u6838\u62d2\u7edd", "\u91cd\u65b0\u8ba4\u8bc1", "\u53d6\u6d88", msg);
                        dialog.show();
                        // The callback is set after show(); confirming runs
                        // StoreListReauthListener, which opens ShopPhotosActivity for this
                        // storecode and reaches the activity through this listener.
                        dialog.setCallback(new StoreListReauthListener(this, storecode));
                    } else if ("3".equals(verifystatus)) {
                        // Status "3" goes straight to ShopPhotosActivity, the same screen that the
                        // re-authentication confirm opens.
                        intent = new Intent(activity, ShopPhotosActivity.class);
                        intent.putExtra("storecode", storecode);
                        activity.startActivity(intent);
                    }

                } else if ("0".equals(type)) {
                    // Type "0" skips the status checks and passes verifystatus and refusereason as
                    // extras whatever their values, null included.
                    intent = new Intent(activity, MyShopActivity.class);
                    intent.putExtra("storecode", storecode);
                    intent.putExtra("verifystatus", verifystatus);
                    intent.putExtra("refusereason", refusereason);
                    intent.putExtra("type", "0");
                    Logger.info("storecode+++++++" + storecode);
                    activity.startActivity(intent);
                } else {
                    // Reached for any type other than "0" or "1", including a missing type.
                    ToastUtil.show("\u7528\u6237\u6743\u9650\u4e0d\u8db3");
                }
            }
        }
    }
}
