/*
 * Shows the change calculator for a cash payment: onCreate reads the "money" extra, hands it to a
 * new CashPayFragment before adding it to fl_cashpay, and titles the white bar "计算找零" (calculate
 * change).
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.fragment.CashPayFragment;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.TitleBar;

public class CashPayActiviy extends BaseActivity {
    private static TitleBar titleBar;
    private CashPayFragment cashPayFragment;
    private String money;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cash_pay);

        Intent intent = getIntent();
        titleBar = (TitleBar) findViewById(R.id.titlebar_cash);
        titleBar.setTitleText("计算找零");
        titleBar.setBarColor(getResources().getColor(R.color.white));
        if (intent != null) {
            money = intent.getStringExtra("money");
            Logger.info("money:" + money);
        }

        // setAmount receives null when the "money" extra is missing.
        cashPayFragment = new CashPayFragment();
        cashPayFragment.setAmount(money);
        addFragment(R.id.fl_cashpay, cashPayFragment);
        titleBar.setBackClickListener(new CashPayBackClickListener(this));
        setTitleBar(titleBar);
    }

}
