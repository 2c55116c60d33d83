package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.TitleBar;

/**
 * 审核中
 *
 */
public class PersonAuthenticationReviewActivity extends BaseActivity {

    private TitleBar titleBar;


    @Override
    protected void initView() {
        super.initView();
        setContentView(2130968716);
        titleBar = (TitleBar) findViewById(2131493075);

    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);
        // The title is set in loadData, after bindTitleBar, not in initView.
        titleBar.setTitle("实名认证");
    }
}
