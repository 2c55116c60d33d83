/*
 * Shows the items of PayManager's current order in a list, with a running total. The fragment
 * registers as a PayCallback from onResume until onDestroy, so it stays registered while paused.
 * Each onResult replaces the list and recomputes the total. refreshTotal writes both into the
 * adapter and the total label.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayCallback;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.ItemActionListener;
import com.meltavan.xfb.pay.adapter.ItemListAdapter;
import com.meltavan.xfb.pay.model.Goods;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class GoodsSelectedFragment extends BaseFragment implements PayCallback {

    @Override
    protected void initData() {
        super.initData();
    }

    private View view;

    private ListView goodsListView;
    private LinearLayout confirmLayout;
    private ItemListAdapter goodsAdapter;
    private TextView totalPriceText;
    private TextView clearButton;
    ArrayList goodsList;
    private double totalPrice;

    /**
     * Supplied from outside through setSelectedListener.
     */
    CartActionListener selectedListener;

    private ItemActionListener adapterListener = new GoodsSelectionCallback(this);

    @Override
    protected View createView() {
        view = activity.inflateView(R.layout.activity_cupspay);
        goodsListView = (ListView) view.findViewById(R.id.order_list);
        confirmLayout = (LinearLayout) view.findViewById(R.id.panel_confirm);
        totalPriceText = (TextView) view.findViewById(R.id.total_price_text);
        clearButton = (TextView) view.findViewById(R.id.clear_button);
        // The current order has to exist when the view is built, because its items and total are
        // read here.
        PayOrder order = PayManager.getInstance().getCurrentOrder();
        goodsList = order.getItems();
        totalPrice = sumPrice(order);
        goodsAdapter = new ItemListAdapter(activity, goodsList);
        goodsAdapter.setActionListener(adapterListener);
        goodsListView.setAdapter(goodsAdapter);
        refreshTotal();
        return view;
    }

    /**
     * Formats the total through StringUtil.formatAmount, then hands the current list to the
     * adapter and redraws it.
     */
    final void refreshTotal() {
        totalPriceText.setText("\u00a5" + StringUtil.formatAmount(totalPrice + ""));
        goodsAdapter.setItems(goodsList);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        PayManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().removeListener(this);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        confirmLayout.setOnClickListener(new BackClickListener(this));
        goodsListView.setOnItemClickListener(new GoodsSelectedItemClickListener(this));
        clearButton.setOnClickListener(new ClearCartClickListener(this));
    }

    @Override
    public void onResult(PayOrder info) {
        Logger.info("info:" + info);
        totalPrice = sumPrice(info);
        goodsList = info.getItems();
        refreshTotal();
    }

    /**
     * Each price string is parsed as a double and multiplied by the item's quantity. For example,
     * price "2.50" with quantity 3 adds 7.5, and an empty order gives 0.0.
     */
    private double sumPrice(PayOrder order) {
        double sum = 0.0d;
        for (int i = 0; i < order.getItems().size(); i++) {
            Goods good = (Goods) order.getItems().get(i);
            double itemSum = (Double.parseDouble(good.getPrice())) * (good.getNumber());
            sum += itemSum;
        }
        return sum;
    }


    public void setSelectedListener(CartActionListener l) {
        this.selectedListener = l;
    }
}
