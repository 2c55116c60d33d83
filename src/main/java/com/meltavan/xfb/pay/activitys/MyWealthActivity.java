/*
 * Shows the user's wealth menu with an account balance item and an outstanding amount item.
 * initView sets the title and starts LoadWealthTask on the default executor behind a loading
 * dialog. The balance strings and the result field are package-visible and start as null. Tapping
 * the balance item passes their current values to AccountBalanceActivity.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.CommonMenuItem;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

public class MyWealthActivity extends BaseActivity implements View.OnClickListener {
    CommonMenuItem balanceItem, outstandingItem;
    private TitleBar titleBar;

    String balance;
    String withdrawBalance;
    String unsettleAmount;
    String accountInfo;
    String bankCode;
    XmlDataModel result;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_wealth);
        titleBar = (TitleBar) findViewById(R.id.my_wealth_title_bar);
        titleBar.setTitleText("我的财富");
        balanceItem = (CommonMenuItem) findViewById(R.id.account_balance_item);
        outstandingItem = (CommonMenuItem) findViewById(R.id.outstanding_amount_item);

        loadBalance();
    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);

        balanceItem.setOnClickListener(this);
        outstandingItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.account_balance_item:
                intent = new Intent(this, AccountBalanceActivity.class);
                Bundle bundle = new Bundle();
                // These bundle keys, spelling included, are the ones AccountBalanceActivity
                // receives. If tapped before the values are assigned, null strings are passed.
                bundle.putString("accountblance", balance);
                bundle.putString("withdrawBlance", withdrawBalance);
                bundle.putString("bankcode", bankCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.outstanding_amount_item:
                // Opens the outstanding amount screen with no extras.
                openActivity(OutstandingAmountActivity.class);
                break;
        }
    }

    private void loadBalance() {
        LoadingDialog.showLoading(this);
        LoadWealthTask loadTask = new LoadWealthTask(this);
        ThreadPoolManager.getDefaultExecutor().execute(loadTask);
    }
}
