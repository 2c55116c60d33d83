/*
 * Shows a loan screen: initView inflates the layout and finds the title bar and two item rows, and
 * loadData, which uses those fields and so needs initView first, titles the bar and gives each row
 * a click listener.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.LinearLayout;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.view.TitleBar;

public class IWantLoanActivity extends BaseActivity {

    private TitleBar titleBar;
    private LinearLayout personalLoanItem;
    private LinearLayout businessLoanItem;

    @Override
    protected void initView() {
        super.initView();
        ActivityCollector.getInstance().addActivity(this);

        // Must come before the findViewById calls below, which search this layout.
        setContentView(R.layout.activity_i_want_loan);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        personalLoanItem = (LinearLayout) findViewById(R.id.personal_loan_item);
        businessLoanItem = (LinearLayout) findViewById(R.id.businesses_loan_item);
    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);
        titleBar.setTitle(getResources().getString(R.string.i_want_loan));

        personalLoanItem.setOnClickListener(new IWantLoanClickListener(this));
        // Each row gets its own listener class, built with this activity.
        businessLoanItem.setOnClickListener(new WantLoanClickListener(this));
    }

}
