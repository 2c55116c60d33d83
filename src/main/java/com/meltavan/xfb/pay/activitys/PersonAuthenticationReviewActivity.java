/*
 * Shows a fixed screen for a real-name authentication under review: initView inflates the layout
 * and finds the title bar, and loadData binds it and sets its title.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.R;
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
        setContentView(R.layout.activity_person_authentication_review);
        titleBar = (TitleBar) findViewById(R.id.common_title_bar);

    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);
        titleBar.setTitle("实名认证");
    }
}
