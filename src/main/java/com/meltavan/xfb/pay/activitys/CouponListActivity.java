package com.meltavan.xfb.pay.activitys;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.ResultAdapter;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.ArrayList;

/**
 * 优惠券列表：可用 / 不可用两个标签
 */
public class CouponListActivity extends BaseActivity {

    private TitleBar titleBar;

    /** 可用 */
    TextView availableTab;

    /** 不可用 */
    TextView unavailableTab;

    ListView couponListView;

    ArrayList couponList = new ArrayList();

    ResultAdapter couponAdapter;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_coupon_list);

        titleBar = (TitleBar) findViewById(R.id.coupon_list_title_bar);
        availableTab = (TextView) findViewById(R.id.coupon_list_available_tab);
        unavailableTab = (TextView) findViewById(R.id.coupon_list_unavailable_tab);
        couponListView = (ListView) findViewById(R.id.coupon_list_view);
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setTitle("优惠券");
        bindTitleBar(titleBar);

        availableTab.setOnClickListener(new CouponListAllClickListener(this));
        // Both listeners must be set before the performClick below, or the default tab would not
        // respond.
        unavailableTab.setOnClickListener(new CouponListSomeClickListener(this));
        // 默认显示可用的优惠券
        availableTab.performClick();
    }

    /**
     * 切换标签：选中的标签高亮
     */
    final void change(View tab) {
        // Exactly one tab ends up selected. Passing any other view clears both tabs.
        availableTab.setSelected(tab == availableTab);
        unavailableTab.setSelected(tab == unavailableTab);
    }
}
