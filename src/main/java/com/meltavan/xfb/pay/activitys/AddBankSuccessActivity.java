package com.meltavan.xfb.pay.activitys;

import android.widget.TextView;

import com.meltavan.xfb.pay.view.TitleBar;

/**
 * Final confirmation screen; the right-hand title bar action is the only handler wired here.
 */
public class AddBankSuccessActivity extends BaseActivity {

	private TitleBar titleBar;
	private TextView messageText;

	@Override
	protected void initView() {
		super.initView();
		setContentView(2130968611);
		titleBar = (TitleBar) findViewById(2131493072);
		messageText = (TextView) findViewById(2131493074);
	}

	@Override
	protected void loadData() {
		super.loadData();
		titleBar.setTitle("添加银行卡");
		titleBar.setRightClickListener(new AddBankSuccessClickListener(this));
	}
}
