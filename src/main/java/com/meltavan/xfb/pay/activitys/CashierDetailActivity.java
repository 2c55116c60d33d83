/*
 * Shows one cashier's details, all taken from intent extras. It registers itself with
 * ActivityCollector so the add-phone screen can close it once a phone is saved. The phone row is
 * inert when a telephone is present. Without one, the row becomes clickable and its listener
 * receives this activity. The pay-code row always gets a listener, which can read the
 * package-private userId, qrUrl, storeName and mName.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.view.TitleBar;

public class CashierDetailActivity extends BaseActivity {

    private TitleBar titleBar4;
    private TextView usernameView;
    private TextView nameView;
    private LinearLayout nameRow;
    private TextView phoneView;
    private LinearLayout phoneRow;
    private ImageView phoneArrow;
    private TextView statusView;
    private LinearLayout qrRow;

    /**
     * 请求参数
     */
    private String telephone;
    private String type;
    String userId;
    String qrUrl;
    String storeName;
    String mName;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_cashier_detail);
        // Registration lets CashierAddPhoneActivity finish this screen by its simple class name.
        ActivityCollector.getInstance().addActivity(CashierDetailActivity.this);
        titleBar4 = (TitleBar)findViewById(R.id.titlebar);
        usernameView = (TextView)findViewById(R.id.cashier_detail_username_tv);
        nameView = (TextView) findViewById(R.id.cashier_detail_cashername_tv);
        nameRow = (LinearLayout) findViewById(R.id.cashier_detail_cashername_item_ll);
        phoneView = (TextView) findViewById(R.id.cashier_detail_phone_tv);
        phoneRow = (LinearLayout) findViewById(R.id.cashier_detail_phone_item_ll);
        phoneArrow = (ImageView) findViewById(R.id.cashier_detail_phone_iv);
        statusView = (TextView) findViewById(R.id.cashier_detail_status_tv);
        qrRow = (LinearLayout)findViewById(R.id.cashier_detail_paycode_item_ll);
        // Any extra missing from the intent leaves its field null.
        type = getIntent().getStringExtra("type");
        String userName = getIntent().getStringExtra("username");
        telephone = getIntent().getStringExtra("telephone");
        userId = getIntent().getStringExtra("userid");
        String ewFlag = getIntent().getStringExtra("ewflag");
        mName = getIntent().getStringExtra("name");
        qrUrl = getIntent().getStringExtra("qrurl");
        storeName = getIntent().getStringExtra("storename");
        usernameView.setText(userName);
        nameView.setText(mName);
        // Only an "ewflag" of "1" shows online; any other value, including a missing one, shows
        // offline.
        if("1".equals(ewFlag)){//在线
            statusView.setText("在线");
            statusView.setTextColor(getResources().getColor(R.color.cashier_online));
        }else {//离线
            statusView.setText("离线");
            statusView.setTextColor(getResources().getColor(R.color.cashier_offline));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar4);
        // Type "2" gets the staff-detail title; every other value, including null, gets the
        // manager-detail title.
        if("2".equals(type)){
            titleBar4.setTitle("店员详情");
        }else {
            titleBar4.setTitle("店长详情");
        }

        // A known phone makes the row non-focusable and non-clickable and hides its arrow. An
        // empty or missing phone restores all three and attaches the add-phone listener.
        if(!TextUtils.isEmpty(telephone)){
            phoneView.setText(telephone);
            phoneRow.setFocusable(false);
            phoneRow.setClickable(false);
            phoneArrow.setVisibility(View.GONE);
        }else {
            phoneRow.setFocusable(true);
            phoneRow.setClickable(true);
            phoneArrow.setVisibility(View.VISIBLE);
            phoneRow.setOnClickListener(new AddPhoneClickListener(this));
        }
        qrRow.setOnClickListener(new PaycodeClickListener(this));
    }

}
