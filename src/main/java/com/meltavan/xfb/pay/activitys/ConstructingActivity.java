package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * 功能建设中：功能尚未开放时显示的页面
 */
public class ConstructingActivity extends BaseActivity {

    private TitleBar titleBar;

    @Override
    protected void initView() {
        super.initView();
        // This page has no data of its own. Only the title bar is set up.
        setContentView(R.layout.activity_constructing);
        titleBar = (TitleBar) findViewById(R.id.constructing_title_bar);
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setTitle("功能建设中");
        bindTitleBar(titleBar);
    }
}
