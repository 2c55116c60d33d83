/*
 * Makes the fee item list single-select: tapping a row marks only that row and makes its goods
 * item the order's sole item.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.model.GoodsItem;

class CollectingFeeDetailItemClickListener implements AdapterView.OnItemClickListener {
    final CollectingFeeDetailActivity activity;

	CollectingFeeDetailItemClickListener(CollectingFeeDetailActivity collectingFeeDetailActivity) {
        this.activity = collectingFeeDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long id) {
        // Clearing first keeps at most one checked state; notifyDataSetChanged then redraws the
        // checks.
        this.activity.clearCheckedStates();
        this.activity.checkedStates.set(position, true);
        this.activity.serviceFeeAdapter.notifyDataSetChanged();
        this.activity.itemNameText.setText(((GoodsItem) this.activity.goodsItems.get(position)).getGoodsName());
        this.activity.enterpriseOrder.setItemName(((GoodsItem) this.activity.goodsItems.get(position)).getGoodsName());
        // selectedItems is cleared so the order's item list holds just the tapped item; positions
        // map directly to goodsItems with no header offset.
        this.activity.selectedItems.clear();
        this.activity.selectedItems.add(this.activity.goodsItems.get(position));
        this.activity.enterpriseOrder.setItems(this.activity.selectedItems);
    }
}
