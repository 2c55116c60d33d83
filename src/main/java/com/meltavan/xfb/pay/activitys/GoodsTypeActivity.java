/*
 * Shows 30 sample strings, "我是第0个。" to "我是第29个。", in a swipe-menu RecyclerView with a linear
 * layout, dividers and default animations. Swipe menu creation, menu clicks, item clicks and
 * long-press drag moves each go to their own listener class, and each of those is given this
 * activity. The item list and adapter are package-visible fields.
 */
package com.meltavan.xfb.pay.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DefaultItemAnimator;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.OnItemClickListener;
import com.meltavan.xfb.pay.adapter.SwipeListAdapter;
import com.meltavan.xfb.pay.view.DividerItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeActivity extends BaseActivity {

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator menuCreator = new GoodsTypeSwipeMenuCreator(this);

    /**
     * 菜单点击监听。
     */
    private com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener menuItemClickListener = new GoodsTypeSwipeMenuItemClickListener(this);

    /**
     * RecyclerView的Item的Click。
     */
    private OnItemClickListener adapterItemClickListener = new GoodsTypePositionToastListener(this);

    private LinearLayoutManager layoutManager;

    /**
     * The list that is handed to SwipeListAdapter when the adapter is built.
     */
    List items;
    SwipeListAdapter adapter;

    private com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener itemMoveListener = new GoodsTypeItemTouchListener(this);

    @Override
    protected void initView() {
        // The base initView runs before the layout is set here.
        super.initView();
        setContentView(R.layout.activity_goodstype_layout);
        items = new ArrayList();
        // Indices 0 through 29 give 30 entries.
        for (int i = 0; i < 30; i++) {
            items.add("我是第" + i + "个。");
        }
        SwipeMenuRecyclerView mRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
        // 使用一个LinearLayoutManager，就是ListView默认的效果。
        layoutManager = new LinearLayoutManager(this);

        // 就像ListActivity一样。
        mRecyclerView.setLayoutManager(layoutManager);
        // 让每个Item的View尺寸保持不变，优化效率。
        mRecyclerView.setHasFixedSize(true);
        // 指定Item增加、删除默认动画。
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置Item分割线。
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));

        // 设置菜单创建器。
        mRecyclerView.setSwipeMenuCreator(menuCreator);
        // 设置菜单Item点击监听。
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);

        adapter = new SwipeListAdapter(items);
        adapter.setListener(adapterItemClickListener);
        mRecyclerView.setAdapter(adapter);
        // 支持拖拽。
        mRecyclerView.setLongPressDragEnabled(true);
        // 拖拽监听。
        mRecyclerView.setOnItemMoveListener(itemMoveListener);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

}
